// Stand-in for SafeParcelWriter's object header: beginHeader writes "id | 0xFFFF0000" and a
// length placeholder, finishHeader fills in the length of what was written since.
package parcel;

import android.os.Parcel;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    // Returns the position where the body starts.
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(id | 0xFFFF0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }
}
