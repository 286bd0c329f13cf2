// Stand-in for Play services' OnConnectionFailedListener: told a failed connection's result.
package client;

import common.ConnectResult;

public interface FailureListener {
    void onFailed(ConnectResult result);
}
