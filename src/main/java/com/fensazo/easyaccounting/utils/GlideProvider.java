package com.fensazo.easyaccounting.utils;

import OooO0OO.OooO0OO.OooO00o.OooO_2;

import android.content.Context;

/**
 * Entry point that hands out the app's typed request manager.
 */
public final class GlideProvider {

    public static GlideRequestManager getRequestManager(Context context) {
        // The cast holds only while the manager created for this context is a GlideRequestManager.
        return (GlideRequestManager) OooO_2.OooOOoo(context);
    }
}
