/*
 * Room open-helper factory that gives each database a Helper, built from the configuration's
 * context, name and callback plus the stored passphrase. The public constructor leaves the
 * post-key SQL null.
 */
package com.samsung.android.shealthmonitor.dataroom.secureroom;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class SecureHelperFactory implements SupportSQLiteOpenHelper.Factory {
    /**
     * Kept as passed, not copied, so later changes the caller makes to the array reach helpers
     * created afterwards.
     */
    private final byte[] passphrase;
    private final String postKeySql;

    public SecureHelperFactory(byte[] passphrase) {
        this(passphrase, null);
    }

    private SecureHelperFactory(byte[] passphrase, String postKeySql) {
        this.passphrase = passphrase;
        this.postKeySql = postKeySql;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return create(configuration.context, configuration.name, configuration.callback);
    }

    private SupportSQLiteOpenHelper create(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
        Helper helper = new Helper(context, name, callback, passphrase, postKeySql);
        return helper;
    }
}
