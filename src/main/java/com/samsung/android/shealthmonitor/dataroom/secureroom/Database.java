/*
 * Adapts a SQLCipher SQLiteDatabase to androidx's SupportSQLiteDatabase so that Room-style code
 * can run on an encrypted database. Most methods forward straight to the wrapped instance. Queries
 * route through query(SupportSQLiteQuery, CancellationSignal), which records the bindings for
 * SQLCipher and binds them again through Program inside its cursor factory; compiled statements
 * are wrapped in Statement. delete and update build their own SQL and bind arguments through a
 * compiled statement rather than delegating.
 */
package com.samsung.android.shealthmonitor.dataroom.secureroom;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;
import java.util.Locale;

import net.sqlcipher.database.SQLiteCursor;
import net.sqlcipher.database.SQLiteDatabase;

class Database implements SupportSQLiteDatabase {
  /**
   * Indexed by the conflictAlgorithm int passed to update. 0 adds nothing, and 1 to 5 select
   * ROLLBACK, ABORT, FAIL, IGNORE and REPLACE, matching the numbering of the platform
   * SQLiteDatabase CONFLICT_ constants. An index outside 0 to 5 throws.
   */
  private static final String[] CONFLICT_VALUES =
          new String[] {"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};

  /**
   * Every call ends up on this instance, and close() closes it.
   */
  private final SQLiteDatabase secureDb;

  Database(SQLiteDatabase db) {
    secureDb = db;
  }

    @Override
    public SupportSQLiteStatement compileStatement(String s) {
        // The SQLCipher statement is wrapped so callers see a SupportSQLiteStatement.
        return new Statement(secureDb.compileStatement(s));
    }

    @Override
    public void beginTransaction() {
        // Transaction calls map one-to-one onto SQLCipher, so nesting and success marking follow
        // its rules.
        secureDb.beginTransaction();
    }

    @Override
    public void beginTransactionNonExclusive() {
        secureDb.beginTransactionNonExclusive();
    }

    @Override
    public void endTransaction() {
        secureDb.endTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        secureDb.setTransactionSuccessful();
    }

    @Override
    public boolean inTransaction() {
        // A closed database is rejected here, while the other forwarding methods do no such check.
        if (!secureDb.isOpen()) {
            throw new IllegalStateException(
                    "You should not be doing this on a closed database");
        }
        return secureDb.inTransaction();
    }

    @Override
    public Cursor query(String query) {
        // Both string overloads wrap the SQL in a SimpleSQLiteQuery and end in the three-argument
        // query.
        return query(new SimpleSQLiteQuery(query));
    }

    @Override
    public Cursor query(SupportSQLiteQuery query) {
        return query(query, null);
    }

    @Override
    public Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
        // bindTo runs once against the recorder, and getBindings() supplies the selection
        // arguments handed to rawQueryWithFactory.
        BindingsRecorder recorder = new BindingsRecorder();
        query.bindTo(recorder);
        // Bindings are applied again to the compiled SQLCipher query when the cursor is created
        return secureDb.rawQueryWithFactory((db, masterQuery, editTable, sqLiteQuery) -> {
            // Program forwards each bind call to the SQLCipher query that the cursor will run.
            query.bindTo(new Program(sqLiteQuery));
            return new SQLiteCursor(db, masterQuery, editTable, sqLiteQuery);
        }, query.getSql(), recorder.getBindings(), null);
    }

    @Override
    public void execSQL(String s) throws SQLException {
        secureDb.execSQL(s);
    }

    @Override
    public boolean isOpen() {
        return secureDb.isOpen();
    }

    @Override
    public String getPath() {
        return secureDb.getPath();
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return secureDb.isWriteAheadLoggingEnabled();
    }

    @Override
    public List<Pair<String, String>> getAttachedDbs() {
        return secureDb.getAttachedDbs();
    }

    @Override
    public void close() {
        secureDb.close();
    }

    @Override
    public void beginTransactionWithListener(SQLiteTransactionListener listener) {
        secureDb.beginTransactionWithListener(listener);
    }

