// Stand-in for Play services' parcel helper: the flags parcelables are written with (none).
package parcel;

public final class ParcelSupport {
    public static final int flags = 0;

    private ParcelSupport() {
    }
}
