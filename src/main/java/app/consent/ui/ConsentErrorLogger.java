/*
 * Writes consent form dismissal errors, with their message, to the "Ads" error log.
 */
package app.consent.ui;

import android.util.Log;

import consentsdk.FormError;

public final class ConsentErrorLogger {
    public static void logError(FormError error) {
        Log.e("Ads", "Error from dismissal of consent form: '" + error.getMessage() + "'");
    }
}