    @Override
    public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener listener) {
        secureDb.beginTransactionWithListenerNonExclusive(listener);
    }

    @Override
    public boolean isDbLockedByCurrentThread() {
        return secureDb.isDbLockedByCurrentThread();
    }

    @Override
    public boolean yieldIfContendedSafely() {
        return secureDb.yieldIfContendedSafely();
    }

    @Override
    public boolean yieldIfContendedSafely(long sleepAfterYieldDelay) {
        return secureDb.yieldIfContendedSafely(sleepAfterYieldDelay);
    }

    @Override
    public int getVersion() {
        return secureDb.getVersion();
    }

    @Override
    public void setVersion(int version) {
        secureDb.setVersion(version);
    }

    @Override
    public long getMaximumSize() {
        return secureDb.getMaximumSize();
    }

    @Override
    public long setMaximumSize(long numBytes) {
        return secureDb.setMaximumSize(numBytes);
    }

    @Override
    public long getPageSize() {
        return secureDb.getPageSize();
    }

    @Override
    public void setPageSize(long numBytes) {
        secureDb.setPageSize(numBytes);
    }

    @Override
    public Cursor query(String query, Object[] bindArgs) {
        return query(new SimpleSQLiteQuery(query, bindArgs));
    }

    @Override
    public long insert(String table, int conflictAlgorithm, ContentValues values) throws SQLException {
        // The conflict int goes to SQLCipher unchanged, and no null-column hack is given.
        return secureDb.insertWithOnConflict(table, null, values, conflictAlgorithm);
    }

    /**
     * The where clause and its arguments are bound as parameters, never pasted into the SQL.
     */
    @Override
    public int delete(String table, String whereClause, Object[] whereArgs) {
        // A null or empty where clause deletes every row. Example: ("t", "id=?", {5}) gives DELETE
        // FROM t WHERE id=? with 5 bound; the row count comes from executeUpdateDelete.
        String sql = "DELETE FROM " + table
                + (whereClause == null || whereClause.isEmpty() ? "" : " WHERE " + whereClause);
        SupportSQLiteStatement statement = compileStatement(sql);
        SimpleSQLiteQuery.bind(statement, whereArgs);
        return statement.executeUpdateDelete();
    }

    /**
     * The new values come first in the bindings, then the where arguments.
     */
    @Override
    public int update(String table, int conflictAlgorithm, ContentValues values, String whereClause,
                      Object[] whereArgs) {
        // Null whereArgs counts as zero extra bindings.
        int whereSize = whereArgs == null ? 0 : whereArgs.length;
        Object[] bindArgs = new Object[values.size() + whereSize];
        // Example: conflict 5, values {a=1, b=2}, and where "id=?" with {7} give UPDATE  OR
        // REPLACE t SET a=?,b=? WHERE id=?, bound as 1, 2, 7.
        StringBuilder sql = new StringBuilder("UPDATE ").append(CONFLICT_VALUES[conflictAlgorithm])
                .append(table).append(" SET ");
        int i = 0;
        // One pass over keySet fills both the SET list and bindArgs, so column order and value
        // order stay aligned.
        for (String column : values.keySet()) {
            sql.append(i > 0 ? "," : "").append(column).append("=?");
            bindArgs[i++] = values.get(column);
        }
        for (int j = 0; j < whereSize; j++) {
            // Where arguments start at index i, right after the last value.
            bindArgs[i + j] = whereArgs[j];
        }
        if (whereClause != null && !whereClause.isEmpty()) {
            sql.append(" WHERE ").append(whereClause);
        }
        SupportSQLiteStatement statement = compileStatement(sql.toString());
        SimpleSQLiteQuery.bind(statement, bindArgs);
        return statement.executeUpdateDelete();
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) throws SQLException {
        // Unlike update and delete, bound SQL here is passed straight to SQLCipher.
        secureDb.execSQL(sql, bindArgs);
    }

    @Override
    public boolean isReadOnly() {
        return secureDb.isReadOnly();
    }

    @Override
    public boolean needUpgrade(int newVersion) {
        return secureDb.needUpgrade(newVersion);
    }

    @Override
    public void setLocale(Locale locale) {
        secureDb.setLocale(locale);
    }

    @Override
    public void setMaxSqlCacheSize(int cacheSize) {
        secureDb.setMaxSqlCacheSize(cacheSize);
    }

    @Override
    public void setForeignKeyConstraintsEnabled(boolean enable) {
        secureDb.setForeignKeyConstraintsEnabled(enable);
    }

    @Override
    public boolean enableWriteAheadLogging() {
        return secureDb.enableWriteAheadLogging();
    }

    @Override
    public void disableWriteAheadLogging() {
        secureDb.disableWriteAheadLogging();
    }

    @Override
    public boolean isDatabaseIntegrityOk() {
        return secureDb.isDatabaseIntegrityOk();
    }
}
