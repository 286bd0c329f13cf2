/*
 * Builds the intent that opens a noun's Wiktionary page in the in-app web view, and logs the
 * request as an analytics event.
 */
package app.lookup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.drarofen.mellelia.common.activity.WebViewActivity;
import com.drarofen.mellelia.lela.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import model.NounEntry;

/**
 * Show definition: the noun's page of the German Wiktionary in WebViewActivity.
 */
public class ViewIntents {
    public static Intent createViewIntent(Context context, NounEntry noun, int mode) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // Uri.encode escapes spaces and non-ASCII letters such as umlauts, so every noun gives a
        // valid page path.
        intent.putExtra("EXTRA_PARAM_URL", "https://de.wiktionary.org/wiki/" + Uri.encode(noun.getNoun()));
        intent.putExtra("EXTRA_PARAM_TITLE", context.getString(R.string.search_definition_title, noun.getWord()));

        // mode is where the action came from: 1 the noun detail, 2 the action sheet
        Bundle bundle = new Bundle();
        bundle.putString("noun", noun.getName());
        bundle.putInt("source", mode);
        // Logged when the intent is built, before the caller starts it.
        FirebaseAnalytics.getInstance(context).logEvent("noun_definition_shown", bundle);
        return intent;
    }
}
