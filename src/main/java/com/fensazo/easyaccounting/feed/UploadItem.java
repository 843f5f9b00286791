/*
 * Pairs the name an image is uploaded under with the local file path it is read from; both are
 * fixed at construction.
 */
package com.fensazo.easyaccounting.feed;

import java.io.Serializable;

public class UploadItem implements Serializable {
    private String name;
    private String path;

    public UploadItem(String name, String path) {
        this.name = name;
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }
}
