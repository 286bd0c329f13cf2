// Stand-in for the consent SDK's FormError: the error that the app's consent callbacks receive,
// holding the failure's message.
package consentsdk;

/**
 * The SDK's FormError also has an error code.
 */
public final class FormError {
    public final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
