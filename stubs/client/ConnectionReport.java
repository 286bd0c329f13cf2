// Stand-in for Play services' ConnectionProgressReportCallbacks: told the result of binding the
// service.
package client;

import common.ConnectResult;

public interface ConnectionReport {
    void onResult(ConnectResult result);
}
