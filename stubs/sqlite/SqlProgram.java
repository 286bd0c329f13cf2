// Stand-in for SupportSQLiteProgram: binds arguments to a real SQLiteProgram (indices start at 1).
package sqlite;

import android.database.sqlite.SQLiteProgram;

public final class SqlProgram {
    public final SQLiteProgram program;

    public SqlProgram(SQLiteProgram program) {
        this.program = program;
    }

    public void bindNull(int index) {
        program.bindNull(index);
    }

    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    // The value comes first here, as TypedHolder.bindArgs calls it.
    public void bindString(String value, int index) {
        program.bindString(index, value);
    }
}
