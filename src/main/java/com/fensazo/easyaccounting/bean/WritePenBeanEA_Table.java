/*
 * Maps WritePenBeanEA objects to the SQLite table WritePenBeanEA as a DBFlow ModelAdapter. Static
 * Property handles name the columns for queries, fixed SQL strings create the table and insert,
 * update and delete rows, and the bind methods fill those placeholders from the model's getters.
 * Each bind method's placeholder positions must follow its SQL string's column order, so adding or
 * moving a column means editing the queries, the bind methods, ALL_COLUMN_PROPERTIES, getProperty
 * and loadFromCursor together. wp_id is the auto-increment key: inserts may omit it, updates and
 * deletes match on it, and exists only queries when it is positive.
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

public final class WritePenBeanEA_Table extends ModelAdapter<WritePenBeanEA> {
  /**
   * Column handles for building DBFlow queries on this table, for example wp_id.eq(5) in
   * getPrimaryConditionClause; each name must match the column name in the SQL strings below.
   */
  public static final Property<Integer> wp_id = new Property<>(WritePenBeanEA.class, "wp_id");

  public static final Property<String> wp_book_id = new Property<>(WritePenBeanEA.class, "wp_book_id");

  public static final Property<Long> user_id = new Property<>(WritePenBeanEA.class, "user_id");

  public static final Property<Long> wp_timestamp = new Property<>(WritePenBeanEA.class, "wp_timestamp");

  /**
   * Takes a getter instead of a converter because the converter is an instance field of the
   * adapter. The getter asks FlowManager for the adapter registered for the model class and casts
   * it to this type to read global_typeConverterDateConverter.
   */
  public static final TypeConvertedProperty<Long, Date> wp_data = new TypeConvertedProperty<>(WritePenBeanEA.class, "wp_data", true, new TypeConvertedProperty.TypeConverterGetter() {
    @Override
    public TypeConverter getTypeConverter(Class<?> modelClass) {
      return ((WritePenBeanEA_Table) FlowManager.getInstanceAdapter(modelClass)).global_typeConverterDateConverter;
    }
  });

  public static final Property<Double> wp_amount_money = new Property<>(WritePenBeanEA.class, "wp_amount_money");

  public static final Property<Integer> wp_type = new Property<>(WritePenBeanEA.class, "wp_type");

  /**
   * 来源或用途
   */
  public static final Property<String> wp_source_use = new Property<>(WritePenBeanEA.class, "wp_source_use");

  public static final Property<String> wp_saccount_type = new Property<>(WritePenBeanEA.class, "wp_saccount_type");

  public static final Property<String> wp_user_id = new Property<>(WritePenBeanEA.class, "wp_user_id");

  public static final Property<String> wp_remarks = new Property<>(WritePenBeanEA.class, "wp_remarks");

  /**
   * 是否已经同步
   */
  public static final Property<Integer> wp_synchronization_status = new Property<>(WritePenBeanEA.class, "wp_synchronization_status");

  /**
   * Same order as the columns of getCompiledStatementQuery and getCreationQuery, with wp_id first.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{wp_id, wp_book_id, user_id, wp_timestamp, wp_data, wp_amount_money, wp_type, wp_source_use, wp_saccount_type, wp_user_id, wp_remarks, wp_synchronization_status};

  /**
   * Converts wp_data between Date and the Long kept in its INTEGER column; every bind method and
   * loadFromCursor use it.
   */
  private final DateConverter global_typeConverterDateConverter;

  public WritePenBeanEA_Table(DatabaseHolder databaseHolder, com.raizlabs.android.dbflow.config.DatabaseDefinition databaseDefinition) {
    super(databaseDefinition);
    // Takes the converter the holder registers for Date; the cast throws ClassCastException if
    // that converter is not a DateConverter.
    global_typeConverterDateConverter = (DateConverter) databaseHolder.getTypeConverterForClass(Date.class);
  }

  @Override
  public final Number getAutoIncrementingId(WritePenBeanEA model) {
    return model.getWp_id();
  }

  @Override
  public final String getAutoIncrementingColumnName() {
    return "wp_id";
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, WritePenBeanEA model, int start) {
    // The model's string getters never return null, so unset strings are bound as empty text, not
    // NULL.
    statement.bindStringOrNull(start + 1, model.getWp_book_id());
    statement.bindLong(start + 2, model.getUser_id());
    statement.bindLong(start + 3, model.getWp_timestamp());
    // A null Date is bound as SQL NULL; any other Date goes through the converter to a Long.
    statement.bindNumberOrNull(start + 4, model.getWp_data() != null ? global_typeConverterDateConverter.getDBValue(model.getWp_data()) : null);
    statement.bindDouble(start + 5, model.getWp_amount_money());
    statement.bindLong(start + 6, model.getWp_type());
    statement.bindStringOrNull(start + 7, model.getWp_source_use());
    statement.bindStringOrNull(start + 8, model.getWp_saccount_type());
    statement.bindStringOrNull(start + 9, model.getWp_user_id());
    statement.bindStringOrNull(start + 10, model.getWp_remarks());
    statement.bindLong(start + 11, model.getWp_synchronization_status());
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, WritePenBeanEA model) {
    // Adds the key before delegating, so this variant includes wp_id while bindToInsertValues
    // leaves it out.
    contentValues.put("`wp_id`", model.getWp_id());
    bindToInsertValues(contentValues, model);
  }

  @Override
  public final void bindToInsertValues(ContentValues values, WritePenBeanEA model) {
    values.put("`wp_book_id`", model.getWp_book_id());
    values.put("`user_id`", model.getUser_id());
    values.put("`wp_timestamp`", model.getWp_timestamp());
    values.put("`wp_data`", model.getWp_data() != null ? global_typeConverterDateConverter.getDBValue(model.getWp_data()) : null);
    values.put("`wp_amount_money`", model.getWp_amount_money());
    values.put("`wp_type`", model.getWp_type());
    values.put("`wp_source_use`", model.getWp_source_use());
    values.put("`wp_saccount_type`", model.getWp_saccount_type());
    values.put("`wp_user_id`", model.getWp_user_id());
    values.put("`wp_remarks`", model.getWp_remarks());
    values.put("`wp_synchronization_status`", model.getWp_synchronization_status());
  }

  @Override
  public final void bindToStatement(DatabaseStatement statement, WritePenBeanEA model) {
    statement.bindLong(1, model.getWp_id());
    bindToInsertStatement(statement, model, 1);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, WritePenBeanEA model) {
    // Binds thirteen placeholders in getUpdateStatementQuery order: wp_id at 1 for SET, the eleven
    // other columns at 2 to 12, and wp_id again at 13 for the WHERE clause. Shifting any index
    // writes values to the wrong columns or matches the wrong row.
    statement.bindLong(1, model.getWp_id());
    statement.bindStringOrNull(2, model.getWp_book_id());
    statement.bindLong(3, model.getUser_id());
    statement.bindLong(4, model.getWp_timestamp());
    statement.bindNumberOrNull(5, model.getWp_data() != null ? global_typeConverterDateConverter.getDBValue(model.getWp_data()) : null);
    statement.bindDouble(6, model.getWp_amount_money());
    statement.bindLong(7, model.getWp_type());
    statement.bindStringOrNull(8, model.getWp_source_use());
    statement.bindStringOrNull(9, model.getWp_saccount_type());
    statement.bindStringOrNull(10, model.getWp_user_id());
    statement.bindStringOrNull(11, model.getWp_remarks());
    statement.bindLong(12, model.getWp_synchronization_status());
    statement.bindLong(13, model.getWp_id());
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, WritePenBeanEA model) {
    // Binds only the key, matching the single placeholder in getDeleteStatementQuery.
    statement.bindLong(1, model.getWp_id());
  }

  @Override
  public final boolean exists(WritePenBeanEA model, DatabaseWrapper wrapper) {
    // A wp_id of 0 or below returns false without querying. Otherwise it reports whether any row
    // matches the primary-key clause.
    return model.getWp_id() > 0 && SQLite.selectCountOf().from(WritePenBeanEA.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
  }

  @Override
  public final com.raizlabs.android.dbflow.sql.saveable.ModelSaver<WritePenBeanEA> createSingleModelSaver() {
    // Saver for auto-incrementing keys; updateAutoIncrement below stores the id it passes into the
    // model.
    return new com.raizlabs.android.dbflow.sql.saveable.AutoIncrementModelSaver<>();
  }

  @Override
  public final Class<WritePenBeanEA> getModelClass() {
    return WritePenBeanEA.class;
  }

  @Override
  public final OperatorGroup getPrimaryConditionClause(WritePenBeanEA model) {
    // Matches on wp_id alone, the table's only key column; exists uses this clause.
    OperatorGroup clause = OperatorGroup.clause();
    clause.and(wp_id.eq(model.getWp_id()));
    return clause;
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting the name first lets both wp_id and `wp_id` match the backticked cases. Any other
    // name throws IllegalArgumentException instead of returning null.
    switch (com.raizlabs.android.dbflow.sql.QueryBuilder.quoteIfNeeded(columnName)) {
      case "`wp_id`": {
        return wp_id;
      }
      case "`wp_book_id`": {
        return wp_book_id;
      }
      case "`user_id`": {
        return user_id;
      }
      case "`wp_timestamp`": {
        return wp_timestamp;
      }
      case "`wp_data`": {
        return wp_data;
      }
      case "`wp_amount_money`": {
        return wp_amount_money;
      }
      case "`wp_type`": {
        return wp_type;
      }
      case "`wp_source_use`": {
        return wp_source_use;
      }
      case "`wp_saccount_type`": {
        return wp_saccount_type;
      }
      case "`wp_user_id`": {
        return wp_user_id;
      }
      case "`wp_remarks`": {
        return wp_remarks;
      }
      case "`wp_synchronization_status`": {
        return wp_synchronization_status;
      }
      default: {
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
      }
    }
  }

  @Override
  public final String getTableName() {
    return "`WritePenBeanEA`";
  }

  @Override
  public final WritePenBeanEA newInstance() {
    return new WritePenBeanEA();
  }

  @Override
  public final String getCompiledStatementQuery() {
    // Includes wp_id, so its twelve placeholders match what bindToStatement binds.
    return "INSERT INTO `WritePenBeanEA`(`wp_id`,`wp_book_id`,`user_id`,`wp_timestamp`,`wp_data`,`wp_amount_money`,`wp_type`,`wp_source_use`,`wp_saccount_type`,`wp_user_id`,`wp_remarks`,`wp_synchronization_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // wp_data is INTEGER because the Date is stored through the converter. IF NOT EXISTS leaves an
    // existing table and its columns as they are.
    return "CREATE TABLE IF NOT EXISTS `WritePenBeanEA`(`wp_id` INTEGER PRIMARY KEY AUTOINCREMENT, `wp_book_id` TEXT, `user_id` INTEGER, `wp_timestamp` INTEGER, `wp_data` INTEGER, `wp_amount_money` REAL, `wp_type` INTEGER, `wp_source_use` TEXT, `wp_saccount_type` TEXT, `wp_user_id` TEXT, `wp_remarks` TEXT, `wp_synchronization_status` INTEGER)";
  }

  @Override
  public final String getInsertStatementQuery() {
    // Omits wp_id so SQLite assigns the next AUTOINCREMENT key; bindToInsertStatement with start 0
    // fills it.
    return "INSERT INTO `WritePenBeanEA`(`wp_book_id`,`user_id`,`wp_timestamp`,`wp_data`,`wp_amount_money`,`wp_type`,`wp_source_use`,`wp_saccount_type`,`wp_user_id`,`wp_remarks`,`wp_synchronization_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `WritePenBeanEA` SET `wp_id`=?,`wp_book_id`=?,`user_id`=?,`wp_timestamp`=?,`wp_data`=?,`wp_amount_money`=?,`wp_type`=?,`wp_source_use`=?,`wp_saccount_type`=?,`wp_user_id`=?,`wp_remarks`=?,`wp_synchronization_status`=? WHERE `wp_id`=?";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `WritePenBeanEA` WHERE `wp_id`=?";
  }

  @Override
  public final void updateAutoIncrement(WritePenBeanEA model, Number id) {
    // Narrows the id to int to fit wp_id; an id above Integer.MAX_VALUE would wrap to a wrong
    // value.
    model.setWp_id(id.intValue());
  }

  @Override
  public final void loadFromCursor(com.raizlabs.android.dbflow.structure.database.FlowCursor cursor,
      WritePenBeanEA model) {
    // The getXOrDefault reads give a default value for a missing or NULL column, and the string
    // setters then turn null into an empty string.
    model.setWp_id(cursor.getIntOrDefault("wp_id"));
    model.setWp_book_id(cursor.getStringOrDefault("wp_book_id"));
    model.setUser_id(cursor.getLongOrDefault("user_id"));
    model.setWp_timestamp(cursor.getLongOrDefault("wp_timestamp"));
    // Reads wp_data by index so that a missing column (-1) or a SQL NULL both pass null to the
    // converter instead of calling getLong.
    int index_wp_data = cursor.getColumnIndex("wp_data");
    if (index_wp_data != -1 && !cursor.isNull(index_wp_data)) {
      model.setWp_data(global_typeConverterDateConverter.getModelValue(cursor.getLong(index_wp_data)));
    } else {
      model.setWp_data(global_typeConverterDateConverter.getModelValue(null));
    }
    model.setWp_amount_money(cursor.getDoubleOrDefault("wp_amount_money"));
    model.setWp_type(cursor.getIntOrDefault("wp_type"));
    model.setWp_source_use(cursor.getStringOrDefault("wp_source_use"));
    model.setWp_saccount_type(cursor.getStringOrDefault("wp_saccount_type"));
    model.setWp_user_id(cursor.getStringOrDefault("wp_user_id"));
    model.setWp_remarks(cursor.getStringOrDefault("wp_remarks"));
    model.setWp_synchronization_status(cursor.getIntOrDefault("wp_synchronization_status"));
  }
}
