// Stand-in for the preference list adapter (androidx PreferenceGroupAdapter) with its sync
// Handler and sync task.
package preferences;

import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceGroupAdapter;

public class PreferenceListAdapter extends PreferenceGroupAdapter {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final androidx.activity.j_2 syncTask = new androidx.activity.j_2(this);

    public PreferenceListAdapter(PreferenceGroup group) {
        super(group);
    }
}
