// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// Property.eq/is/notEq/between build it; the DAOs pass it to where(..) and set(..).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.List;

/** column, operation, value: the value is bound as a parameter; null is written as NULL. */
public class Operator<T> implements SQLOperator {
    private final NameAlias column;
    private final String operation;
    private final T value;
    private final TypeConverter converter;

    /** converter (may be null) turns the value into its database form, e.g. a Date into millis. */
    public Operator(NameAlias column, String operation, T value, TypeConverter converter) {
        this.column = column;
        this.operation = operation;
        this.value = value;
        this.converter = converter;
    }

    @Override
    public void appendTo(StringBuilder sql, List<Object> args) {
        sql.append(column.getQuery()).append(operation);
        appendValue(value, sql, args);
    }

    @SuppressWarnings("unchecked")
    void appendValue(Object value, StringBuilder sql, List<Object> args) {
        if (value != null && converter != null) {
            value = converter.getDBValue(value);
        }
        if (value == null) {
            sql.append("NULL");
        } else {
            // DBFlow writes the value into the SQL text as an escaped literal instead of binding
            // it.
            sql.append('?');
            args.add(value);
        }
    }

    /** column BETWEEN first AND second, both ends included. */
    public static class Between<T> extends Operator<T> {
        private T second;

        public Between(NameAlias column, T first, TypeConverter converter) {
            super(column, " BETWEEN ", first, converter);
        }

        public Between<T> and(T second) {
            this.second = second;
            return this;
        }

        @Override
        public void appendTo(StringBuilder sql, List<Object> args) {
            super.appendTo(sql, args);
            sql.append(" AND ");
            appendValue(second, sql, args);
        }
    }
}
