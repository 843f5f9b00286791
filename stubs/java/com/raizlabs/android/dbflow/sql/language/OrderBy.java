// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// WritePenBeanDao orders by OrderBy.fromNameAlias(NameAlias.of("wp_source_use")).
package com.raizlabs.android.dbflow.sql.language;

public class OrderBy {
    private final NameAlias column;

    private OrderBy(NameAlias column) {
        this.column = column;
    }

    public static OrderBy fromNameAlias(NameAlias column) {
        return new OrderBy(column);
    }

    /** No direction is asked for, so the order is descending (DBFlow's default). */
    public String getQuery() {
        return column.getQuery() + " DESC";
    }
}
