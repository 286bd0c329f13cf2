package app.consent.callback;

import com.google.android.gms.internal.ads.yr0;

/**
 * Callback for a failed consent operation, given the SDK's error object.
 */
public interface ConsentErrorListener {
    void onError(yr0 error);
}
