// Stand-in for SupportSQLiteQuery: a query's SQL and the binding of its arguments.
package query;

import sqlite.SqlProgram;

public interface SqlQuery {
    void bindArgs(SqlProgram program);

    String getName();
}
