// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// the *_Table classes' exists(model, wrapper) take it. Wraps an android SQLiteDatabase.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowLog;

import java.util.List;

/**
 * DBFlow's DatabaseWrapper is an interface, whose execSQL takes only the SQL and whose rawQuery
 * takes a String[] of arguments.
 */
public class DatabaseWrapper {
    private final SQLiteDatabase database;

    public DatabaseWrapper(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql, List<Object> args) {
        FlowLog.log(FlowLog.Level.V, sql + " " + args);
        database.execSQL(sql, args.toArray());
    }

    public FlowCursor rawQuery(String sql, List<Object> args) {
        FlowLog.log(FlowLog.Level.V, sql + " " + args);
        String[] values = new String[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(args.get(i));
        }
        return FlowCursor.from(database.rawQuery(sql, values));
    }

    public DatabaseStatement compileStatement(String sql) {
        FlowLog.log(FlowLog.Level.V, sql);
        return new DatabaseStatement(database.compileStatement(sql));
    }
}
