/*
 * Gives read access to the noun dictionary, a SQLite file that is built on first use from a SQL
 * script in the assets. initialize must run before instance, which reads the shared instance
 * directly; instance then builds the file through OpenHelper if it is missing and opens it for
 * reading. Every query goes through query, which reads each row with readEntry in the fixed column
 * order of getColumns.
 */
package data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import model.NounEntry;

/**
 * The noun dictionary. It is prepared once from the SQL file shipped in the assets; tables
 * noun_0, noun_1 and noun_2 hold the beginner, advanced and expert levels, with the same id for
 * the same noun.
 */
public class NounDatabase {
    public static final String DATABASE_NAME = "dictionary.db";
    public static final String DATA_ASSET = "dictionary.sql";

    private static NounDatabase sInstance;

    public final Context context;
    public final OpenHelper openHelper;
    public SQLiteDatabase database;

    public NounDatabase(Context context) {
        this.context = context;
        this.openHelper = new OpenHelper(context);
    }

    // The dictionary is rebuilt when it belongs to another application context.
    public static synchronized NounDatabase initialize(Context context) {
        // Compared by identity with the application context, so calls from any activity of the
        // same app reuse one instance.
        if (sInstance == null || sInstance.context != context.getApplicationContext()) {
            sInstance = new NounDatabase(context.getApplicationContext());
        }
        return sInstance;
    }

    // The dictionary, prepared if needed and opened for reading on first use
    public static synchronized NounDatabase instance() {
        // Runs on first use and again whenever the handle was closed, so callers always get an
        // open database.
        if (sInstance.database == null || !sInstance.database.isOpen()) {
            try {
                sInstance.openHelper.createDatabase();
            } catch (IOException e) {
                // A failed build becomes an unchecked exception, because callers of instance don't
                // handle IOException.
                throw new IllegalStateException(e);
            }
            // createDatabase closes its writable handle when done, so a fresh readable handle is
            // opened on the finished file.
            sInstance.database = sInstance.openHelper.getReadableDatabase();
        }
        return sInstance;
    }

    public static String getColumns() {
        return "id, article, noun, search_term, sense, translation, kind";
    }

    // Reads the row at the cursor, whose columns are those of getColumns()
    public static NounEntry readEntry(Cursor cursor) {
        // Column indexes follow getColumns: 0 id, 1 article, 2 noun, 3 search_term, 4 sense, 5
        // translation, 6 kind.
        return new NounEntry(cursor.getLong(0), cursor.getInt(1), cursor.getString(2), cursor.getString(3),
                cursor.getString(4), cursor.getString(5), cursor.getInt(6));
    }

    public static String table(int level) {
        // Level 1 gives noun_1; the level is put into the SQL text as it is.
        return "noun_" + level;
    }

    public boolean isPrepared() {
        // True once the file exists; a failed build deletes the file, so this turns false again
        // afterwards.
        return context.getDatabasePath(DATABASE_NAME).exists();
    }

    // Every noun of the expert level, which holds them all
    public List<NounEntry> getAllNouns() {
        return query("SELECT " + getColumns() + " FROM " + table(2) + " ORDER BY search_term", null);
    }

    public NounEntry getNoun(long id, int level) {
        List<NounEntry> nouns = query("SELECT " + getColumns() + " FROM " + table(level) + " WHERE id = ?",
                new String[]{String.valueOf(id)});
        // null when no noun of the level has that id.
        return nouns.isEmpty() ? null : nouns.get(0);
    }

    public NounEntry getRandomNoun(int level) {
        // ORDER BY RANDOM() LIMIT 1 picks one row at random; the result is null for an empty
        // table.
        List<NounEntry> nouns = query("SELECT " + getColumns() + " FROM " + table(level) + " ORDER BY RANDOM() LIMIT 1", null);
        return nouns.isEmpty() ? null : nouns.get(0);
    }

    // Nouns of the level whose search term starts with the prefix; all of them for an empty prefix
    public List<NounEntry> getNounsStartingWith(String prefix, int level) {
        // instr(search_term, ?) = 1 keeps only terms where the prefix sits at the very start: 'ha'
        // matches 'haus' but not 'schach', where instr gives 4. The prefix is lowercased before
        // matching, and a null prefix counts as empty.
        return query("SELECT " + getColumns() + " FROM " + table(level) + " WHERE instr(search_term, ?) = 1 ORDER BY search_term",
                new String[]{prefix == null ? "" : prefix.toLowerCase()});
    }

    public List<NounEntry> query(String sql, String[] args) {
        List<NounEntry> nouns = new ArrayList<>();
        // Goes through instance(), so the database is opened first if needed; try-with-resources
        // closes the cursor even when reading fails.
        try (Cursor cursor = instance().database.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                nouns.add(readEntry(cursor));
            }
        }
        return nouns;
    }

    /**
     * Opens the dictionary file; createDatabase builds it from the shipped SQL when it is not
     * there yet.
     */
    public static class OpenHelper extends SQLiteOpenHelper {
        public final Context context;

        public OpenHelper(Context context) {
            // Version 1 with an empty onCreate and onUpgrade, so the schema comes from the asset
            // script alone.
            super(context, DATABASE_NAME, null, 1);
            this.context = context;
        }

        public synchronized void createDatabase() throws IOException {
            // An existing file counts as complete, so the script runs only while the file is
            // missing.
            if (context.getDatabasePath(DATABASE_NAME).exists()) {
                return;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DATA_ASSET), StandardCharsets.UTF_8))) {
                // Opening for writing creates the empty file that the script then fills.
                SQLiteDatabase db = getWritableDatabase();
                // The whole script runs in one transaction, so a failure rolls back every
                // statement and no half-filled tables remain.
                db.beginTransaction();
                try {
                    StringBuilder statement = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Blank lines and lines starting with -- are skipped; a comment that
                        // follows code on the same line stays part of the statement.
                        if (line.trim().isEmpty() || line.startsWith("--")) {
                            continue;
                        }
                        statement.append(line).append('\n');
                        // A statement ends at a line ending in ';', so statements can span several
                        // lines: a CREATE TABLE over three lines runs once its third line ends
                        // with ';'. Any text after the last ';' is never run.
                        if (line.trim().endsWith(";")) {
                            db.execSQL(statement.toString());
                            statement.setLength(0);
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                    // Closing the helper drops the writable handle; instance opens a readable one
                    // next.
                    close();
                }
            } catch (IOException | RuntimeException e) {
                // The partial file is deleted so that the next call builds it again instead of
                // taking a broken file as complete.
                context.deleteDatabase(DATABASE_NAME);
                // Runtime errors such as SQL failures are wrapped, so callers only have to handle
                // IOException.
                throw e instanceof IOException ? (IOException) e : new IOException(e.getMessage(), e);
            }
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
