/*
 * An empty class with no fields or methods.
 */
package com.fensazo.easyaccounting.app;

public class AppStub {
}
