/*
 * Forwards each SupportSQLiteStatement call straight to the SQLCipher statement and returns its
 * result unchanged.
 */
package com.samsung.android.shealthmonitor.dataroom.secureroom;

import androidx.sqlite.db.SupportSQLiteStatement;

import net.sqlcipher.database.SQLiteStatement;

/**
 * Forwards Room's compiled statements to a SQLCipher statement; binds go through Program.
 */
class Statement extends Program implements SupportSQLiteStatement {
    private final SQLiteStatement delegate;

    Statement(SQLiteStatement statement) {
        // The parent class and this field hold the same statement, so values bound through the
        // parent are the ones the execute calls use.
        super(statement);
        delegate = statement;
    }

    @Override
    public void execute() {
        delegate.execute();
    }

    @Override
    public int executeUpdateDelete() {
        return delegate.executeUpdateDelete();
    }

    @Override
    public long executeInsert() {
        return delegate.executeInsert();
    }

    @Override
    public long simpleQueryForLong() {
        return delegate.simpleQueryForLong();
    }

    @Override
    public String simpleQueryForString() {
        return delegate.simpleQueryForString();
    }
}
