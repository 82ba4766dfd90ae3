/*
 * Wraps a cursor so values are read by column name, looking up the column index on every call, and
 * lets close run when the cursor is null.
 */
package com.melrodex.shots.api.contacts;

import android.database.Cursor;

final class CursorWrapper {

    private final Cursor cursor;

    CursorWrapper(Cursor cursor) {
        this.cursor = cursor;
    }

    final String getString(String columnName) {
        return cursor.getString(cursor.getColumnIndex(columnName));
    }

    final int getInt(String columnName) {
        return cursor.getInt(cursor.getColumnIndex(columnName));
    }

    public final boolean moveToNext() {
        return cursor.moveToNext();
    }

    public final void close() {
        if (cursor != null) {
            cursor.close();
        }
    }

}
