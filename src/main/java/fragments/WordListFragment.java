/*
 * Lists the saved favourites and opens an action sheet for a tapped one. The adapter is created
 * empty in onViewCreated and refilled from FavoritesStore on every onResume.
 */
package fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.ListFragment;

import java.util.ArrayList;

import app.ui.noun.NounActionSheet;
import data.FavoritesStore;
import model.NounEntry;

/**
 * The word-list tab: the favourites of FavoritesStore. A tapped noun opens its NounActionSheet.
 */
public class WordListFragment extends ListFragment {
    public ArrayAdapter<NounEntry> adapter;

    // NounActionSheet gets its noun only through its constructor, so an open sheet is not restored
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Passing null keeps super.onCreate from restoring saved child fragments, which is where
        // the sheet lives.
        super.onCreate(null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows show NounEntry.toString, that is the word with its article.
        this.adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, new ArrayList<NounEntry>());
        setListAdapter(this.adapter);
    }

    // Favourites change in the search tab, so they are read again each time the list shows
    @Override
    public void onResume() {
        super.onResume();
        loadFavorites();
    }

    public void loadFavorites() {
        // Clearing first keeps repeated resumes from listing a noun twice.
        this.adapter.clear();
        this.adapter.addAll(FavoritesStore.instance.getFavorites());
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The child fragment manager ties the sheet to this fragment's lifecycle.
        new NounActionSheet(this.adapter.getItem(position)).show(getChildFragmentManager(), "noun_action_sheet");
    }
}
