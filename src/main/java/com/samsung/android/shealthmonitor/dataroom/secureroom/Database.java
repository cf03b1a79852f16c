package com.samsung.android.shealthmonitor.dataroom.secureroom;

import android.database.Cursor;
import android.database.SQLException;
import android.os.CancellationSignal;
import android.util.Pair;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import net.sqlcipher.database.SQLiteCursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Adapter that exposes a SQLCipher database through SupportSQLiteDatabase so Room can use it.
 * Every call is forwarded to secureDb.
 */
class Database implements SupportSQLiteDatabase {
  private static final String[] CONFLICT_VALUES =
          new String[] {"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};

  private final SQLiteDatabase secureDb;

  Database(SQLiteDatabase db) {
    secureDb = db;
  }

    @Override
    public SupportSQLiteStatement compileStatement(String s) {
        return new Statement(secureDb.compileStatement(s));
    }

    @Override
    public void beginTransaction() {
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

    /**
     * The open check comes first, so a closed database fails with this message instead of reaching
     * SQLCipher.
     */
    @Override
    public boolean inTransaction() {
        if (!secureDb.isOpen()) {
            throw new IllegalStateException(
                    "You should not be doing this on a closed database");
        }
        return secureDb.inTransaction();
    }

    /**
     * Plain SQL with no bindings.
     */
    @Override
    public Cursor query(String query) {
        return query(new SimpleSQLiteQuery(query));
    }

    @Override
    public Cursor query(SupportSQLiteQuery query) {
        return query(query, null);
    }

    @Override
    public Cursor query(SupportSQLiteQuery query, CancellationSignal cancellationSignal) {
        // The recorder collects the query's bound values as the argument array passed to
        // rawQueryWithFactory.
        BindingsRecorder recorder = new BindingsRecorder();
        query.bindTo(recorder);
        // Bindings are applied again to the compiled SQLCipher query when the cursor is created
        return secureDb.rawQueryWithFactory((db, masterQuery, editTable, sqLiteQuery) -> {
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

}
