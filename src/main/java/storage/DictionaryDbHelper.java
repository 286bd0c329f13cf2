/*
 * SQLiteOpenHelper for the local favorites.db file at schema version 1, which creates the single
 * favourites table the first time the database is opened.
 */
package storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's own database, which holds the favourites (the word list). A favourite keeps the
 * whole noun row, with the columns of the dictionary tables.
 */
public class DictionaryDbHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "favorites.db";
    public static final String TABLE_FAVORITES = "favorites";

    public final Context context;

    public DictionaryDbHelper(Context context) {
        // No cursor factory is given; the version passed here is what SQLiteOpenHelper compares
        // when it decides whether to call onCreate or onUpgrade.
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns follow NounEntry: noun holds key, sense holds sender, and kind defaults to 0.
        db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (id INTEGER PRIMARY KEY, article INTEGER NOT NULL, noun TEXT NOT NULL, "
                + "search_term TEXT NOT NULL, sense TEXT, translation TEXT, kind INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
