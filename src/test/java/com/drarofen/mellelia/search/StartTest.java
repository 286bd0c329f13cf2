/*
 * Runs the app's first start under Robolectric through helpers and fields inherited from Base
 * (start, tab, tap, event, controller, activity). It checks that the dictionary database file
 * appears, that the favourites are seeded from it once, that an error dialog appears when building
 * fails, that tab selection and its analytics event survive recreation, and what the three
 * dictionary level tables hold. The tests expect the database file to be absent when each one
 * begins, and the first assertion of the first test checks this.
 */
package com.drarofen.mellelia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.drarofen.mellelia.lela.R;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import data.FavoritesStore;
import data.NounDatabase;
import fragments.WordListFragment;
import model.NounEntry;

public class StartTest extends Base {
    /**
     * Path of the dictionary database file; the tests only check whether it exists, before and
     * after a start.
     */
    final File dictionary = RuntimeEnvironment.getApplication().getDatabasePath("dictionary.db");

    @Test
    public void firstStartPreparesDictionaryAndSeedsWordListOnce() {
        assertFalse(dictionary.exists());
        start();
        assertTrue(dictionary.exists());
        List<NounEntry> all = NounDatabase.instance().getAllNouns();
        HashSet<Long> ids = new HashSet<>();
        // HashSet.add returns false for an id already seen, so every favourite must be a different
        // noun; together with the size check below, the first start must have put each noun of
        // getAllNouns into the favourites exactly once.
        for (NounEntry noun : FavoritesStore.instance.getFavorites()) assertTrue(ids.add(noun.id));
        assertEquals(all.size(), ids.size());
        // Remove one noun, then stop and start again: with N nouns the store must then hold N-1,
        // so a later start does not seed the list a second time or bring the removed noun back.
        FavoritesStore.instance.remove(all.get(0));
        controller.pause().stop().destroy();
        start();
        assertEquals(all.size() - 1, FavoritesStore.instance.getFavorites().size());
    }

    @Test
    public void failedPreparationShowsErrorDialog() {
        // Directories where SQLite writes its journal make building the dictionary fail
        for (String journal : new String[]{"-journal", "-wal"}) assertTrue(new File(dictionary + journal, "x").mkdirs());
        start();
        // Formatting the message resource with an empty argument leaves only its fixed text before
        // the error detail, so startsWith matches whatever detail the app appends.
        String prefix = activity.getString(R.string.error_preparing_dictionary, "");
        boolean shown = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.findViewById(android.R.id.message);
            // Several dialogs may have been shown; the test passes if any dialog that is still
            // showing has a message starting with this prefix.
            shown |= message != null && message.getText().toString().startsWith(prefix) && dialog.isShowing();
        }
        assertTrue(shown);
        // A failed build must leave no database file behind.
        assertFalse(dictionary.exists());
    }

    @Test
    public void tabTapShowsScreenLogsAndSurvivesRecreation() {
        start();
        tab(R.id.action_word_list);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof WordListFragment);
        assertEquals("action_word_list", event("tab_selected").getString("tab_name"));
        tap(activity.wordListFragment.getListView(), 0);
        // recreate() produces a new activity instance, so the field is replaced and the main
        // looper drained before checking that the selected tab and its fragment were restored.
        controller.recreate();
        activity = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.action_word_list, activity.navigationBar.getSelectedItemId());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof WordListFragment);
    }

    @Test
    public void dictionaryLevelsShareIdsAndHoldThirtyNounsWithArticle() {
        // Opens the database directly, without an activity, so its tables can be queried.
        NounDatabase.initialize(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = NounDatabase.instance().database;
        for (int level = 0; level < 3; level++) {
            // For each of levels 0 to 2, the table that table(level) names must hold at least 30
            // distinct search terms with a positive article, and the left join must find no row
            // without an identical row (same id, noun, article and search term) in noun_2, so
            // every level is contained in noun_2.
            String t = NounDatabase.table(level);
            assertTrue(DatabaseUtils.longForQuery(db, "SELECT COUNT(DISTINCT search_term) FROM " + t + " WHERE article > 0", null) >= 30);
            assertEquals(0, DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + t + " a LEFT JOIN noun_2 b ON a.id = b.id"
                    + " AND a.noun = b.noun AND a.article = b.article AND a.search_term = b.search_term WHERE b.id IS NULL", null));
        }
    }
}
