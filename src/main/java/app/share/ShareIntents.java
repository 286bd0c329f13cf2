/*
 * Builds the intent that opens a German-to-target translation page for a noun in the in-app web
 * view, and logs the request as an analytics event.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.drarofen.mellelia.common.activity.WebViewActivity;
import com.drarofen.mellelia.lela.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import model.NounEntry;

/**
 * Show translation: the noun's Google Translate page in WebViewActivity. The target language is
 * the one WebViewActivity kept from the last translation page (English at first).
 */
public class ShareIntents {
    public static Intent create(Context context, NounEntry noun, int mode) {
        // Read from the settings_storage preferences on every call, so a language saved there
        // since the last call is used; 'en' applies while none is saved.
        String target = context.getSharedPreferences("settings_storage", Context.MODE_PRIVATE).getString("translation_target_language", "en");
        // appendQueryParameter encodes each value, so spaces or umlauts in the noun don't break
        // the query; sl=de fixes German as the source language.
        Uri uri = Uri.parse("https://translate.google.com/").buildUpon()
                .appendQueryParameter("sl", "de")
                .appendQueryParameter("tl", target)
                .appendQueryParameter("text", noun.getNoun())
                .appendQueryParameter("op", "translate")
                .build();
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("EXTRA_PARAM_URL", uri.toString());
        intent.putExtra("EXTRA_PARAM_TITLE", context.getString(R.string.search_translation_title, noun.getWord()));

        // mode is where the action came from: 1 the noun detail, 2 the action sheet
        Bundle bundle = new Bundle();
        bundle.putString("noun", noun.getName());
        bundle.putInt("source", mode);
        // Logged when the intent is built, whether or not the caller goes on to start it.
        FirebaseAnalytics.getInstance(context).logEvent("noun_translation_shown", bundle);
        return intent;
    }
}
