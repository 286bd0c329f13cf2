// Stand-in for the measurement SDK's network transport callback: the outcome of one upload
// (response code, error, body and headers).
package measurement;

import java.util.Map;

public interface TransportCallback {
    void reportError(String appId, int code, Throwable throwable, byte[] body, Map headers);
}
