/*
 * Preference screen built from R.xml.settings whose values live in the PREFERENCES_NAME file.
 */
package fragments;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.drarofen.mellelia.lela.R;

/**
 * The settings tab: the number of nouns in an article game round, kept in the app settings
 * ("settings_storage").
 */
public class SettingsFragment extends PreferenceFragmentCompat {
    public static final String PREFERENCES_NAME = "settings_storage";

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must come before setPreferencesFromResource, or the preferences would use the default
        // file.
        getPreferenceManager().setSharedPreferencesName(PREFERENCES_NAME);
        setPreferencesFromResource(R.xml.settings, rootKey);
    }
}
