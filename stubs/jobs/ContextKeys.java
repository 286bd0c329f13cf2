// Stand-in for the coroutine library's keys of Job and CoroutineExceptionHandler.
package jobs;

import coroutines.ContextKey;

public final class ContextKeys {
    public static final ContextKey JOB_KEY = new ContextKey("Job");
    public static final ContextKey HANDLER_KEY = new ContextKey("ExceptionHandler");

    private ContextKeys() {
    }
}
