// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// MyApplication calls init(this); the *_Table type-converter getters call getInstanceAdapter.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

/** Holds the app's generated database holder and hands out adapters and databases by table. */
public final class FlowManager {
    private static Context context;
    private static DatabaseHolder holder;

    private FlowManager() {
    }

    /** Loads com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder, the app's generated holder. */
    public static void init(Context context) {
        FlowManager.context = context.getApplicationContext();
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder")
                    .newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No GeneratedDatabaseHolder in the app", e);
        }
    }

    public static Context getContext() {
        // Null before init here; DBFlow's getContext throws IllegalStateException.
        return context;
    }

    public static <T> ModelAdapter<T> getInstanceAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init(Context) was not called");
        }
        DatabaseDefinition database = holder.getDatabaseForTable(table);
        if (database == null) {
            // DBFlow throws its InvalidDBConfiguration here instead.
            throw new IllegalArgumentException("No table registered for " + table);
        }
        return database;
    }

    public static DatabaseWrapper getWritableDatabaseForTable(Class<?> table) {
        return getDatabaseForTable(table).getWritableDatabase();
    }

    public static String getTableName(Class<?> table) {
        return getInstanceAdapter(table).getTableName();
    }
}
