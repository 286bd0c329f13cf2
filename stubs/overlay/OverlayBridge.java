// Stand-in for the ads SDK's overlay bridge: the open overlay's id, data and state, and the
// events sent to the ad's page, kept in order and written to android.util.Log.
package overlay;

import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OverlayBridge {
    public String overlayId;
    public String overlayData;
    public boolean overlayOpen;
    public final List<Map.Entry<String, Map<String, ?>>> sentEvents = new ArrayList<>();

    public synchronized void sendEvent(String name, Map<String, ?> params) {
        sentEvents.add(new AbstractMap.SimpleImmutableEntry<>(name, params));
        Log.d("OverlayBridge", name + " " + params);
    }
}
