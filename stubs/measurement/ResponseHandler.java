// Stand-in for the measurement SDK's handler of an upload response.
package measurement;

import java.util.Map;

public interface ResponseHandler {
    void handleResponse(String appId, int code, Throwable throwable, byte[] body, Map headers);
}
