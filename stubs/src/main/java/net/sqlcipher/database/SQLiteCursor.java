/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteCursor (see SQLiteDatabase): the framework's cursor over the
 * compiled query.
 */
package net.sqlcipher.database;

public class SQLiteCursor extends android.database.sqlite.SQLiteCursor {
    public SQLiteCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
        // Ignores db, which SQLCipher's cursor keeps.
        super(driver.driver, editTable, query.query);
    }
}
