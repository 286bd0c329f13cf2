// Stand-in for the Mobile Ads SDK's logger: writes to android.util.Log under the tag "Ads".
package logging;

import android.util.Log;

public final class AdsLog {

    private AdsLog() {
    }

    public static void warn(String message) {
        Log.w("Ads", message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
