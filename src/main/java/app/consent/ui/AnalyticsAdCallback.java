/*
 * Forwards ad lifecycle events to analytics. A failed load is written to the error log and logged
 * as "ad_load_failed" with its error code, while impressions and clicks become parameterless
 * "ad_displayed" and "ad_clicked" events. All three go through the tracker's firebase slot, which
 * is cast to FirebaseAnalytics.
 */
package app.consent.ui;

import android.os.Bundle;
import android.util.Log;

import ads.AdEventListener;
import ads.AdLoadError;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsAdCallback extends AdEventListener {
    public final AnalyticsTracker tracker;

    public AnalyticsAdCallback(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onAdFailedToLoad(AdLoadError error) {
        Log.e("Ads", "Failed to load an ad. Error code: " + error);
        Bundle bundle = new Bundle();
        // The numeric code goes in as an int parameter so that failures can be grouped by code,
        // while the log line above uses the error's string form.
        bundle.putInt("ad_load_failed_code", error.code);
        ((FirebaseAnalytics) tracker.firebase).logEvent("ad_load_failed", bundle);
    }

    @Override
    public final void onAdImpression() {
        ((FirebaseAnalytics) this.tracker.firebase).logEvent("ad_displayed", null);
    }

    @Override
    public final void onAdClicked() {
        ((FirebaseAnalytics) this.tracker.firebase).logEvent("ad_clicked", null);
    }
}
