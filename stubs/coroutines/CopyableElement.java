// Stand-in for the coroutine library's CopyableThreadContextElement: an element that a new
// coroutine gets a copy of.
package coroutines;

public interface CopyableElement {

    /**
     * The library's interface also has mergeForChild.
     */
    ContextElement copyForChild();
}
