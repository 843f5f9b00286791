/*
 * Maps InvoiceAssistantBeanEA to the SQLite table `InvoiceAssistantBeanEA` for DBFlow. It supplies
 * the column properties for queries, the CREATE, INSERT, UPDATE and DELETE SQL, and the bind
 * methods that fill each statement's placeholders in the same column order. It also provides
 * loadFromCursor to rebuild a model from a row. ia_id is the auto-increment key: plain inserts
 * leave it out and the saver writes the generated id back into the model. Dates pass through a
 * DateConverter taken from the database holder when the adapter is built, and all date reads and
 * writes depend on it.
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

public final class InvoiceAssistantBeanEA_Table extends ModelAdapter<InvoiceAssistantBeanEA> {
    /**
     * Converts between Date and the Long stored in the ia_date column. All the bind methods and
     * loadFromCursor depend on this field being set in the constructor.
     */
    private final DateConverter global_typeConverterDateConverter;

    /**
     * Static column handles used to build typed conditions, for example ia_id.eq(5) in
     * getPrimaryConditionClause.
     */
    public static final Property<Integer> ia_id = new Property<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_id");

    public static final Property<Long> ia_timestamp = new Property<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_timestamp");

    public static final Property<String> ia_name = new Property<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_name");

    public static final Property<String> ia_tax_number = new Property<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_tax_number");

    public static final Property<String> ia_unit_address = new Property<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_unit_address");

    public static final Property<String> ia_telephone_number = new Property<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_telephone_number");

    public static final Property<String> ia_bank_account = new Property<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_bank_account");

    public static final Property<String> ia_bank_account_number = new Property<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_bank_account_number");

    public static final Property<String> ia_user_id = new Property<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_user_id");

    /**
     * A static field cannot read the instance converter directly, so the getter looks up the
     * registered adapter for the model class when it is called and borrows that adapter's
     * converter. This only works after FlowManager has created this adapter.
     */
    public static final TypeConvertedProperty<Long, Date> ia_date = new TypeConvertedProperty<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_date", true, new TypeConvertedProperty.TypeConverterGetter() {
        @Override
        public TypeConverter getTypeConverter(Class<?> modelClass) {
            return ((InvoiceAssistantBeanEA_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
        }
    });

    public static final Property<Integer> ia_synchronization_status = new Property<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_synchronization_status");

    /**
     * Order matches the columns in getCreationQuery and getCompiledStatementQuery, with ia_id
     * first.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES = {ia_id, ia_timestamp, ia_name, ia_tax_number, ia_unit_address, ia_telephone_number, ia_bank_account, ia_bank_account_number, ia_user_id, ia_date, ia_synchronization_status};

    public InvoiceAssistantBeanEA_Table(DatabaseHolder databaseHolder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
        // The cast assumes the holder registers a DateConverter for Date; otherwise construction
        // fails with a ClassCastException.
        this.global_typeConverterDateConverter = (DateConverter) databaseHolder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<InvoiceAssistantBeanEA> createSingleModelSaver() {
        // The auto-increment saver inserts through getInsertStatementQuery without ia_id and then
        // calls updateAutoIncrement with the new row id.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    @Override
    public final Class<InvoiceAssistantBeanEA> getModelClass() {
        return InvoiceAssistantBeanEA.class;
    }

    @Override
    public final String getTableName() {
        // Backtick-quoted so it can be spliced directly into generated SQL.
        return "`InvoiceAssistantBeanEA`";
    }

    @Override
    public final InvoiceAssistantBeanEA newInstance() {
        return new InvoiceAssistantBeanEA();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Names the column whose value SQLite generates; updateAutoIncrement and
        // getAutoIncrementingId read and write the matching model field.
        return "ia_id";
    }

    @Override
    public final boolean exists(InvoiceAssistantBeanEA model, DatabaseWrapper wrapper) {
        // The id check runs first, so an unsaved model with ia_id 0 returns false without
        // querying. For a model with ia_id 7, it counts rows where ia_id = 7 and reports whether
        // any exist.
        return model.getIa_id() > 0 && SQLite.selectCountOf().from(InvoiceAssistantBeanEA.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToContentValues(ContentValues values, InvoiceAssistantBeanEA model) {
        // Adds the key before delegating, so full ContentValues carry all eleven columns and
        // insert values carry ten.
        values.put("`ia_id`", Integer.valueOf(model.getIa_id()));
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, InvoiceAssistantBeanEA model) {
        // Keys are backtick-quoted to match the quoted column names in the SQL strings.
        values.put("`ia_timestamp`", Long.valueOf(model.getIa_timestamp()));
        values.put("`ia_name`", model.getIa_name());
        values.put("`ia_tax_number`", model.getIa_tax_number());
        values.put("`ia_unit_address`", model.getIa_unit_address());
        values.put("`ia_telephone_number`", model.getIa_telephone_number());
        values.put("`ia_bank_account`", model.getIa_bank_account());
        values.put("`ia_bank_account_number`", model.getIa_bank_account_number());
        values.put("`ia_user_id`", model.getIa_user_id());
        // A null date is written as null; otherwise the converter turns it into the Long the
        // INTEGER column holds.
        Long dbValue = model.getIa_date() != null ? this.global_typeConverterDateConverter.getDBValue(model.getIa_date()) : null;
        values.put("`ia_date`", dbValue);
        values.put("`ia_synchronization_status`", Integer.valueOf(model.getIa_synchronization_status()));
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, InvoiceAssistantBeanEA model, int start) {
        // Binds the ten non-key columns at positions start+1 through start+10. With start 0 this
        // fills the ten placeholders of getInsertStatementQuery; with start 1 it fills positions 2
        // to 11 of the compiled query.
        statement.bindLong(start + 1, model.getIa_timestamp());
        // The getters never return null, so bindStringOrNull always binds a string here, possibly
        // "".
        statement.bindStringOrNull(start + 2, model.getIa_name());
        statement.bindStringOrNull(start + 3, model.getIa_tax_number());
        statement.bindStringOrNull(start + 4, model.getIa_unit_address());
        statement.bindStringOrNull(start + 5, model.getIa_telephone_number());
        statement.bindStringOrNull(start + 6, model.getIa_bank_account());
        statement.bindStringOrNull(start + 7, model.getIa_bank_account_number());
        statement.bindStringOrNull(start + 8, model.getIa_user_id());
        Long dbValue = model.getIa_date() != null ? this.global_typeConverterDateConverter.getDBValue(model.getIa_date()) : null;
        // bindNumberOrNull lets a missing date become SQL NULL instead of a number.
        statement.bindNumberOrNull(start + 9, dbValue);
        // The int status is widened to long for binding, so every value fits.
        statement.bindLong(start + 10, model.getIa_synchronization_status());
    }

    @Override
    public final Number getAutoIncrementingId(InvoiceAssistantBeanEA model) {
        return model.getIa_id();
    }

    @Override
    public final void updateAutoIncrement(InvoiceAssistantBeanEA model, Number id) {
        // intValue narrows the generated row id, so an id above Integer.MAX_VALUE would not fit in
        // ia_id.
        model.setIa_id(id.intValue());
    }

    @Override
    public final String getCompiledStatementQuery() {
        // The full insert, with an explicit ia_id, is served by bindToStatement: its 11
        // placeholders are the key plus the ten columns bound by bindToInsertStatement.
        return "INSERT INTO `InvoiceAssistantBeanEA`(`ia_id`,`ia_timestamp`,`ia_name`,`ia_tax_number`,`ia_unit_address`,`ia_telephone_number`,`ia_bank_account`,`ia_bank_account_number`,`ia_user_id`,`ia_date`,`ia_synchronization_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // AUTOINCREMENT makes SQLite assign ia_id when an insert omits it. IF NOT EXISTS lets the
        // creation run repeatedly without error.
        return "CREATE TABLE IF NOT EXISTS `InvoiceAssistantBeanEA`(`ia_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ia_timestamp` INTEGER, `ia_name` TEXT, `ia_tax_number` TEXT, `ia_unit_address` TEXT, `ia_telephone_number` TEXT, `ia_bank_account` TEXT, `ia_bank_account_number` TEXT, `ia_user_id` TEXT, `ia_date` INTEGER, `ia_synchronization_status` INTEGER)";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Omits ia_id so the database assigns it; pairs with bindToInsertStatement at start 0.
        return "INSERT INTO `InvoiceAssistantBeanEA`(`ia_timestamp`,`ia_name`,`ia_tax_number`,`ia_unit_address`,`ia_telephone_number`,`ia_bank_account`,`ia_bank_account_number`,`ia_user_id`,`ia_date`,`ia_synchronization_status`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Twelve placeholders: the eleven columns in SET, then the key again for WHERE.
        // bindToUpdateStatement must keep this order.
        return "UPDATE `InvoiceAssistantBeanEA` SET `ia_id`=?,`ia_timestamp`=?,`ia_name`=?,`ia_tax_number`=?,`ia_unit_address`=?,`ia_telephone_number`=?,`ia_bank_account`=?,`ia_bank_account_number`=?,`ia_user_id`=?,`ia_date`=?,`ia_synchronization_status`=? WHERE `ia_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `InvoiceAssistantBeanEA` WHERE `ia_id`=?";
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, InvoiceAssistantBeanEA model) {
        statement.bindLong(1, model.getIa_id());
        // Start 1 shifts the ten remaining columns to positions 2 to 11, after the key at position
        // 1.
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, InvoiceAssistantBeanEA model) {
        // Same column order as the SET list in getUpdateStatementQuery.
        statement.bindLong(1, model.getIa_id());
        statement.bindLong(2, model.getIa_timestamp());
        statement.bindStringOrNull(3, model.getIa_name());
        statement.bindStringOrNull(4, model.getIa_tax_number());
        statement.bindStringOrNull(5, model.getIa_unit_address());
        statement.bindStringOrNull(6, model.getIa_telephone_number());
        statement.bindStringOrNull(7, model.getIa_bank_account());
        statement.bindStringOrNull(8, model.getIa_bank_account_number());
        statement.bindStringOrNull(9, model.getIa_user_id());
        Long dbValue = model.getIa_date() != null ? this.global_typeConverterDateConverter.getDBValue(model.getIa_date()) : null;
        statement.bindNumberOrNull(10, dbValue);
        statement.bindLong(11, model.getIa_synchronization_status());
        // The last placeholder is the WHERE key, so the update targets the row whose id equals the
        // model's current ia_id.
        statement.bindLong(12, model.getIa_id());
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, InvoiceAssistantBeanEA model) {
        statement.bindLong(1, model.getIa_id());
    }

    @Override
    public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, InvoiceAssistantBeanEA model) {
        // The OrDefault reads fall back to a default when a column is absent or NULL. String
        // columns then pass through the setters, which turn a null result into "".
        model.setIa_id(cursor.getIntOrDefault("ia_id"));
        model.setIa_timestamp(cursor.getLongOrDefault("ia_timestamp"));
        model.setIa_name(cursor.getStringOrDefault("ia_name"));
        model.setIa_tax_number(cursor.getStringOrDefault("ia_tax_number"));
        model.setIa_unit_address(cursor.getStringOrDefault("ia_unit_address"));
        model.setIa_telephone_number(cursor.getStringOrDefault("ia_telephone_number"));
        model.setIa_bank_account(cursor.getStringOrDefault("ia_bank_account"));
        model.setIa_bank_account_number(cursor.getStringOrDefault("ia_bank_account_number"));
        model.setIa_user_id(cursor.getStringOrDefault("ia_user_id"));
        // The date is read by index so that a missing column (-1) or a NULL value can be told
        // apart from a real timestamp before converting.
        int columnIndex = cursor.getColumnIndex("ia_date");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.setIa_date(this.global_typeConverterDateConverter.getModelValue(Long.valueOf(cursor.getLong(columnIndex))));
        } else {
            // Passes null to the converter instead of reading the cursor when the column is absent
            // or NULL.
            model.setIa_date(this.global_typeConverterDateConverter.getModelValue(null));
        }
        model.setIa_synchronization_status(cursor.getIntOrDefault("ia_synchronization_status"));
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(InvoiceAssistantBeanEA model) {
        OperatorGroup clause = OperatorGroup.clause();
        // The primary key is the only condition, so exists() and keyed lookups match at most one
        // row.
        clause.and(ia_id.eq(model.getIa_id()));
        return clause;
    }

    @Override
    public final Property getProperty(String columnName) {
        // Quoting first lets callers pass either ia_name or `ia_name` and still hit the same case.
        switch (com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName)) {
            case "`ia_id`":
                return ia_id;
            case "`ia_timestamp`":
                return ia_timestamp;
            case "`ia_name`":
                return ia_name;
            case "`ia_tax_number`":
                return ia_tax_number;
            case "`ia_unit_address`":
                return ia_unit_address;
            case "`ia_telephone_number`":
                return ia_telephone_number;
            case "`ia_bank_account`":
                return ia_bank_account;
            case "`ia_bank_account_number`":
                return ia_bank_account_number;
            case "`ia_user_id`":
                return ia_user_id;
            case "`ia_date`":
                return ia_date;
            case "`ia_synchronization_status`":
                return ia_synchronization_status;
            default:
                // Any name that is not one of the eleven columns ends here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
