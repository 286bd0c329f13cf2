/*
 * Drives a web view's loading bar and decides which links stay inside it. A page start shows the
 * bar and a page finish hides it, while ProgressChromeClient moves it in between. Links with any
 * other scheme leave the web view and go to whatever app handles them.
 */
package callbacks;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Shows the loading bar while a page loads and hides it when the page is done. Links that are not
 * web or asset pages (mail, store) are handed to the activity's apps.
 */
public final class ProgressWebViewClient extends WebViewClient {
    public final Activity activity;
    public final ContentLoadingProgressBar progressBar;

    public ProgressWebViewClient(Activity activity, ContentLoadingProgressBar progressBar) {
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        progressBar.show();
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        progressBar.hide();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        String scheme = uri.getScheme();
        // Returning false lets the web view load http, https and file pages itself.
        if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            // No app for this link: it stays unopened.
        }
        // True in every other case, so the web view never tries to load a scheme it can't show,
        // even when no app took the link.
        return true;
    }
}
