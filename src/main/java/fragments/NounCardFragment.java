/*
 * Shows one noun with three article buttons, times the answer and reports it after a pause.
 * bindContent and the lifecycle callbacks share the answer state and shownAt. showContent draws
 * that state whenever a view exists, so content can be bound before or after onCreateView. A tap
 * locks the card, shows feedback and posts the report on the main handler, and both bindContent
 * and onDestroyView cancel a report that is still waiting.
 */
package fragments;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.drarofen.mellelia.lela.R;

import model.NounEntry;

/**
 * One quiz card: the noun and the three articles der, die and das. The first tap shows whether
 * the article was right and then reports it, with the time since the card was shown, to
 * cardResultListener. The same card can be bound to another noun with bindContent, also before
 * its view exists.
 */
public class NounCardFragment extends Fragment {
    // How long the right/wrong feedback stays before the result is reported
    public static final long FEEDBACK_DELAY_MS = 800L;

    /**
     * Null shows an empty noun and makes taps do nothing.
     */
    public NounEntry nounEntry;
    public CardResultListener cardResultListener;
    public TextView nounView;
    public TextView feedbackView;
    /**
     * Index 0 to 2 hold der, die and das; all view fields are null between onDestroyView and the
     * next onCreateView.
     */
    public Button[] articleButtons;
    // When the card was shown (SystemClock.elapsedRealtime), 0 until then
    public long shownAt;
    /**
     * answered and correct are the state showContent draws; only bindContent clears them.
     */
    public boolean answered;
    public boolean correct;
    /**
     * Bound to the main looper, so the delayed report runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    // Shows nounEntry as a new, unanswered card
    public void bindContent() {
        // Drops a report still pending from the previous noun so it is not sent for the new one.
        handler.removeCallbacksAndMessages(null);
        answered = false;
        correct = false;
        // While the card is not resumed, 0 lets onResume start the clock when the card appears.
        shownAt = isResumed() ? SystemClock.elapsedRealtime() : 0L;
        showContent();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.card, container, false);
        nounView = view.findViewById(R.id.card_noun);
        feedbackView = view.findViewById(R.id.card_feedback);
        articleButtons = new Button[]{
                view.findViewById(R.id.card_article_der),
                view.findViewById(R.id.card_article_die),
                view.findViewById(R.id.card_article_das)};
        for (int i = 0; i < articleButtons.length; i++) {
            // Articles are numbered 1 der, 2 die, 3 das as in NounEntry
            final int article = i + 1;
            articleButtons[i].setOnClickListener(v -> onArticleChosen(article));
        }
        // Draws content that was bound before the view existed.
        showContent();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A pause and resume keeps the first start time, so time spent paused counts toward the
        // duration.
        if (shownAt == 0L) {
            shownAt = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A result not reported yet is dropped with the card
        handler.removeCallbacksAndMessages(null);
        nounView = null;
        feedbackView = null;
        articleButtons = null;
    }

    // The first tap only: shows the feedback and reports the result after FEEDBACK_DELAY_MS
    public void onArticleChosen(int article) {
        // A second tap while the feedback shows is ignored.
        if (answered || nounEntry == null) {
            return;
        }
        answered = true;
        correct = article == nounEntry.article;
        // For example, a card shown at 10 000 ms and tapped at 12 500 ms gives 2 500.
        final long duration = SystemClock.elapsedRealtime() - shownAt;
        showContent();
        // Fixes the result as it was at the tap for the delayed report.
        final boolean result = correct;
        handler.postDelayed(() -> {
            if (cardResultListener != null) {
                cardResultListener.onCardResult(this, result, duration);
            }
        }, FEEDBACK_DELAY_MS);
    }

    // Puts the noun and the answer state into the view, if there is one
    public void showContent() {
        if (nounView == null) {
            return;
        }
        // Empty text when no noun is bound.
        nounView.setText(nounEntry == null ? "" : nounEntry.getNoun());
        for (Button button : articleButtons) {
            button.setEnabled(!answered);
        }
        if (answered) {
            // The word passed to the string carries its article, for example "die Katze".
            feedbackView.setText(getString(correct ? R.string.card_feedback_right : R.string.card_feedback_wrong,
                    nounEntry.getWord()));
            feedbackView.setBackgroundColor(ContextCompat.getColor(requireContext(),
                    correct ? R.color.quiz_right : R.color.quiz_wrong));
            feedbackView.setVisibility(View.VISIBLE);
        } else {
            feedbackView.setText("");
            feedbackView.setVisibility(View.INVISIBLE);
        }
    }
}
