/*
 * Handles taps on the noun detail screen, choosing its behaviour from the action index given at
 * construction. Action 0 loads a random noun and copies it into the search screen's selection.
 * Actions 1 to 3 share, view or send the current noun with mode 1. Action 4 adds the noun to
 * favorites and any other value removes it; both then call refreshActions so the buttons match the
 * new state. Every action except 0 does nothing while no noun is set.
 */
package app.ui.noun;

import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.mellelia.util.ArticleUtils;
import data.NounDatabase;
import app.lookup.ViewIntents;
import model.NounEntry;
import app.share.ShareIntents;

public final class NounDetailClickListener implements View.OnClickListener {
    public final int action;
    public final NounDetailFragment fragment;

    public NounDetailClickListener(NounDetailFragment nounDetailFragment, int action) {
        this.action = action;
        this.fragment = nounDetailFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NounDetailFragment nounDetailFragment = this.fragment;
        switch (action) {
            case 0:
                nounDetailFragment.setNoun(NounDatabase.instance().getRandomNoun(0));
                SearchSelectionListener searchSelectionListener = nounDetailFragment.listener;
                // Storing the new noun as SearchFragment.selectedNoun lets onResume reopen it. A
                // null listener skips only this step; the noun is still shown and the event is
                // logged.
                if (searchSelectionListener != null) {
                    searchSelectionListener.fragment.selectedNoun = nounDetailFragment.noun;
                }
                ((FirebaseAnalytics) nounDetailFragment.analytics.firebase).logEvent("refresh_random_noun", null);
                break;
            case 1:
                NounEntry nounEntry = nounDetailFragment.noun;
                if (nounEntry != null) {
                    nounDetailFragment.startActivity(ShareIntents.create(nounDetailFragment.getActivity(), nounEntry, 1));
                    break;
                }
                break;
            case 2:
                NounEntry nounEntry2 = nounDetailFragment.noun;
                if (nounEntry2 != null) {
                    nounDetailFragment.startActivity(ViewIntents.createViewIntent(nounDetailFragment.requireContext(), nounEntry2, 1));
                    break;
                }
                break;
            case 3:
                NounEntry nounEntry3 = nounDetailFragment.noun;
                if (nounEntry3 != null) {
                    ArticleUtils.showSendDialog(nounDetailFragment.getActivity(), nounEntry3, 1);
                    break;
                }
                break;
            case 4:
                NounEntry nounEntry4 = nounDetailFragment.noun;
                if (nounEntry4 != null) {
                    // refreshActions runs after the store changes so the detail screen reflects
                    // the added favorite.
                    nounDetailFragment.favoriteStore.addFavorite(nounEntry4);
                    nounDetailFragment.refreshActions();
                    break;
                }
                break;
            default:
                NounEntry nounEntry5 = nounDetailFragment.noun;
                if (nounEntry5 != null) {
                    nounDetailFragment.favoriteStore.remove(nounEntry5);
                    // The same refresh follows the removal.
                    nounDetailFragment.refreshActions();
                    break;
                }
                break;
        }
    }
}
