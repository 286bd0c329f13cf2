// Stand-in for the preference list adapter (androidx PreferenceGroupAdapter) with its sync
// Handler and sync task.
package preferences;

import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;

public class PreferenceListAdapter extends PreferenceGroupAdapter {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final PreferenceSyncTask syncTask = new PreferenceSyncTask(this);

    public PreferenceListAdapter(PreferenceGroup group) {
        super(group);
    }
}
