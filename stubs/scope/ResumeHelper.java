// Stand-in for the coroutine library's resumeCancellableWith: resumes a continuation with a value.
package scope;

import coroutines.Continuation;

public final class ResumeHelper {

    private ResumeHelper() {
    }

    // This model has no cancellation, so onCancellation is never run
    public static void resume(Continuation continuation, Object value, Runnable onCancellation) {
        continuation.complete(value);
    }
}
