/*
 * Gives one shared access point to the config part of the update answer that UpdateHolder keeps,
 * and never returns null.
 */
package com.gtdev5.geetolsdk.mylibrary.util;

import com.gtdev5.geetolsdk.mylibrary.beans.UpdateBean;

/**
 * The server configuration of the last update check.
 */
public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    /** The configuration, empty when no update answer is kept. */
    public UpdateBean.Config getConfig() {
        UpdateBean bean = UpdateHolder.getInstance().getUpdateBean();
        // The stored JSON is parsed again on every call, so each caller gets its own object; with
        // nothing stored it gets a default Config.
        return bean != null && bean.getConfig() != null ? bean.getConfig() : new UpdateBean.Config();
    }
}
