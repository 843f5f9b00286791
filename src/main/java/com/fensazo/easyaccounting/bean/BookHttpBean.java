/*
 * Plain holder for a book's id, name, type, date text and user id, with no DBFlow mapping and the
 * date kept as a String.
 */
package com.fensazo.easyaccounting.bean;

public class BookHttpBean {


  private long id;

  private String book_name;

  private int book_type;

  private String book_date;

  private long user_id;

  public String getBook_date() {
    return book_date;
  }

  public String getBook_name() {
    // Never returns null: null becomes an empty string both when set and when read, which also
    // covers a name that was never set.
    return book_name == null ? "" : book_name;
  }

  public int getBook_type() {
    return book_type;
  }

  public long getId() {
    return id;
  }

  public long getUser_id() {
    return user_id;
  }

  public void setBook_date(String book_date) {
    this.book_date = book_date;
  }

  public void setBook_name(String book_name) {
    this.book_name = book_name == null ? "" : book_name;
  }

  public void setBook_type(int book_type) {
    this.book_type = book_type;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setUser_id(long user_id) {
    this.user_id = user_id;
  }

  @Override
  public String toString() {
    // Prints the raw fields, so book_name shows null here if it was never set, although the getter
    // reports an empty string.
    return "BookHttpBean{" +
        "id=" + id +
        ", book_name='" + book_name + '\'' +
        ", book_type=" + book_type +
        ", book_date='" + book_date + '\'' +
        ", user_id=" + user_id +
        '}';
  }
}
