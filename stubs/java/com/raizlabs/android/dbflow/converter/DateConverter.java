// Stand-in for DBFlow 4.x (not served by any registry), written from the app's callers:
// the *_Table classes store their Date columns through it.
package com.raizlabs.android.dbflow.converter;

import java.util.Date;

/** A Date is stored as its milliseconds; null stays null. */
public class DateConverter extends TypeConverter<Long, Date> {
    @Override
    public Long getDBValue(Date model) {
        return model == null ? null : model.getTime();
    }

    @Override
    public Date getModelValue(Long data) {
        return data == null ? null : new Date(data);
    }
}
