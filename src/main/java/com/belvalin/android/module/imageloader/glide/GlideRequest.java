package com.belvalin.android.module.imageloader.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.l;
import com.bumptech.glide.m;
import com.bumptech.glide.n;
import com.bumptech.glide.o;

import java.io.File;
import java.net.URL;

/**
 * 修改配置时：当前可变配置已是 GlideRequestOptions 则直接修改，否则先复制当前配置再修改。
 */
public class GlideRequest<TranscodeType> extends m<TranscodeType> implements Cloneable {
    /**
     * Passes every argument to the superclass unchanged; this class adds no state of its own.
     */
    GlideRequest(
            @NonNull com.bumptech.glide.f_2 glide,
            @NonNull n requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull m<?> other) {
        super(transcodeClass, other);
    }

    @CheckResult
    @NonNull
    @Override
    protected GlideRequest<File> a() {
        // Returns a separate GlideRequest<File> built from this request and applies m.q to it.
        // This request is not reassigned.
        return new GlideRequest<>(File.class, this).a(m.q);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(float sizeMultiplier) {
        // Overrides like this one only narrow the return type so chained calls stay on
        // GlideRequest. The cast holds only if the superclass returns a GlideRequest; otherwise it
        // throws ClassCastException.
        return (GlideRequest<TranscodeType>) super.a(sizeMultiplier);
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0,to = 100) int quality) {
        // If b() is already a GlideRequestOptions, it is modified in place. Otherwise a new
        // GlideRequestOptions is filled from g first. Either way the result goes back into g, so
        // every later call takes the in-place branch. Quality 0..100 is only an annotation and is
        // not checked here.
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b()) : new GlideRequestOptions().a(g)).a(quality);
        // Returns this rather than a copy, so the change sticks even if the caller ignores the
        // result.
        return this;
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        // The non-negative range is only annotated; a negative value reaches a(long) unchanged.
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(frameTimeMicros);
        return this;
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(theme);
        return this;
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(format);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@Nullable Bitmap bitmap) {
        // Like the other model overloads, this goes through super and only the return type
        // changes.
        return (GlideRequest<TranscodeType>) super.a(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.a(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.a(uri);
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull l priority) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(priority);
        return this;
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decodeFormat(@NonNull com.bumptech.glide.load.b format) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(format);
        return this;
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.i_2 strategy) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(strategy);
        return this;
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> option(@NonNull com.bumptech.glide.load.g_2 key) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(key);
        return this;
    }


    @CheckResult
    @NonNull
    public <T> GlideRequest<TranscodeType> setOption(
            @NonNull com.bumptech.glide.load.i_2<T> option,
            @NonNull T value) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(option, value);
        return this;
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull com.bumptech.glide.load.m<Bitmap> transformation) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(transformation);
        return this;
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> downsample(@NonNull com.bumptech.glide.load.p.c.n strategy) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(strategy);
        return this;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@Nullable m<TranscodeType> requestBuilder) {
        // The cast holds only when super.a returns a GlideRequest.
        return (GlideRequest<TranscodeType>) super.a(requestBuilder);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(
            @NonNull o<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.a(transitionOptions);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(
            @Nullable com.bumptech.glide.v.f_2<TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.a(transitionOptions);
    }


    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(
            @NonNull com.bumptech.glide.v.g_2 transitionOptions) {
        return (GlideRequest<TranscodeType>) super.a(transitionOptions);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@Nullable File file) {
        // The null File is allowed by the annotation and passed straight through.
        return (GlideRequest<TranscodeType>) super.a(file);
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        // This sets the resource class on the options object. It does not change TranscodeType,
        // which is fixed at construction.
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(resourceClass);
        return this;
    }

    @CheckResult
    @NonNull
    public <T> GlideRequest<TranscodeType> transformFor(
            @NonNull Class<T> resourceClass,
            @NonNull com.bumptech.glide.load.m<T> transformation) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(resourceClass, transformation);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.a(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.a(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.a(string);
    }


    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> a(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.a(url);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        // The boolean goes straight to a(boolean) on the options; true and false are both
        // forwarded.
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(skip);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> a(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.a(model);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transforms(
            @NonNull com.bumptech.glide.load.m<Bitmap>... transformations) {
        // The varargs array is forwarded as one argument. An empty call passes an empty array, not
        // null.
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(transformations);
        return this;
    }

    @CheckResult
    @NonNull
    @SafeVarargs
    @Override
    public final GlideRequest<TranscodeType> a(
            @Nullable m<TranscodeType>... requestBuilders) {
        return (GlideRequest<TranscodeType>) super.a(requestBuilders);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setSizeMultiplier(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(sizeMultiplier);
        return this;
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setPlaceholderRes(
            @DrawableRes int resourceId) {
        // Uses b(int) on the options; the error and fallback resource setters use c(int) and
        // e(int).
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).b(resourceId);
        return this;
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setPlaceholder(
            @Nullable Drawable drawable) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(drawable);
        return this;
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull com.bumptech.glide.load.m<Bitmap> transformation) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).b(transformation);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> b(@Nullable m<TranscodeType> requestBuilder) {
        return (GlideRequest<TranscodeType>) super.b(requestBuilder);
    }


    @CheckResult
    @NonNull
    public <T> GlideRequest<TranscodeType> optionalTransformFor(
            @NonNull Class<T> resourceClass,
            @NonNull com.bumptech.glide.load.m<T> transformation) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).b(resourceClass, transformation);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setBoolFlag(boolean flag) {
        // this.g and g name the same field; this behaves exactly like the other setters.
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(this.g)).b(flag);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setErrorRes(@DrawableRes int resourceId) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).c(resourceId);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setError(@Nullable Drawable drawable) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).b(drawable);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setFlag(boolean flag) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).c(flag);
        return this;
    }

    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        // The cast holds only if the superclass clone yields an object of this runtime class.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> timeout(int timeout) {
        // No range annotation, so any int, including zero or negative, is forwarded.
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).d(timeout);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setFallback(@Nullable Drawable drawable) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).c(drawable);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setToggle(boolean toggle) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).d(toggle);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontTransform() {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).b();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setFallbackRes(@DrawableRes int resourceId) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).e(resourceId);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        // Width and height are forwarded without checks.
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).a(width, height);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).c();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setMaxRetries(@IntRange(from = 0) int maxRetries) {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).f(maxRetries);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerInside() {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).d();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).e();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> circleCrop() {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).f();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).g();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).h();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> lock() {
        // Acts on the options object in g, not on the request itself.
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).S();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> unlock() {
        // Same as lock: only the options in g are affected.
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).T();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> autoClone() {
        // autoClone and setAutoClone call different methods (U and V) on the options.
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).U();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setAutoClone() {
        g = (b() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) b())
                : new GlideRequestOptions().a(g)).V();
        return this;
    }
}
