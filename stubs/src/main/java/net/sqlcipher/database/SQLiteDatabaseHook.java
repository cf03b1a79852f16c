/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabaseHook (see SQLiteDatabase): called around the keying
 * of a database as it opens.
 */
package net.sqlcipher.database;

public interface SQLiteDatabaseHook {
    void preKey(SQLiteDatabase database);

    void postKey(SQLiteDatabase database);
}
