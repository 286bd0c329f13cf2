// Stand-in for the coroutine library's CoroutineExceptionHandler: gets the exceptions that
// launched coroutines do not catch.
package jobs;

import coroutines.ExecutionContext;

public interface ExceptionHandler {

    void handleException(ExecutionContext context, Throwable exception);
}
