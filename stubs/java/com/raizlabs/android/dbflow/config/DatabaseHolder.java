// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// the *_Table constructors read the Date converter from it; GeneratedDatabaseHolder fills it.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.HashMap;
import java.util.Map;

/** The type converters and, per table class, the database that holds the table. */
public abstract class DatabaseHolder {
    protected final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();
    private final Map<Class<?>, DatabaseDefinition> databaseForTable = new HashMap<>();

    public TypeConverter getTypeConverterForClass(Class<?> modelClass) {
        return typeConverters.get(modelClass);
    }

    void putDatabaseForTable(Class<?> table, DatabaseDefinition database) {
        databaseForTable.put(table, database);
    }

    DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseForTable.get(table);
    }
}
