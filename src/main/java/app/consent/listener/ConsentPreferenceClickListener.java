/*
 * Handles a tap on the consent preference by logging an analytics event and then asking the holder
 * to refresh the consent information with purpose 2.
 */
package app.consent.listener;

import androidx.preference.Preference;

import app.consent.ui.AnalyticsTracker;
import app.consent.ui.TypedHolder;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Click listener of the consent entry: opens the privacy options form through a new consent info
 * update with purpose 2, which ConsentFormLoadedHandler shows whatever the consent status.
 */
public final class ConsentPreferenceClickListener implements Preference.OnPreferenceClickListener {
    public final TypedHolder holder;
    public final AnalyticsTracker tracker;

    public ConsentPreferenceClickListener(TypedHolder holder, AnalyticsTracker tracker) {
        this.holder = holder;
        this.tracker = tracker;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        ((FirebaseAnalytics) tracker.firebase).logEvent("privacy_options_opened", null);
        // Purpose 2 marks the request as coming from this entry, so the form that loads afterwards
        // is the privacy options form.
        holder.requestConsentInfoUpdate(2);
        // True tells the preference that the click was handled, so no other action follows.
        return true;
    }
}
