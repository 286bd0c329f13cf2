/*
 * Holds the search fragment that the home, list and detail fragments report to; it is set once, at
 * construction.
 */
package app.ui.noun;

/**
 * Links home, noun list and noun detail to the SearchFragment that hosts them.
 */
public class SearchSelectionListener {
    public final SearchFragment fragment;

    public SearchSelectionListener(SearchFragment fragment) {
        this.fragment = fragment;
    }
}
