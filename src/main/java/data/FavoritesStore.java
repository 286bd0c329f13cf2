/*
 * Keeps favourite nouns in a table of the dictionary database, keyed by noun id. Adding copies
 * every column of the noun. Reading turns the rows back into nouns with NounDatabase's column list
 * and row reader, so the favourites table must keep the same layout as the noun tables.
 */
package data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import model.NounEntry;
import storage.DictionaryDbHelper;

/**
 * The favourites (the word list), one row per noun id. MainActivity sets instance, helper and
 * database.
 */
public class FavoritesStore {
    public static FavoritesStore instance;

    public DictionaryDbHelper helper;
    public SQLiteDatabase database;

    // Adding a noun that is already a favourite changes nothing
    public void addFavorite(NounEntry noun) {
        ContentValues values = new ContentValues();
        // The columns match NounDatabase.getColumns(), so getFavorites can read these rows back
        // with readEntry.
        values.put("id", noun.id);
        values.put("article", noun.article);
        values.put("noun", noun.key);
        values.put("search_term", noun.searchTerm);
        values.put("sense", noun.sender);
        values.put("translation", noun.translation);
        values.put("kind", noun.kind);
        database.insertWithOnConflict(DictionaryDbHelper.TABLE_FAVORITES, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void remove(NounEntry noun) {
        database.delete(DictionaryDbHelper.TABLE_FAVORITES, "id = ?", new String[]{String.valueOf(noun.id)});
    }

    public boolean isFavorite(NounEntry noun) {
        // Counts the rows with the noun's id; any count above zero means the noun is a favourite.
        return DatabaseUtils.queryNumEntries(database, DictionaryDbHelper.TABLE_FAVORITES, "id = ?",
                new String[]{String.valueOf(noun.id)}) > 0;
    }

    // The favourites in the order of their search terms
    public List<NounEntry> getFavorites() {
        List<NounEntry> nouns = new ArrayList<>();
        // Sorted by search term, and by kind among nouns that share a term; try-with-resources
        // closes the cursor even if reading fails.
        try (Cursor cursor = database.rawQuery("SELECT " + NounDatabase.getColumns() + " FROM "
                + DictionaryDbHelper.TABLE_FAVORITES + " ORDER BY search_term, kind", null)) {
            while (cursor.moveToNext()) {
                nouns.add(NounDatabase.readEntry(cursor));
            }
        }
        return nouns;
    }
}
