// Stand-in for the Mobile Ads SDK's LoadAdError: an error code (codes as in the SDK) and message.
package ads;

public final class AdLoadError {
    public static final int ERROR_CODE_NO_FILL = 3;

    public final int code;
    public final String message;

    public AdLoadError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdLoadError{code=" + code + ", message=" + message + "}";
    }
}
