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
import com.belvalin.android.module.imageloader.config.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Subclass of Glide's RequestOptions whose overrides only narrow the return type, so chained calls
 * keep returning GlideRequestOptions.
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
  /**
   * Each shared instance is built on the first call to its factory and then handed to every later
   * caller. A change made to one would therefore be seen by all of them.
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
    // A null field means this factory has not been called yet. After the first call the cached
    // object is reused.
    if (noAnimationOptions == null) {
      noAnimationOptions = new GlideRequestOptions()
          .b()
          .a();
    }
    return noAnimationOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions fitCenter() {
    if (fitCenterOptions == null) {
      fitCenterOptions = new GlideRequestOptions().c().a();
    }
    return fitCenterOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions dontTransform() {
    if (dontTransformOptions == null) {
      dontTransformOptions = new GlideRequestOptions().d()
          .a();
    }
    return dontTransformOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions centerCrop() {
    if (centerCropOptions == null) {
      centerCropOptions = new GlideRequestOptions().h()
          .a();
    }
    return centerCropOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions centerInside() {
    if (centerInsideOptions == null) {
      centerInsideOptions = new GlideRequestOptions().f()
          .a();
    }
    return centerInsideOptions;
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions circleCrop() {
    if (circleCropOptions == null) {
      circleCropOptions = new GlideRequestOptions().g()
          .a();
    }
    return circleCropOptions;
  }

  /**
   * See {@link RequestOptions#decode(Class)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions decodeTypeOf(@NonNull Class<?> resourceClass) {
    // Unlike the cached factories above, this factory and the ones below build a new instance on
    // every call.
    return new GlideRequestOptions().decode(resourceClass);
  }

  /**
   * See {@link RequestOptions#sizeMultiplier(float)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions sizeMultiplierOf(
      @FloatRange(from = 0, to = 1) float value) {
    // The 0 to 1 range is only checked by lint. The value is passed to RequestOptions as given.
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
  public static GlideRequestOptions placeholder(@Nullable Drawable value) {
    return new GlideRequestOptions().a(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions placeholder(
      @DrawableRes int value) {
    return new GlideRequestOptions().b(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions fallback(@Nullable Drawable value) {
    return new GlideRequestOptions().c(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions fallback(@DrawableRes int value) {
    return new GlideRequestOptions().e(value);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions skipMemoryCache(boolean value) {
    return new GlideRequestOptions().b(value);
  }

  /**
   * See {@link RequestOptions#override(int, int)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions overrideOf(@IntRange(from = 0) int width, @IntRange(from = 0)
      int height) {
    // Width and height must not be negative per the annotations. Lint checks this; the code does
    // not.
    return new GlideRequestOptions().override(width, height);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions override(@IntRange(from = 0) int value) {
    return new GlideRequestOptions().d(value);
  }

  /**
   * See {@link RequestOptions#signature(Key)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions signatureOf(@NonNull Key value) {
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
    // The frame value must not be negative per the annotation. This is checked by lint only.
    return new GlideRequestOptions().frame(value);
  }

  /**
   * See {@link RequestOptions#set(Option, Object)}.
   */
  @CheckResult
  @NonNull
  public static <T> GlideRequestOptions option(
      @NonNull Option<T> option, @NonNull T value) {
    // The type parameter ties the value to the option, so a value of a mismatched type fails at
    // compile time.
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
  public static GlideRequestOptions encodeQuality(@IntRange(from = 0, to = 100)
      int value) {
    // Quality is limited to 0 to 100 by annotation only.
    return new GlideRequestOptions().a(value);
  }

  /**
   * See {@link RequestOptions#diskCacheStrategy(DiskCacheStrategy)}.
   */
  @CheckResult
  @NonNull
  public static GlideRequestOptions diskCacheStrategyOf(@NonNull DiskCacheStrategy strategy) {
    // DiskCacheStrategy here is the type imported from the config package, which is a different
    // type from the enum nested in ImageRequest. One cannot be passed where the other is expected.
    return new GlideRequestOptions().diskCacheStrategy(strategy);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions retries(@IntRange(from = 0) int retries) {
    return new GlideRequestOptions().f(retries);
  }

  @CheckResult
  @NonNull
  public static GlideRequestOptions transformOf(@NonNull Transformation<Bitmap> value) {
    return new GlideRequestOptions().b(value);
  }

  /**
   * Each override casts super's result. The cast holds as long as the superclass returns this
   * object or a clone of it, since both keep the GlideRequestOptions runtime class.
   */
  @Override
  @NonNull
  public final GlideRequestOptions R() {
    return (GlideRequestOptions) super.R();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions S() {
    return (GlideRequestOptions) super.S();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions T() {
    return (GlideRequestOptions) super.T();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions U() {
    return (GlideRequestOptions) super.U();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions V() {
    return (GlideRequestOptions) super.V();
  }

  @Override
  @NonNull
  public final GlideRequestOptions a() {
    return (GlideRequestOptions) super.a();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions sizeMultiplier(@FloatRange(from = 0, to = 1) float value) {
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
  public final GlideRequestOptions a(@Nullable Drawable placeholderDrawable) {
    return (GlideRequestOptions) super.a(placeholderDrawable);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions b(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.b(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions b(@DrawableRes int placeholderId) {
    return (GlideRequestOptions) super.b(placeholderId);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions c(@Nullable Drawable drawable) {
    return (GlideRequestOptions) super.c(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions c(@DrawableRes int drawableId) {
    return (GlideRequestOptions) super.c(drawableId);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions e(@DrawableRes int fallbackId) {
    return (GlideRequestOptions) super.e(fallbackId);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions theme(@Nullable Resources.Theme theme) {
    return (GlideRequestOptions) super.theme(theme);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions b() {
    return (GlideRequestOptions) super.b();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions c() {
    return (GlideRequestOptions) super.c();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions d() {
    return (GlideRequestOptions) super.d();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions override(int overrideWidth, int overrideHeight) {
    return (GlideRequestOptions) super.override(overrideWidth, overrideHeight);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions d(int overrideSize) {
    return (GlideRequestOptions) super.d(overrideSize);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions signature(@NonNull Key signature) {
    return (GlideRequestOptions) super.signature(signature);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions frame(@IntRange(from = 0) long value) {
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
    return (GlideRequestOptions) super.diskCacheStrategy(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final <T> GlideRequestOptions set(@NonNull
      Option<T> option, @NonNull T value) {
    return (GlideRequestOptions) super.set(option, value);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions a(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.a(transformation);
  }

  @SafeVarargs
  @CheckResult
  @Override
  @NonNull
  public final GlideRequestOptions a(@NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequestOptions) super.a(transformations);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions b(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequestOptions) super.b(transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions downsample(
      @NonNull DownsampleStrategy strategy) {
    return (GlideRequestOptions) super.downsample(strategy);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions apply(@NonNull RequestOptions options) {
    // The argument may be a plain RequestOptions. The returned object is still cast to
    // GlideRequestOptions, because it is this instance or its clone.
    return (GlideRequestOptions) super.apply(options);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions decode(@NonNull Class<?> resourceClass) {
    return (GlideRequestOptions) super.decode(resourceClass);
  }

  @Override
  @CheckResult
  @NonNull
  public final <T> GlideRequestOptions a(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    return (GlideRequestOptions) super.a(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public final <T> GlideRequestOptions b(@NonNull Class<T> resourceClass,
      @NonNull Transformation<T> transformation) {
    return (GlideRequestOptions) super.b(resourceClass, transformation);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions a(boolean value) {
    return (GlideRequestOptions) super.a(value);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions b(boolean isTransformationAllowed) {
    return (GlideRequestOptions) super.b(isTransformationAllowed);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions c(boolean isTransformationRequired) {
    return (GlideRequestOptions) super.c(isTransformationRequired);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions a(@IntRange(from = 0, to = 100) int value) {
    return (GlideRequestOptions) super.a(value);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions d(boolean isCacheable) {
    return (GlideRequestOptions) super.d(isCacheable);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions e() {
    return (GlideRequestOptions) super.e();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions f() {
    return (GlideRequestOptions) super.f();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions f(@IntRange(from = 0) int value) {
    return (GlideRequestOptions) super.f(value);
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions g() {
    return (GlideRequestOptions) super.g();
  }

  @Override
  @CheckResult
  @NonNull
  public final GlideRequestOptions h() {
    return (GlideRequestOptions) super.h();
  }

  /**
   * Object.clone keeps the runtime class, so the cast cannot fail for a clone of this class.
   * Overriding clone here also makes it public with the narrower return type.
   */
  @Override
  @CheckResult
  public final GlideRequestOptions clone() {
    return (GlideRequestOptions) super.clone();
  }
}
