// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// SQLite.update(Table.class).set(..).where(..).execute().
package com.raizlabs.android.dbflow.sql.language;

public class Update<T> {
    private final Class<T> table;

    Update(Class<T> table) {
        this.table = table;
    }

    public Set<T> set(SQLOperator... values) {
        return new Set<>(table, values);
    }
}
