/*
 * Moves the rules WebView to one of three sections by reloading the page URL with a fragment:
 * action 0 goes to anchor1, 1 to anchor2, and any other value to anchor3.
 */
package app.ui.noun;

import android.view.View;

public final class RulesAnchorClickListener implements View.OnClickListener {
    public final int action;
    public final RulesFragment fragment;

    public RulesAnchorClickListener(RulesFragment rulesFragment, int action) {
        this.action = action;
        this.fragment = rulesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RulesFragment rulesFragment = this.fragment;
        switch (action) {
            case 0:
                rulesFragment.webView.loadUrl(rulesFragment.url + "#anchor1");
                break;
            case 1:
                rulesFragment.webView.loadUrl(rulesFragment.url + "#anchor2");
                break;
            default:
                rulesFragment.webView.loadUrl(rulesFragment.url + "#anchor3");
                break;
        }
    }
}
