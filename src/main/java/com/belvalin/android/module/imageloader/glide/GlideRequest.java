/*
 * Builds image requests as a Glide RequestBuilder whose chained calls keep returning GlideRequest,
 * so the project's option setters stay reachable after any step. Overrides of RequestBuilder
 * methods (load, thumbnail, transition, listener, apply, error, clone) call super and cast the
 * result. The option setters work on the inherited requestOptions field instead. Each picks a
 * GlideRequestOptions instance, calls the matching options method on it, stores the returned
 * options back into requestOptions and returns this. Builders come from GlideRequests.as and from
 * getDownloadOnlyRequest, which copies an existing builder with File as the new transcode type.
 */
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

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;

import java.io.File;
import java.net.URL;

/**
 * 修改配置时：当前可变配置已是 GlideRequestOptions 则直接修改，否则先复制当前配置再修改。
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {
    /**
     * Builds a fresh request tied to the given Glide, manager and context. GlideRequests.as is the
     * caller shown: it passes itself as requestManager and the requested resource class as
     * transcodeClass.
     */
    GlideRequest(
            @NonNull com.bumptech.glide.Glide glide,
            @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass,
            @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Copy constructor: takes over the settings of other but decodes to transcodeClass instead.
     * getDownloadOnlyRequest uses it with File.class, so the copy can get download-only options
     * without changing this builder.
     */
    GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * The apply call here resolves to this class's apply override, which is why the chain still
     * yields a GlideRequest<File> and not a plain RequestBuilder.
     */
    @CheckResult
    @NonNull
    @Override
    protected GlideRequest<File> getDownloadOnlyRequest() {
        // Returns a separate GlideRequest<File> built from this request and applies
        // DOWNLOAD_ONLY_OPTIONS to it. This request is not reassigned.
        return new GlideRequest<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Hands the multiplier to RequestBuilder's own thumbnail handling and does not touch
     * requestOptions. setSizeMultiplier further down is different: it writes sizeMultiplier into
     * the options.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.thumbnail(sizeMultiplier);
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeQuality(@IntRange(from = 0,to = 100) int quality) {
        // If getMutableOptions() is already a GlideRequestOptions, it is modified in place.
        // Otherwise a new GlideRequestOptions is filled from requestOptions first. Either way the
        // result goes back into requestOptions, so every later call takes the in-place branch.
        // Quality 0..100 is only an annotation and is not checked here.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions()) : new GlideRequestOptions().apply(requestOptions)).encodeQuality(quality);
        // Returns the same builder rather than a new one, so a call such as encodeQuality(80)
        // changes this instance even if the return value is ignored.
        return this;
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> frame(@IntRange(from = 0) long frameTimeMicros) {
        // The non-negative range is only annotated; a negative value reaches frame(long) unchanged.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).frame(frameTimeMicros);
        return this;
    }


    /**
     * A null theme is forwarded unchanged to theme(theme); nothing here substitutes a default.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> theme(@Nullable Resources.Theme theme) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).theme(theme);
        return this;
    }


    /**
     * The format goes straight to encodeFormat(format) on the options, with no check against the
     * quality set by encodeQuality.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> encodeFormat(@NonNull Bitmap.CompressFormat format) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).encodeFormat(format);
        return this;
    }

    /**
     * This load overload and the ones below only narrow the return type. Which models are accepted
     * and how null is handled is decided by RequestBuilder.load.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Bitmap bitmap) {
        return (GlideRequest<TranscodeType>) super.load(bitmap);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Drawable drawable) {
        return (GlideRequest<TranscodeType>) super.load(drawable);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Uri uri) {
        return (GlideRequest<TranscodeType>) super.load(uri);
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> priority(@NonNull Priority priority) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).priority(priority);
        return this;
    }


    /**
     * The builder method is named decodeFormat, but the options method it calls is format(format).
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decodeFormat(@NonNull com.bumptech.glide.load.DecodeFormat format) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).format(format);
        return this;
    }


    /**
     * Sets the disk cache strategy in the options. skipMemoryCache and onlyRetrieveFromCache below
     * set the other cache-related options through the same path.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).diskCacheStrategy(strategy);
        return this;
    }


    /**
     * Despite its name, this passes key to signature(key), so the Key becomes the options'
     * signature. Typed options go through setOption instead.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> option(@NonNull com.bumptech.glide.load.Key key) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).signature(key);
        return this;
    }


    /**
     * T ties value to option, so an Option<Integer> accepts only an Integer value at compile time;
     * both are then handed to set(option, value).
     */
    @CheckResult
    @NonNull
    public <T> GlideRequest<TranscodeType> setOption(
            @NonNull com.bumptech.glide.load.Option<T> option,
            @NonNull T value) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).set(option, value);
        return this;
    }


    /**
     * Applies one Bitmap transformation through transform(transformation). transforms takes
     * several at once, transformFor targets another resource class, and the optional variants call
     * optionalTransform.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transform(@NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).transform(transformation);
        return this;
    }


    /**
     * Passes strategy to downsample(strategy) on the options; no default is substituted here.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy strategy) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).downsample(strategy);
        return this;
    }

    @NonNull
    @Override
    public GlideRequest<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
        // The cast holds only when super.error returns a GlideRequest.
        return (GlideRequest<TranscodeType>) super.error(requestBuilder);
    }

    /**
     * Goes through super.transition rather than through requestOptions; only the return type is
     * narrowed.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (GlideRequest<TranscodeType>) super.transition(transitionOptions);
    }


    /**
     * A null listener is passed on to super.listener as is.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> listener(
            @Nullable com.bumptech.glide.request.RequestListener<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.listener(requestListener);
    }


    /**
     * Merges whole options through RequestBuilder.apply. The setters in this class bypass this
     * method and assign requestOptions themselves.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> apply(
            @NonNull com.bumptech.glide.request.RequestOptions options) {
        return (GlideRequest<TranscodeType>) super.apply(options);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable File file) {
        return (GlideRequest<TranscodeType>) super.load(file);
    }


    /**
     * Passes the resource class to decode(resourceClass) on the options; the unbounded Class<?>
     * lets any type through at compile time.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> decode(@NonNull Class<?> resourceClass) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).decode(resourceClass);
        return this;
    }

    /**
     * Like transform, but the transformation is registered for resourceClass. T keeps the class
     * and the transformation in step, so a Transformation<Bitmap> cannot be paired with
     * GifDrawable.class.
     */
    @CheckResult
    @NonNull
    public <T> GlideRequest<TranscodeType> transformFor(
            @NonNull Class<T> resourceClass,
            @NonNull com.bumptech.glide.load.Transformation<T> transformation) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).transform(resourceClass, transformation);
        return this;
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.load(resourceId);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable Object model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable String string) {
        return (GlideRequest<TranscodeType>) super.load(string);
    }


    @Override
    @Deprecated
    @CheckResult
    public GlideRequest<TranscodeType> load(@Nullable URL url) {
        return (GlideRequest<TranscodeType>) super.load(url);
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        // The boolean goes straight to useUnlimitedSourceGeneratorsPool(boolean) on the options;
        // true and false are both forwarded.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).useUnlimitedSourceGeneratorsPool(flag);
        return this;
    }

    /**
     * The byte array reaches super.load as given, null included.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> load(@Nullable byte[] model) {
        return (GlideRequest<TranscodeType>) super.load(model);
    }

    /**
     * Passes all the given Bitmap transformations to a single transforms(...) call on the options;
     * an empty array is forwarded too.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> transforms(
            @NonNull com.bumptech.glide.load.Transformation<Bitmap>... transformations) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).transforms(transformations);
        return this;
    }

    @CheckResult
    @NonNull
    @SafeVarargs
    @Override
    public final GlideRequest<TranscodeType> thumbnail(
            @Nullable RequestBuilder<TranscodeType>... requestBuilders) {
        return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilders);
    }

    /**
     * The 0.0 to 1.0 range is only an annotation; for example, 1.5 is passed to sizeMultiplier
     * unchanged.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setSizeMultiplier(
            @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).sizeMultiplier(sizeMultiplier);
        return this;
    }


    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setPlaceholderRes(
            @DrawableRes int resourceId) {
        // Uses placeholder(int) on the options; the error and fallback resource setters use
        // error(int) and fallback(int).
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).placeholder(resourceId);
        return this;
    }


    /**
     * Takes a Drawable, possibly null, where setPlaceholderRes takes a resource id; both call
     * placeholder on the options.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setPlaceholder(
            @Nullable Drawable drawable) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).placeholder(drawable);
        return this;
    }


    /**
     * Calls optionalTransform(transformation), the optional counterpart of transform above.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalTransform(
            @NonNull com.bumptech.glide.load.Transformation<Bitmap> transformation) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).optionalTransform(transformation);
        return this;
    }

    /**
     * Single-builder form of thumbnail; the builder may be null and is passed to super as is.
     */
    @CheckResult
    @NonNull
    @Override
    public GlideRequest<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> requestBuilder) {
        return (GlideRequest<TranscodeType>) super.thumbnail(requestBuilder);
    }


    /**
     * Optional counterpart of transformFor: calls optionalTransform(resourceClass,
     * transformation), with the same T pairing between class and transformation.
     */
    @CheckResult
    @NonNull
    public <T> GlideRequest<TranscodeType> optionalTransformFor(
            @NonNull Class<T> resourceClass,
            @NonNull com.bumptech.glide.load.Transformation<T> transformation) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).optionalTransform(resourceClass, transformation);
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> skipMemoryCache(boolean skip) {
        // this.requestOptions and requestOptions name the same field; this behaves exactly like
        // the other setters.
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(this.requestOptions)).skipMemoryCache(skip);
        return this;
    }

    /**
     * Sets an error drawable by resource id through error(int) on the options. This is separate
     * from error(RequestBuilder) above, which goes through RequestBuilder and not through the
     * options.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setErrorRes(@DrawableRes int resourceId) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).error(resourceId);
        return this;
    }

    /**
     * Drawable form of setErrorRes; a null drawable reaches error(drawable) unchanged.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setError(@Nullable Drawable drawable) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).error(drawable);
        return this;
    }

    /**
     * The flag, true or false, goes to useAnimationPool(flag) on the options.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> useAnimationPool(boolean flag) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).useAnimationPool(flag);
        return this;
    }

    /**
     * Delegates to super.clone() and casts, so a cloned builder can be used in the same chains as
     * the other methods here.
     */
    @CheckResult
    @Override
    public GlideRequest<TranscodeType> clone() {
        return (GlideRequest<TranscodeType>) super.clone();
    }

    /**
     * Takes one size argument and passes it to override(size); override(width, height) below is
     * the two-value form.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int size) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).override(size);
        return this;
    }

    /**
     * Drawable form of setFallbackRes; a null drawable is forwarded as is.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setFallback(@Nullable Drawable drawable) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).fallback(drawable);
        return this;
    }

    /**
     * The toggle goes to onlyRetrieveFromCache(toggle) on the options; false is forwarded as well.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> onlyRetrieveFromCache(boolean toggle) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).onlyRetrieveFromCache(toggle);
        return this;
    }

    /**
     * Takes no argument; it only calls dontAnimate() on the chosen options.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontAnimate() {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).dontAnimate();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> setFallbackRes(@DrawableRes int resourceId) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).fallback(resourceId);
        return this;
    }

    /**
     * Width and height go separately to override(width, height); no range is checked here.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> override(int width, int height) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).override(width, height);
        return this;
    }

    /**
     * fitCenter, centerInside, circleCrop and centerCrop each call the options method of the same
     * name. Their optional versions further down do the same with the optional methods.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> fitCenter() {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).fitCenter();
        return this;
    }

    /**
     * The non-negative range is only annotated; timeoutMs reaches timeout(timeoutMs) unchanged,
     * even if it is negative.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> timeout(@IntRange(from = 0) int timeoutMs) {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).timeout(timeoutMs);
        return this;
    }

    /**
     * Takes no argument and calls dontTransform() on the options.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> dontTransform() {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).dontTransform();
        return this;
    }

    /**
     * Takes no argument and calls disallowHardwareConfig() on the options.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> disallowHardwareConfig() {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).disallowHardwareConfig();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerInside() {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).centerInside();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> circleCrop() {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).circleCrop();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> centerCrop() {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).centerCrop();
        return this;
    }

    /**
     * Calls optionalCenterCrop() on the options, the optional counterpart of centerCrop above.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterCrop() {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).optionalCenterCrop();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalFitCenter() {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).optionalFitCenter();
        return this;
    }

    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCenterInside() {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).optionalCenterInside();
        return this;
    }

    /**
     * Last of the optional shortcuts; calls optionalCircleCrop() on the options.
     */
    @CheckResult
    @NonNull
    public GlideRequest<TranscodeType> optionalCircleCrop() {
        requestOptions = (getMutableOptions() instanceof GlideRequestOptions
                ? ((GlideRequestOptions) getMutableOptions())
                : new GlideRequestOptions().apply(requestOptions)).optionalCircleCrop();
        return this;
    }
}
