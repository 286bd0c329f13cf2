// Stand-in for the ads SDK's shared JSON params helper; writers only fetch its single instance.
package adsutil;

public final class ParamsSupport {
    public static final ParamsSupport instance = new ParamsSupport();

    private ParamsSupport() {
    }
}
