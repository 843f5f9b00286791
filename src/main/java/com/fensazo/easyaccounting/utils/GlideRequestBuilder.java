/*
 * Narrows Glide's RequestBuilder so each chained call returns this subclass, and adds short
 * helpers that edit the request's options. Each helper gets the options as GlideRequestOptions
 * through requestOptions(), stores the edited result back in the inherited requestOptions field
 * and returns the same builder. Callers set options first and call into() last, because into()
 * starts the load with whatever options are stored at that moment. Builders are created by
 * GlideRequestManager.as() or by copying another builder for download-only requests.
 */
package com.fensazo.easyaccounting.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class GlideRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    GlideRequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    //下载特有的api
    GlideRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        // Copies the settings of another builder while retyping its result; getDownloadOnlyRequest
        // uses this.
        super(transcodeClass, other);
    }

    @SuppressWarnings("unchecked, MissingSuperCall")
    @Override
    public GlideRequestBuilder<TranscodeType> clone() {
        // The cast relies on the parent's clone returning an object of this builder's own runtime
        // class.
        return (GlideRequestBuilder<TranscodeType>) super.clone();
    }

    /**
     * 当前请求选项，不是 GlideRequestOptions 时以其为模板新建一份
     */
    private GlideRequestOptions requestOptions() {
        // Stored options that are already GlideRequestOptions are edited in place. Otherwise a new
        // GlideRequestOptions is filled from the requestOptions field, so the typed helpers below
        // get the type they need either way.
        return (getMutableOptions() instanceof GlideRequestOptions) ?
                (GlideRequestOptions) getMutableOptions() :
                ((GlideRequestOptions) new GlideRequestOptions().apply(requestOptions));
    }

    /**
     * 下载特有的api
     */
    @SuppressWarnings("unchecked")
    @Override
    protected GlideRequestBuilder<File> getDownloadOnlyRequest() {
        // Makes a File-typed builder from this one's settings, then adds the parent's
        // DOWNLOAD_ONLY_OPTIONS to it.
        return new GlideRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Bitmap bitmap) {
        return (GlideRequestBuilder<TranscodeType>) super.load(bitmap);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Uri uri) {
        super.load(uri);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(Integer resourceId) {
        return (GlideRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder<TranscodeType> load(String string) {
        super.load(string);
        return this;
    }

    @Override
    public GlideRequestBuilder<TranscodeType> apply(RequestOptions options) {
        super.apply(options);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> noTransition() {
        // Goes through GlideRequestOptions.noTransition, which calls the parent's dontAnimate.
        requestOptions = requestOptions().noTransition();
        return this;
    }

    public GlideRequestBuilder<TranscodeType> applyPriority(Priority priority) {
        requestOptions = requestOptions().priority(priority);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> resize(int width, int height) {
        // Asks Glide for a fixed target size instead of the view's measured size. For example,
        // resize(200, 100) requests a 200 by 100 pixel target.
        requestOptions = requestOptions().override(width, height);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> applyTransformation(DiskCacheStrategy transformation) {
        requestOptions = requestOptions().diskCacheStrategy(transformation);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> showError(Drawable errorDrawable) {
        requestOptions = requestOptions().error(errorDrawable);
        return this;
    }

    public GlideRequestBuilder<TranscodeType> showPlaceholder(Drawable placeholderDrawable) {
        requestOptions = requestOptions().placeholder(placeholderDrawable);
        return this;
    }

}
