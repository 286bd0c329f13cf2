// Stand-in for the coroutine library's CoroutineContext: a set of elements, at most one per key.
package coroutines;

import functions.FoldFunction;

public interface ExecutionContext {

    // The element with this key, or null
    ContextElement getElement(ContextKey key);

    // Folds the elements from the left (oldest) to the right (newest), starting with initial
    Object foldElements(Object initial, FoldFunction step);

    // This context with the elements of other added; other's element wins where a key is in both
    ExecutionContext combine(ExecutionContext other);

    // This context without the element of this key
    ExecutionContext minusKey(ContextKey key);
}
