/*
 * A DBFlow ModelAdapter that maps AssetStewardBeanEA to the AssetStewardBeanEA table. It supplies
 * the SQL text and binds model values into insert, update and delete statements, in the same
 * column order as ALL_COLUMN_PROPERTIES. It also rebuilds a model from a cursor. Row ids come from
 * SQLite AUTOINCREMENT: the plain insert leaves out as_id, and updateAutoIncrement writes the
 * generated key back into the model. The Date column goes through the DateConverter that the
 * constructor fetches, both when binding and when loading.
 */
package com.fensazo.easyaccounting.bean;

import com.raizlabs.android.dbflow.converter.DateConverter;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.property.TypeConvertedProperty;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

import java.util.Date;

/**
 * 资产管家表  对象
 */
public final class AssetStewardBeanEA_Table extends ModelAdapter<AssetStewardBeanEA> {

    /**
     * 资产id
     */
    public static final Property<Integer> as_id = new Property<>(AssetStewardBeanEA.class,
            "as_id");
    /**
     * 添加时间
     */
    public static final Property<Long> as_timestamp = new Property<>(AssetStewardBeanEA.class,
            "as_timestamp");
    /**
     * 资产金额
     */
    public static final Property<Double> as_amount = new Property<>(AssetStewardBeanEA.class,
            "as_amount");
    /**
     * 资产类型id
     */
    public static final Property<Integer> as_customize = new Property<>(AssetStewardBeanEA.class,
            "as_customize");
    /**
     * 资产类型识别码
     */
    public static final Property<String> as_name = new Property<>(AssetStewardBeanEA.class,
            "as_name");
    /**
     * 账单时间
     */
    public static final TypeConvertedProperty<Long, Date> as_data = new TypeConvertedProperty<Long, Date>(AssetStewardBeanEA.class, "as_data", true,
            new TypeConvertedProperty.TypeConverterGetter() {
                @Override
                public TypeConverter getTypeConverter(Class<?> modelClass) {
                    // The converter is an instance field, so the static property fetches it from
                    // the registered adapter instance at the time it is used. This only works
                    // after FlowManager has created that adapter.
                    return ((AssetStewardBeanEA_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
                }
            });

    /**
     * The order here matches the column order in the CREATE and INSERT statements below: id,
     * timestamp, amount, type id, name, date.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{as_id, as_timestamp, as_amount, as_customize, as_name, as_data};

    private final DateConverter global_typeConverterDateConverter;

    public AssetStewardBeanEA_Table(DatabaseHolder databaseDefinition, com.raizlabs.android.dbflow.config.DatabaseDefinition holderDefinition) {
        super(holderDefinition);
        // The cast assumes the database holder registered a DateConverter for Date. If another
        // converter type were registered, building the adapter would throw ClassCastException.
        global_typeConverterDateConverter = (DateConverter) databaseDefinition.getTypeConverterForClass(Date.class);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, AssetStewardBeanEA model, int start) {
        // Binds at start+1 to start+5. With start 0 this fills the five placeholders of the insert
        // query that has no as_id. bindToStatement passes 1, so the same values land at 2 to 6
        // after the id at 1.
        statement.bindLong(start + 1, model.getAs_timestamp());
        statement.bindDouble(start + 2, model.getAs_amount());
        statement.bindLong(start + 3, model.getAs_customize());
        statement.bindStringOrNull(start + 4, model.getAs_name());
        // A null date is bound as SQL NULL. Otherwise the converter's numeric value is bound.
        statement.bindNumberOrNull(start + 5, model.getAs_data() != null ? global_typeConverterDateConverter.getDBValue(model.getAs_data()) : null);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, AssetStewardBeanEA model) {
        // Seven parameters are bound: 1 to 6 are the SET values, with as_id rewritten to itself,
        // and 7 is the WHERE key. The id is therefore bound twice.
        statement.bindLong(1, model.getAs_id());
        statement.bindLong(2, model.getAs_timestamp());
        statement.bindDouble(3, model.getAs_amount());
        statement.bindLong(4, model.getAs_customize());
        statement.bindStringOrNull(5, model.getAs_name());
        statement.bindNumberOrNull(6, model.getAs_data() != null ? global_typeConverterDateConverter.getDBValue(model.getAs_data()) : null);
        statement.bindLong(7, model.getAs_id());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, AssetStewardBeanEA model) {
        statement.bindLong(1, model.getAs_id());
    }

    @Override
    public final boolean exists(AssetStewardBeanEA model, DatabaseWrapper wrapper) {
        // An id of 0 or below counts as not saved and returns false without a query, because &&
        // stops the count query from running.
        return model.getAs_id() > 0 && SQLite.selectCountOf().from(AssetStewardBeanEA.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Number getAutoIncrementingId(AssetStewardBeanEA model) {
        return model.getAs_id();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "as_id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Unlike the insert query below, this compiled insert includes as_id, which matches
        // bindToStatement binding the id first.
        return "INSERT INTO `AssetStewardBeanEA`(`as_id`,`as_timestamp`,`as_amount`,`as_customize`,`as_name`,`as_data`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final Class<AssetStewardBeanEA> getModelClass() {
        return AssetStewardBeanEA.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(AssetStewardBeanEA model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key is only as_id, so update, delete and exists all match on that one
        // column.
        clause.and(as_id.eq(model.getAs_id()));
        return clause;
    }

    @Override
    public final Property getProperty(String columnName) {
        // quoteIfNeeded wraps a bare name in backticks, so both "as_id" and "`as_id`" reach the
        // same case. Any other name throws.
        switch (com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName)) {
            case "`as_id`": {
                return as_id;
            }
            case "`as_timestamp`": {
                return as_timestamp;
            }
            case "`as_amount`": {
                return as_amount;
            }
            case "`as_customize`": {
                return as_customize;
            }
            case "`as_name`": {
                return as_name;
            }
            case "`as_data`": {
                return as_data;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final String getTableName() {
        return "`AssetStewardBeanEA`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `AssetStewardBeanEA` SET `as_id`=?,`as_timestamp`=?,`as_amount`=?,`as_customize`=?,`as_name`=?,`as_data`=? WHERE `as_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `AssetStewardBeanEA` WHERE `as_id`=?";
    }

    @Override
    public final void updateAutoIncrement(AssetStewardBeanEA model, Number id) {
        // Narrows the generated key to int because the model field is an int.
        model.setAs_id(id.intValue());
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out as_id so SQLite assigns it through AUTOINCREMENT.
        return "INSERT INTO `AssetStewardBeanEA`(`as_timestamp`,`as_amount`,`as_customize`,`as_name`,`as_data`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, AssetStewardBeanEA model) {
        values.put("`as_timestamp`", model.getAs_timestamp());
        values.put("`as_amount`", model.getAs_amount());
        values.put("`as_customize`", model.getAs_customize());
        values.put("`as_name`", model.getAs_name());
        // ContentValues receives null for a missing date, so the column stays NULL.
        values.put("`as_data`", model.getAs_data() != null ? global_typeConverterDateConverter.getDBValue(model.getAs_data()) : null);
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, AssetStewardBeanEA model) {
        statement.bindLong(1, model.getAs_id());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToContentValues(ContentValues values, AssetStewardBeanEA model) {
        values.put("`as_id`", model.getAs_id());
        // The id is put first, and then the five insert values are added through
        // bindToInsertValues.
        bindToInsertValues(values, model);
    }

    @Override
    public final String getCreationQuery() {
        // as_data is declared INTEGER because the date is stored as the converter's number, not as
        // text.
        return "CREATE TABLE IF NOT EXISTS `AssetStewardBeanEA`(`as_id` INTEGER PRIMARY KEY AUTOINCREMENT, `as_timestamp` INTEGER, `as_amount` REAL, `as_customize` INTEGER, `as_name` TEXT, `as_data` INTEGER)";
    }

    @Override
    public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, AssetStewardBeanEA model) {
        // The OrDefault getters give 0 or null when the column is missing or NULL. setAs_name then
        // turns a null name into "".
        model.setAs_id(cursor.getIntOrDefault("as_id"));
        model.setAs_timestamp(cursor.getLongOrDefault("as_timestamp"));
        model.setAs_amount(cursor.getDoubleOrDefault("as_amount"));
        model.setAs_customize(cursor.getIntOrDefault("as_customize"));
        model.setAs_name(cursor.getStringOrDefault("as_name"));
        int index_as_data = cursor.getColumnIndex("as_data");
        // An index of -1 means the query did not select as_data. Both that case and a NULL value
        // go to the else branch.
        if (index_as_data != -1 && !cursor.isNull(index_as_data)) {
            model.setAs_data((global_typeConverterDateConverter).getModelValue(cursor.getLong(index_as_data)));
        } else {
            model.setAs_data((global_typeConverterDateConverter).getModelValue(null));
        }
    }

    @Override
    public final AssetStewardBeanEA newInstance() {
        return new AssetStewardBeanEA();
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<AssetStewardBeanEA> createSingleModelSaver() {
        // Saves through the auto-increment path, which uses the insert without as_id and then
        // calls updateAutoIncrement with the new key.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<AssetStewardBeanEA>();
    }
}
