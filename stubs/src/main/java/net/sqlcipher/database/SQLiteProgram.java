/*
 * Stand-in for SQLCipher's net.sqlcipher.database.SQLiteProgram (see SQLiteDatabase): binds hand on to the
 * framework's compiled program.
 */
package net.sqlcipher.database;

/**
 * Each bind, clear and close hands on to the wrapped framework program, so statements run on the
 * platform's SQLite rather than SQLCipher's own native library; bindAll numbers arguments from 1.
 */
public abstract class SQLiteProgram {
    private final android.database.sqlite.SQLiteProgram program;

    SQLiteProgram(android.database.sqlite.SQLiteProgram program) {
        this.program = program;
    }

    public void bindNull(int index) {
        program.bindNull(index);
    }

    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        program.bindString(index, value);
    }

    public void bindBlob(int index, byte[] value) {
        program.bindBlob(index, value);
    }

    public void clearBindings() {
        program.clearBindings();
    }

    public void close() {
        program.close();
    }

    /** Binds each argument (1-based) by its type: null, whole number, real number, bytes, else text. */
    void bindAll(Object[] args) {
        if (args == null) {
            return;
        }
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                bindNull(i + 1);
            } else if (arg instanceof Long || arg instanceof Integer || arg instanceof Short || arg instanceof Byte) {
                bindLong(i + 1, ((Number) arg).longValue());
            } else if (arg instanceof Boolean) {
                bindLong(i + 1, (Boolean) arg ? 1 : 0);
            } else if (arg instanceof Number) {
                bindDouble(i + 1, ((Number) arg).doubleValue());
            } else if (arg instanceof byte[]) {
                bindBlob(i + 1, (byte[]) arg);
            } else {
                bindString(i + 1, arg.toString());
            }
        }
    }
}
