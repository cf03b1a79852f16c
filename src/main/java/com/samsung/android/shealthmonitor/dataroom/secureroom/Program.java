/*
 * Forwards each SupportSQLiteProgram bind call, with the same index and value, to a SQLCipher
 * SQLiteProgram. This lets androidx query objects bind onto the compiled SQLCipher query inside
 * Database's cursor factory.
 */
package com.samsung.android.shealthmonitor.dataroom.secureroom;

import androidx.sqlite.db.SupportSQLiteProgram;

import net.sqlcipher.database.SQLiteProgram;

class Program implements SupportSQLiteProgram {
    private final SQLiteProgram delegate;
    Program(SQLiteProgram db) {
        delegate = db;
    }

    @Override
    public void bindNull(int i) {
        delegate.bindNull(i);
    }

    @Override
    public void bindLong(int i, long l) { delegate.bindLong(i, l); }

    @Override
    public void bindDouble(int i, double v) {
        delegate.bindDouble(i, v);
    }

    @Override
    public void bindString(int i, String s) {
        delegate.bindString(i, s);
    }

    @Override
    public void bindBlob(int i, byte[] bytes) {
        delegate.bindBlob(i, bytes);
    }

    @Override
    public void clearBindings() {
        delegate.clearBindings();
    }

    @Override
    public void close() {
        // Closes the wrapped SQLCipher program, not just this adapter.
        delegate.close();
    }
}
