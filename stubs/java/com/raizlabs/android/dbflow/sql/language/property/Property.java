// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// the *_Table columns; the DAOs build conditions and SET values with eq/is/notEq/between.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    final Class<?> table;
    private final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.nameAlias = NameAlias.of(columnName);
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(nameAlias, "=", value, getTypeConverter());
    }

    public Operator<T> is(T value) {
        return eq(value);
    }

    public Operator<T> notEq(T value) {
        return new Operator<>(nameAlias, "!=", value, getTypeConverter());
    }

    public Operator.Between<T> between(T value) {
        return new Operator.Between<>(nameAlias, value, getTypeConverter());
    }

    /** The converter of the values given to this column; none for a plain column. */
    TypeConverter getTypeConverter() {
        return null;
    }
}
