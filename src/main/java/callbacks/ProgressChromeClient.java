/*
 * Forwards the web view's load progress, a value from 0 to 100, to the progress bar, so the bar
 * needs a maximum of 100 to fill completely.
 */
package callbacks;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Moves the loading bar with the page's load progress.
 */
public final class ProgressChromeClient extends WebChromeClient {
    public final ContentLoadingProgressBar progressBar;

    public ProgressChromeClient(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        progressBar.setProgress(newProgress);
    }
}
