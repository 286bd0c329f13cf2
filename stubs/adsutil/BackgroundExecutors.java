// Stand-in for the ads SDK's shared executors: background runs tasks on a pool of daemon threads.
package adsutil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class BackgroundExecutors {
    public static final Executor background = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ads-background");
        thread.setDaemon(true);
        return thread;
    });

    private BackgroundExecutors() {
    }
}
