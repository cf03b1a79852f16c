/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteStatement (see SQLiteDatabase): runs on the framework's
 * compiled statement.
 */
package net.sqlcipher.database;

/**
 * Runs the wrapped framework statement on the platform's SQLite, not SQLCipher's native library.
 */
public final class SQLiteStatement extends SQLiteProgram {
    private final android.database.sqlite.SQLiteStatement statement;

    SQLiteStatement(android.database.sqlite.SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public void execute() {
        statement.execute();
    }

    public int executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public long executeInsert() {
        return statement.executeInsert();
    }

    public long simpleQueryForLong() {
        return statement.simpleQueryForLong();
    }

    public String simpleQueryForString() {
        return statement.simpleQueryForString();
    }
}
