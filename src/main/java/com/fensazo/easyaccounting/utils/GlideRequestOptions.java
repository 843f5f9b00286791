/*
 * Typed copy of Glide's RequestOptions. Each override calls the parent method and narrows the
 * return to GlideRequestOptions, so chains stay typed inside GlideRequestBuilder and
 * GlideRequestManager. The casts hold because the parent's fluent methods return either this
 * object or a clone of it, and a clone keeps the runtime class.
 */
package com.fensazo.easyaccounting.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {

    @Override
    public final GlideRequestOptions apply(RequestOptions o) {
        // Merges the given options over the current ones, so values set in o replace those already
        // held here.
        return (GlideRequestOptions) super.apply(o);
    }

    @Override
    public final GlideRequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public final GlideRequestOptions diskCacheStrategy(DiskCacheStrategy transformation) {
        return (GlideRequestOptions) super.diskCacheStrategy(transformation);
    }

    @Override
    public final <T> GlideRequestOptions set(Option<T> option, T value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public final GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public final GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public final GlideRequestOptions placeholder(Drawable drawable) {
        return (GlideRequestOptions) super.placeholder(drawable);
    }

    @Override
    public final GlideRequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public final GlideRequestOptions lock() {
        // Returns this instead of casting, because the parent locks the same object. Once locked,
        // the parent rejects further changes, and a clone is needed to edit again.
        super.lock();
        return this;
    }

    @Override
    public final GlideRequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public final GlideRequestOptions onlyRetrieveFromCache(boolean diskCacheStrategy) {
        // Passes its flag through unchanged; true limits the load to data that is already cached.
        return (GlideRequestOptions) super.onlyRetrieveFromCache(diskCacheStrategy);
    }

    @Override
    public final GlideRequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @Override
    public final GlideRequestOptions error(Drawable errorDrawable) {
        return (GlideRequestOptions) super.error(errorDrawable);
    }

    @Override
    public final GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public final GlideRequestOptions dontTransform() {
        return (GlideRequestOptions) super.dontTransform();
    }

    @Override
    public final GlideRequestOptions transform(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    @Override
    public final GlideRequestOptions signature(Key engineCacheStrategy) {
        return (GlideRequestOptions) super.signature(engineCacheStrategy);
    }

    @Override
    public final GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        // The parent accepts multipliers from 0 to 1. For example, 0.5 loads at half the target
        // size.
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public final GlideRequestOptions override(int overrideWidth, int overrideHeight) {
        // Sets a fixed target width and height in pixels, used in place of the view's size.
        return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public final GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    /**
     * Exposes the parent's dontAnimate() under a readable name, returning the typed options.
     */
    public final GlideRequestOptions noTransition() {
        return (GlideRequestOptions)super.dontAnimate();
    }
}
