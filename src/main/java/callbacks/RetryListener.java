/*
 * Restarts the game with only the nouns missed so far when its dialog button is pressed. It moves
 * the missed list into the remaining list, resets the activity's counters and progress bar, and
 * puts the first missed noun on the card fragment. It then swaps the card in with a flip
 * animation.
 */
package callbacks;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentTransaction;

import com.drarofen.mellelia.common.activity.GameContainerActivity;
import com.drarofen.mellelia.lela.R;

import fragments.NounCardFragment;

import java.util.ArrayList;

import model.NounEntry;

/**
 * Dialog button that plays the nouns missed in the round again: they become the remaining nouns,
 * the counts and progress start over as in onCreate, and the first of them is shown on cardFragment.
 */
public final class RetryListener implements DialogInterface.OnClickListener {
    public final GameContainerActivity activity;
    public final int kind;
    public final NounCardFragment cardFragment;

    public RetryListener(GameContainerActivity activity, int kind, NounCardFragment cardFragment) {
        this.activity = activity;
        this.kind = kind;
        this.cardFragment = cardFragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        GameContainerActivity game = activity;
        game.remainingArticles = game.incorrectArticles;
        // A fresh list, so nouns missed during the replay are gathered apart from the ones being
        // replayed.
        game.incorrectArticles = new ArrayList();

        // Counts and progress, as in onCreate
        game.answeredCount = 0;
        game.correctCount = 0;
        game.incorrectCount = 0;
        game.totalDuration = 0L;
        game.finished = false;
        // The bar's maximum becomes the number of missed nouns: 3 missed nouns give a bar of 3
        // steps.
        game.progressBar.setMax(game.remainingArticles.size());
        game.progressBar.setProgress(0);
        game.progressBar.setSecondaryProgress(0);

        // First missed noun, shown as onCardResult shows the next card
        game.currentArticle = (NounEntry) game.remainingArticles.remove(0);
        cardFragment.nounEntry = game.currentArticle;
        cardFragment.bindContent();
        FragmentTransaction tx = game.getSupportFragmentManager().beginTransaction();
        tx.setCustomAnimations(R.animator.card_flip_right_in, R.animator.card_flip_right_out,
                R.animator.card_flip_left_in, R.animator.card_flip_left_out);
        tx.replace(R.id.game_container, cardFragment);
        // commitAllowingStateLoss lets the swap go ahead even after the activity's state has been
        // saved.
        tx.commitAllowingStateLoss();
    }
}
