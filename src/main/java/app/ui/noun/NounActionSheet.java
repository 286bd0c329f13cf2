/*
 * Bottom sheet that offers three actions for one noun; each button gets a NounActionClickListener
 * carrying its action index. The noun is fixed at construction and the mode is always 2, which the
 * listener passes on to the share, view and send helpers.
 */
package app.ui.noun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;
import com.drarofen.mellelia.lela.R;

import app.mellelia.util.ArticleUtils;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import model.NounEntry;

public final class NounActionSheet extends BottomSheetDialogFragment {
    public final NounEntry nounData;
    public final int mode;

    public NounActionSheet(NounEntry nounData) {
        this.nounData = nounData;
        // The mode is a constant here; NounDetailClickListener passes 1 to the same helpers
        // instead.
        this.mode = 2;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View bottomSheetView = inflater.inflate(R.layout.noun_action_bottom_sheet, container, false);

        MaterialButton showTranslationButton = bottomSheetView.findViewById(R.id.noun_action_show_translation);
        showTranslationButton.setOnClickListener(new NounActionClickListener(this, 0));
        MaterialButton showDefinitionButton = bottomSheetView.findViewById(R.id.noun_action_show_definition);
        showDefinitionButton.setOnClickListener(new NounActionClickListener(this, 1));

        MaterialButton articleGameButton = bottomSheetView.findViewById(R.id.noun_action_article_game);
        // The label of the article game button comes from ArticleUtils for the current activity.
        CharSequence articleGameTitle =  ArticleUtils.getArticleGameTitle(requireActivity());
        articleGameButton.setText(articleGameTitle);
        // When the noun's count is zero, the button is disabled and gets no listener, so the send
        // dialog can't be opened for that noun.
        if (nounData.getCount() !=0) {
            articleGameButton.setOnClickListener(new NounActionClickListener(this, 2));
        } else {
            articleGameButton.setEnabled(false);
        }

        return bottomSheetView;
    }
}
