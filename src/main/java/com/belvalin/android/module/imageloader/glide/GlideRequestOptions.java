/*
 * Subclasses Glide's RequestOptions so that every chained option call returns GlideRequestOptions
 * rather than the base type. Static getters lazily build and cache six shared, auto-cloning
 * instances for common transforms and for no animation. Static factories whose names end in Of
 * start a fresh instance and apply one option. Final overrides call the base method and cast its
 * result. The casts rely on the base methods returning either this object or a clone of it;
 * Object.clone keeps the runtime class, so either one is a GlideRequestOptions.
 */
package com.belvalin.android.module.imageloader.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  /**
   * Each of these six instances is null until its getter first runs, and is then reused for the
   * life of the process.
   */
  private static GlideRequestOptions centerCropOptions;
  private static GlideRequestOptions circleCropOptions;
  private static GlideRequestOptions fitCenterOptions;
  private static GlideRequestOptions centerInsideOptions;
  private static GlideRequestOptions noAnimationOptions;
  private static GlideRequestOptions dontTransformOptions;

  @CheckResult
  @NonNull
  public static GlideRequestOptions noAnimation() {
    // There is no locking, so two threads calling at once can each build an instance; whichever
    // assignment runs last is the one kept.
    if (noAnimationOptions == null) {
      // autoClone makes later modifying calls on this shared instance return a copy, so one
      // caller's changes do not leak into every later user of noAnimation().
      noAnimationOptions = new GlideRequestOptions()
          .dontAnimate()
          .autoClone();
    }
    return noAnimationOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions fitCenterTransform() {
    if (fitCenterOptions == null) {
      // Built the same way as the others: made once, then shared through autoClone.
      fitCenterOptions = new GlideRequestOptions().fitCenter().autoClone();
    }
    return fitCenterOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions noTransformation() {
    if (dontTransformOptions == null) {
      // dontTransform clears every transformation instead of adding one.
      dontTransformOptions = new GlideRequestOptions().dontTransform()
          .autoClone();
    }
    return dontTransformOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions centerCropTransform() {
    if (centerCropOptions == null) {
      // centerCrop scales the image to fill the target and crops what overflows.
      centerCropOptions = new GlideRequestOptions().centerCrop()
          .autoClone();
    }
    return centerCropOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions centerInsideTransform() {
    if (centerInsideOptions == null) {
      // centerInside shrinks the image only when it is larger than the target, keeping its whole
      // area visible.
      centerInsideOptions = new GlideRequestOptions().centerInside()
          .autoClone();
    }
    return centerInsideOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions circleCropTransform() {
    if (circleCropOptions == null) {
      // circleCrop gives a circular result, the Glide-side counterpart of ImageRequest's circle
      // flag.
      circleCropOptions = new GlideRequestOptions().circleCrop()
          .autoClone();
    }
    return circleCropOptions;
  }

  /**
   * See {@link RequestOptions#decode(Class)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
    // Unlike the cached getters above, each factory from here on makes a new, non-auto-cloning
    // instance on every call, so the result can be changed in place.
    return new GlideRequestOptions().decode(resourceClass);
  }

  /**
   * See {@link RequestOptions#sizeMultiplier(float)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions sizeMultiplierOf(
      @FloatRange(from = 0, to = 1) float value) {
    // The multiplier scales the target size; 0.5 on a 200 by 100 target asks for 100 by 50.
    return new GlideRequestOptions().sizeMultiplier(value);
  }

  /**
   * See {@link RequestOptions#priority(Priority)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions priorityOf(@NonNull Priority value) {
    return new GlideRequestOptions().priority(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions placeholderOf(@Nullable Drawable value) {
    // A null drawable is accepted, as the annotation allows.
    return new GlideRequestOptions().placeholder(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions placeholderOf(
      @DrawableRes int value) {
    // Overload that takes a resource id rather than a Drawable object.
    return new GlideRequestOptions().placeholder(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions fallbackOf(@Nullable Drawable value) {
    // A fallback is shown when the model being loaded is null, unlike the error drawable, which is
    // shown when a load fails.
    return new GlideRequestOptions().fallback(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions fallbackOf(@DrawableRes int value) {
    return new GlideRequestOptions().fallback(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions skipMemoryCacheOf(boolean value) {
    // Passing true bypasses the memory cache for loads that use these options.
    return new GlideRequestOptions().skipMemoryCache(value);
  }

  /**
   * See {@link RequestOptions#override(int, int)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions overrideOf(@IntRange(from = 0) int width, @IntRange(from = 0)
      int height) {
    // Sets the exact width and height to load at, in pixels.
    return new GlideRequestOptions().override(width, height);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions overrideOf(@IntRange(from = 0) int value) {
    // Uses one value for both sides, so overrideOf(200) is the same as overrideOf(200, 200).
    return new GlideRequestOptions().override(value);
  }

  /**
   * See {@link RequestOptions#signature(Key)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions signatureOf(@NonNull Key value) {
    // The key becomes part of the cache key, so changing it stops older cached results from
    // matching.
    return new GlideRequestOptions().signature(value);
  }

  /**
   * See {@link RequestOptions#format(DecodeFormat)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions formatOf(@NonNull DecodeFormat format) {
    return new GlideRequestOptions().format(format);
  }

  /**
   * See {@link RequestOptions#frame(long)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions frameOf(
      @IntRange(from = 0) long value) {
    // Picks which frame of a video source to decode.
    return new GlideRequestOptions().frame(value);
  }

  /**
   * See {@link RequestOptions#set(Option, Object)}.
   */
  @CheckResult
  @NonNull
  public static <T> GlideRequestOptions option(
      @NonNull Option<T> option, @NonNull T value) {
    // Generic entry for any typed option that has no dedicated method.
    return new GlideRequestOptions().set(option, value);
  }

  /**
   * See {@link RequestOptions#downsample(DownsampleStrategy)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions downsampleOf(@NonNull DownsampleStrategy strategy) {
    return new GlideRequestOptions().downsample(strategy);
  }

  /**
   * See {@link RequestOptions#encodeFormat(Bitmap.CompressFormat)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions encodeFormatOf(@NonNull
      Bitmap.CompressFormat format) {
    return new GlideRequestOptions().encodeFormat(format);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions encodeQualityOf(@IntRange(from = 0, to = 100)
      int value) {
    // The quality applies to lossy compressed formats; the annotation expects a value from 0 to
    // 100.
    return new GlideRequestOptions().encodeQuality(value);
  }

  /**
   * See {@link RequestOptions#diskCacheStrategy(DiskCacheStrategy)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
    // DiskCacheStrategy here is Glide's load.engine.DiskCacheStrategy, which is a different type
    // from the enum nested in ImageRequest. One cannot be passed where the other is expected.
    return new GlideRequestOptions().diskCacheStrategy(strategy);
  }

  /**
   * Sets a timeout that Glide uses for network loads; a negative value breaks the annotation's
   * range.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions timeoutOf(@IntRange(from = 0) int timeout) {
    return new GlideRequestOptions().timeout(timeout);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions transformOf(@NonNull Transformation<Bitmap> value) {
    // Optional means the transformation is skipped for resource types it cannot handle, instead of
    // making the load fail.
    return new GlideRequestOptions().optionalTransform(value);
  }

  @Override
  @NonNull
  public final GlideRequestOptions lock() {
    // After lock, this instance can no longer be changed; modifying calls on it are rejected.
    return (GlideRequestOptions) super.lock();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions optionalCenterCrop() {
    // The optional variants apply their transform only where it can be applied, unlike centerCrop
    // further down.
    return (GlideRequestOptions) super.optionalCenterCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions optionalFitCenter() {
    return (GlideRequestOptions) super.optionalFitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions optionalCenterInside() {
    return (GlideRequestOptions) super.optionalCenterInside();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions optionalCircleCrop() {
    return (GlideRequestOptions) super.optionalCircleCrop();
  }

  /**
   * Used by each cached getter above; the cast keeps the subclass type so the getters can store
   * the result directly.
   */
  @Override
  @NonNull
  public final GlideRequestOptions autoClone() {
    return (GlideRequestOptions) super.autoClone();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
    // From here on each override only narrows the return type; @CheckResult warns callers to use
    // the returned object, which can be a copy rather than the receiver when autoClone is set.
    return (GlideRequestOptions) super.sizeMultiplier(value);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions priority(@NonNull Priority priority) {
    return (GlideRequestOptions) super.priority(priority);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions placeholder(@Nullable Drawable placeholderDrawable) {
    // A placeholder is shown while the load is in progress.
    return (GlideRequestOptions) super.placeholder(placeholderDrawable);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions error(@Nullable Drawable drawable) {
    // Shown when the load fails.
    return (GlideRequestOptions) super.error(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions placeholder(@DrawableRes int placeholderId) {
    return (GlideRequestOptions) super.placeholder(placeholderId);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions fallback(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.fallback(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions error(@DrawableRes int drawableId) {
    // Error drawable given by resource id.
    return (GlideRequestOptions) super.error(drawableId);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions fallback(@DrawableRes int fallbackId) {
    return (GlideRequestOptions) super.fallback(fallbackId);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions theme(@Nullable Resources.Theme theme) {
    // The theme is used when the placeholder, error and fallback drawables are resolved from
    // resource ids.
    return (GlideRequestOptions) super.theme(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions dontAnimate() {
    // Turns off the transition animation when the image is shown.
    return (GlideRequestOptions) super.dontAnimate();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions fitCenter() {
    return (GlideRequestOptions) super.fitCenter();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions dontTransform() {
    return (GlideRequestOptions) super.dontTransform();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions override(int overrideWidth, int overrideHeight) {
    // Both values are in pixels.
    return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions override(int overrideSize) {
    return (GlideRequestOptions) super.override(overrideSize);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions signature(@NonNull Key signature) {
    // Changing the signature changes the cache key.
    return (GlideRequestOptions) super.signature(signature);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions frame(@IntRange(from = 0) long value) {
    // The value must not be negative.
    return (GlideRequestOptions) super.frame(value);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions format(@NonNull DecodeFormat decodeFormat) {
    return (GlideRequestOptions) super.format(decodeFormat);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequestOptions) super.encodeFormat(format);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
    // Takes Glide's strategy type; ImageRequest's own enum has to be mapped to it before it can be
    // passed here.
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final <T> GlideRequestOptions set(@NonNull
      Option<T> option, @NonNull T value) {
    // The option and value types must agree through T, which the compiler checks.
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    // A required transform: the load fails if it cannot be applied to the decoded resource.
    return (GlideRequestOptions) super.transform(transformation);
  }

  @SafeVarargs
  @CheckResult
  @Override
  @NonNull
  public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
    // @SafeVarargs is allowed here because the method is final; several transforms are applied in
    // the order they are given.
    return (GlideRequestOptions) super.transforms(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions optionalTransform(
      @NonNull Transformation<Bitmap> transformation) {
    // Single-transform optional form, used by transformOf above.
    return (GlideRequestOptions) super.optionalTransform(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions downsample(
      @NonNull DownsampleStrategy strategy) {
    // The strategy decides how the source is scaled down while it is being decoded.
    return (GlideRequestOptions) super.downsample(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions apply(@NonNull RequestOptions options) {
    // Merges another option set into this one.
    return (GlideRequestOptions) super.apply(options);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
    // Limits the load to decoding into the given resource class.
    return (GlideRequestOptions) super.decode(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public final <T> GlideRequestOptions transform(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    return (GlideRequestOptions) super.transform(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public final <T> GlideRequestOptions optionalTransform(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    return (GlideRequestOptions) super.optionalTransform(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions useUnlimitedSourceGeneratorsPool(boolean value) {
    // Changes which thread pool Glide uses to fetch the source.
    return (GlideRequestOptions) super.useUnlimitedSourceGeneratorsPool(value);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions skipMemoryCache(boolean skip) {
    // Same effect as skipMemoryCacheOf, applied to an existing instance.
    return (GlideRequestOptions) super.skipMemoryCache(skip);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions useAnimationPool(boolean flag) {
    // Changes which thread pool Glide uses for animated resources.
    return (GlideRequestOptions) super.useAnimationPool(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions encodeQuality(@IntRange(from = 0, to = 100) int value) {
    // Value from 0 to 100, as in encodeQualityOf.
    return (GlideRequestOptions) super.encodeQuality(value);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions onlyRetrieveFromCache(boolean flag) {
    // With true, the load fails instead of going to the source when the resource is not already
    // cached.
    return (GlideRequestOptions) super.onlyRetrieveFromCache(flag);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions disallowHardwareConfig() {
    // Stops Glide from using hardware-backed bitmaps.
    return (GlideRequestOptions) super.disallowHardwareConfig();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions centerInside() {
    return (GlideRequestOptions) super.centerInside();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions timeout(@IntRange(from = 0) int value) {
    // The receiving instance keeps the subclass type for further chaining.
    return (GlideRequestOptions) super.timeout(value);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions circleCrop() {
    // This override is what the cached circleCropTransform getter calls.
    return (GlideRequestOptions) super.circleCrop();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions centerCrop() {
    // The non-optional counterpart of optionalCenterCrop.
    return (GlideRequestOptions) super.centerCrop();
  }

  @Override
  @CheckResult
  public final GlideRequestOptions clone() {
    // Object.clone keeps the runtime class, so the cast always holds for an instance of this
    // class.
    return (GlideRequestOptions) super.clone();
  }
}
