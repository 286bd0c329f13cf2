// Stand-in for the measurement SDK's bridge from app events to its runtime: the runtime (may be
// null) and the Handler that queued events run on.
package measurement;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class EventBridge {
    public final MeasurementRuntime runtime;
    public final Handler handler;
    public final List<Bundle> events = new ArrayList<>();

    public EventBridge(MeasurementRuntime runtime, Handler handler) {
        this.runtime = runtime;
        this.handler = handler;
    }

    public Handler scheduler() {
        return handler;
    }

    // Delivers a queued app event: kept in order (app id, name, parameters) and logged
    public void logEvent(String appId, String name, Bundle params) {
        Bundle event = new Bundle();
        event.putString("app_id", appId);
        event.putString("name", name);
        event.putBundle("params", params);
        events.add(event);
        Log.v("FA", "App event " + appId + "/" + name + ": " + params);
    }
}
