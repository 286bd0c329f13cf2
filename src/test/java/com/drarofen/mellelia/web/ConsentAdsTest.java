/*
 * Checks MainActivity's consent form and banner ads under Robolectric. clear empties the static
 * FirebaseAnalytics.EVENTS list before each test, so lastEvent reads the event the previous step
 * just logged. start builds a fully set-up activity and drains the main looper so that the consent
 * flow posted at startup runs. form reads the FormView from the latest shown dialog, info switches
 * to the info tab to reach a preference, and logged searches the log lines under the "Ads" tag.
 */
package com.drarofen.mellelia.web;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.preference.Preference;

import ads.BannerAdView;

import app.consent.ui.ConsentFormLoadedHandler;
import app.consent.ui.TypedHolder;

import com.drarofen.mellelia.common.activity.MainActivity;
import com.drarofen.mellelia.lela.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import consentsdk.FormView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ConsentAdsTest {
    /**
     * Controller of the latest start, kept so a test can drive that activity through pause, stop
     * and destroy.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void clear() {
        // EVENTS is accessed statically and would otherwise still hold events from earlier tests.
        FirebaseAnalytics.EVENTS.clear();
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    private static FormView form() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The form view is the first child of the dialog's content container.
        return (FormView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Preference info(MainActivity activity, String key) {
        activity.navigationBar.setSelectedItemId(R.id.action_info);
        ShadowLooper.idleMainLooper();
        return activity.infoFragment.findPreference(key);
    }

    private static FirebaseAnalytics.Event lastEvent() {
        return FirebaseAnalytics.EVENTS.get(FirebaseAnalytics.EVENTS.size() - 1);
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.contains(text));
    }

    @Test
    public void formShowsOnStartUntilAnswered() {
        start();
        FormView form = form();
        // The client records the form's callbacks in order; these two show that the form was
        // presented.
        assertEquals(List.of("willShow", "UMP_messagePresented"), form.client.events);
        form.acceptButton.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Starting again after accepting must leave the latest dialog closed, so the answer is
        // remembered across starts.
        start();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void consentEntryOpensPrivacyOptions() {
        MainActivity activity = start();
        // The form is answered first, and only then is the consent entry in the info tab expected
        // to be visible.
        form().declineButton.performClick();
        Preference entry = info(activity, "preference_ads_consent");
        assertTrue(entry.isVisible());
        entry.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(form().client.form.isPrivacyOptionsForm);
        assertEquals("privacy_options_opened", lastEvent().name);
    }

    @Test
    public void consentEntryHiddenUntilConsentInfoArrives() {
        Bundle state = new Bundle();
        state.putInt("selected_tab_id", R.id.action_info);
        // The activity is created and started on the info tab, but not resumed and with the looper
        // not drained, so no consent info has arrived when the preference is checked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create(state).start().get();
        assertFalse(activity.infoFragment.findPreference("preference_ads_consent").isVisible());
    }

    @Test
    public void formErrorPaths() {
        // Destroying the activity right after create, before the looper runs, must show no form
        // and log that the activity was destroyed before the consent info update.
        Robolectric.buildActivity(MainActivity.class).create().destroy();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(logged("destroyed before the consent info update"));
        start();
        Dialog shown = ShadowDialog.getLatestDialog();
        // Delivering a loaded form a second time must not show another dialog: the same dialog
        // stays latest, and the one-time show error is logged.
        new ConsentFormLoadedHandler(TypedHolder.instance, 2).onFormLoaded(form().client.form);
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertTrue(logged("ConsentForm#show can only be invoked once."));
        // Destroying the activity while the form is shown must close the dialog and log it.
        controller.pause().stop().destroy();
        assertFalse(shown.isShowing());
        assertTrue(logged("destroyed while the consent form was shown"));
    }

    @Test
    public void bannerShownAndItsEventsLogged() {
        ViewGroup layout = start().findViewById(R.id.main_layout);
        // The banner is the last child of the main layout.
        BannerAdView banner = (BannerAdView) layout.getChildAt(layout.getChildCount() - 1);
        assertEquals("banner_main", banner.adUnitId);
        // The banner stub answers every load with no fill (code 3), and the app logs that as
        // ad_load_failed.
        assertEquals("ad_load_failed", lastEvent().name);
        assertEquals(3, lastEvent().params.getInt("ad_load_failed_code"));
        // The listener callbacks are called directly to check the events the app logs for an
        // impression and a click.
        banner.adListener.onAdImpression();
        assertEquals("ad_displayed", lastEvent().name);
        banner.adListener.onAdClicked();
        assertEquals("ad_clicked", lastEvent().name);
    }

    @Test
    public void adsSwitchOffRemovesTheBanner() {
        // Clicking the ads display preference turns ads off, and the logged event carries
        // enabled=false.
        info(start(), "preference_ads_display").performClick();
        assertEquals("ads_display_changed", lastEvent().name);
        assertFalse(lastEvent().params.getBoolean("enabled"));
        // A new start then builds a main layout with a single child and no banner.
        ViewGroup layout = start().findViewById(R.id.main_layout);
        assertEquals(1, layout.getChildCount());
    }
}
