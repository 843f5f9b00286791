// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// the Date columns of the *_Table classes, whose getter finds the table's Date converter.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.converter.TypeConverter;

/** A column of model type V stored as T; values given to it go through the converter. */
public class TypeConvertedProperty<T, V> extends Property<V> {
    public interface TypeConverterGetter {
        TypeConverter getTypeConverter(Class<?> modelClass);
    }

    private final boolean convertToDB;
    private final TypeConverterGetter getter;

    public TypeConvertedProperty(Class<?> table, String columnName, boolean convertToDB,
                                 TypeConverterGetter getter) {
        super(table, columnName);
        this.convertToDB = convertToDB;
        this.getter = getter;
    }

    @Override
    TypeConverter getTypeConverter() {
        return convertToDB ? getter.getTypeConverter(table) : null;
    }
}
