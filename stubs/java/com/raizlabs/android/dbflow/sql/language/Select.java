// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// SQLite.select().from(Table.class).
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    private final String statement;

    Select(String statement) {
        this.statement = statement;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(statement, table);
    }
}
