/*
 * Tests of the noun detail pane, opened before each test by searching for hund and tapping the
 * first row. The tests cover the translation and definition pages opened in WebViewActivity, the
 * one-time explanation before sharing a quiz link, the random-noun button, the send button being
 * disabled for a noun without an article, and the favourite buttons swapping visibility.
 */
package com.drarofen.mellelia.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.drarofen.mellelia.common.activity.WebViewActivity;
import com.drarofen.mellelia.lela.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import app.ui.noun.NounDetailFragment;
import data.FavoritesStore;
import data.NounDatabase;

public class NounDetailTest extends Base {
    NounDetailFragment detail;

    @Before
    public void open() throws Exception {
        start();
        // The first match for hund becomes the noun shown in the detail pane.
        tap(type("hund"), 0);
        detail = search().nounDetailFragment;
    }

    void press(int id) {
        click(detail.requireView().findViewById(id));
    }

    @Test
    public void translationDefinitionQuizLinkAndRandomNoun() {
        press(R.id.noun_detail_show_translation);
        Intent intent = started();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        // The translation URL carries the target language and the word as query parameters.
        assertTrue(intent.getStringExtra("EXTRA_PARAM_URL").contains("tl=en&text=Hund"));
        press(R.id.noun_detail_show_definition);
        // The definition page URL ends with the capitalised word.
        assertEquals("https://de.wiktionary.org/wiki/Hund", started().getStringExtra("EXTRA_PARAM_URL"));
        press(R.id.noun_detail_send);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.article_game_send_explanation),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The first send only explains, and no activity is started yet.
        assertNull(started());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        press(R.id.noun_detail_send);
        assertSame(dialog, ShadowDialog.getLatestDialog());
        // From then on, sending goes straight to the chooser without a new dialog.
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        press(R.id.noun_detail_random);
        // The random noun exists in the database, becomes the search's selected noun and replaces
        // the heading.
        assertNotNull(NounDatabase.instance().getNoun(detail.noun.id, 0));
        assertSame(detail.noun, search().selectedNoun);
        assertEquals(detail.noun.getWord(), detail.wordView.getText().toString());
    }

    @Test
    public void quizLinkOffForANounWithoutArticle() throws Exception {
        assertTrue(detail.requireView().findViewById(R.id.noun_detail_send).isEnabled());
        // Leute has no article, so the quiz link is disabled. Selecting Hund again re-enables it.
        tap(type("leute"), 0);
        assertEquals("Leute", detail.wordView.getText().toString());
        assertFalse(detail.requireView().findViewById(R.id.noun_detail_send).isEnabled());
        tap(type("hund"), 0);
        assertTrue(detail.requireView().findViewById(R.id.noun_detail_send).isEnabled());
    }

    @Test
    public void favouriteRemoveAndAddRefreshActions() {
        // The remove button is visible at first, so the opened noun is expected to be a favourite
        // already.
        assertEquals(View.VISIBLE, detail.removeFavoriteButton.getVisibility());
        press(R.id.noun_detail_remove_favorite);
        // Removing updates the store and swaps which of the two buttons is visible. Adding swaps
        // them back.
        assertFalse(FavoritesStore.instance.isFavorite(detail.noun));
        assertEquals(View.VISIBLE, detail.addFavoriteButton.getVisibility());
        assertEquals(View.GONE, detail.removeFavoriteButton.getVisibility());
        press(R.id.noun_detail_add_favorite);
        assertTrue(FavoritesStore.instance.isFavorite(detail.noun));
        assertEquals(View.GONE, detail.addFavoriteButton.getVisibility());
        assertEquals(View.VISIBLE, detail.removeFavoriteButton.getVisibility());
    }
}
