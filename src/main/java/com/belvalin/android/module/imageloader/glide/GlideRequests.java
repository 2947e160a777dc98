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

import com.bumptech.glide.n;
import com.bumptech.glide.s.m;

import java.io.File;
import java.net.URL;

/**
 * Each override narrows the return type to GlideRequest or GlideRequests. c(options) converts
 * stored options to GlideRequestOptions.
 */
public class GlideRequests extends n {
    public GlideRequests(
            @NonNull com.bumptech.glide.f_2 glide,
            @NonNull com.bumptech.glide.s.h_2 requestTracker,
            @NonNull m targetTracker,
            @NonNull Context context) {
        super(glide, requestTracker, targetTracker, context);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Bitmap> a() {
        return (GlideRequest<Bitmap>) super.a();
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> a(@Nullable Bitmap bitmap) {
        return (GlideRequest<Drawable>) super.a(bitmap);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> a(@Nullable Drawable drawable) {
        return (GlideRequest<Drawable>) super.a(drawable);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> a(@Nullable Uri uri) {
        return (GlideRequest<Drawable>) super.a(uri);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> a(@Nullable File file) {
        return (GlideRequest<Drawable>) super.a(file);
    }


    @CheckResult
    @NonNull
    @Override
    public <ResourceType> GlideRequest<ResourceType> a(
            @NonNull Class<ResourceType> resourceClass) {
        // This is the only method here that constructs a GlideRequest directly, from fields a and
        // b. The casts in the other overloads hold only if the superclass builds its requests
        // through this method.
        return new GlideRequest<>(a, this, resourceClass, b);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> a(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequest<Drawable>) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> a(@Nullable Object model) {
        return (GlideRequest<Drawable>) super.a(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> a(@Nullable String string) {
        return (GlideRequest<Drawable>) super.a(string);
    }


    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<Drawable> a(@Nullable URL url) {
        return (GlideRequest<Drawable>) super.a(url);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> a(@Nullable byte[] model) {
        return (GlideRequest<Drawable>) super.a(model);
    }


    @NonNull
    @Override
    public GlideRequests a(@NonNull com.bumptech.glide.v.g_2 options) {
        // Returns GlideRequests so options calls can be chained. It has no @CheckResult.
        return (GlideRequests) super.a(options);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<Drawable> b() {
        return (GlideRequest<Drawable>) super.b();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> b(@Nullable Object model) {
        return (GlideRequest<File>) super.b(model);
    }


    @NonNull
    @Override
    public GlideRequests b(@NonNull com.bumptech.glide.v.g_2 options) {
        return (GlideRequests) super.b(options);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> c() {
        return (GlideRequest<File>) super.c();
    }

    // 统一转换为 GlideRequestOptions 后再设置
    @Override
    protected void c(@NonNull com.bumptech.glide.v.g_2 options) {
        // Options that are already GlideRequestOptions are passed as the same object. Anything
        // else is copied into a new GlideRequestOptions, so only that type reaches super.c from
        // here.
        if (options instanceof GlideRequestOptions) {
            super.c(options);
        } else {
            super.c(new GlideRequestOptions().a(options));
        }
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<com.bumptech.glide.load.p.g.c_2> d() {
        return (GlideRequest<com.bumptech.glide.load.p.g.c_2>) super.d();
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<File> e() {
        return (GlideRequest<File>) super.e();
    }
}
