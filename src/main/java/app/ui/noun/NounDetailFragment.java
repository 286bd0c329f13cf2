/*
 * Shows one noun in the search tab and wires six buttons to NounDetailClickListener, which tells
 * them apart by action codes 0 to 5. The noun can arrive before or after the view exists: setNoun
 * stores it, showNoun draws it only while the views are bound, and onCreateView calls showNoun
 * again to catch up. refreshActions then picks the add or the remove favourite button and enables
 * or disables sending. onDestroyView drops the view references, so later calls to showNoun or
 * refreshActions return early instead of touching a destroyed view.
 */
package app.ui.noun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.drarofen.mellelia.lela.R;

import app.consent.ui.AnalyticsTracker;
import data.FavoritesStore;
import model.NounEntry;

/**
 * One noun of the search tab: the word with its article and its translation, with the actions of
 * NounDetailClickListener. Add or remove favourite shows, as the noun is a favourite or not.
 */
public class NounDetailFragment extends Fragment {
    public NounEntry noun;
    public SearchSelectionListener listener;
    public FavoritesStore favoriteStore;
    public AnalyticsTracker analytics;

    public TextView wordView;
    public TextView translationView;
    public MaterialButton sendButton;
    public MaterialButton addFavoriteButton;
    public MaterialButton removeFavoriteButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate because requireContext needs the fragment to be attached.
        this.analytics = new AnalyticsTracker(requireContext());
        // Taken from FavoritesStore.instance, so the store must be set up before this fragment is
        // created.
        this.favoriteStore = FavoritesStore.instance;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.noun_detail, container, false);
        this.wordView = view.findViewById(R.id.noun_detail_word);
        this.translationView = view.findViewById(R.id.noun_detail_translation);
        // The action codes follow the button ids: 0 random, 1 translation, 2 definition, 3 send, 4
        // add favourite, 5 remove favourite.
        view.findViewById(R.id.noun_detail_random).setOnClickListener(new NounDetailClickListener(this, 0));
        view.findViewById(R.id.noun_detail_show_translation).setOnClickListener(new NounDetailClickListener(this, 1));
        view.findViewById(R.id.noun_detail_show_definition).setOnClickListener(new NounDetailClickListener(this, 2));
        this.sendButton = view.findViewById(R.id.noun_detail_send);
        this.sendButton.setOnClickListener(new NounDetailClickListener(this, 3));
        this.addFavoriteButton = view.findViewById(R.id.noun_detail_add_favorite);
        this.addFavoriteButton.setOnClickListener(new NounDetailClickListener(this, 4));
        this.removeFavoriteButton = view.findViewById(R.id.noun_detail_remove_favorite);
        this.removeFavoriteButton.setOnClickListener(new NounDetailClickListener(this, 5));
        // A noun set before the view was created is shown now
        showNoun();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling these lets showNoun and refreshActions notice that there is no view, since the
        // fragment can outlive its view.
        this.wordView = null;
        this.translationView = null;
        this.sendButton = null;
        this.addFavoriteButton = null;
        this.removeFavoriteButton = null;
    }

    public void setNoun(NounEntry noun) {
        this.noun = noun;
        showNoun();
    }

    // Shows the noun, once the view is there
    public void showNoun() {
        if (this.wordView == null) {
            return;
        }
        // A null noun shows empty text rather than leaving the previous noun on screen.
        this.wordView.setText(this.noun != null ? this.noun.getWord() : "");
        this.translationView.setText(this.noun != null ? this.noun.translation : "");
        refreshActions();
    }

    public void refreshActions() {
        if (this.addFavoriteButton == null) {
            return;
        }
        // A null noun counts as not a favourite, so the add button shows and the remove button
        // hides.
        boolean favorite = this.noun != null && this.favoriteStore.isFavorite(this.noun);
        this.addFavoriteButton.setVisibility(favorite ? View.GONE : View.VISIBLE);
        this.removeFavoriteButton.setVisibility(favorite ? View.VISIBLE : View.GONE);
        // A noun without article can't be quizzed, as in NounActionSheet
        this.sendButton.setEnabled(this.noun != null && this.noun.getCount() != 0);
    }
}
