// Stand-in for the coroutine library's coroutine block (suspend CoroutineScope.() -> T): the code
// a launched coroutine runs; it gets the coroutine and returns its result.
package functions;

public interface BlockFunction {

    Object invoke(Object scope) throws Exception;
}
