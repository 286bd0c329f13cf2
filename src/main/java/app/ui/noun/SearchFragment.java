/*
 * Hosts a search field above a content area that shows one child fragment at a time: home, noun
 * detail or the matching-noun list. onCreate sets up the child fragment manager and the tracker.
 * onCreateView builds the three children, each with a SearchSelectionListener back to this
 * fragment, and wires the field and buttons. onResume adds the detail fragment when a noun is
 * selected and the home fragment otherwise; onPause clears the search and removes the current
 * child, so each resume starts from an empty container. selectedNoun is shared state written by
 * the list and detail listeners.
 */
package app.ui.noun;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.drarofen.mellelia.lela.R;

import java.util.List;

import app.consent.ui.AnalyticsTracker;
import app.focus.SearchFocusListener;
import model.NounEntry;
import app.text.SearchTextWatcher;

public class SearchFragment extends Fragment {
    public static final int DEFAULT_STATE = 0;

    public MaterialButton cancelButton;
    public TextInputEditText searchInput;

    public TextInputLayout searchLayout;
    /**
     * The child shown in R.id.search_content; it is null between onPause and the next onResume.
     */
    public Fragment currentFragment;
    public FragmentManager fragmentManager;
    public NounListFragment nounListFragment;
    public HomeFragment homeFragment;
    public NounDetailFragment nounDetailFragment;
    /**
     * Unlike the child fragments, this is not cleared in onDestroyView, so a selection survives to
     * the next resume.
     */
    public NounEntry selectedNoun;
    public AnalyticsTracker analytics;

    public SearchFragment() {
    }

    @Override
    public final void onResume() {
        super.onResume();
        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden on every resume, using the search field's window token.
        inputMethodManager.hideSoftInputFromWindow(this.searchInput.getWindowToken(), 0);
        if (this.selectedNoun != null) {
            this.nounDetailFragment.setNoun(this.selectedNoun);
            this.currentFragment = this.nounDetailFragment;
        } else {
            this.currentFragment = this.homeFragment;
        }
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        // add is used rather than replace because onPause already removed the previous child.
        transaction.add(R.id.search_content, this.currentFragment, null);
        transaction.commit();

        if (this.searchInput.hasFocus()) {
            this.searchInput.clearFocus();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        // Records 1 for home and 2 for detail under ContentView; any other current fragment,
        // including null, writes nothing.
        if (this.currentFragment == this.homeFragment) {
            bundle.putInt("ContentView", 1);
        } else if (this.currentFragment == this.nounDetailFragment) {
            bundle.putInt("ContentView", 2);
        }
    }

    @Override
    public final void onPause() {
        // Clearing first removes the list if it is shown; the current child is then removed, which
        // keeps onResume's add from stacking a second copy.
        clearSearch();
        if (this.currentFragment != null) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.remove(this.currentFragment);
            transaction.commit();
            this.currentFragment = null;
        }
        super.onPause();
    }

    /**
     * Shared by the cancel button, list taps and onPause. It removes the list only when the list
     * is the last child, then empties the field, hides the end icon and the cancel button, and
     * dismisses the keyboard. The removal is only committed, so it runs asynchronously.
     */
    public final void clearSearch() {
        if (isNounListShown()) {
            FragmentTransaction transaction = this.fragmentManager.beginTransaction();
            transaction.remove(this.nounListFragment);
            transaction.commit();
        }
        searchInput.setText("");
        searchInput.clearFocus();
        this.searchLayout.setEndIconVisible(false);
        this.cancelButton.setVisibility(View.GONE);
        InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        this.analytics = new AnalyticsTracker(requireContext());
        // The child manager lets these content fragments be owned by this fragment rather than by
        // the activity.
        this.fragmentManager = getChildFragmentManager();
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        if (viewGroup == null) {
            return null;
        }
        View view = layoutInflater.inflate(R.layout.search, viewGroup, false);
        // New children are made each time the view is built; onDestroyView drops the old
        // references.
        this.homeFragment = new HomeFragment();
        this.homeFragment.listener = new SearchSelectionListener(this);
        this.nounDetailFragment = new NounDetailFragment();
        this.nounDetailFragment.listener = new SearchSelectionListener(this);
        this.nounListFragment = new NounListFragment();
        this.nounListFragment.listener = new SearchSelectionListener(this);
        this.cancelButton = view.findViewById(R.id.noun_starts_with_cancel);
        this.cancelButton.setVisibility(View.GONE);
        this.cancelButton.setOnClickListener(new SearchClearClickListener(this, 0));
        this.searchInput = view.findViewById(R.id.noun_starts_with);
        this.searchInput.setOnFocusChangeListener(new SearchFocusListener(2, this));
        this.searchInput.addTextChangedListener(new SearchTextWatcher(1, this));
        this.searchLayout = view.findViewById(R.id.noun_starts_with_layout);
        this.searchLayout.setEndIconVisible(false);
        // The end icon only empties the field, through action 1.
        this.searchLayout.setEndIconOnClickListener(new SearchClearClickListener(this, 1));
        return view;
    }

    /**
     * True only when the list is the last entry of the child manager's fragment list. For example,
     * with home then list it is true; with list then home it is false; with no children it is
     * false.
     */
    public final boolean isNounListShown() {
        List<Fragment> fragList = this.fragmentManager.getFragments();
        return !fragList.isEmpty() && fragList.get(fragList.size() - 1) == this.nounListFragment;
    }

    /**
     * Clearing these references forces onCreateView to build new children, while selectedNoun is
     * kept for the next resume.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.nounListFragment = null;
        this.homeFragment = null;
        this.nounDetailFragment = null;
        this.currentFragment = null;
    }
}
