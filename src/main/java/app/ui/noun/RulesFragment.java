/*
 * Shows the rules page from the app's HTML assets in a WebView, with three buttons that jump to
 * sections through RulesAnchorClickListener. The asset URL is built in onCreate, before the view
 * needs it. The scroll offset saved in onPause is applied again when the view is recreated.
 */
package app.ui.noun;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.drarofen.mellelia.lela.R;

public class RulesFragment extends Fragment {
    public String url;
    /**
     * Starts at 0, so the first view opens at the top.
     */
    public int savedScrollY;
    public WebView webView;

    public RulesFragment() {
        savedScrollY = 0;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources resources = getResources();
        this.url = String.format("file:///android_asset/html/%s.html", new Object[]{resources.getString(R.string.rules_file_name)});
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a container no WebView is made, and webView keeps whatever it held before.
        if (container == null) {
            return null;
        }
        View rulesView = inflater.inflate(R.layout.rules, container, false);
        WebView webView = rulesView.findViewById(R.id.webview);
        this.webView = webView;
        webView.loadUrl(this.url);
        // The saved offset is applied right after the load is started.
        this.webView.setScrollY(this.savedScrollY);
        Button anchor1Button = rulesView.findViewById(R.id.button_anchor_1);
        anchor1Button.setOnClickListener(new RulesAnchorClickListener(this, 0));
        Button anchor2Button = rulesView.findViewById(R.id.button_anchor_2);
        anchor2Button.setOnClickListener(new RulesAnchorClickListener(this, 1));
        Button anchor3Button = rulesView.findViewById(R.id.button_anchor_3);
        anchor3Button.setOnClickListener(new RulesAnchorClickListener(this, 2));
        return rulesView;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This reads webView, which is only set in onCreateView, so it relies on a view having
        // been created.
        this.savedScrollY = this.webView.getScrollY();
    }
}
