/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteQuery (see SQLiteDatabase): the framework's compiled query.
 */
package net.sqlcipher.database;

public final class SQLiteQuery extends SQLiteProgram {
    final android.database.sqlite.SQLiteQuery query;

    SQLiteQuery(android.database.sqlite.SQLiteQuery query) {
        super(query);
        this.query = query;
    }
}
