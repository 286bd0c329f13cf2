/*
 * Clears the search from one of two controls. Action 0, wired to the cancel button, runs the full
 * clearSearch. Other values, wired to the field's end icon, only empty the text and leave focus
 * and the child fragments as they are.
 */
package app.ui.noun;

import android.view.View;

public final class SearchClearClickListener implements View.OnClickListener {
    public final int action;
    public final SearchFragment owner;

    public SearchClearClickListener(SearchFragment searchFragment, int action) {
        this.action = action;
        this.owner = searchFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchFragment searchFragment = this.owner;
        switch (action) {
            case 0:
                searchFragment.clearSearch();
                break;
            default:
                searchFragment.searchInput.setText("");
                break;
        }
    }
}
