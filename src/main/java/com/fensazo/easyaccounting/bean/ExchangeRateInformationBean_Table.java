/*
 * Maps ExchangeRateInformationBean objects to the SQLite table `ExchangeRateInformationBean` for
 * DBFlow. It supplies the SQL text, binds bean fields to ? slots, reads rows back from a cursor,
 * and resolves column names to Property objects. erif_id is the auto-increment primary key: the
 * plain insert omits it so SQLite assigns it, and updateAutoIncrement writes the new value back
 * into the bean, while the compiled insert, the update and the delete bind it explicitly. The two
 * rates are REAL columns bound as doubles. Each binder's slot order must match the column list of
 * its query string.
 */
package com.fensazo.easyaccounting.bean;

import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

public final class ExchangeRateInformationBean_Table extends ModelAdapter<ExchangeRateInformationBean> {
    /**
     * Holds every column in the same order as the creation and compiled-insert queries and as
     * getProperty's indexes 0 to 4.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;
    /**
     * Typed column handles used to build conditions, as erif_id.eq(...) does in
     * getPrimaryConditionClause.
     */
    public static final Property<Integer> erif_id = new Property<>(ExchangeRateInformationBean.class, "erif_id");
    public static final Property<String> erif_name = new Property<>(ExchangeRateInformationBean.class, "erif_name");
    public static final Property<String> erif_abbreviation = new Property<>(ExchangeRateInformationBean.class, "erif_abbreviation");
    public static final Property<Double> erif_renminbi = new Property<>(ExchangeRateInformationBean.class, "erif_renminbi");
    public static final Property<Double> erif_torenminbi = new Property<>(ExchangeRateInformationBean.class, "erif_torenminbi");

    static {
        // Runs after the field initializers above, so none of the five entries is null.
        ALL_COLUMN_PROPERTIES = new IProperty[]{erif_id, erif_name, erif_abbreviation, erif_renminbi, erif_torenminbi};
    }

    public ExchangeRateInformationBean_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final void bindToContentValues(ContentValues contentValues, ExchangeRateInformationBean exchangeRateInformationBean) {
        // Puts the key first and then delegates, giving a full row including erif_id.
        contentValues.put("`erif_id`", Integer.valueOf(exchangeRateInformationBean.getErif_id()));
        bindToInsertValues(contentValues, exchangeRateInformationBean);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ExchangeRateInformationBean exchangeRateInformationBean) {
        // Fills the only ? of getDeleteStatementQuery.
        statement.bindLong(1, exchangeRateInformationBean.getErif_id());
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ExchangeRateInformationBean exchangeRateInformationBean, int i) {
        // The offset i shifts every slot: i = 0 fills slots 1 to 4 of getInsertStatementQuery, and
        // i = 1 fills slots 2 to 5 after the id in the compiled insert. The bean's getters never
        // return null, so a NULL is never bound here.
        statement.bindStringOrNull(i + 1, exchangeRateInformationBean.getErif_name());
        statement.bindStringOrNull(i + 2, exchangeRateInformationBean.getErif_abbreviation());
        // The doubles go to REAL columns without conversion.
        statement.bindDouble(i + 3, exchangeRateInformationBean.getErif_renminbi());
        statement.bindDouble(i + 4, exchangeRateInformationBean.getErif_torenminbi());
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, ExchangeRateInformationBean exchangeRateInformationBean) {
        // Uses the same getters as the statement binders, so both write paths store "" for an
        // unset name.
        contentValues.put("`erif_name`", exchangeRateInformationBean.getErif_name());
        contentValues.put("`erif_abbreviation`", exchangeRateInformationBean.getErif_abbreviation());
        contentValues.put("`erif_renminbi`", Double.valueOf(exchangeRateInformationBean.getErif_renminbi()));
        contentValues.put("`erif_torenminbi`", Double.valueOf(exchangeRateInformationBean.getErif_torenminbi()));
    }

    @Override
    public final void bindToStatement(DatabaseStatement statement, ExchangeRateInformationBean exchangeRateInformationBean) {
        // Binds the id to slot 1 and shifts the insert binder by one, matching the five
        // placeholders of getCompiledStatementQuery.
        statement.bindLong(1, exchangeRateInformationBean.getErif_id());
        bindToInsertStatement(statement, exchangeRateInformationBean, 1);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ExchangeRateInformationBean exchangeRateInformationBean) {
        // Slots 1 to 5 are the SET values and slot 6 is the WHERE key, so the id is bound twice
        // and stays unchanged.
        statement.bindLong(1, exchangeRateInformationBean.getErif_id());
        statement.bindStringOrNull(2, exchangeRateInformationBean.getErif_name());
        statement.bindStringOrNull(3, exchangeRateInformationBean.getErif_abbreviation());
        statement.bindDouble(4, exchangeRateInformationBean.getErif_renminbi());
        statement.bindDouble(5, exchangeRateInformationBean.getErif_torenminbi());
        statement.bindLong(6, exchangeRateInformationBean.getErif_id());
    }

    @Override
    public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<ExchangeRateInformationBean> createSingleModelSaver() {
        // Supplies DBFlow's auto-increment saver, which relies on getAutoIncrementingId and
        // updateAutoIncrement.
        return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
    }

