// Stand-in for the coroutine library's createCoroutineUnintercepted/intercepted: a continuation
// that runs a block, and its dispatched form.
package tasks;

import coroutines.Continuation;
import coroutines.DispatchInterceptor;
import coroutines.ExecutionContext;
import functions.BlockFunction;
import results.ResultFailures;

public final class Continuations {

    private Continuations() {
    }

    // Resuming it runs the block with the receiver and completes the completion with the block's
    // result or failure
    public static Continuation create(final Object receiver, final Continuation completion, final BlockFunction block) {
        return new Continuation() {
            @Override
            public ExecutionContext getContext() {
                return completion.getContext();
            }

            @Override
            public void complete(Object value) {
                if (value instanceof ResultFailures.Failure) {
                    completion.complete(value);
                    return;
                }
                Object result;
                try {
                    result = block.invoke(receiver);
                } catch (Throwable e) {
                    result = ResultFailures.failure(e);
                }
                completion.complete(result);
            }
        };
    }

    // Resumes through the context's dispatcher, if it has one
    public static Continuation intercept(Continuation continuation) {
        DispatchInterceptor interceptor = (DispatchInterceptor) continuation.getContext().getElement(DispatchInterceptor.KEY);
        return interceptor == null ? continuation : interceptor.interceptContinuation(continuation);
    }
}
