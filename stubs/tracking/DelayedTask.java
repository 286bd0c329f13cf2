// Stand-in for the measurement delayed runnable: posted to the host's worker Handler after a
// delay, it has the registrar send the next queued trigger.
package tracking;

public final class DelayedTask implements Runnable {
    public final TriggerRegistrar registrar;
    public final ServiceHost host;
    public final int kind;

    public DelayedTask(TriggerRegistrar registrar, ServiceHost host, int kind) {
        this.registrar = registrar;
        this.host = host;
        this.kind = kind;
    }

    /**
     * A new schedule replaces a pending one.
     */
    public void schedule(long delayMillis) {
        host.handler.removeCallbacks(this);
        host.handler.postDelayed(this, delayMillis);
    }

    @Override
    public void run() {
        registrar.registerNext();
    }
}
