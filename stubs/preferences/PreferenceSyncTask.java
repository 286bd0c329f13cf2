// Stand-in for the preference list's sync Runnable: has the list adapter rebuild its rows from
// the preference group.
package preferences;

public final class PreferenceSyncTask implements Runnable {
    public final PreferenceListAdapter adapter;

    public PreferenceSyncTask(PreferenceListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The library adapter rebuilds its visible rows from the group on its own handler.
        adapter.onPreferenceHierarchyChange(null);
    }
}
