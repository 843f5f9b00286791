/*
 * Carries one int result code, fixed at construction but also reachable through a public field.
 */
package com.fensazo.easyaccounting.bean;

public class MessageWXZF {
    public int result;
    public MessageWXZF(int result) {
        this.result = result;
    }
    public int getResult() {
        return result;
    }
}
