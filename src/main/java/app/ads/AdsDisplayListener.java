/*
 * Logs every change of the ads display switch as an analytics event carrying the new on/off value,
 * then accepts the change.
 */
package app.ads;

import android.os.Bundle;

import androidx.preference.Preference;

import app.consent.ui.AnalyticsTracker;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Change listener of the ads display switch: logs each change and lets the new value be saved.
 */
public final class AdsDisplayListener implements Preference.OnPreferenceChangeListener {
    public final AnalyticsTracker tracker;

    public AdsDisplayListener(AnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        Bundle bundle = new Bundle();
        // newValue is cast to Boolean, so the preference this listens to must hold a two-state
        // value such as a switch's.
        bundle.putBoolean("enabled", (Boolean) newValue);
        ((FirebaseAnalytics) tracker.firebase).logEvent("ads_display_changed", bundle);
        // True lets the switch save the new value.
        return true;
    }
}
