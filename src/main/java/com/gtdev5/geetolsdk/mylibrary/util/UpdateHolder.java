/*
 * Stores the update answer as JSON in the preferences under update_bean and parses it back on
 * every read, so each read returns a new object and nothing is cached in memory.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import com.google.gson.Gson;
import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

/**
 * The last answer of the update check, kept in the preferences so that it outlives a restart.
 */
public class UpdateHolder {
    private static final String KEY = "update_bean";
    private static final UpdateHolder INSTANCE = new UpdateHolder();

    public static UpdateHolder getInstance() {
        return INSTANCE;
    }

    public void setUpdateBean(UpdateBean bean) {
        // A null bean is stored as the text null, which Gson reads back as null.
        PrefsHelper.getInstance().putString(KEY, new Gson().toJson(bean));
    }

    /** The kept answer, or null when there is none. */
    public UpdateBean getUpdateBean() {
        return JsonUtils.fromJson(PrefsHelper.getInstance().getString(KEY), UpdateBean.class);
    }
}
