/*
 * Reacts to every edit of a search fragment's input. It updates the end icon and the cancel
 * button, then stores the text as the noun list's query. The first non-empty text adds the list
 * fragment to the search content, and later edits run the adapter's filter with the new text.
 */
package app.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.drarofen.mellelia.lela.R;

import app.ui.noun.NounListFragment;
import app.ui.noun.SearchFragment;

/**
 * Watches the search input of a SearchFragment. Typed text shows the noun list on top of the
 * content and passes the query to it; emptied text leaves a shown list unfiltered (only cancel,
 * through clearSearch, or a tapped noun removes it). The end icon shows while there is text, the
 * cancel button while there is text or focus.
 */
public class SearchTextWatcher implements TextWatcher {
    // 1 for the search input's watcher
    public final int action;
    public final SearchFragment fragment;

    public SearchTextWatcher(int action, SearchFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    /**
     * Only the final text matters, so the two earlier callbacks do nothing.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        SearchFragment searchFragment = this.fragment;
        String query = editable.toString();
        boolean hasText = !query.isEmpty();
        searchFragment.searchLayout.setEndIconVisible(hasText);
        searchFragment.cancelButton.setVisibility(hasText || searchFragment.searchInput.hasFocus() ? View.VISIBLE : View.GONE);

        NounListFragment nounListFragment = searchFragment.nounListFragment;
        // Stored before either branch runs, so a list that is added now or re-created later starts
        // from the current text.
        nounListFragment.query = query;
        if (hasText && !searchFragment.isNounListShown()) {
            // The list's view applies the query when it is created
            FragmentTransaction transaction = searchFragment.fragmentManager.beginTransaction();
            transaction.add(R.id.search_content, nounListFragment, null);
            transaction.commit();
            // Run now, so that the next typed letter finds the list shown and does not add it twice
            searchFragment.fragmentManager.executePendingTransactions();
        } else if (nounListFragment.nounAdapter != null && searchFragment.isNounListShown()) {
            // The adapter is null until the list's view exists, so filtering waits until then; an
            // emptied query filters back to the whole level.
            nounListFragment.nounAdapter.getFilter().filter(query);
        }
    }
}
