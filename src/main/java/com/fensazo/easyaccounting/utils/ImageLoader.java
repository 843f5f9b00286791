/*
 * Loads an image into an ImageView through the typed Glide builders, showing a drawable taken from
 * a resource id as the placeholder while the load runs.
 */
package com.fensazo.easyaccounting.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageLoader {
    /**
     * 根据图片url显示图片 带默认图片
     */
    public static void loadUrlWithPlaceholder(Context context, String imageUrl, int placeholderResId, ImageView imageView) {
        // Looked up from the context's resources on each call; an unknown id throws
        // Resources.NotFoundException.
        Drawable placeholderDrawable = context.getResources().getDrawable(placeholderResId);
        GlideRequestBuilder<Drawable> requestBuilder = GlideProvider.getRequestManager(context).load(imageUrl);
        // Must come before into(), which starts the request with the options set up to that point.
        requestBuilder.showPlaceholder(placeholderDrawable);
        requestBuilder.into(imageView);
    }

    /**
     * 根据图片Bitmap显示图片 带默认图片
     */
    public static void loadBitmapWithPlaceholder(Context context, Bitmap bitmap, int placeholderResId, ImageView imageView) {
        Drawable placeholderDrawable = context.getResources().getDrawable(placeholderResId);
        GlideRequestBuilder<Drawable> requestBuilder = GlideProvider.getRequestManager(context).loadBitmap(bitmap);
        requestBuilder.showPlaceholder(placeholderDrawable);
        requestBuilder.into(imageView);
    }

}
