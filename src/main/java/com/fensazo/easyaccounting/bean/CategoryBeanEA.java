/*
 * Holds a category's id, timestamp, type, customised flag, display state and name. It extends
 * DBFlow's BaseModel so that save, update and delete can be called on the instance itself. All
 * fields are reached through plain getters and setters, and the name is normalised so it is never
 * read back as null.
 */
package com.fensazo.easyaccounting.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class CategoryBeanEA extends BaseModel {

  /**
   * The int and boolean fields start at 0 or false until set; category_timestamp is a long, so a
   * millisecond epoch value fits without narrowing.
   */
  private int category_id;
  private long category_timestamp;
  private int category_type;
  private boolean category_customize;
  private int category_display_state;
  private String category_name;

  public int getCategory_display_state() {
    return category_display_state;
  }

  public int getCategory_id() {
    return category_id;
  }

  public String getCategory_name() {
    // Returns an empty string for a null name, and the setter stores null as an empty string, so
    // readers never see null.
    return category_name == null ? "" : category_name;
  }

  public long getCategory_timestamp() {
    return category_timestamp;
  }

  public int getCategory_type() {
    return category_type;
  }

  public boolean isCategory_customize() {
    return category_customize;
  }

  public void setCategory_customize(boolean category_customize) {
    this.category_customize = category_customize;
  }

  public void setCategory_display_state(int category_display_state) {
    this.category_display_state = category_display_state;
  }

  public void setCategory_id(int category_id) {
    this.category_id = category_id;
  }

  public void setCategory_name(String category_name) {
    this.category_name = category_name == null ? "" : category_name;
  }

  public void setCategory_timestamp(long category_timestamp) {
    this.category_timestamp = category_timestamp;
  }

  public void setCategory_type(int category_type) {
    this.category_type = category_type;
  }

  @Override
  public String toString() {
    // Prints the raw category_name, so it shows null when the field was never set, while
    // getCategory_name would return an empty string.
    return "CategoryBeanEA{" +
        "category_id=" + category_id +
        ", category_timestamp=" + category_timestamp +
        ", category_type=" + category_type +
        ", category_customize=" + category_customize +
        ", category_display_state=" + category_display_state +
        ", category_name='" + category_name + '\'' +
        '}';
  }
}
