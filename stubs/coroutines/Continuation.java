// Stand-in for the coroutine library's Continuation: what runs next, resumed with a value or a
// ResultFailures.Failure.
package coroutines;

public interface Continuation {

    ExecutionContext getContext();

    void complete(Object result);
}
