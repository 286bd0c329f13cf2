// Stand-in for the measurement SDK's queued event: run on the bridge's scheduler, it hands an app
// event (app id, name, parameters) to the bridge that the wrapper holds.
package menu;

import android.os.Bundle;

import app.library.ObjectWrapper;
import measurement.EventBridge;

public final class QueuedTask implements Runnable {
    public final ObjectWrapper owner;
    public final String appId;
    public final String name;
    public final Bundle params;
    public final int kind;

    public QueuedTask(ObjectWrapper owner, String appId, String name, Bundle params, int kind) {
        this.owner = owner;
        this.appId = appId;
        this.name = name;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((EventBridge) owner.target).logEvent(appId, name, params);
    }
}
