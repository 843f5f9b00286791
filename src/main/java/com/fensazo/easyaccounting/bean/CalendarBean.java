/*
 * Holds one calendar row's money figures, source text, time text and type. It also keeps an
 * itemType that it reports through MultiItemEntity, so a multi-type list adapter from the
 * BaseRecyclerViewAdapterHelper library can choose a layout per row.
 */
package com.fensazo.easyaccounting.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CalendarBean implements MultiItemEntity {

  /**
   * Amounts are doubles, so values such as 0.1 carry binary rounding; sums or comparisons of these
   * fields are not exact to the cent.
   */
  private double cbAmountMoney;

  private double cbBalanceDay;

  private double cbSameDayIncome;

  private double cbSameSayExpenditure;

  private String cbSourceUse;

  private String cbTime;

  private int cbType;

  /**
   * Kept apart from cbType and returned by getItemType. It stays 0 until setItemType is called, so
   * the adapter treats an unset row as view type 0.
   */
  private int itemType;

  public double getCbAmountMoney() {
    return cbAmountMoney;
  }

  public double getCbBalanceDay() {
    return cbBalanceDay;
  }

  public double getCbSameDayIncome() {
    return cbSameDayIncome;
  }

  public double getCbSameSayExpenditure() {
    return cbSameSayExpenditure;
  }

  public String getCbSourceUse() {
    // Both string getters and setters turn null into an empty string, so callers can use the
    // result without a null check.
    return cbSourceUse == null ? "" : cbSourceUse;
  }

  public String getCbTime() {
    return cbTime == null ? "" : cbTime;
  }

  public int getCbType() {
    return cbType;
  }

  @Override
  public int getItemType() {
    return itemType;
  }

  public void setCbAmountMoney(double cbAmountMoney) {
    this.cbAmountMoney = cbAmountMoney;
  }

  public void setCbBalanceDay(double cbBalanceDay) {
    this.cbBalanceDay = cbBalanceDay;
  }

  public void setCbSameDayIncome(double cbSameDayIncome) {
    this.cbSameDayIncome = cbSameDayIncome;
  }

  public void setCbSameSayExpenditure(double cbSameSayExpenditure) {
    this.cbSameSayExpenditure = cbSameSayExpenditure;
  }

  public void setCbSourceUse(String cbSourceUse) {
    this.cbSourceUse = cbSourceUse == null ? "" : cbSourceUse;
  }

  public void setCbTime(String cbTime) {
    this.cbTime = cbTime == null ? "" : cbTime;
  }

  public void setCbType(int cbType) {
    this.cbType = cbType;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }
}
