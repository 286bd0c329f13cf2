// Stand-in for the measurement SDK's listener of app events (origin, name, parameters).
package measurement;

import android.os.Bundle;

public interface EventListener {
    void logAppEvent(String origin, String name, Bundle parameters);
}
