// Stand-in for the coroutine library's Dispatchers.Default: runs dispatched blocks on a pool of
// daemon threads.
package dispatch;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import coroutines.DispatchInterceptor;
import coroutines.ExecutionContext;

public final class DefaultDispatcher extends DispatchInterceptor {
    private final AtomicInteger workers = new AtomicInteger();
    private final Executor executor = Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()), runnable -> {
        Thread thread = new Thread(runnable, "DefaultDispatcher-worker-" + workers.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    });

    @Override
    public void dispatch(ExecutionContext context, Runnable block) {
        executor.execute(block);
    }

    @Override
    public String toString() {
        // The library's Dispatchers.Default prints as "Dispatchers.Default".
        return "DefaultDispatcher";
    }
}
