/*
 * Generic over T, the element type; only items is readable, and issucc has no getter.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * Envelope of a paged list.
 */
public class ListResultBean<T> {
    private boolean issucc;
    private List<T> items;

    public List<T> getItems() {
        return items;
    }
}
