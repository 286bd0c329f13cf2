// Stand-in for the measurement service host: owns the worker thread's Handler.
package tracking;

import android.os.Handler;
import android.os.Looper;

public final class ServiceHost {
    public final Handler handler;

    public ServiceHost(Looper workerLooper) {
        this.handler = new Handler(workerLooper);
    }

    public void checkWorkerThread() {
        if (Looper.myLooper() != handler.getLooper()) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }
}
