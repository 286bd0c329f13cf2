/*
 * Builds the app's information settings screen from preference XML and gives each entry an Intent
 * to launch. The targets are HTML pages read from assets and shown in WebViewActivity, store and
 * support links, and a share chooser; a second XML block for ad and consent preferences is merged
 * in afterwards. onCreatePreferences drives everything. buildHtmlIntent loads and fills a
 * template, addIntentPreference attaches an Intent to a preference by key, and the local
 * findPreference looks keys up in the screen currently set, throwing when one is absent. The ads
 * block must be merged after the first screen is set, because its inflation uses that screen as
 * the root.
 */
package app.ui.noun;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarofen.mellelia.common.activity.WebViewActivity;
import com.drarofen.mellelia.common.service.SendMessageService;
import com.drarofen.mellelia.lela.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import app.ads.AdsDisplayListener;
import app.consent.info.ConsentInfo;
import app.consent.listener.ConsentPreferenceClickListener;
import app.consent.ui.AnalyticsTracker;
import app.consent.ui.TypedHolder;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

public class InfoFragment extends PreferenceFragmentCompat {

    public static final int DEFAULT_VALUE = 0;

    public InfoFragment() {
    }

    @Override
    public final void onCreatePreferences(android.os.Bundle savedInstanceState, String rootKey) {
        // Both the first inflation and the later ads merge need the manager; without it the method
        // ends by throwing at the bottom.
        PreferenceManager preferenceManager = getPreferenceManager();
        if (preferenceManager != null) {
            // The XML is inflated with no parent. When rootKey is given, only that nested screen
            // is shown, and a key that matches nothing or matches a non-screen preference aborts
            // with IllegalArgumentException.
            PreferenceScreen preferenceScreen = preferenceManager.inflateFromResource(requireContext(), R.xml.info, null);
            Preference rootScreen = preferenceScreen;
            if (rootKey != null) {
                Preference rootPreference = preferenceScreen.findPreference(rootKey);
                if (rootPreference instanceof PreferenceScreen) {
                    rootScreen = rootPreference;
                } else {
                    throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
                }
            }
            setPreferenceScreen((PreferenceScreen) rootScreen);
            Resources resources = getResources();
            // One tracker is shared by the ads display listener and the consent click listener
            // below.
            AnalyticsTracker analyticsTracker = new AnalyticsTracker(requireContext());
            // The About page is read from html/<about_file_name>.html, and each APP_VERSION in it
            // is replaced by the installed version name. If the asset can't be read, the activity
            // still opens with an empty page.
            addIntentPreference(buildHtmlIntent(String.format("html/%s.html", new Object[]{resources.getString(R.string.about_file_name)}), resources.getString(R.string.info_about), Map.of("APP_VERSION", getAppVersion())), resources.getString(R.string.preference_about));
            // The publisher name from resources is formatted into the store-link pattern, which is
            // also a resource.
            addIntentPreference(new Intent("android.intent.action.VIEW", Uri.parse(String.format(resources.getString(R.string.android_publisher_uri), new Object[]{resources.getString(R.string.publisher_name)}))), resources.getString(R.string.preference_more_apps));
            addIntentPreference(buildHtmlIntent(resources.getString(R.string.privacy_policy_file_name), resources.getString(R.string.info_privacy_policy), Map.of("APP_NAME", resources.getString(R.string.app_name))), resources.getString(R.string.preference_privacy_policy));
            // The support link carries the app's slug and its current version; if the version
            // lookup fails, the version part is empty.
            addIntentPreference(new Intent("android.intent.action.VIEW", Uri.parse(String.format("http://www.publisher.example/apps/%s/support?version=%s", new Object[]{resources.getString(R.string.passion4teq_slug), getAppVersion()}))), resources.getString(R.string.preference_support));
            // The rating entry opens the app-details pattern filled with this app's package name.
            addIntentPreference(new Intent("android.intent.action.VIEW", Uri.parse(String.format(resources.getString(R.string.android_app_details_uri), new Object[]{requireActivity().getPackageName()}))), resources.getString(R.string.preference_rate));
            String shareKey = resources.getString(R.string.preference_share);
            Context activity = requireActivity();
            // The share event is logged each time the screen is built, before anything is tapped.
            FirebaseAnalytics.getInstance(activity).logEvent("share_play_store_link", null);
            Resources activityResources = activity.getResources();
            String storeUrl = String.format(activityResources.getString(R.string.play_store_app_url), new Object[]{activity.getPackageName()});
            String shareTitle = String.format(activityResources.getString(R.string.share_playstore_url_title), new Object[]{activityResources.getString(R.string.app_name)});
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TITLE", shareTitle);
            intent.putExtra("android.intent.extra.TEXT", storeUrl);
            // The chooser reports the chosen target to
            // SendMessageService.SendLinkBroadcastReceiver through this broadcast PendingIntent.
            // FLAG_MUTABLE lets the system add the chosen component to it, and FLAG_UPDATE_CURRENT
            // reuses a matching PendingIntent with request code 0, updating its extras.
            addIntentPreference(Intent.createChooser(intent, null, PendingIntent.getBroadcast(activity, 0, new Intent(activity, SendMessageService.SendLinkBroadcastReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE).getIntentSender()), shareKey);
            PreferenceManager preferenceManager2 = getPreferenceManager();
            if (preferenceManager2 != null) {
                // Inflating info_ads with the current screen as root appends its preferences to
                // that screen, so the intents set above stay in place. The merged screen is then
                // set again.
                setPreferenceScreen(preferenceManager2.inflateFromResource(requireContext(), R.xml.info_ads, getPreferenceManager().getPreferenceScreen()));
                // This lookup only works after the merge above, because findPreference searches
                // the screen currently set.
                findPreference(resources.getString(R.string.preference_ads_display)).setOnPreferenceChangeListener(new AdsDisplayListener(analyticsTracker));
                Preference consentPreference = findPreference(resources.getString(R.string.preference_ads_consent));
                TypedHolder instance;
                // The holder is read under the class lock. A null holder or consent state leaves the
                // consent entry hidden.
                synchronized (TypedHolder.class) {
                    instance = TypedHolder.instance;
                }
                // The consent entry stays clickable only when the holder and its consent info
                // exist, the privacy options requirement status is 2 or 3, and the consent
                // information's reference still holds an object. Any other case falls through to
                // hiding it.
                if (instance != null && instance.second != null) {
                    if (List.of(2, 3).contains(((ConsentInfo) instance.second).getPrivacyOptionsRequirementStatus()) && ((ConsentInfo) instance.second).consentInformation.reference.get() != null) {
                        consentPreference.setOnPreferenceClickListener(new ConsentPreferenceClickListener(instance, analyticsTracker));
                        // Returning here keeps the entry visible.
                        return;
                    }
                }
                // Hide the consent preference and let the adapter refresh its list
                if (consentPreference.isVisible()) {
                    consentPreference.setVisible(false);
                }
                return;
            }
            // Reached only when getPreferenceManager returned null on the second call.
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        // Reached only when getPreferenceManager returned null at the start.
        throw new RuntimeException("This should be called after super.onCreate.");
    }

    /**
     * Reads versionName from this app's installed package info. A failed lookup is logged and
     * gives an empty string, which then goes into the About page and the support URL.
     */
    public final String getAppVersion() {
        try {
            return requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("InfoFragment", "Error retrieving version name", e);
            return "";
        }
    }

    /**
     * Reads the whole asset into a String, replaces each placeholder key with its value, and puts
     * the text and title as extras for WebViewActivity.
     */
    public final Intent buildHtmlIntent(String assetPath, String title, Map<String, String> placeholders) {
        String html;
        try {
            AssetManager assets = requireActivity().getAssets();
            InputStream input = assets.open(assetPath);
            try {
                // The buffer is sized by available() and filled by a single read. A read that
                // returns 0 or -1, as for an empty asset, yields an empty page. The bytes are
                // decoded with the platform default charset.
                byte[] bytes = new byte[input.available()];
                html = input.read(bytes) > 0 ? new String(bytes) : "";
            } catch (Throwable error) {
                if (input != null) {
                    try {
                        input.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                }
                throw error;
            }
            input.close();
        } catch (IOException e) {
            Log.e("InfoFragment", "Error reading template '" + assetPath + "'", e);
            // After a read failure the template is empty, so the intent is still built and the
            // replacement loop has nothing to change.
            html = "";
        }
        for (Map.Entry<String, String> entry : placeholders.entrySet()) {
            // Keys are used as regular expressions over the whole text. For example, with
            // APP_VERSION mapped to 1.4, the line "Version APP_VERSION" becomes "Version 1.4".
            html = html.replaceAll(entry.getKey(), entry.getValue());
        }
        Intent intent = new Intent(getActivity(), WebViewActivity.class);
        intent.putExtra("EXTRA_PARAM_HTML_DATA", html);
        intent.putExtra("EXTRA_PARAM_TITLE", title);
        return intent;
    }

    /**
     * A missing key throws IllegalStateException from findPreference, so every key used in
     * onCreatePreferences must exist in the inflated XML.
     */
    public final void addIntentPreference(Intent intent, String key) {
        Preference preference = findPreference(key);
        preference.setIntent(intent);
    }

    /**
     * Searches only the screen currently set on the manager, and never returns null: an absent key
     * throws instead.
     */
    public final Preference findPreference(String key) {
        PreferenceGroup preferenceScreen;
        PreferenceManager preferenceManager = getPreferenceManager();
        Preference preference = null;
        if (preferenceManager != null && (preferenceScreen = preferenceManager.getPreferenceScreen()) != null) {
            preference = preferenceScreen.findPreference(key);
        }
        if (preference != null) {
            return preference;
        }
        throw new IllegalStateException("Preference for key " + key + " does not exist.");
    }
}
