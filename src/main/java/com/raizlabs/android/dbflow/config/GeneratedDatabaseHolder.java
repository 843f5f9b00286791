/*
 * Sets up the app's type converters and its database when it is constructed, so one new instance
 * gives DBFlow everything it needs.
 */
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * The app's database holder, the piece DBFlow's annotation processor would generate: the Date
 * converter the tables use for their Date columns, and the app's one database.
 * FlowManager.init(context) loads it by this name.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        // The converter is put in first, so it is already present when the table adapters receive
        // the holder on the next line.
        typeConverters.put(Date.class, new DateConverter());
        new AppDatabase_Database(this);
    }
}
