/*
 * Glide request manager whose request builders are GlideRequestBuilder objects and whose default
 * options are GlideRequestOptions. The parent's typed entry points (asBitmap, asDrawable, asGif
 * and load) create their builders through as(), which is overridden here, and that is why the
 * casts in this class hold. setRequestOptions keeps the stored options typed, so the builder
 * helpers can edit them.
 */
package com.fensazo.easyaccounting.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * 请求选项统一转换为 GlideRequestOptions
     */
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        // Options of any other type are copied into a new GlideRequestOptions. For example, a
        // plain RequestOptions with centerCrop set is stored as a GlideRequestOptions with
        // centerCrop set.
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        }else
            super.setRequestOptions(new GlideRequestOptions().apply(requestOptions));
    }

    /**
     * 以 Bitmap 为结果类型的请求
     */
    @Override
    public GlideRequestBuilder<Bitmap> asBitmap() {
        // Cast is sound because every builder comes from as() below, which always creates a
        // GlideRequestBuilder.
        return (GlideRequestBuilder<Bitmap>) super.asBitmap();
    }

    /**
     * 以 Drawable 为结果类型的请求
     */
    @Override
    public GlideRequestBuilder<Drawable> asDrawable() {
        return (GlideRequestBuilder<Drawable>) super.asDrawable();
    }

    /**
     * 以 Gif 为结果类型的请求
     */
    public GlideRequestBuilder<GifDrawable> asGifBuilder() {
        return (GlideRequestBuilder<GifDrawable>) super.asGif();
    }

    /**
     * 按指定结果类型创建请求
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        // Uses the parent's glide and context fields; builders requested through the parent's
        // typed methods are created here.
        return new GlideRequestBuilder<>(glide, this, resourceClass, context);
    }

    /**
     * 加载 Bitmap
     */
    public GlideRequestBuilder<Drawable> loadBitmap(Bitmap bitmap) {
        // A separately named method rather than an override; it goes through the parent's
        // load(Bitmap), which starts from asDrawable().
        return (GlideRequestBuilder<Drawable>) super.load(bitmap);
    }

    /**
     * 加载 Uri
     */
    public GlideRequestBuilder<Drawable> loadUri(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.load(uri);
    }

    /**
     * 加载资源 id
     */
    @Override
    public GlideRequestBuilder<Drawable> load(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.load(resourceId);
    }

    /**
     * 加载字符串地址
     */
    @Override
    public GlideRequestBuilder<Drawable> load(String string) {
        return (GlideRequestBuilder<Drawable>) super.load(string);
    }
}
