/*
 * Carries one int status code, set at construction and exposed through a public field.
 */
package com.fensazo.easyaccounting.bean;

public class SSMessageBean {
    public int status;
    public SSMessageBean(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
