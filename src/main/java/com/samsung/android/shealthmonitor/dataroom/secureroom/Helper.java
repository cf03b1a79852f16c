/*
 * Bridges SQLCipher's open helper to Room's SupportSQLiteOpenHelper. The constructor loads the
 * native libraries and builds a delegate that uses Room's schema version. Each open, create,
 * upgrade, downgrade and configure event wraps the raw database in a new Database and passes it to
 * Room's callback. Every request for a database gives the passphrase again, and the result comes
 * back wrapped the same way.
 */
package com.samsung.android.shealthmonitor.dataroom.secureroom;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SQLiteOpenHelper;

/**
 * Open helper that opens the named database with the passphrase through SQLCipher and hands Room's
 * callbacks the database wrapped as a SupportSQLiteDatabase. postKeySql, when given, runs after
 * the key is applied.
 */
class Helper implements SupportSQLiteOpenHelper {
    private final SQLiteOpenHelper delegate;
    private final byte[] passphrase;

    Helper(Context context, String name, SupportSQLiteOpenHelper.Callback callback, byte[] passphrase,
           String postKeySql) {
        // The native libraries must be loaded before the delegate below opens any file.
        SQLiteDatabase.loadLibs(context);
        this.passphrase = passphrase;
        SQLiteDatabaseHook hook = new SQLiteDatabaseHook() {
            @Override
            public void preKey(SQLiteDatabase database) {
            }

            // Runs after the key is applied each time the file is opened, so postKeySql takes
            // effect on every open and not only the first. preKey does nothing.
            @Override
            public void postKey(SQLiteDatabase database) {
                if (postKeySql != null) {
                    database.execSQL(postKeySql);
                }
            }
        };
        // callback.version is Room's schema version, so the helper compares it with the version
        // stored in the file to choose onCreate, onUpgrade or onDowngrade.
        delegate = new SQLiteOpenHelper(context, name, null, callback.version, hook) {
            @Override
            public void onConfigure(SQLiteDatabase db) {
                callback.onConfigure(new Database(db));
            }

            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new Database(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onUpgrade(new Database(db), oldVersion, newVersion);
            }

            @Override
            public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                callback.onDowngrade(new Database(db), oldVersion, newVersion);
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new Database(db));
            }
        };
    }

    @Override
    public String getDatabaseName() {
        return delegate.getDatabaseName();
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        delegate.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        // The delegate does not keep the passphrase, so it is passed on every call, and every call
        // returns a new wrapper.
        return new Database(delegate.getWritableDatabase(passphrase));
    }

    @Override
    public SupportSQLiteDatabase getReadableDatabase() {
        return new Database(delegate.getReadableDatabase(passphrase));
    }

    @Override
    public void close() {
        delegate.close();
    }
}
