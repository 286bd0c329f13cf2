/*
 * Checks MainActivity's bottom navigation tabs: the rules page with its anchor buttons and kept
 * scroll position, the info entries with the pages or intents they start, and the round size
 * setting. The @Before method clears the static analytics event list and builds a fully set-up
 * activity for each test. open selects a tab and drains the main looper so the fragment change
 * runs. click clicks a preference and returns the next activity Robolectric recorded as started.
 */
package com.drarofen.mellelia.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.drarofen.mellelia.common.activity.MainActivity;
import com.drarofen.mellelia.common.activity.WebViewActivity;
import com.drarofen.mellelia.lela.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ui.noun.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
    private MainActivity activity;

    @Before
    public void start() {
        FirebaseAnalytics.EVENTS.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private void open(int tab) {
        activity.navigationBar.setSelectedItemId(tab);
        ShadowLooper.idleMainLooper();
    }

    private Intent click(String key) {
        activity.infoFragment.findPreference(key).performClick();
        // Returns null if the click started no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void rulesPageAnchorsAndScrollKept() {
        open(R.id.action_rules);
        WebView web = activity.rulesFragment.webView;
        String url = "file:///android_asset/html/rules.html";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        int[] buttons = {R.id.button_anchor_1, R.id.button_anchor_2, R.id.button_anchor_3};
        // Button i loads the same file with the fragment #anchor(i+1); for example the second
        // button gives rules.html#anchor2.
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(url + "#anchor" + (i + 1), shadowOf(web).getLastLoadedUrl());
        }
        // Switching to another tab and back creates a new WebView, which must still be scrolled to
        // 300, so the scroll position is carried over to the new view.
        web.setScrollY(300);
        open(R.id.action_info);
        open(R.id.action_rules);
        assertNotSame(web, activity.rulesFragment.webView);
        assertEquals(300, activity.rulesFragment.webView.getScrollY());
    }

    @Test
    public void infoEntriesOpenTheirPages() throws Exception {
        open(R.id.action_info);
        // Opening the info tab must log share_play_store_link as its latest event.
        assertEquals("share_play_store_link", FirebaseAnalytics.EVENTS.get(FirebaseAnalytics.EVENTS.size() - 1).name);
        Intent about = click("preference_about");
        assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("About", about.getStringExtra("EXTRA_PARAM_TITLE"));
        // The about page is HTML with the version filled in; the "<" right after 1.0 requires the
        // version text to end there.
        assertTrue(about.getStringExtra("EXTRA_PARAM_HTML_DATA").contains("Version 1.0<"));
        String policy = click("preference_privacy_policy").getStringExtra("EXTRA_PARAM_HTML_DATA");
        // The APP_NAME placeholder must have been replaced by the app name.
        assertTrue(policy.contains("Privacy policy of Lela<") && !policy.contains("APP_NAME"));
        assertEquals("market://search?q=pub:Drarofen", click("preference_more_apps").getDataString());
        assertEquals("http://www.publisher.example/apps/lela/support?version=1.0", click("preference_support").getDataString());
        assertEquals("market://details?id=com.drarofen.mellelia.lela", click("preference_rate").getDataString());
        // Share wraps the send intent in a chooser; the inner intent carries the store link as
        // text and the title.
        Intent share = click("preference_share");
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.drarofen.mellelia.lela", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Get Lela", send.getStringExtra(Intent.EXTRA_TITLE));
        // An asset that does not exist yields an empty HTML extra rather than an exception.
        assertEquals("", activity.infoFragment.buildHtmlIntent("html/missing.html", "T", java.util.Map.of()).getStringExtra("EXTRA_PARAM_HTML_DATA"));
    }

    @Test
    public void settingsKeepTheRoundSize() {
        open(R.id.action_settings);
        ListPreference count = activity.settingsFragment.findPreference("preference_game_word_count");
        // The summary starts at 10; clicking list position 2 chooses 20, and afterwards both the
        // summary and HomeFragment.getWordCount report 20.
        assertEquals("10", count.getSummary().toString());
        count.performClick();
        ShadowLooper.idleMainLooper();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 2, 2);
        ShadowLooper.idleMainLooper();
        assertEquals("20", count.getSummary().toString());
        assertEquals(20, HomeFragment.getWordCount(activity));
    }
}
