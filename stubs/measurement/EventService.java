// Stand-in for the measurement SDK's event service: keeps each logged event (as a Bundle) and
// writes it to android.util.Log. No upload.
package measurement;

import android.os.Bundle;
import android.util.Log;

import clock.WallClock;

import java.util.ArrayList;
import java.util.List;

/**
 * Events stay in memory and the log, unlike the real measurement service, which stores and
 * processes them; host is kept but never used.
 */
public class EventService {
    public final ServiceHost host;
    public final WallClock clock;
    public final List<Bundle> events = new ArrayList<>();

    public EventService(ServiceHost host, WallClock clock) {
        this.host = host;
        this.clock = clock;
    }

    public WallClock getClock() {
        return clock;
    }

    public synchronized void logEvent(String origin, String name, Bundle params, boolean fromApp,
            boolean intercept, long timestampMillis) {
        Bundle event = new Bundle();
        event.putString("origin", origin);
        event.putString("name", name);
        event.putBundle("params", params);
        event.putBoolean("from_app", fromApp);
        event.putBoolean("intercept", intercept);
        event.putLong("timestamp", timestampMillis);
        events.add(event);
        Log.v("FA", "Logging event: origin=" + origin + ", name=" + name + ", params=" + params + ", timestamp=" + timestampMillis);
    }
}
