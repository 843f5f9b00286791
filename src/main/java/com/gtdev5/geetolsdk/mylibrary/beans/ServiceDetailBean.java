/*
 * Extends the list entry with its own images and the reply thread, so detail screens reuse the
 * list fields.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

import java.util.List;

/**
 * A feedback entry with its images and replies.
 */
public class ServiceDetailBean extends ServiceItemBean {
    private List<ImageBean> img;
    private List<ReplyBean> reply;

    public List<ImageBean> getImg() {
        return img;
    }

    public List<ReplyBean> getReply() {
        return reply;
    }
}
