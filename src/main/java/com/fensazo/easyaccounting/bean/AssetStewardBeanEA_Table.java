package com.fensazo.easyaccounting.bean;

import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0OO.OooOO0;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0OO.OooOOO0;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0oO.Oooo000;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0oO.o00oO0O.OooO00o_2;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0oO.o00oO0O.OooO0O0_2;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0oO.o00oO0O.OooO0OO_2;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0oO.o0OoOo0;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0oO.o00O0O;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0oO.o00oO0O.OooOOOO;
import OooO0OO.OooOO0.OooO00o.OooO00o.OooO0oO.o00oO0O.OooOo;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.OooO0o_2;

import java.util.Date;

/**
 * 资产管家表  对象
 */
public final class AssetStewardBeanEA_Table extends o00O0O<AssetStewardBeanEA> {

    /**
     * 资产id
     */
    public static final OooO0O0_2<Integer> as_id = new OooO0O0_2<>(AssetStewardBeanEA.class,
            "as_id");
    /**
     * 添加时间
     */
    public static final OooO0O0_2<Long> as_timestamp = new OooO0O0_2<>(AssetStewardBeanEA.class,
            "as_timestamp");
    /**
     * 资产金额
     */
    public static final OooO0O0_2<Double> as_amount = new OooO0O0_2<>(AssetStewardBeanEA.class,
            "as_amount");
    /**
     * 资产类型id
     */
    public static final OooO0O0_2<Integer> as_customize = new OooO0O0_2<>(AssetStewardBeanEA.class,
            "as_customize");
    /**
     * 资产类型识别码
     */
    public static final OooO0O0_2<String> as_name = new OooO0O0_2<>(AssetStewardBeanEA.class,
            "as_name");
    /**
     * 账单时间
     */
    public static final OooO0OO_2<Long, Date> as_data = new OooO0OO_2<Long, Date>(AssetStewardBeanEA.class, "as_data", true,
            new OooO0OO_2.OooO00o_2() {
                // Resolved on demand from the registered table instance, so the as_data property
                // converts through the same Date converter that this table binds with.
                @Override
                public OooOOO0 getTypeConverter(Class<?> modelClass) {
                    return ((AssetStewardBeanEA_Table) FlowManager.OooO0Oo(modelClass)).global_typeConverterDateConverter;
                }
            });

    /**
     * Order matches the column order in the creation and compiled insert queries; keep them
     * aligned when adding a column.
     */
    public static final OooO00o_2[] ALL_COLUMN_PROPERTIES = new OooO00o_2[]{as_id, as_timestamp, as_amount, as_customize, as_name, as_data};

    /**
     * Date converter taken from the database definition in the constructor and reused for every
     * as_data bind and load.
     */
    private final OooOO0 global_typeConverterDateConverter;

    public AssetStewardBeanEA_Table(OooO0o_2 databaseDefinition, com.raizlabs.android.dbflow.config.OooO0OO_2 holderDefinition) {
        super(holderDefinition);
        global_typeConverterDateConverter = (OooOO0) databaseDefinition.getTypeConverterForClass(Date.class);
    }

    @Override
    public final void bindToInsertStatement(OooOOOO statement, AssetStewardBeanEA model, int start) {
        statement.OooO0oo(start + 1, model.getAs_timestamp());
        statement.OooO0oO(start + 2, model.getAs_amount());
        statement.OooO0oo(start + 3, model.getAs_customize());
        statement.OooO0Oo(start + 4, model.getAs_name());
        // A null date binds SQL NULL rather than being passed to the converter.
        statement.OooO0o0(start + 5, model.getAs_data() != null ? global_typeConverterDateConverter.OooO00o(model.getAs_data()) : null);
    }

    @Override
    public final void bindToUpdateStatement(OooOOOO statement, AssetStewardBeanEA model) {
        statement.OooO0oo(1, model.getAs_id());
        statement.OooO0oo(2, model.getAs_timestamp());
        statement.OooO0oO(3, model.getAs_amount());
        statement.OooO0oo(4, model.getAs_customize());
        statement.OooO0Oo(5, model.getAs_name());
        statement.OooO0o0(6, model.getAs_data() != null ? global_typeConverterDateConverter.OooO00o(model.getAs_data()) : null);
        statement.OooO0oo(7, model.getAs_id());
    }

    @Override
    public final void bindToDeleteStatement(OooOOOO statement, AssetStewardBeanEA model) {
        statement.OooO0oo(1, model.getAs_id());
    }

