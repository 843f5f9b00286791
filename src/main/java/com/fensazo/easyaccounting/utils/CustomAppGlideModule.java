/*
 * Declares the application's Glide module with default settings, since it overrides nothing.
 */
package com.fensazo.easyaccounting.utils;

import com.bumptech.glide.module.AppGlideModule;

public class CustomAppGlideModule extends AppGlideModule {

}
