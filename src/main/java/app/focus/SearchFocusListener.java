/*
 * Keeps a search fragment's end icon and cancel button in step with its search input whenever the
 * input gains or loses focus.
 */
package app.focus;

import android.view.View;

import app.ui.noun.SearchFragment;

/**
 * Watches the focus of a SearchFragment's search input: the cancel button shows while the input
 * has focus or text, the end icon while it has text.
 */
public class SearchFocusListener implements View.OnFocusChangeListener {
    // 2 for the search input's focus listener
    public final int action;
    public final SearchFragment fragment;

    public SearchFocusListener(int action, SearchFragment fragment) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        SearchFragment searchFragment = this.fragment;
        boolean hasText = searchFragment.searchInput.length() > 0;
        searchFragment.searchLayout.setEndIconVisible(hasText);
        // The cancel button stays after focus is lost as long as text remains: no focus with text
        // 'Ha' keeps it shown, while no focus and no text hides it.
        searchFragment.cancelButton.setVisibility(hasText || hasFocus ? View.VISIBLE : View.GONE);
    }
}
