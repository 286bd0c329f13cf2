package app.consent.ui;

import android.util.Log;

import com.google.android.gms.internal.ads.yr0;

public final class ConsentErrorLogger {
    /**
     * Only logs the error. Nothing is rethrown, so the caller carries on.
     */
    public static void logError(yr0 error) {
        Log.e("Ads", "Error from dismissal of consent form: '" + (String) error.x + "'");
    }
}
