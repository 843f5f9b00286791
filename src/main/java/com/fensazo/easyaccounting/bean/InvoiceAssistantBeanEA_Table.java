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
 * Table adapter for InvoiceAssistantBeanEA. Column order is the same in the property array, the
 * SQL strings and every bind method; changing one means changing all.
 */
public final class InvoiceAssistantBeanEA_Table extends o00O0O<InvoiceAssistantBeanEA> {
    /**
     * Set once in the constructor; the ia_date property reaches it through the registered table
     * instance.
     */
    private final OooOO0 global_typeConverterDateConverter;

    public static final OooO0O0_2<Integer> ia_id = new OooO0O0_2<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_id");

    public static final OooO0O0_2<Long> ia_timestamp = new OooO0O0_2<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_timestamp");

    public static final OooO0O0_2<String> ia_name = new OooO0O0_2<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_name");

    public static final OooO0O0_2<String> ia_tax_number = new OooO0O0_2<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_tax_number");

    public static final OooO0O0_2<String> ia_unit_address = new OooO0O0_2<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_unit_address");

    public static final OooO0O0_2<String> ia_telephone_number = new OooO0O0_2<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_telephone_number");

    public static final OooO0O0_2<String> ia_bank_account = new OooO0O0_2<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_bank_account");

    public static final OooO0O0_2<String> ia_bank_account_number = new OooO0O0_2<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_bank_account_number");

    public static final OooO0O0_2<String> ia_user_id = new OooO0O0_2<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_user_id");