    @Override
    public final boolean exists(AssetStewardBeanEA model, OooOo wrapper) {
        // Short-circuits on an id of 0 or below, treating such a model as never inserted, so no
        // query runs for it.
        return model.getAs_id() > 0 && o0OoOo0.OooO0O0().OooO0O0(AssetStewardBeanEA.class).OooOOo0(getPrimaryConditionClause(model)).OooO(wrapper);
    }

    @Override
    public final OooO00o_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final Number getAutoIncrementingId(AssetStewardBeanEA model) {
        // Returns the int id boxed; it is 0 until updateAutoIncrement has run.
        return model.getAs_id();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "as_id";
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Full-column insert including as_id, paired with bindToStatement, which binds six values.
        return "INSERT INTO `AssetStewardBeanEA`(`as_id`,`as_timestamp`,`as_amount`,`as_customize`,`as_name`,`as_data`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final Class<AssetStewardBeanEA> getModelClass() {
        return AssetStewardBeanEA.class;
    }

    @Override
    public final Oooo000 getPrimaryConditionClause(AssetStewardBeanEA model) {
        Oooo000 clause = Oooo000.OooOOo();
        clause.OooOOOo(as_id.OooO0o0(model.getAs_id()));
        return clause;
    }

    @Override
    public final OooO0O0_2 getProperty(String columnName) {
        // The column name is normalised into backtick-quoted form before matching, so each case
        // label carries backticks.
        switch (OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0OO_2.OooOOo0(columnName)) {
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
                // Any column outside this table fails fast instead of returning null.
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
    public final void updateAutoIncrement(AssetStewardBeanEA model, Number id) {
        // Narrowed to int, so ids above Integer.MAX_VALUE would wrap.
        model.setAs_id(id.intValue());
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits as_id so AUTOINCREMENT picks the key; paired with bindToInsertStatement and
        // bindToInsertValues.
        return "INSERT INTO `AssetStewardBeanEA`(`as_timestamp`,`as_amount`,`as_customize`,`as_name`,`as_data`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bindToInsertValues(ContentValues values, AssetStewardBeanEA model) {
        values.put("`as_timestamp`", model.getAs_timestamp());
        values.put("`as_amount`", model.getAs_amount());
        values.put("`as_customize`", model.getAs_customize());
        values.put("`as_name`", model.getAs_name());
        values.put("`as_data`", model.getAs_data() != null ? global_typeConverterDateConverter.OooO00o(model.getAs_data()) : null);
    }

    @Override
    public final void bindToStatement(OooOOOO statement, AssetStewardBeanEA model) {
        statement.OooO0oo(1, model.getAs_id());
        // Offset 1 moves the insert columns behind the id in slot 1.
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToContentValues(ContentValues values, AssetStewardBeanEA model) {
        values.put("`as_id`", model.getAs_id());
        // Id first, then the same columns as an insert, so both paths write identical values.
        bindToInsertValues(values, model);
    }

    @Override
    public final String getCreationQuery() {
        // as_data is stored as INTEGER, the Date's converted long form, and as_amount as REAL.
        return "CREATE TABLE IF NOT EXISTS `AssetStewardBeanEA`(`as_id` INTEGER PRIMARY KEY AUTOINCREMENT, `as_timestamp` INTEGER, `as_amount` REAL, `as_customize` INTEGER, `as_name` TEXT, `as_data` INTEGER)";
    }

    @Override
    public final void loadFromCursor(OooO0OO.OooOO0.OooO00o.OooO00o.OooO0oO.o00oO0O.Oooo000 cursor, AssetStewardBeanEA model) {
        model.setAs_id(cursor.Oooo0OO("as_id"));
        model.setAs_timestamp(cursor.Oooo0o("as_timestamp"));
        model.setAs_amount(cursor.Oooo0("as_amount"));
        model.setAs_customize(cursor.Oooo0OO("as_customize"));
        model.setAs_name(cursor.Oooo0oo("as_name"));
        // as_data is read by index so a missing column (-1) or SQL NULL can be told apart from a
        // real value before calling getLong.
        int index_as_data = cursor.getColumnIndex("as_data");
        if (index_as_data != -1 && !cursor.isNull(index_as_data)) {
            model.setAs_data((global_typeConverterDateConverter).OooO0OO(cursor.getLong(index_as_data)));
        } else {
            // Both the absent and the NULL cases still go through the converter with null, so the
            // converter decides what the model receives.
            model.setAs_data((global_typeConverterDateConverter).OooO0OO(null));
        }
    }

    @Override
    public final AssetStewardBeanEA newInstance() {
        return new AssetStewardBeanEA();
    }

    @Override
    public final OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooOO0.OooO0OO_2<AssetStewardBeanEA> createSingleModelSaver() {
        return new OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooOO0.OooO00o_2<AssetStewardBeanEA>();
    }
}
