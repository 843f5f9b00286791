package com.fensazo.easyaccounting.utils;

import OooO0OO.OooO0OO.OooO00o.OooOOO;
import OooO0OO.OooO0OO.OooO00o.OooOo;
import OooO0OO.OooO0OO.OooO00o.OooOo00;
import OooO0OO.OooO0OO.OooO00o.OooO_2;
import OooO0OO.OooO0OO.OooO00o.Oooo0OO.OooOO0O;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

/**
 * Request builder whose option setters return this type, so chained calls keep the typed builder.
 */
public class GlideRequestBuilder<TranscodeType> extends OooOo00<TranscodeType> implements Cloneable {

    GlideRequestBuilder(OooO_2 glide, OooOo requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    //下载特有的api
    GlideRequestBuilder(Class<TranscodeType> transcodeClass, OooOo00<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Cast is sound because super.clone() copies the runtime class, which is this builder.
     */
    @SuppressWarnings("unchecked, MissingSuperCall")
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * 当前请求选项，不是 GlideRequestOptions 时以其为模板新建一份
     */
    private GlideRequestOptions requestOptions() {
        // Reuses the current options when already GlideRequestOptions; otherwise copies them into
        // a new instance so the typed setters below exist.
        return (OooO0oo() instanceof GlideRequestOptions) ?
                (GlideRequestOptions) OooO0oo() :
                ((GlideRequestOptions) new GlideRequestOptions().OooO00o(OooO0oO));
    }

    /**
     * 下载特有的api
     */
    @SuppressWarnings("unchecked")
    @Override
    protected GlideRequestBuilder<File> OooO0oO() {
        // Builds a File-typed builder from this one's state for download requests, then applies
        // the shared download options.
        return new GlideRequestBuilder<>(File.class, this).OooO00o(OooOo00.OooOOo0);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> OooOOOO(Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) super.OooOOOO(bitmap);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> OooOOOo(Uri uri) {
        // Returns this instead of the superclass result so callers keep the GlideRequestBuilder
        // type.
        super.OooOOOo(uri);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> OooOOo(Object model) {
        super.OooOOo(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> OooOOo0(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.OooOOo0(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> OooOOoo(String string) {
        super.OooOOoo(string);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> OooO00o(OooOO0O options) {
        super.OooO00o(options);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> noTransition() {
        // Each setter replaces the stored options with the updated copy and returns this for
        // chaining.
        OooO0oO = requestOptions().noTransition();
        return this;
    }

    public GlideRequestBuilder<TranscodeType> applyPriority(OooOOO priority) {
        OooO0oO = requestOptions().OoooOO0(priority);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> resize(int width, int height) {
        OooO0oO = requestOptions().OoooO0O(width, height);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> applyTransformation(com.bumptech.glide.load.OooOoO.OooOOO transformation) {
        OooO0oO = requestOptions().OooO0oO(transformation);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> showError(Drawable errorDrawable) {
        OooO0oO = requestOptions().OoooO(errorDrawable);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> showPlaceholder(Drawable placeholderDrawable) {
        OooO0oO = requestOptions().OooOO0(placeholderDrawable);
        return this;
    }

}
