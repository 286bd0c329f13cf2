/*
 * Shows a web page inside the app, either HTML passed in an intent extra or a URL, under a toolbar
 * titled from another extra. JavaScript is enabled, and two progress clients drive a loading bar.
 * The back key walks through the page history before leaving the activity. When the activity is
 * destroyed on a translate.google.com page, its tl query value is saved as the translation target
 * language in the holder's preferences.
 */
package com.drarofen.mellelia.common.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.core.widget.ContentLoadingProgressBar;

import callbacks.FinishClickListener;
import callbacks.ProgressChromeClient;
import callbacks.ProgressWebViewClient;

import com.google.android.material.appbar.MaterialToolbar;
import com.drarofen.mellelia.lela.R;

import app.adapter.BaseActivity;

import app.consent.ui.TypedHolder;

public class WebViewActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;

    public WebView webView;
    /**
     * Its second member is used as SharedPreferences in onDestroy.
     */
    public TypedHolder prefsHolder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preference store
        Context context = getBaseContext();
        prefsHolder = new TypedHolder(context);

        // Layout
        setContentView(R.layout.web_page);
        MaterialToolbar toolbar = findViewById(R.id.topAppBar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new FinishClickListener(6, this));

        // Title bar
        String title = getIntent().getStringExtra("EXTRA_PARAM_TITLE");
        // Without the title extra, the toolbar keeps its default title.
        if (title != null)
            getSupportActionBar().setTitle(title);

        // Web view
        webView = findViewById(R.id.web_page_webview);

        // Allow algorithmic darkening of web content
        boolean algorithmicDarkeningAvailable= Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
        // Darkening is enabled only where the framework's WebSettings offer it (API 33 and up).
        if(algorithmicDarkeningAvailable) {
            WebSettings settings = webView.getSettings();
            settings.setAlgorithmicDarkeningAllowed(true);
        }

        // Loading indicator
        ContentLoadingProgressBar loadingProgressBar
                = findViewById(R.id.loading_progress_bar);
        // The bar stays hidden until the web clients update it.
        loadingProgressBar.setVisibility(View.GONE);

        // Initialize web view
        webView.setWebChromeClient(new ProgressChromeClient(loadingProgressBar));
        webView.setWebViewClient(new ProgressWebViewClient(this, loadingProgressBar));
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Prepare contents
        String path = "file:///android_asset/html/";
        String mimeType = "text/html";
        String charset = "UTF-8";
        String historyUrl = null;
        String html = getIntent().getStringExtra("EXTRA_PARAM_HTML_DATA");
        // Inline HTML takes priority over the URL extra; the asset base lets relative links and
        // images resolve under the assets html folder.
        if (html != null)
            webView.loadDataWithBaseURL(
                    path,
                    html,
                    mimeType,
                    charset,
                    historyUrl);
        else {
            String url = getIntent().getStringExtra("EXTRA_PARAM_URL");
            webView.loadUrl(url);
        }
    }

    @Override
    public final void onDestroy() {
        // Save Google Translate target language
        String url = webView.getUrl();
        // The web view has no URL when nothing was loaded, and then nothing is saved.
        if(url != null) {

            String googleTranslateAuthorities = "translate.google.com";
            String targetLanguageKey = "tl";
            Uri uri = Uri.parse(url);
            // Only this exact host counts; e.g. a page whose query has tl=en stores "en".
            if (googleTranslateAuthorities.equals(uri.getHost())) {
                String targetLanguage = uri.getQueryParameter(targetLanguageKey);
                if (targetLanguage != null) {
                    String translationTargetLanguageKey = "translation_target_language";
                    SharedPreferences prefs = (SharedPreferences) prefsHolder.second;
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(translationTargetLanguageKey, targetLanguage);
                    editor.apply();
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Go back
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
