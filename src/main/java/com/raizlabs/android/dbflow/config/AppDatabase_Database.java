/*
 * Registers one model adapter for each table, then tells DBFlow the database's name and version.
 * It is built inside GeneratedDatabaseHolder's constructor, which passes in the holder. All six
 * adapters are therefore registered by the time the holder's constructor has finished.
 */
package com.raizlabs.android.dbflow.config;

import com.fensazo.easyaccounting.bean.AssetStewardBeanEA_Table;
import com.fensazo.easyaccounting.bean.BookBeanEA_Table;
import com.fensazo.easyaccounting.bean.CategoryBeanEA_Table;
import com.fensazo.easyaccounting.bean.ExchangeRateInformationBean_Table;
import com.fensazo.easyaccounting.bean.InvoiceAssistantBeanEA_Table;
import com.fensazo.easyaccounting.bean.WritePenBeanEA_Table;

/**
 * The app's database, the piece DBFlow's annotation processor would generate: the file
 * AppDatabase.db, version 1, with the six tables. The tables with Date columns take the holder,
 * which holds the Date converter.
 */
public final class AppDatabase_Database extends DatabaseDefinition {
    public AppDatabase_Database(DatabaseHolder holder) {
        addModelAdapter(new AssetStewardBeanEA_Table(holder, this), holder);
        addModelAdapter(new BookBeanEA_Table(holder, this), holder);
        addModelAdapter(new CategoryBeanEA_Table(this), holder);
        addModelAdapter(new ExchangeRateInformationBean_Table(this), holder);
        addModelAdapter(new InvoiceAssistantBeanEA_Table(holder, this), holder);
        addModelAdapter(new WritePenBeanEA_Table(holder, this), holder);
    }

    @Override
    public String getDatabaseName() {
        return "AppDatabase";
    }

    @Override
    public int getDatabaseVersion() {
        // Raising this number makes SQLite's upgrade path run on installs that already have the
        // database; a schema change without it leaves existing files as they are.
        return 1;
    }
}
