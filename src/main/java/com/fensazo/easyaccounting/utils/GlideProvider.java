package com.fensazo.easyaccounting.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * Entry point that hands out the app's typed request manager.
 */
public final class GlideProvider {

    public static GlideRequestManager getRequestManager(Context context) {
        // The cast holds because GeneratedAppGlideModuleImpl makes every manager a GlideRequestManager.
        return (GlideRequestManager) Glide.with(context);
    }
}
