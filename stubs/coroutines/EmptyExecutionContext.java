// Stand-in for the coroutine library's EmptyCoroutineContext: the context without elements.
package coroutines;

import functions.FoldFunction;
import jobs.ScopeContext;

public final class EmptyExecutionContext implements ScopeContext {
    public static final EmptyExecutionContext INSTANCE = new EmptyExecutionContext();

    private EmptyExecutionContext() {
    }

    @Override
    public ContextElement getElement(ContextKey key) {
        return null;
    }

    @Override
    public Object foldElements(Object initial, FoldFunction step) {
        return initial;
    }

    @Override
    public ExecutionContext combine(ExecutionContext other) {
        return other;
    }

    @Override
    public ExecutionContext minusKey(ContextKey key) {
        return this;
    }

    @Override
    public String toString() {
        // The library's EmptyCoroutineContext prints as "EmptyCoroutineContext".
        return "EmptyExecutionContext";
    }
}
