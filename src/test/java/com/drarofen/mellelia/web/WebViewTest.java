/*
 * Checks WebViewActivity, which shows either given HTML or a URL under a titled toolbar. start
 * builds the launching intent with URL and title extras, adds the HTML extra only when it is
 * non-null, and sets the activity up. web returns the Robolectric shadow of the activity's
 * WebView, and the tests read its recorded loads and history or call its clients. The tests cover
 * which content wins, when the loading bar shows, which links leave for other apps, back handling,
 * and the translate target language saved on close.
 */
package com.drarofen.mellelia.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import com.drarofen.mellelia.common.activity.WebViewActivity;
import com.drarofen.mellelia.lela.R;

import java.util.concurrent.TimeUnit;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewTest {
    private ActivityController<WebViewActivity> start(String html, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("EXTRA_PARAM_URL", url).putExtra("EXTRA_PARAM_TITLE", "About");
        if (html != null) intent.putExtra("EXTRA_PARAM_HTML_DATA", html);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    private static ShadowWebView web(WebViewActivity activity) {
        return shadowOf(activity.webView);
    }

    @Test
    public void htmlWinsOverUrlAndTitleIsShown() {
        // When both extras are given, the HTML is loaded with the asset html folder as its base
        // URL and the URL is never loaded.
        WebViewActivity activity = start("<p>Hi</p>", "https://a.example/").get();
        ShadowWebView.LoadDataWithBaseURL data = web(activity).getLastLoadDataWithBaseURL();
        assertEquals("<p>Hi</p>", data.data);
        assertEquals("file:///android_asset/html/", data.baseUrl);
        assertNull(web(activity).getLastLoadedUrl());
        assertEquals("About", ((Toolbar) activity.findViewById(R.id.topAppBar)).getTitle().toString());
        // Without HTML, the URL itself is loaded.
        assertEquals("https://a.example/", web(start(null, "https://a.example/").get()).getLastLoadedUrl());
    }

    @Test
    public void loadingBarFollowsThePageLoad() {
        WebViewActivity activity = start(null, "https://a.example/").get();
        View bar = activity.findViewById(R.id.loading_progress_bar);
        WebView webView = activity.webView;
        // The bar is hidden before any page event arrives.
        assertEquals(View.GONE, bar.getVisibility());
        web(activity).getWebViewClient().onPageStarted(webView, "https://a.example/", null);
        web(activity).getWebChromeClient().onProgressChanged(webView, 40);
        // Idling 600 ms of looper time after page start and progress 40 lets any delayed show run;
        // the bar must then be visible with that progress.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, ((android.widget.ProgressBar) bar).getProgress());
        web(activity).getWebViewClient().onPageFinished(webView, "https://a.example/");
        // One more second after page finish lets the bar be hidden again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void linksOutsideTheWebGoToOtherApps() {
        WebViewActivity activity = start(null, "https://a.example/").get();
        // An https link stays in the WebView (false); a mailto link is overridden (true) and
        // started as an activity with that URI as its data.
        assertFalse(override(activity, "https://b.example/"));
        assertTrue(override(activity, "mailto:a@b.example"));
        assertEquals(Uri.parse("mailto:a@b.example"), shadowOf(activity).getNextStartedActivity().getData());
        // With checkActivities(true), Robolectric throws when an intent resolves to no activity;
        // the market link must still be reported as handled with nothing started, so the activity
        // copes when no app can open it.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(override(activity, "market://details?id=x"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private static boolean override(WebViewActivity activity, String url) {
        // A minimal main-frame GET request with a user gesture that carries only the URL under
        // test.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        return web(activity).getWebViewClient().shouldOverrideUrlLoading(activity.webView, request);
    }

    @Test
    public void backGoesBackInThePageHistoryThenCloses() {
        WebViewActivity activity = start(null, "https://a.example/").get();
        // With two history entries, the first back goes to the previous page and keeps the
        // activity open; the second, with no history left, finishes it.
        web(activity).pushEntryToHistory("https://a.example/");
        web(activity).pushEntryToHistory("https://a.example/2");
        back(activity);
        assertEquals("https://a.example/", activity.webView.getUrl());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
        // A fresh activity checks the toolbar: clicking its first child must also finish the
        // activity.
        activity = start(null, "https://a.example/").get();
        ((Toolbar) activity.findViewById(R.id.topAppBar)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    private static void back(WebViewActivity activity) {
        // A back press is sent as a down event and then an up event, and the looper is drained so
        // the resulting callbacks run.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void translateTargetLanguageIsKeptOnClose() {
        // Only a translate.google.com URL with a tl parameter stores its value (here fr) under
        // translation_target_language; a missing tl, another host, or HTML without a URL leaves
        // nothing stored.
        assertNull(closeOn("https://translate.google.com/?sl=de&text=Hund"));
        assertNull(closeOn("https://other.example/?tl=fr"));
        assertNull(closeOn(null));
        assertEquals("fr", closeOn("https://translate.google.com/?sl=de&tl=fr&text=Hund"));
    }

    private String closeOn(String url) {
        // A null url tests the HTML path instead, with "<p/>" as the content.
        ActivityController<WebViewActivity> controller = start(url == null ? "<p/>" : null, url);
        controller.pause().stop().destroy();
        // Read after destroy; null means nothing was saved.
        return controller.get().getSharedPreferences("settings_storage", 0).getString("translation_target_language", null);
    }
}
