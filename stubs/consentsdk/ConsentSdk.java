// Stand-in for the consent SDK's shared statics: the main-thread Handler and, once set up, the
// app-wide consent components.
package consentsdk;

import android.os.Handler;
import android.os.Looper;

public final class ConsentSdk {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    // Null until ConsentComponents.forContext has set the components up.
    public static volatile ConsentComponents sharedState;

    private ConsentSdk() {}
}
