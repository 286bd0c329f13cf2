/*
 * Runs an article quiz over a set of nouns, with two card fragments taking turns on screen.
 * onCreate reads the level and word count from the intent and reloads the last saved round from
 * the game_result_storage preferences. When the level matches, it preselects that round's missed
 * noun ids, fills up with random nouns and shows the first card. Each answer arrives in
 * onCardResult, which updates the counters and progress bar and flips to the other fragment with
 * the next noun; after the last noun it offers a retry of the missed ones or finishes. onPause
 * saves the counters and missed ids that the next onCreate reads, and onDestroy logs the success
 * rate.
 */
package com.drarofen.mellelia.common.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import callbacks.DialogCloseListener;
import callbacks.FinishClickListener;
import callbacks.FinishOnBackCallback;
import callbacks.RetryListener;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarofen.mellelia.lela.R;

import data.GameResult;
import data.GameResultStore;
import data.NounDatabase;

import app.adapter.BaseActivity;

import fragments.CardResultListener;
import fragments.NounCardFragment;

import model.NounEntry;

import app.consent.ui.AnalyticsTracker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GameContainerActivity extends BaseActivity implements CardResultListener {
    public static final int DEFAULT_VALUE = 0;

    public int level;
    public int wordCount;
    /**
     * answeredCount always equals correctCount plus incorrectCount; all three are reset in
     * onCreate and written out in onPause.
     */
    public int answeredCount;
    public int incorrectCount;
    public int correctCount;
    public long totalDuration;
    /**
     * Set once the last card is handled, so a repeated result for it cannot show the retry dialog
     * or finish a second time.
     */
    public boolean finished;
    public NounEntry currentArticle;
    /**
     * Nouns still to show; onCreate takes the first one, and each non-final result removes the
     * next one from the front.
     */
    public List remainingArticles;
    public ArrayList incorrectArticles;
    /**
     * String forms of the missed ids, rebuilt by collectIncorrectNounIds and saved in onPause.
     */
    public HashSet incorrectNounIds;
    public ProgressBar progressBar;
    /**
     * The two fragments alternate: the one that just reported stays as it is, and the other gets
     * the next noun, so the incoming card is not the one flipping out.
     */
    public NounCardFragment firstCardFragment;
    public NounCardFragment secondCardFragment;
    public GameResultStore resultStore;
    public AnalyticsTracker analyticsLogger;

    @Override
    public final void onCardResult(NounCardFragment cardFragment, boolean correct, long duration) {
        // Update game state
        answeredCount++;
        // Durations are summed over every answer, right or wrong, and stored as
        // game_result_total_duration.
        totalDuration += duration;
        if (correct)
            correctCount++;
        else {
            incorrectCount++;
            incorrectArticles.add(currentArticle);
            // Log incorrectly selected article
            Bundle incorrectBundle = new Bundle();
            incorrectBundle.putString("game_level_when_incorrect_article", AnalyticsTracker.levelName(level));
            incorrectBundle.putString("noun_incorrect_article_in_game", currentArticle.getWord());
            ((FirebaseAnalytics) analyticsLogger.firebase).logEvent("game_incorrect_article", incorrectBundle);
        }
        // Update progress bars
        progressBar.setProgress(correctCount);
        // Primary progress counts correct answers and secondary progress counts all answers, e.g.
        // 3 right and 1 wrong out of 10 shows 3 and 4 against a max of 10.
        progressBar.setSecondaryProgress(correctCount + incorrectCount);

        // Last card
        int remaining = remainingArticles.size();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The list is empty once the card just answered held the last noun, because each noun is
        // removed from the list when it is shown.
        if (remaining == 0)
        {
            // The isDestroyed check stops fragment work and dialogs on an activity that is already
            // torn down.
            if (!finished && !isDestroyed()) {
                finished = true;
                FragmentTransaction tx = fragmentManager.beginTransaction();

                tx.remove(cardFragment);
                // commitAllowingStateLoss lets the removal go through even after the activity
                // state has been saved.
                tx.commitAllowingStateLoss();

                // Check for incorrect articles from this play
                if (incorrectArticles.size() > 0) {
                    // Collect incorrect IDs
                    collectIncorrectNounIds();
                    // Offer to play incorrect articles
                    final NounCardFragment finalCardFragment =
                            cardFragment == firstCardFragment ? secondCardFragment : firstCardFragment;
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                    // The dialog cannot be dismissed with back or an outside tap. The round ends
                    // only through yes, which hands the unused fragment to RetryListener, or
                    // through no.
                    dialogBuilder.setCancelable(false);
                    dialogBuilder.setMessage(R.string.game_play_for_incorrect_articles);
                    dialogBuilder.setPositiveButton(R.string.yes, new RetryListener(this, 0, finalCardFragment));
                    dialogBuilder.setNegativeButton(R.string.no, new DialogCloseListener(this, 1));
                    dialogBuilder.create().show();
                } else {
                    finish();
                }
            }
            return;
        }
        // Next noun
        currentArticle = (NounEntry) remainingArticles.remove(0);
        // Show next noun
        NounCardFragment nextFragment = cardFragment == firstCardFragment ? secondCardFragment : firstCardFragment;
        nextFragment.nounEntry = currentArticle;
        nextFragment.bindContent();
        FragmentTransaction tx = fragmentManager.beginTransaction();
        tx.setCustomAnimations(R.animator.card_flip_right_in,
                R.animator.card_flip_right_out,
                R.animator.card_flip_left_in,
                R.animator.card_flip_left_out);
        tx.replace(R.id.game_container, nextFragment);
        tx.commitAllowingStateLoss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout
        setContentView(R.layout.game_container);
        MaterialToolbar toolbar = findViewById(R.id.topAppBar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new FinishClickListener(5, this));

        analyticsLogger = new AnalyticsTracker(this);

        // Intent
        Intent intent = getIntent();
        // Level 0 and ten words are used when the intent carries no extras.
        level = intent.getIntExtra("game_level_extra", 0);
        wordCount = intent.getIntExtra("game_word_count_extra", 10);

        // Log data
        Bundle startBundle = new Bundle();
        startBundle.putString("game_level_start", AnalyticsTracker.levelName(level));
        startBundle.putInt("game_word_count_start", wordCount);
        ((FirebaseAnalytics) analyticsLogger.firebase).logEvent("game_started", startBundle);

        // Result store
        resultStore = new GameResultStore(this);

        // Previous game result
        SharedPreferences sharedPreferences = getSharedPreferences("game_result_storage", MODE_PRIVATE);
        // -1 marks a value that was never written; a GameResult is built only when all four values
        // are present, so a first-ever game has no previous result.
        int totalNouns = sharedPreferences.getInt("game_result_total_nouns", -1);
        int correctNouns = sharedPreferences.getInt("game_result_correct_nouns", -1);
        long duration = sharedPreferences.getLong("game_result_total_duration", -1L);
        int resultLevel = sharedPreferences.getInt("game_result_level", -1);
        Set<String> incorrectIds = sharedPreferences.getStringSet("game_result_noun_ids_with_incorrect_article",
                new HashSet<>());
        GameResult resultData;
        if (totalNouns != -1 && correctNouns != -1 && duration != -1L && resultLevel != -1) {
            resultData = new GameResult(totalNouns, correctNouns, duration, resultLevel, incorrectIds);
        } else {
            resultData = null;
        }

        // handle incorrect articles from a previous play
        HashSet prevDifficultArticles = null;
        if (resultData != null) {
            prevDifficultArticles = new HashSet();
            // previous and current difficulty levels match
            if (resultData.missedNounIds != null && level == resultData.level) {
                // A non-numeric id stops the conversion, but the ids parsed before it stay in the
                // set.
                try {
                    Iterator iterator = resultData.missedNounIds.iterator();
                    while (iterator.hasNext()) {
                        String prevDifficultID = (String) iterator.next();
                        prevDifficultArticles.add(Long.parseLong(prevDifficultID));
                    }
                } catch (Exception e) {
                    Log.e("GameResult", "Error converting noun IDs", e);
                }
            }
        }
        if (prevDifficultArticles == null)
            prevDifficultArticles = new HashSet();

        // Random nouns, preselecting the previously incorrect ones
        NounDatabase nounDatabase = NounDatabase.instance();
        int count = wordCount;
        ArrayList randomNouns;
        // The whole selection runs while holding the database object's lock.
        synchronized (nounDatabase) {
            // A round has at most 30 nouns, whatever the intent asked for.
            if (count > 30) {
                count = 30;
            }
            LinkedHashMap nounsById = new LinkedHashMap();
            try {
                // Previously missed nouns go in first, keyed by id so that the random fill cannot
                // repeat them. A lookup that throws, including one that returns a null noun, ends
                // preselection with the nouns added so far.
                Iterator iterator = prevDifficultArticles.iterator();
                while (iterator.hasNext()) {
                    NounEntry noun = nounDatabase.getNoun((Long) iterator.next(), level);
                    nounsById.put(noun.id, noun);
                }
            } catch (Exception e) {
                Log.d("DictionaryNounDS", "getRandomNouns: error getting preselected nouns: ", e);
            }
            // Random nouns are drawn until count is reached, skipping nulls, ids already present
            // and nouns with article 0. When the missed nouns alone reach count, none are drawn
            // and all of them stay.
            while (nounsById.size() < count) {
                NounEntry noun = nounDatabase.getRandomNoun(level);
                if (noun != null && !nounsById.containsKey(noun.id) && noun.article != 0) {
                    nounsById.put(noun.id, noun);
                }
            }
            // LinkedHashMap keeps insertion order, so the previously missed nouns are shown first.
            randomNouns = new ArrayList(nounsById.values());
        }
        remainingArticles = randomNouns;

        // Card fragment
        firstCardFragment = new NounCardFragment();
        firstCardFragment.cardResultListener = this;
        secondCardFragment = new NounCardFragment();
        secondCardFragment.cardResultListener = this;

        // Progress bar
        progressBar = findViewById(R.id.game_progress);
        answeredCount = 0;
        correctCount = 0;
        incorrectCount = 0;
        totalDuration = 0L;
        finished = false;
        // Max is the full round size, read before the first noun is removed below.
        progressBar.setMax(remainingArticles.size());
        progressBar.setProgress(0);
        progressBar.setSecondaryProgress(0);

        // Get first noun
        currentArticle = (NounEntry) remainingArticles.remove(0);
        firstCardFragment.nounEntry = currentArticle;
        firstCardFragment.bindContent();

        // Initialize incorrect articles array
        incorrectArticles = new ArrayList();

        // Create and show card fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction tx = fragmentManager.beginTransaction();
        tx.add(R.id.game_container, firstCardFragment, null);
        tx.commit();

        // Back handler
        getOnBackPressedDispatcher().addCallback(this, new FinishOnBackCallback(this, true, 2));
    }

    @Override
    public final void onDestroy() {
        // Record game statistics
        if( answeredCount > 0)
        {
            // The percentage is truncated, e.g. 7 correct of 9 answered gives 77; the check above
            // skips the event when nothing was answered.
            int percentageCorrect = (int) (correctCount * 100.0F / answeredCount);
            Bundle finishBundle = new Bundle();
            finishBundle.putInt("game_success_rate", percentageCorrect);
            ((FirebaseAnalytics) analyticsLogger.firebase).logEvent("game_finished", finishBundle);
        }
        super.onDestroy();
    }

    /**
     * Runs whenever the activity leaves the foreground, so the saved round is the state at that
     * moment, including a round left unfinished.
     */
    @Override
    public final void onPause() {
        // Collect incorrect IDs
        collectIncorrectNounIds();

        // Save game results
        SharedPreferences sp = resultStore.context.getSharedPreferences("game_result_storage", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("game_result_total_nouns", answeredCount)
                .putInt("game_result_correct_nouns", correctCount)
                .putLong("game_result_total_duration", totalDuration)
                .putInt("game_result_level", level)
                .putStringSet("game_result_noun_ids_with_incorrect_article", incorrectNounIds)
                .apply();

        super.onPause();
    }

    /**
     * The set is built anew on each call that has at least one answer, so later wrong answers are
     * added to it.
     */
    public final void collectIncorrectNounIds() {
        if (answeredCount > 0) {
            incorrectNounIds = new HashSet();
            // Add incorrect article nouns
            Iterator iterator = incorrectArticles.iterator();
            while (iterator.hasNext()) {
                NounEntry entry = (NounEntry) iterator.next();
                // Ids are stored as decimal strings, e.g. 42 becomes "42", because the preferences
                // hold string sets; onCreate parses them back with Long.parseLong.
                String entryID = String.valueOf(entry.id);
                incorrectNounIds.add(entryID);
            }
        }
    }
}
