/*
 * Hands out GlideRequest builders for a Glide RequestManager and keeps the manager's stored
 * options as GlideRequestOptions. as(Class) is the only method here that constructs a
 * GlideRequest, passing this manager together with its glide and context. The asX, load and
 * download methods call RequestManager and cast the result to GlideRequest. The two
 * default-options methods cast back to GlideRequests, so calls can be chained.
 */
package com.belvalin.android.module.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.io.File;
import java.net.URL;

/**
 * Each override narrows the return type to GlideRequest or GlideRequests.
 * setRequestOptions(options) converts stored options to GlideRequestOptions.
 */
public class GlideRequests extends RequestManager {
    /**
     * Forwards its four arguments unchanged, in the same order, to RequestManager's constructor.
     */
    public GlideRequests(
            @NonNull com.bumptech.glide.Glide glide,
            @NonNull com.bumptech.glide.manager.Lifecycle requestTracker,
            @NonNull RequestManagerTreeNode targetTracker,
            @NonNull Context context) {
        super(glide, requestTracker, targetTracker, context);
    }

    /**
     * Returns a builder whose result type is Bitmap, where the load overloads below all produce
     * Drawable-typed builders.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }


    /**
     * This load overload and the ones that follow return a Drawable-typed builder; the model
     * itself is handled by RequestManager.load.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.load(bitmap);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.load(drawable);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.load(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable File file) {
        return (GlideRequest<Drawable>) super.load(file);
    }


    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(
            @NonNull Class<ResourceType> resourceClass) {
        // This is the only method here that constructs a GlideRequest directly, from fields glide
        // and context. The casts in the other overloads hold only if the superclass builds its
        // requests through this method.
        return new GlideRequest<>(glide, this, resourceClass, context);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable String string) {
        return (GlideRequest<Drawable>) super.load(string);
    }


    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> load(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.load(url);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> load(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.load(model);
    }


    /**
     * applyDefaultRequestOptions and setDefaultRequestOptions below return this manager's type, so
     * a configuration call can be followed by asBitmap, load and similar calls without a cast.
     */
    @NonNull
    @Override
    public GlideRequests applyDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        return (GlideRequests) super.applyDefaultRequestOptions(options);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * download and downloadOnly both yield File-typed builders, as asFile does.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> download(@Nullable Object model) {
        return (GlideRequest<File>) super.download(model);
    }


    @NonNull
    @Override
    public GlideRequests setDefaultRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        return (GlideRequests) super.setDefaultRequestOptions(options);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> downloadOnly() {
        return (GlideRequest<File>) super.downloadOnly();
    }

    // 统一转换为 GlideRequestOptions 后再设置
    @Override
    protected void setRequestOptions(@NonNull com.bumptech.glide.request.RequestOptions options) {
        // Options that are already GlideRequestOptions are passed as the same object. Anything
        // else is copied into a new GlideRequestOptions, so only that type reaches
        // super.setRequestOptions from here.
        if (options instanceof GlideRequestOptions) {
            // Already the right type, so it is stored without being wrapped.
            super.setRequestOptions(options);
        } else {
            // Wraps other options by applying them to a new GlideRequestOptions, so the caller's
            // object itself is not what gets stored.
            super.setRequestOptions(new GlideRequestOptions().apply(options));
        }
    }

    /**
     * Builder typed to GifDrawable, Glide's resource type for animated GIFs.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
        return (GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable>) super.asGif();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> asFile() {
        return (GlideRequest<File>) super.asFile();
    }
}
