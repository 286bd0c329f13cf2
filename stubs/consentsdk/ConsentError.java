// Stand-in for the consent SDK's error: a message and a code (1 internal error, 2 internet error,
// 3 invalid operation, 4 time-out).
package consentsdk;

public final class ConsentError extends Exception {
    public final int code;

    public ConsentError(String message, int code) {
        super(message);
        this.code = code;
    }

    // The error as the app's callbacks receive it.
    public FormError toError() {
        return new FormError(getMessage());
    }
}
