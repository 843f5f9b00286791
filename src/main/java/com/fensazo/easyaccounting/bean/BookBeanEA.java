/*
 * A serializable DBFlow model for one book record, with an id, a timestamp, a name, a date, a
 * type, a user count, an icon type, an owning user id and a sync status, all exposed through plain
 * getters and setters. Only the name is normalised, so it is never null through its accessors.
 */
package com.fensazo.easyaccounting.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.Date;

public class BookBeanEA extends BaseModel implements Serializable {

    public Date getBook_data() {
        return book_data;
    }

    public void setBook_data(Date book_data) {
        this.book_data = book_data;
    }

    public int getBook_icon_type() {
        return book_icon_type;
    }

    public void setBook_icon_type(int book_icon_type) {
        this.book_icon_type = book_icon_type;
    }

    public int getBook_id() {
        return book_id;
    }

    public void setBook_id(int book_id) {
        this.book_id = book_id;
    }

    /**
     * Returns "" when the field is null, which covers an instance whose setter was never called.
     */
    public String getBook_name() {
        return book_name == null ? "" : book_name;
    }

    /**
     * Stores "" in place of null, so the field stays non-null after any call to this setter.
     */
    public void setBook_name(String book_name) {
        this.book_name = book_name == null ? "" : book_name;
    }

    public int getBook_number_users() {
        return book_number_users;
    }

    public void setBook_number_users(int book_number_users) {
        this.book_number_users = book_number_users;
    }

    public int getBook_synchronization_status() {
        return book_synchronization_status;
    }

    public void setBook_synchronization_status(int book_synchronization_status) {
        this.book_synchronization_status = book_synchronization_status;
    }

    public long getBook_timestamp() {
        return book_timestamp;
    }

    public void setBook_timestamp(long book_timestamp) {
        this.book_timestamp = book_timestamp;
    }

    public int getBook_type() {
        return book_type;
    }

    public void setBook_type(int book_type) {
        this.book_type = book_type;
    }

    public String getBook_user_id() {
        return book_user_id;
    }

    public void setBook_user_id(String book_user_id) {
        this.book_user_id = book_user_id;
    }


    /**
     * Fields are declared after the accessors; their names and types must stay in step with the
     * getter and setter pairs above.
     */
    private int book_id;
    private long book_timestamp;
    private String book_name;
    private Date book_data;
    private int book_type;
    private int book_number_users;
    private int book_icon_type;
    private String book_user_id;
    private int book_synchronization_status;


    @Override
    public String toString() {
        // The name is printed between single quotes and the user id without them, so a null user
        // id appears as the bare word null.
        return "BookBeanEA{" +
                "book_id=" + book_id +
                ", book_timestamp=" + book_timestamp +
                ", book_name='" + book_name + '\'' +
                ", book_data=" + book_data +
                ", book_type=" + book_type +
                ", book_number_users=" + book_number_users +
                ", book_icon_type=" + book_icon_type +
                ", book_user_id=" + book_user_id +
                ", book_synchronization_status=" + book_synchronization_status +
                '}';
    }
}
