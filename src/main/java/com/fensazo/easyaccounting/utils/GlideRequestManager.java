package com.fensazo.easyaccounting.utils;

import OooO0OO.OooO0OO.OooO00o.OooO_2;
import OooO0OO.OooO0OO.OooO00o.OooOo;
import OooO0OO.OooO0OO.OooO00o.Oooo0.OooOOO0;
import OooO0OO.OooO0OO.OooO00o.Oooo0.Oooo000;
import OooO0OO.OooO0OO.OooO00o.Oooo0OO.OooOO0O;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.resource.gif.OooO0O0_2;

/**
 * Request manager that always produces GlideRequestBuilder and GlideRequestOptions, so typed
 * chaining works from load() onward.
 */
public class GlideRequestManager extends OooOo {

    public GlideRequestManager(OooO_2 glide, OooOOO0 lifecycle, Oooo000 treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * 请求选项统一转换为 GlideRequestOptions
     */
    @Override
    protected void OooOo(OooOO0O requestOptions) {
        // Options that are not already GlideRequestOptions are copied into one, so later casts in
        // GlideRequestBuilder.requestOptions stay valid.
        if (requestOptions instanceof GlideRequestOptions) {
            super.OooOo(requestOptions);
        }else
            super.OooOo(new GlideRequestOptions().OooO00o(requestOptions));
    }

    /**
     * 以 Bitmap 为结果类型的请求
     */
    @Override
    public GlideRequestBuilder<Bitmap> OooOO0o() {
        // Cast is sound because every builder comes from OooO0o0 below, which always creates a
        // GlideRequestBuilder.
        return (GlideRequestBuilder<Bitmap>) super.OooOO0o();
    }

    /**
     * 以 Drawable 为结果类型的请求
     */
    @Override
    public GlideRequestBuilder<Drawable> OooOOO0() {
        return (GlideRequestBuilder<Drawable>) super.OooOOO0();
    }

    /**
     * 以 Gif 为结果类型的请求
     */
    public GlideRequestBuilder<OooO0O0_2> asGifBuilder() {
        // The Gif builder comes from the same factory, so this cast holds as well.
        return (GlideRequestBuilder<OooO0O0_2>) super.OooOOO();
    }

    /**
     * 按指定结果类型创建请求
     */
    @Override
    public <ResourceType> GlideRequestBuilder<ResourceType> OooO0o0(Class<ResourceType> resourceClass) {
        // Single factory for all builders; every typed-result method above depends on it returning
        // GlideRequestBuilder.
        return new GlideRequestBuilder<>(OooO00o, this, resourceClass, OooO0O0);
    }

    /**
     * 加载 Bitmap
     */
    public GlideRequestBuilder<Drawable> loadBitmap(Bitmap bitmap) {
        return (GlideRequestBuilder<Drawable>) super.OooOOo(bitmap);
    }

    /**
     * 加载 Uri
     */
    public GlideRequestBuilder<Drawable> loadUri(Uri uri) {
        return (GlideRequestBuilder<Drawable>) super.OooOOoo(uri);
    }

    /**
     * 加载资源 id
     */
    @Override
    public GlideRequestBuilder<Drawable> OooOo00(Integer resourceId) {
        return (GlideRequestBuilder<Drawable>) super.OooOo00(resourceId);
    }

    /**
     * 加载字符串地址
     */
    @Override
    public GlideRequestBuilder<Drawable> OooOo0(String string) {
        return (GlideRequestBuilder<Drawable>) super.OooOo0(string);
    }
}
