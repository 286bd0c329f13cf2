// Stand-in for the coroutine library's context "plus" fold step: adds one element to the context
// built so far, replacing the element of the same key and keeping the dispatcher last.
package coroutines;

import functions.FoldFunction;

public final class ContextMerger implements FoldFunction {
    public static final ContextMerger INSTANCE = new ContextMerger();

    private ContextMerger() {
    }

    @Override
    public Object apply(Object accumulated, ContextElement element) {
        ExecutionContext removed = ((ExecutionContext) accumulated).minusKey(element.getKey());
        if (removed == EmptyExecutionContext.INSTANCE) {
            return element;
        }
        ContextElement interceptor = removed.getElement(DispatchInterceptor.KEY);
        if (interceptor == null) {
            return new CombinedContext(removed, element);
        }
        ExecutionContext left = removed.minusKey(DispatchInterceptor.KEY);
        return left == EmptyExecutionContext.INSTANCE
                ? new CombinedContext(element, interceptor)
                : new CombinedContext(new CombinedContext(left, element), interceptor);
    }
}
