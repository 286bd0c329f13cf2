// Stand-in for the Mobile Ads SDK entry point: remembers the initialization and the request
// configuration; there is no ad server.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class MobileAds {
    public static volatile boolean initialized;
    public static volatile RequestConfiguration requestConfiguration;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
        Log.i("Ads", "Mobile Ads stand-in initialized: no ad server, every ad load reports no fill");
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        // Null is stored here; the Mobile Ads SDK throws IllegalArgumentException.
        MobileAds.requestConfiguration = requestConfiguration;
    }
}
