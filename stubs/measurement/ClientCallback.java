// Stand-in for the measurement SDK's client-side event logging interface.
package measurement;

import android.os.Bundle;

public interface ClientCallback {
    void logEvent(String origin, String name, Bundle parameters);
}
