/*
 * A generic Serializable wrapper holding a result code, a success flag, a message and a payload of
 * any type. Its string getters and setters turn null into "", so callers reading code or msg never
 * get null.
 */
package com.fensazo.easyaccounting.bean;

import java.io.Serializable;

public class CommonValueBean<T> implements Serializable {
    private String code;
    private T data;
    private boolean issucc;
    private String msg;

    public String getCode() {
        String str = this.code;
        return str == null ? "" : str;
    }

    public T getData() {
        return this.data;
    }

    public String getMsg() {
        String str = this.msg;
        return str == null ? "" : str;
    }

    public boolean issucc() {
        return this.issucc;
    }

    public void setCode(String str) {
        if (str == null) {
            str = "";
        }
        this.code = str;
    }

    public void setData(T t) {
        this.data = t;
    }

    public void setIssucc(boolean issucc) {
        this.issucc = issucc;
    }

    public void setMsg(String str) {
        if (str == null) {
            str = "";
        }
        this.msg = str;
    }

    @Override
    public String toString() {
        // Prints the raw fields, not the getters, so a code or msg that was never set shows as
        // null here even though the getters return "".
        return "CommonValueBean{issucc=" + this.issucc + ", msg='" + this.msg + "', code='" + this.code + "', data=" + this.data + '}';
    }
}
