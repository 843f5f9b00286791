// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// the Date columns of the *_Table classes convert through it.
package com.raizlabs.android.dbflow.converter;

/** Turns a model value into the value stored in the database, and back. */
public abstract class TypeConverter<DataClass, Model> {
    public abstract DataClass getDBValue(Model model);

    public abstract Model getModelValue(DataClass data);
}
