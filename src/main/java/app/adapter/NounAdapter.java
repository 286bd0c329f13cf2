/*
 * Supplies a list view with the nouns of one level and narrows them by prefix through its filter.
 * The constructor loads every noun of the level, so the list is full before anything is typed.
 * getView shows each noun's word in a stock one-line row. Filtering queries the dictionary on the
 * filter's worker thread in performFiltering, and publishResults then swaps items for the new list
 * and refreshes the view, so items is replaced as a whole and never changed in place.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.List;

import data.NounDatabase;
import model.NounEntry;

/**
 * The nouns of one dictionary level, filtered by the typed prefix. items are the shown nouns: all
 * of the level until a filter is applied, and all of them again for an empty prefix.
 */
public class NounAdapter extends BaseAdapter implements Filterable {
    public final Context context;
    public final int level;
    public List<NounEntry> items;
    // One filter per adapter, so that its requests run in the order they were made
    public Filter filter;

    public NounAdapter(Context context, int level) {
        this.context = context;
        this.level = level;
        // Loaded here so that getCount and getView have a list before any filter has run.
        this.items = NounDatabase.instance().getNounsStartingWith("", level);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NounEntry getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The noun's database id serves as the row id, so a row keeps its id when filtering moves
        // it to another position.
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and only its text is set again.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getWord());
        return view;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new NounFilter();
        }
        return filter;
    }

    public class NounFilter extends Filter {
        // Runs on the filter's worker thread
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // A null constraint counts as the empty prefix, which brings back the whole level.
            List<NounEntry> nouns = NounDatabase.instance().getNounsStartingWith(constraint == null ? "" : constraint.toString(), level);
            FilterResults results = new FilterResults();
            results.values = nouns;
            results.count = nouns.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Applied on the main thread after performFiltering, so the list view never sees items
            // change while it reads them.
            items = (List<NounEntry>) results.values;
            notifyDataSetChanged();
        }
    }
}