    /**
     * The date column is stored as a Long and converted through the table's date converter, looked
     * up when it is needed.
     */
    public static final OooO0OO_2<Long, Date> ia_date = new OooO0OO_2<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_date", true, new OooO0OO_2.OooO00o_2() {
        @Override
        public OooOOO0 getTypeConverter(Class<?> modelClass) {
            return ((InvoiceAssistantBeanEA_Table) FlowManager.OooO0Oo(modelClass)).global_typeConverterDateConverter;
        }
    });

    public static final OooO0O0_2<Integer> ia_synchronization_status = new OooO0O0_2<>((Class<?>) InvoiceAssistantBeanEA.class, "ia_synchronization_status");

    public static final OooO00o_2[] ALL_COLUMN_PROPERTIES = {ia_id, ia_timestamp, ia_name, ia_tax_number, ia_unit_address, ia_telephone_number, ia_bank_account, ia_bank_account_number, ia_user_id, ia_date, ia_synchronization_status};

    /**
     * The Date converter is taken from the database holder, so one must be registered for
     * Date.class before this table is built.
     */
    public InvoiceAssistantBeanEA_Table(OooO0o_2 databaseHolder, com.raizlabs.android.dbflow.config.OooO0OO_2 databaseDefinition) {
        super(databaseDefinition);
        this.global_typeConverterDateConverter = (OooOO0) databaseHolder.getTypeConverterForClass(Date.class);
    }

    @Override
    public final OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooOO0.OooO0OO_2<InvoiceAssistantBeanEA> createSingleModelSaver() {
        return new OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooOO0.OooO00o_2<>();
    }

    @Override
    public final Class<InvoiceAssistantBeanEA> getModelClass() {
        return InvoiceAssistantBeanEA.class;
    }

    @Override
    public final String getTableName() {
        return "`InvoiceAssistantBeanEA`";
    }

    @Override
    public final InvoiceAssistantBeanEA newInstance() {
        return new InvoiceAssistantBeanEA();
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        return "ia_id";
    }

    @Override
    public final boolean exists(InvoiceAssistantBeanEA model, OooOo wrapper) {
        // Ids of 0 or less skip the database query and count as not existing, so new models are
        // inserted, not updated.
        return model.getIa_id() > 0 && o0OoOo0.OooO0O0().OooO0O0(InvoiceAssistantBeanEA.class).OooOOo0(getPrimaryConditionClause(model)).OooO(wrapper);
    }

    @Override
    public final OooO00o_2[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToContentValues(ContentValues values, InvoiceAssistantBeanEA model) {
        // The full binding puts the id first, then reuses the insert binding for the other ten
        // columns.
        values.put("`ia_id`", Integer.valueOf(model.getIa_id()));
        bindToInsertValues(values, model);
    }

    @Override
    public final void bindToInsertValues(ContentValues values, InvoiceAssistantBeanEA model) {
        values.put("`ia_timestamp`", Long.valueOf(model.getIa_timestamp()));
        values.put("`ia_name`", model.getIa_name());
        values.put("`ia_tax_number`", model.getIa_tax_number());
        values.put("`ia_unit_address`", model.getIa_unit_address());
        values.put("`ia_telephone_number`", model.getIa_telephone_number());
        values.put("`ia_bank_account`", model.getIa_bank_account());
        values.put("`ia_bank_account_number`", model.getIa_bank_account_number());
        values.put("`ia_user_id`", model.getIa_user_id());
        // A null date is written as SQL NULL rather than being passed to the converter.
        Long dbValue = model.getIa_date() != null ? this.global_typeConverterDateConverter.OooO00o(model.getIa_date()) : null;
        values.put("`ia_date`", dbValue);
        values.put("`ia_synchronization_status`", Integer.valueOf(model.getIa_synchronization_status()));
    }

    @Override
    public final void bindToInsertStatement(OooOOOO statement, InvoiceAssistantBeanEA model, int start) {
        // Indexes are offset by start: the insert statement passes 0, giving slots 1 to 10;
        // bindToStatement passes 1, giving slots 2 to 11 after the id.
        statement.OooO0oo(start + 1, model.getIa_timestamp());
        statement.OooO0Oo(start + 2, model.getIa_name());
        statement.OooO0Oo(start + 3, model.getIa_tax_number());
        statement.OooO0Oo(start + 4, model.getIa_unit_address());
        statement.OooO0Oo(start + 5, model.getIa_telephone_number());
        statement.OooO0Oo(start + 6, model.getIa_bank_account());
        statement.OooO0Oo(start + 7, model.getIa_bank_account_number());
        statement.OooO0Oo(start + 8, model.getIa_user_id());
        Long dbValue = model.getIa_date() != null ? this.global_typeConverterDateConverter.OooO00o(model.getIa_date()) : null;
        statement.OooO0o0(start + 9, dbValue);
        statement.OooO0oo(start + 10, model.getIa_synchronization_status());
    }

    @Override
    public final Number getAutoIncrementingId(InvoiceAssistantBeanEA model) {
        return model.getIa_id();
    }

    @Override
    public final void updateAutoIncrement(InvoiceAssistantBeanEA model, Number id) {
        // The generated row id is narrowed to int; ids past Integer.MAX_VALUE would wrap.
        model.setIa_id(id.intValue());
    }

    @Override
    public final String getCompiledStatementQuery() {
        // This form includes ia_id and has 11 placeholders, matching bindToStatement; the insert
        // query below leaves the id out for autoincrement.
        return "INSERT INTO `InvoiceAssistantBeanEA`(`ia_id`,`ia_timestamp`,`ia_name`,`ia_tax_number`,`ia_unit_address`,`ia_telephone_number`,`ia_bank_account`,`ia_bank_account_number`,`ia_user_id`,`ia_date`,`ia_synchronization_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // ia_id is an AUTOINCREMENT primary key; the date is stored as INTEGER.
        return "CREATE TABLE IF NOT EXISTS `InvoiceAssistantBeanEA`(`ia_id` INTEGER PRIMARY KEY AUTOINCREMENT, `ia_timestamp` INTEGER, `ia_name` TEXT, `ia_tax_number` TEXT, `ia_unit_address` TEXT, `ia_telephone_number` TEXT, `ia_bank_account` TEXT, `ia_bank_account_number` TEXT, `ia_user_id` TEXT, `ia_date` INTEGER, `ia_synchronization_status` INTEGER)";
    }

    @Override
    public final String getInsertStatementQuery() {
        return "INSERT INTO `InvoiceAssistantBeanEA`(`ia_timestamp`,`ia_name`,`ia_tax_number`,`ia_unit_address`,`ia_telephone_number`,`ia_bank_account`,`ia_bank_account_number`,`ia_user_id`,`ia_date`,`ia_synchronization_status`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final String getUpdateStatementQuery() {
        // Twelve placeholders: eleven column values, then the id again in the WHERE clause, so
        // slot 12 repeats slot 1.
        return "UPDATE `InvoiceAssistantBeanEA` SET `ia_id`=?,`ia_timestamp`=?,`ia_name`=?,`ia_tax_number`=?,`ia_unit_address`=?,`ia_telephone_number`=?,`ia_bank_account`=?,`ia_bank_account_number`=?,`ia_user_id`=?,`ia_date`=?,`ia_synchronization_status`=? WHERE `ia_id`=?";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `InvoiceAssistantBeanEA` WHERE `ia_id`=?";
    }

    @Override
    public final void bindToStatement(OooOOOO statement, InvoiceAssistantBeanEA model) {
        // Slot 1 is the id, then the remaining columns start at slot 2 via start = 1.
        statement.OooO0oo(1, model.getIa_id());
        bindToInsertStatement(statement, model, 1);
    }

    @Override
    public final void bindToUpdateStatement(OooOOOO statement, InvoiceAssistantBeanEA model) {
        statement.OooO0oo(1, model.getIa_id());
        statement.OooO0oo(2, model.getIa_timestamp());
        statement.OooO0Oo(3, model.getIa_name());
        statement.OooO0Oo(4, model.getIa_tax_number());
        statement.OooO0Oo(5, model.getIa_unit_address());
        statement.OooO0Oo(6, model.getIa_telephone_number());
        statement.OooO0Oo(7, model.getIa_bank_account());
        statement.OooO0Oo(8, model.getIa_bank_account_number());
        statement.OooO0Oo(9, model.getIa_user_id());
        Long dbValue = model.getIa_date() != null ? this.global_typeConverterDateConverter.OooO00o(model.getIa_date()) : null;
        statement.OooO0o0(10, dbValue);
        statement.OooO0oo(11, model.getIa_synchronization_status());
        // The WHERE id, bound from the same model id, so the row is matched by its current id.
        statement.OooO0oo(12, model.getIa_id());
    }

    @Override
    public final void bindToDeleteStatement(OooOOOO statement, InvoiceAssistantBeanEA model) {
        statement.OooO0oo(1, model.getIa_id());
    }

    @Override
    public final void loadFromCursor(OooO0OO.OooOO0.OooO00o.OooO00o.OooO0oO.o00oO0O.Oooo000 cursor, InvoiceAssistantBeanEA model) {
        model.setIa_id(cursor.Oooo0OO("ia_id"));
        model.setIa_timestamp(cursor.Oooo0o("ia_timestamp"));
        model.setIa_name(cursor.Oooo0oo("ia_name"));
        model.setIa_tax_number(cursor.Oooo0oo("ia_tax_number"));
        model.setIa_unit_address(cursor.Oooo0oo("ia_unit_address"));
        model.setIa_telephone_number(cursor.Oooo0oo("ia_telephone_number"));
        model.setIa_bank_account(cursor.Oooo0oo("ia_bank_account"));
        model.setIa_bank_account_number(cursor.Oooo0oo("ia_bank_account_number"));
        model.setIa_user_id(cursor.Oooo0oo("ia_user_id"));
        // A missing column (-1) or a NULL value both give the converter null instead of calling
        // getLong.
        int columnIndex = cursor.getColumnIndex("ia_date");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            model.setIa_date(this.global_typeConverterDateConverter.OooO0OO(Long.valueOf(cursor.getLong(columnIndex))));
        } else {
            model.setIa_date(this.global_typeConverterDateConverter.OooO0OO(null));
        }
        model.setIa_synchronization_status(cursor.Oooo0OO("ia_synchronization_status"));
    }

    @Override
    public final Oooo000 getPrimaryConditionClause(InvoiceAssistantBeanEA model) {
        Oooo000 clause = Oooo000.OooOOo();
        // Rows are identified by ia_id alone.
        clause.OooOOOo(ia_id.OooO0o0(model.getIa_id()));
        return clause;
    }

    @Override
    public final OooO0O0_2 getProperty(String columnName) {
        // The column name is put in backquoted form first, so both quoted and bare names match the
        // cases below.
        switch (OooO0OO.OooOO0.OooO00o.OooO00o.OooO0o.OooO0OO_2.OooOOo0(columnName)) {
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
                // Names of other tables' columns end up here.
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
        }
    }
}
