// Stand-in for the coroutine library's Dispatchers: DEFAULT runs blocks on background threads.
package jobs;

import dispatch.DefaultDispatcher;

public final class DispatcherProvider {
    /**
     * Only DEFAULT here; Dispatchers also has Main, IO and Unconfined.
     */
    public static final DefaultDispatcher DEFAULT = new DefaultDispatcher();

    private DispatcherProvider() {
    }
}
