// Stand-in for the preference list's sync Runnable: has the list adapter rebuild its rows from
// the preference group.
package androidx.activity;

import preferences.PreferenceListAdapter;

public final class j_2 implements Runnable {
    public final PreferenceListAdapter adapter;

    public j_2(PreferenceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The library adapter rebuilds its visible rows from the group on its own handler.
        adapter.onPreferenceHierarchyChange(null);
    }
}
