package com.fensazo.easyaccounting.utils;

import OooO0OO.OooO0OO.OooO00o.OooOOO;
import OooO0OO.OooO0OO.OooO00o.Oooo0OO.OooOO0O;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.OooOOO0;
import com.bumptech.glide.load.OooOo;
import com.bumptech.glide.load.resource.bitmap.OooOOOO;

/**
 * Options subclass whose overrides only narrow the return type, letting chained calls stay typed
 * without casts at call sites.
 */
public final class GlideRequestOptions extends OooOO0O implements Cloneable {

    @Override
    public final GlideRequestOptions OooO00o(OooOO0O o) {
        // The cast relies on the parent returning this same object or a clone of it, which has
        // this runtime class.
        return (GlideRequestOptions) super.OooO00o(o);
    }

    @Override
    public final GlideRequestOptions OooO0O0() {
        return (GlideRequestOptions) super.OooO0O0();
    }

    @Override
    public final GlideRequestOptions OooO0oO(com.bumptech.glide.load.OooOoO.OooOOO transformation) {
        return (GlideRequestOptions) super.OooO0oO(transformation);
    }

    @Override
    public final <T> GlideRequestOptions OoooOOo(OooOOO0<T> option, T value) {
        return (GlideRequestOptions) super.OoooOOo(option, value);
    }

    @Override
    public final GlideRequestOptions OooO0o0(Class<?> resourceClass) {
        return (GlideRequestOptions) super.OooO0o0(resourceClass);
    }

    @Override
    public final GlideRequestOptions OooO(OooOOOO strategy) {
        return (GlideRequestOptions) super.OooO(strategy);
    }

    @Override
    public final GlideRequestOptions OooOO0(Drawable drawable) {
        return (GlideRequestOptions) super.OooOO0(drawable);
    }

    @Override
    public final GlideRequestOptions Oooo0oo() {
        return (GlideRequestOptions) super.Oooo0oo();
    }

    @Override
    public final GlideRequestOptions Oooo0o() {
        // Unlike the other overrides this ignores the parent's result and returns this, so
        // chaining continues on the same object.
        super.Oooo0o();
        return this;
    }

    @Override
    public final GlideRequestOptions Oooo0oO() {
        return (GlideRequestOptions) super.Oooo0oO();
    }

    @Override
    public final GlideRequestOptions Oooooo0(boolean diskCacheStrategy) {
        return (GlideRequestOptions) super.Oooooo0(diskCacheStrategy);
    }

    @Override
    public final GlideRequestOptions Ooooo00(boolean skipMemoryCache) {
        return (GlideRequestOptions) super.Ooooo00(skipMemoryCache);
    }

    @Override
    public final GlideRequestOptions OoooO(Drawable errorDrawable) {
        return (GlideRequestOptions) super.OoooO(errorDrawable);
    }

    @Override
    public final GlideRequestOptions OoooOO0(OooOOO priority) {
        return (GlideRequestOptions) super.OoooOO0(priority);
    }

    @Override
    public final GlideRequestOptions Oooo() {
        return (GlideRequestOptions) super.Oooo();
    }

    @Override
    public final GlideRequestOptions Ooooo0o(OooOo<Bitmap> transformation) {
        return (GlideRequestOptions) super.Ooooo0o(transformation);
    }

    @Override
    public final GlideRequestOptions OoooOo0(com.bumptech.glide.load.OooOO0O engineCacheStrategy) {
        return (GlideRequestOptions) super.OoooOo0(engineCacheStrategy);
    }

    @Override
    public final GlideRequestOptions OoooOoo(float sizeMultiplier) {
        return (GlideRequestOptions) super.OoooOoo(sizeMultiplier);
    }

    @Override
    public final GlideRequestOptions OoooO0O(int overrideWidth, int overrideHeight) {
        return (GlideRequestOptions) super.OoooO0O(overrideWidth, overrideHeight);
    }

    @Override
    public final GlideRequestOptions clone() {
        // The clone keeps the runtime class, so the cast cannot fail.
        return (GlideRequestOptions) super.clone();
    }

    /**
     * Exposes the parent's OooO0OO() under a readable name, returning the typed options.
     */
    public final GlideRequestOptions noTransition() {
        return (GlideRequestOptions)super.OooO0OO();
    }
}
