// Stand-in for the coroutine library's context key (CoroutineContext.Key): elements are found by
// the identity of their key.
package coroutines;

public final class ContextKey {
    public final String name;

    public ContextKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
