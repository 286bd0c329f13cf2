/*
 * Checks the word list tab after one favourite is removed: the list holds 60 rows from "die
 * Arbeit" to "der Zug", each row opens an action sheet whose buttons start a translation or
 * definition page or show a dialog, and the last row stays above the banner ad. open taps a row
 * and returns the sheet found by its tag in the fragment's child fragment manager. press also
 * clicks one button of that sheet and asserts that the sheet closed, so each press starts with no
 * sheet shown.
 */
package com.drarofen.mellelia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.drarofen.mellelia.lela.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import ads.BannerAdView;
import app.ui.noun.NounActionSheet;
import data.FavoritesStore;
import data.NounDatabase;
import model.NounEntry;

public class WordListTest extends Base {
    /**
     * Must be set by the test before open or press is called, since both tap into it.
     */
    ListView list;

    NounActionSheet open(int position) {
        tap(list, position);
        return (NounActionSheet) activity.wordListFragment.getChildFragmentManager().findFragmentByTag("noun_action_sheet");
    }

    void press(int position, int button) {
        NounActionSheet sheet = open(position);
        click(sheet.requireView().findViewById(button));
        assertFalse(sheet.isAdded());
    }

    @Test
    public void favouritesListAndActionSheet() {
        start();
        FavoritesStore.instance.remove(NounDatabase.instance().getNoun(13, 2));
        tab(R.id.action_word_list);
        list = activity.wordListFragment.getListView();
        assertEquals(60, list.getCount());
        assertEquals("die Arbeit", list.getItemAtPosition(0).toString());
        press(0, R.id.noun_action_show_translation);
        assertTrue(started().getStringExtra("EXTRA_PARAM_URL").contains("text=Arbeit"));
        press(0, R.id.noun_action_show_definition);
        assertTrue(started().getStringExtra("EXTRA_PARAM_URL").endsWith("/Arbeit"));
        press(0, R.id.noun_action_article_game);
        assertEquals(activity.getString(R.string.article_game_send_explanation),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        // Walks down from the top to the first row whose count is 0; for that noun the article
        // game button must be disabled.
        int leute = 0;
        while (((NounEntry) list.getItemAtPosition(leute)).getCount() != 0) leute++;
        assertFalse(open(leute).requireView().findViewById(R.id.noun_action_article_game).isEnabled());
        // Selecting the last index (59 of 60) and draining the looper lays out the final rows, so
        // the last child is the last row.
        list.setSelection(59);
        ShadowLooper.idleMainLooper();
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals("der Zug", ((TextView) last).getText().toString());
        ViewGroup mainLayout = activity.findViewById(R.id.main_layout);
        View banner = mainLayout.getChildAt(mainLayout.getChildCount() - 1);
        assertTrue(banner instanceof BannerAdView);
        int[] row = new int[2];
        int[] ad = new int[2];
        last.getLocationInWindow(row);
        banner.getLocationInWindow(ad);
        // The row's bottom edge in window coordinates (its top plus its height) must not pass the
        // banner's top, so the banner never covers the last row.
        assertTrue(row[1] + last.getHeight() <= ad[1]);
        assertEquals("der Zug", open(59).nounData.getWord());
    }
}
