// Stand-in for the coroutine library's fold operation (Function2): one step of
// ExecutionContext.foldElements.
package functions;

import coroutines.ContextElement;

public interface FoldFunction {

    Object apply(Object accumulated, ContextElement element);
}
