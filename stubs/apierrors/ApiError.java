// Stand-in for Play services' ApiException: an Exception carrying the failed call's Status.
package apierrors;

import com.google.android.gms.common.api.Status;

public class ApiError extends Exception {
    public final Status status;

    public ApiError(Status status) {
        // Message as "code: message", with an empty message part when the status has none.
        super(status.statusCode + ": " + (status.message != null ? status.message : ""));
        this.status = status;
    }
}
