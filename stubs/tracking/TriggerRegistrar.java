// Stand-in for the measurement frontend that registers attribution triggers one at a time and
// queues failed ones for a retry with backoff.
package tracking;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.function.Consumer;

public final class TriggerRegistrar {
    public final ServiceHost host;
    public final AppInfo appInfo;
    public final TrackingConfig config;
    public final Logger logger;
    // Starts the registration of one trigger; its failure comes back through retryRegisterTrigger.
    public final Consumer<TriggerEntry> sender;
    public final Queue<TriggerEntry> pendingTriggers = new ArrayDeque<>();
    public boolean registering;
    public int retryDelaySeconds = 1;
    public DelayedTask retryTask;
    public int failedRegistrations;

    public TriggerRegistrar(ServiceHost host, AppInfo appInfo, TrackingConfig config, Logger logger,
            Consumer<TriggerEntry> sender) {
        this.host = host;
        this.appInfo = appInfo;
        this.config = config;
        this.logger = logger;
        this.sender = sender;
    }

    public void checkWorkerThread() {
        host.checkWorkerThread();
    }

    public TrackingConfig getConfig() {
        return config;
    }

    public Logger getLogger() {
        return logger;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public Queue<TriggerEntry> getPendingTriggers() {
        return pendingTriggers;
    }

    public void onRegistrationFailed() {
        failedRegistrations++;
    }

    /**
     * Sends the next queued trigger unless one is being registered already.
     */
    public void registerNext() {
        checkWorkerThread();
        if (registering || pendingTriggers.isEmpty()) {
            return;
        }
        registering = true;
        sender.accept(pendingTriggers.poll());
    }
}
