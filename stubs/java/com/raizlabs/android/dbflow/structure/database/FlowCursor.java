// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// the *_Table classes' loadFromCursor read each column through it.
package com.raizlabs.android.dbflow.structure.database;

import android.database.Cursor;
import android.database.CursorWrapper;

/** A missing or NULL column reads as 0, 0.0 or null. */
public class FlowCursor extends CursorWrapper {
    private FlowCursor(Cursor cursor) {
        super(cursor);
    }

    public static FlowCursor from(Cursor cursor) {
        return new FlowCursor(cursor);
    }

    public int getIntOrDefault(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? 0 : getInt(index);
    }

    public long getLongOrDefault(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? 0L : getLong(index);
    }

    public double getDoubleOrDefault(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? 0.0 : getDouble(index);
    }

    public String getStringOrDefault(String column) {
        int index = getColumnIndex(column);
        return index == -1 || isNull(index) ? null : getString(index);
    }

    public boolean getBoolean(int index) {
        return getInt(index) == 1;
    }
}
