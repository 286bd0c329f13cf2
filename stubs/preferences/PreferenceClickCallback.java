// Stand-in for the expand button's click callback of a collapsed preference group.
package preferences;

import androidx.preference.Preference;

public interface PreferenceClickCallback {
    void onPreferenceChanged(Preference preference);
}
