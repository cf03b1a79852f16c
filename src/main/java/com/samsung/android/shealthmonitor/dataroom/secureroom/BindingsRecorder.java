/*
 * Implements SupportSQLiteProgram but runs no SQL: each bind only stores its value in a list that
 * grows as needed, and getBindings copies the list out.
 */
package com.samsung.android.shealthmonitor.dataroom.secureroom;

import androidx.sqlite.db.SupportSQLiteProgram;

import java.util.ArrayList;

/**
 * Collects the values a query binds, by their 1-based index, as the argument array of a raw
 * query. An index never bound stays null.
 */
class BindingsRecorder implements SupportSQLiteProgram {
    private final ArrayList<Object> bindings = new ArrayList<>();

    @Override
    public void bindNull(int index) {
        record(index, null);
    }

    @Override
    public void bindLong(int index, long value) {
        record(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        record(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        record(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        record(index, value);
    }

    @Override
    public void clearBindings() {
        // After clearing, the next bind builds the list again from empty. close does the same.
        bindings.clear();
    }

    @Override
    public void close() {
        clearBindings();
    }

    Object[] getBindings() {
        return bindings.toArray();
    }

    /**
     * Example: on an empty list, bindString(3, "a") adds nulls until the size is 3, then sets slot
     * 2, giving [null, null, "a"]. A later bind to index 1 only overwrites slot 0.
     */
    private void record(int index, Object value) {
        while (bindings.size() < index) {
            bindings.add(null);
        }
        bindings.set(index - 1, value);
    }
}
