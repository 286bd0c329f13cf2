// Stand-in for the coroutine library's CoroutineExceptionHandler element: put a subclass in a
// scope's context (or in HandlerRegistry.HANDLERS) to get the uncaught exceptions of its coroutines.
package handlers;

import coroutines.ContextElement;
import jobs.ContextKeys;
import jobs.ExceptionHandler;

public abstract class ExceptionHandlerImpl extends ContextElement implements ExceptionHandler {

    protected ExceptionHandlerImpl() {
        super(ContextKeys.HANDLER_KEY);
    }
}
