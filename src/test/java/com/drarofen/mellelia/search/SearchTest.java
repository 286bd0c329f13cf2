/*
 * Tests of the search tab. A typed prefix filters the noun list, and tapping a row opens its
 * detail, which is kept when the user leaves the tab and comes back. The cancel button and the
 * text field's end icon both clear the query, and an empty query brings back the full list.
 */
package com.drarofen.mellelia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarofen.mellelia.lela.R;

import org.junit.Test;

import app.ui.noun.SearchFragment;

public class SearchTest extends Base {
    String word() {
        // Reads the detail heading, which holds the article and the noun.
        return ((TextView) activity.findViewById(R.id.noun_detail_word)).getText().toString();
    }

    @Test
    public void typedPrefixShowsNounsAndTapOpensDetailAgainAfterLeaving() throws Exception {
        start();
        // The prefix Hau matches three nouns, listed with their articles.
        ListView list = type("Hau");
        assertEquals(3, list.getCount());
        assertEquals("das Haus", list.getItemAtPosition(0).toString());
        tap(list, 0);
        assertFalse(search().isNounListShown());
        assertEquals("das Haus", word());
        // Selecting a row logs the bare noun without its article.
        assertEquals("Haus", event("search_noun_selected").getString("noun_in_search"));
        tab(R.id.action_word_list);
        // Returning to the search tab still shows the noun selected before.
        tab(R.id.action_search);
        assertEquals("das Haus", word());
    }

    @Test
    public void cancelAndEndIconClear() throws Exception {
        start();
        SearchFragment s = search();
        // Lowercase input matches as well.
        type("hau");
        assertEquals(View.VISIBLE, s.cancelButton.getVisibility());
        assertTrue(s.searchLayout.isEndIconVisible());
        click(s.cancelButton);
        assertEquals("", s.searchInput.getText().toString());
        assertFalse(s.isNounListShown());
        assertEquals(View.GONE, s.cancelButton.getVisibility());
        // Typed wildcards match nothing, an empty query everything
        ListView list = type("%ee");
        assertEquals(0, list.getCount());
        // Clearing with the end icon empties the field and hides the icon.
        click(s.searchLayout.findViewById(com.google.android.material.R.id.text_input_end_icon));
        assertEquals("", s.searchInput.getText().toString());
        assertFalse(s.searchLayout.isEndIconVisible());
        // The emptied query is filtered on the worker thread, so the test waits for the full list.
        await(() -> list.getCount() == 61);
        assertEquals(61, list.getCount());
    }
}
