/*
 * Lists nouns for the search query and hands a tapped noun to the owning SearchFragment. The
 * adapter is created together with the view, and a query set beforehand filters it at once. A tap
 * clears the search, which removes this list; the noun is then shown in the detail fragment, that
 * fragment is swapped in if it isn't already current, and the noun's name is logged.
 */
package app.ui.noun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.ListFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.drarofen.mellelia.lela.R;

import app.adapter.NounAdapter;
import model.NounEntry;

public class NounListFragment extends ListFragment {
    public String query;
    public SearchSelectionListener listener;
    public NounAdapter nounAdapter;

    public NounListFragment() {
        this.query = null;
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        // With no container there is no view and no adapter, so later taps are ignored by the null
        // check in onListItemClick.
        if (viewGroup == null) {
            return null;
        }
        this.nounAdapter = new NounAdapter(requireActivity(), 2);
        setListAdapter(this.nounAdapter);
        if (this.query != null) {
            this.nounAdapter.getFilter().filter(this.query);
        }
        return inflater.inflate(R.layout.search_noun_list, null);
    }

    // Called with the position of the tapped list row
    @Override
    public final void onListItemClick(ListView listView, View view, int index, long id) {
        if (this.listener == null || this.nounAdapter == null) {
            return;
        }
        // The row position indexes the adapter's items list directly.
        NounEntry nounEntry = this.nounAdapter.items.get(index);
        SearchFragment searchFragment = this.listener.fragment;
        // clearSearch runs first, so the list's removal is committed in its own transaction before
        // the detail swap.
        searchFragment.clearSearch();
        searchFragment.nounDetailFragment.setNoun(nounEntry);
        searchFragment.selectedNoun = nounEntry;
        // Replacing only when detail isn't current avoids committing a transaction for the
        // fragment that is already shown.
        if (searchFragment.currentFragment != searchFragment.nounDetailFragment) {
            FragmentTransaction transaction = searchFragment.fragmentManager.beginTransaction();
            transaction.replace(R.id.search_content, searchFragment.nounDetailFragment);
            transaction.commit();
            searchFragment.currentFragment = searchFragment.nounDetailFragment;
        }
        Bundle bundle = new Bundle();
        // The noun's name is sent as the noun_in_search parameter of the event.
        bundle.putString("noun_in_search", nounEntry.getName());
        ((FirebaseAnalytics) searchFragment.analytics.firebase).logEvent("search_noun_selected", bundle);
    }
}
