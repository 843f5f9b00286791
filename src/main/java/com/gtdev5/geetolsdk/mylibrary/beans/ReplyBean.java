/*
 * One message of a feedback thread. By implementing MultiItemEntity, it lets a multi-type list
 * adapter pick the row layout from type.
 */
package com.gtdev5.geetolsdk.mylibrary.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * A message in a feedback conversation; type 1 is the user's, 2 is staff's.
 */
public class ReplyBean implements MultiItemEntity {
    private int type;
    private String staff;
    private String describe;
    private String addtime;
    private List<ImageBean> img;

    @Override
    public int getItemType() {
        // Returns type unchanged, so the adapter must register layouts for types 1 and 2.
        return type;
    }

    public String getStaff() {
        return staff;
    }

    public String getDescribe() {
        return describe;
    }

    public String getAddtime() {
        return addtime;
    }

    public List<ImageBean> getImg() {
        return img;
    }
}