    @Override
    public final boolean exists(ExchangeRateInformationBean exchangeRateInformationBean, DatabaseWrapper databaseWrapper) {
        // A non-positive id returns false without a query, so an unsaved bean (id 0) is treated as
        // new. For id 3, it counts rows WHERE erif_id = 3 and returns whether any exist.
        return exchangeRateInformationBean.getErif_id() > 0 && SQLite.selectCountOf().from(ExchangeRateInformationBean.class).where(getPrimaryConditionClause(exchangeRateInformationBean)).hasData(databaseWrapper);
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final String getAutoIncrementingColumnName() {
        // Given unquoted, unlike the backticked names in the SQL strings.
        return "erif_id";
    }

    @Override
    public final Number getAutoIncrementingId(ExchangeRateInformationBean exchangeRateInformationBean) {
        return Integer.valueOf(exchangeRateInformationBean.getErif_id());
    }

    @Override
    public final String getCompiledStatementQuery() {
        // Names erif_id explicitly, unlike getInsertStatementQuery; it pairs with bindToStatement.
        return "INSERT INTO `ExchangeRateInformationBean`(`erif_id`,`erif_name`,`erif_abbreviation`,`erif_renminbi`,`erif_torenminbi`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final String getCreationQuery() {
        // IF NOT EXISTS makes re-creation harmless. AUTOINCREMENT keeps SQLite from reusing the
        // ids of deleted rows.
        return "CREATE TABLE IF NOT EXISTS `ExchangeRateInformationBean`(`erif_id` INTEGER PRIMARY KEY AUTOINCREMENT, `erif_name` TEXT, `erif_abbreviation` TEXT, `erif_renminbi` REAL, `erif_torenminbi` REAL)";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ExchangeRateInformationBean` WHERE `erif_id`=?";
    }

    @Override
    public final String getInsertStatementQuery() {
        // Leaves out erif_id so SQLite assigns it; the four placeholders are filled by
        // bindToInsertStatement with i = 0.
        return "INSERT INTO `ExchangeRateInformationBean`(`erif_name`,`erif_abbreviation`,`erif_renminbi`,`erif_torenminbi`) VALUES (?,?,?,?)";
    }

    @Override
    public final Class<ExchangeRateInformationBean> getModelClass() {
        return ExchangeRateInformationBean.class;
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ExchangeRateInformationBean exchangeRateInformationBean) {
        OperatorGroup clause = OperatorGroup.clause();
        // Matches on erif_id alone, which exists uses to look up the row.
        clause.and(erif_id.eq(Integer.valueOf(exchangeRateInformationBean.getErif_id())));
        return clause;
    }

    @Override
    public final Property getProperty(String str) {
        char c;
        // Backtick-quoting when needed lets callers pass the name with or without backticks.
        String columnName = com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(str);
        // Translates the quoted name into an index in ALL_COLUMN_PROPERTIES order; the ifs below
        // return the matching Property.
        switch (columnName) {
            case "`erif_id`":
                c = 0;
                break;
            case "`erif_abbreviation`":
                c = 2;
                break;
            case "`erif_torenminbi`":
                c = 4;
                break;
            case "`erif_name`":
                c = 1;
                break;
            case "`erif_renminbi`":
                c = 3;
                break;
            default:
                // A value outside 0 to 4, so an unmatched name reaches the exception.
                c = 65535;
                break;
        }
        if (c == 0) {
            return erif_id;
        }
        if (c == 1) {
            return erif_name;
        }
        if (c == 2) {
            return erif_abbreviation;
        }
        if (c == 3) {
            return erif_renminbi;
        }
        if (c == 4) {
            return erif_torenminbi;
        }
        // Reached only for a name that is not one of this table's five columns.
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }

    @Override
    public final String getTableName() {
        return "`ExchangeRateInformationBean`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ExchangeRateInformationBean` SET `erif_id`=?,`erif_name`=?,`erif_abbreviation`=?,`erif_renminbi`=?,`erif_torenminbi`=? WHERE `erif_id`=?";
    }

    @Override
    public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor, ExchangeRateInformationBean exchangeRateInformationBean) {
        // The OrDefault reads return a default when the column is missing or NULL. A null string
        // then becomes "" through the bean's setters.
        exchangeRateInformationBean.setErif_id(cursor.getIntOrDefault("erif_id"));
        exchangeRateInformationBean.setErif_name(cursor.getStringOrDefault("erif_name"));
        exchangeRateInformationBean.setErif_abbreviation(cursor.getStringOrDefault("erif_abbreviation"));
        exchangeRateInformationBean.setErif_renminbi(cursor.getDoubleOrDefault("erif_renminbi"));
        exchangeRateInformationBean.setErif_torenminbi(cursor.getDoubleOrDefault("erif_torenminbi"));
    }

    @Override
    public final ExchangeRateInformationBean newInstance() {
        // Creates the empty bean that loadFromCursor then fills.
        return new ExchangeRateInformationBean();
    }

    @Override
    public final void updateAutoIncrement(ExchangeRateInformationBean exchangeRateInformationBean, Number number) {
        // Copies the database-assigned key into the bean, narrowing the Number with intValue.
        exchangeRateInformationBean.setErif_id(number.intValue());
    }
}
