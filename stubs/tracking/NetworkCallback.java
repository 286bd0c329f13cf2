// Stand-in for the measurement network client's callback: the result of one request.
package tracking;

import java.util.List;
import java.util.Map;

public interface NetworkCallback {
    void onResult(String url, int status, Throwable error, byte[] body, Map<String, List<String>> headers);
}
