package com.fensazo.easyaccounting.bean;

/**
 * Four plain outcome constants with no fields or methods.
 */
public enum InputResult {
    ONCE,
    SUCCESS,
    ERROR,
    CONTINUE
}
