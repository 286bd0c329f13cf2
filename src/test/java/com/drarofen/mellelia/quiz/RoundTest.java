/*
 * Tests of a word round in GameContainerActivity. The home screen starts a round with the chosen
 * level and the word count set in settings. A round shows one card per noun. The progress bar
 * counts correct answers as progress and answered nouns as secondary progress. At the end the
 * player can replay only the missed nouns. When paused, the activity stores the result, and missed
 * nouns come first in the next round at the same level. start builds the activity from intent
 * extras and keeps its controller for pausing. card finds the current card, answer clicks a right
 * or wrong article button, and idleCard waits out the card's feedback delay before the next card
 * appears.
 */
package com.drarofen.mellelia.quiz;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.ListPreference;

import com.drarofen.mellelia.common.activity.GameContainerActivity;
import com.drarofen.mellelia.common.activity.MainActivity;
import com.drarofen.mellelia.lela.R;

import data.NounDatabase;
import fragments.NounCardFragment;
import model.NounEntry;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    /**
     * Replaced on every start call, so it always controls the most recently started round.
     */
    private ActivityController<GameContainerActivity> controller;

    @Before
    public void setUp() {
        NounDatabase.initialize(RuntimeEnvironment.getApplication());
    }

    @Test
    public void homeStartsRoundWithLevelAndSettingsWordCount() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationBar.setSelectedItemId(R.id.action_settings);
        ShadowLooper.idleMainLooper();
        ListPreference count = main.settingsFragment.findPreference(main.getString(R.string.preference_game_word_count));
        count.performClick();
        ShadowLooper.idleMainLooper();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Picks the first entry of the word-count list, which the intro text and the extra below
        // show to be 5.
        list.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        main.navigationBar.setSelectedItemId(R.id.action_search);
        ShadowLooper.idleMainLooper();
        assertEquals("Guess der, die or das for 5 nouns. Choose a level:",
                ((TextView) main.findViewById(R.id.home_game_intro)).getText().toString());
        // The advanced level button starts level 1.
        main.findViewById(R.id.home_level_advanced).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(GameContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("game_level_extra", -1));
        assertEquals(5, started.getIntExtra("game_word_count_extra", -1));
    }

    @Test
    public void roundShowsOneCardPerNounCountsProgressAndOffersRetryOrClose() {
        GameContainerActivity game = start(0, 3);
        assertEquals(3, game.progressBar.getMax());
        boolean[] answers = {true, false, true};
        // Answers right, wrong, right give progress 1, 1, 2. Secondary progress is always the
        // number answered so far.
        int[] progress = {1, 1, 2};
        Set<Long> shown = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            NounCardFragment card = card(game);
            assertEquals(card.nounEntry.getNoun(), card.nounView.getText().toString());
            // The answer helper depends on the article being 1, 2 or 3.
            assertTrue(card.nounEntry.article > 0);
            shown.add(card.nounEntry.id);
            answer(game, answers[i]);
            assertEquals((answers[i] ? "Right: " : "Wrong: ") + card.nounEntry.getWord(),
                    card.feedbackView.getText().toString());
            // The next card appears only after the feedback delay, so every answer is followed by
            // this wait.
            idleCard();
            assertEquals(progress[i], game.progressBar.getProgress());
            assertEquals(i + 1, game.progressBar.getSecondaryProgress());
        }
        // Three distinct ids: no noun repeats within a round.
        assertEquals(3, shown.size());
        assertTrue(game.finished);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        assertEquals(game.getString(R.string.game_play_for_incorrect_articles),
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // Declining the replay offer ends the activity.
        offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(game.isFinishing());
    }

    @Test
    public void retryReplaysOnlyTheMissedNounsThenEnds() {
        GameContainerActivity game = start(0, 3);
        Set<Long> missed = new HashSet<>();
        for (int i = 0; i < 3; i++) {
            // Ids are read before answering, because the card is replaced after the delay. The
            // first two answers are wrong and the third is right.
            if (i < 2) missed.add(card(game).nounEntry.id);
            answer(game, i == 2);
            idleCard();
        }
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting the offer restarts the round with only the two missed nouns and resets
        // secondary progress.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(game.finished);
        assertEquals(2, game.progressBar.getMax());
        assertEquals(0, game.progressBar.getSecondaryProgress());
        Set<Long> replayed = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            NounCardFragment card = card(game);
            assertEquals(card.nounEntry.getNoun(), card.nounView.getText().toString());
            replayed.add(card.nounEntry.id);
            answer(game, true);
            idleCard();
        }
        // The replay covers exactly the missed nouns, in whatever order.
        assertEquals(missed, replayed);
        assertEquals(2, game.progressBar.getProgress());
        assertTrue(game.finished);
        // With every replayed noun right, the round ends by finishing the activity.
        assertTrue(game.isFinishing());
    }

    @Test
    public void pauseStoresResultAndMissedNounsComeFirstInNextRoundAtSameLevel() {
        GameContainerActivity game = start(0, 4);
        Set<String> missed = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            if (i < 3) missed.add(String.valueOf(card(game).nounEntry.id));
            answer(game, i == 3);
            idleCard();
            // A pause and resume in the middle of the round must still leave the stored totals at
            // four nouns and one correct.
            if (i == 1) controller.pause().resume();
        }
        // Pausing after the last answer is what writes the result to shared preferences.
        controller.pause();
        SharedPreferences result = game.getSharedPreferences("game_result_storage", 0);
        assertEquals(4, result.getInt("game_result_total_nouns", -1));
        assertEquals(1, result.getInt("game_result_correct_nouns", -1));
        assertEquals(game.totalDuration, result.getLong("game_result_total_duration", -1L));
        assertEquals(0, result.getInt("game_result_level", -1));
        // Missed ids are stored as a string set, which is why the ids are collected as strings.
        assertEquals(missed, result.getStringSet("game_result_noun_ids_with_incorrect_article", null));
        // A level 1 round does not open with the three missed nouns, but a new level 0 round opens
        // with exactly them.
        assertNotEquals(missed, firstThree(start(1, 4)));
        assertEquals(missed, firstThree(start(0, 4)));
    }

    /**
     * The current noun plus the next two queued nouns, as strings to compare with the stored set.
     */
    private static Set<String> firstThree(GameContainerActivity game) {
        Set<String> ids = new HashSet<>();
        ids.add(String.valueOf(game.currentArticle.id));
        for (int i = 0; i < 2; i++) ids.add(String.valueOf(((NounEntry) game.remainingArticles.get(i)).id));
        return ids;
    }

    private GameContainerActivity start(int level, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameContainerActivity.class)
                .putExtra("game_level_extra", level).putExtra("game_word_count_extra", count);
        controller = Robolectric.buildActivity(GameContainerActivity.class, intent).setup();
        return controller.get();
    }

    private static NounCardFragment card(GameContainerActivity game) {
        return (NounCardFragment) game.getSupportFragmentManager().findFragmentById(R.id.game_container);
    }

    private static void answer(GameContainerActivity game, boolean right) {
        NounCardFragment card = card(game);
        int article = card.nounEntry.article;
        // Buttons 0 to 2 stand for articles 1 to 3. A wrong answer uses article % 3, which maps 1
        // to 1, 2 to 2 and 3 to 0, so it never hits the right button.
        card.articleButtons[right ? article - 1 : article % 3].performClick();
    }

    private static void idleCard() {
        // Advances exactly the card's feedback delay, so its delayed step runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(NounCardFragment.FEEDBACK_DELAY_MS));
    }
}
