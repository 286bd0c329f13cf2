// Stand-in for the coroutine library's ContinuationInterceptor/CoroutineDispatcher: resumes
// continuations through dispatch().
package coroutines;

public abstract class DispatchInterceptor extends ContextElement {
    public static final ContextKey KEY = new ContextKey("DispatchInterceptor");

    protected DispatchInterceptor() {
        super(KEY);
    }

    // Runs the block (on a thread of this dispatcher)
    public abstract void dispatch(ExecutionContext context, Runnable block);

    // A continuation that resumes the given one through dispatch()
    public Continuation interceptContinuation(final Continuation continuation) {
        return new Continuation() {
            @Override
            public ExecutionContext getContext() {
                return continuation.getContext();
            }

            @Override
            public void complete(final Object result) {
                // Every completion goes through dispatch() here; the library's dispatchers first
                // ask isDispatchNeeded.
                dispatch(continuation.getContext(), () -> continuation.complete(result));
            }
        };
    }
}
