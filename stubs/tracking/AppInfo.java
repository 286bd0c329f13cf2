// Stand-in for the measurement app metadata: the app id that log lines name.
package tracking;

public final class AppInfo {
    public final String appId;

    public AppInfo(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }
}
