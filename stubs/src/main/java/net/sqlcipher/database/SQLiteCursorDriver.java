/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteCursorDriver (see SQLiteDatabase): carries the framework's
 * driver of a query to its cursor.
 */
package net.sqlcipher.database;

public final class SQLiteCursorDriver {
    final android.database.sqlite.SQLiteCursorDriver driver;

    SQLiteCursorDriver(android.database.sqlite.SQLiteCursorDriver driver) {
        this.driver = driver;
    }
}
