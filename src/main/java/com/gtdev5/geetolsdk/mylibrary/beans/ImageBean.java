/*
 * Holds only the image URL in path, read-only.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

/**
 * An image of a feedback entry or reply, by URL.
 */
public class ImageBean {
    private String path;

    public String getPath() {
        return path;
    }
}
