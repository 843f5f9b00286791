package com.fensazo.easyaccounting.utils;

import OooO0OO.OooOO0O.OooO00o.OooOOOo.OooO00o_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.gif.OooO0O0_2;

/**
 * 使用Glide加载图片
 */
public class GlideImageLoader implements OooO00o_2 {


    /**
     * Loads any drawable from the URI, scaled to the two given sizes, at high priority.
     */
    @Override
    public void OooO00o(Context context, int columnSize, int actionId, ImageView imageLoader, Uri uri) {
        GlideRequestBuilder<Drawable> builder = GlideProvider.getRequestManager(context).load(uri);
        builder.resize(columnSize, actionId);
        builder.applyPriority(OooO0OO.OooO0OO.OooO00o.OooOOO.HIGH);
        builder.into(imageLoader);
    }

    /**
     * Loads a still bitmap at a square size, shows errorDrawable if loading fails, and skips the
     * fade-in transition.
     */
    @Override
    public void OooO0O0(Context context, int requiredWidth, Drawable errorDrawable, ImageView imageView, Uri imageUri) {
        GlideRequestBuilder<Bitmap> builder = GlideProvider.getRequestManager(context).asBitmap().loadUri(imageUri);
        builder.showError(errorDrawable);
        builder.resize(requiredWidth, requiredWidth);
        builder.noTransition();
        builder.into(imageView);
    }

    /**
     * Same as OooO00o but decodes the URI as an animated GIF.
     */
    @Override
    public void OooO0OO(Context context, int columnSize, int actionId, ImageView imageLoader, Uri uri) {
        GlideRequestBuilder<OooO0O0_2> builder = GlideProvider.getRequestManager(context).asGif().loadUri(uri);
        builder.resize(columnSize, actionId);
        builder.applyPriority(OooO0OO.OooO0OO.OooO00o.OooOOO.HIGH);
        builder.into(imageLoader);
    }

    /**
     * Same body as OooO0O0: a square bitmap with an error drawable and no transition.
     */
    @Override
    public void OooO0Oo(Context context, int requiredWidth, Drawable errorDrawable, ImageView imageView, Uri imageUri) {
        GlideRequestBuilder<Bitmap> builder = GlideProvider.getRequestManager(context).asBitmap().loadUri(imageUri);
        builder.showError(errorDrawable);
        builder.resize(requiredWidth, requiredWidth);
        builder.noTransition();
        builder.into(imageView);
    }
}
