/*
 * Adapts Matisse's ImageEngine interface to Glide through GlideProvider's request manager, so the
 * picker can show full images, GIFs and thumbnails. Each method builds one request from the given
 * context and then sets size, priority or error handling on the returned GlideRequestBuilder. It
 * finally calls into to start loading into the target view. Both thumbnail methods decode as a
 * bitmap, so GIF thumbnails show a still image.
 */
package com.fensazo.easyaccounting.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.zhihu.matisse.engine.ImageEngine;

/**
 * 使用Glide加载图片
 */
public class GlideImageLoader implements ImageEngine {


    @Override
    public void loadImage(Context context, int columnSize, int actionId, ImageView imageLoader, Uri uri) {
        GlideRequestBuilder<Drawable> builder = GlideProvider.getRequestManager(context).loadUri(uri);
        // The columnSize and actionId arguments are handed to resize in that order as the two
        // target dimensions.
        builder.resize(columnSize, actionId);
        // HIGH priority lets these full-image loads run ahead of normal-priority Glide requests.
        builder.applyPriority(Priority.HIGH);
        builder.into(imageLoader);
    }

    @Override
    public void loadThumbnail(Context context, int requiredWidth, Drawable errorDrawable, ImageView imageView, Uri imageUri) {
        GlideRequestBuilder<Bitmap> builder = GlideProvider.getRequestManager(context).asBitmap().load(imageUri);
        builder.showError(errorDrawable);
        // Passing requiredWidth for both dimensions requests a square thumbnail.
        builder.resize(requiredWidth, requiredWidth);
        builder.noTransition();
        builder.into(imageView);
    }

    /**
     * Same as loadImage but decodes the URI as an animated GIF.
     */
    @Override
    public void loadGifImage(Context context, int columnSize, int actionId, ImageView imageLoader, Uri uri) {
        GlideRequestBuilder<GifDrawable> builder = GlideProvider.getRequestManager(context).asGifBuilder().load(uri);
        builder.resize(columnSize, actionId);
        builder.applyPriority(Priority.HIGH);
        builder.into(imageLoader);
    }

    /**
     * Same body as loadThumbnail: a square bitmap with an error drawable and no transition.
     */
    @Override
    public void loadGifThumbnail(Context context, int requiredWidth, Drawable errorDrawable, ImageView imageView, Uri imageUri) {
        // Decoded as a bitmap rather than as a GIF, so the thumbnail does not animate.
        GlideRequestBuilder<Bitmap> builder = GlideProvider.getRequestManager(context).asBitmap().load(imageUri);
        builder.showError(errorDrawable);
        builder.resize(requiredWidth, requiredWidth);
        builder.noTransition();
        builder.into(imageView);
    }
}
