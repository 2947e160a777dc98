/*
 * Static shortcuts to Glide's singleton entry points. Each with overload forwards to the matching
 * Glide.with call and casts the returned request manager to this module's GlideRequests, so
 * callers get the module's typed request API. The private constructor keeps the class from being
 * instantiated.
 */
package com.belvalin.android.module.imageloader.glide;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.io.File;

public final class GlideHelper {
  private GlideHelper() { }

  @NonNull
  public static com.bumptech.glide.Glide get(@NonNull Context context) {
    // Returns Glide's process-wide singleton for the given context.
    return com.bumptech.glide.Glide.get(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    // The cast only works if the manager Glide returns really is a GlideRequests; otherwise it
    // throws ClassCastException.
    return (GlideRequests) com.bumptech.glide.Glide.with(activity);
  }

  @Deprecated
  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    // Takes the platform android.app.Fragment, not the support-library one accepted by the next
    // overload.
    return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull android.support.v4.app.Fragment fragment) {
    return (GlideRequests) com.bumptech.glide.Glide.with(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return (GlideRequests) com.bumptech.glide.Glide.with(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    // Glide uses the View to find the Activity or Fragment that hosts it.
    return (GlideRequests) com.bumptech.glide.Glide.with(view);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context) {
    return com.bumptech.glide.Glide.getPhotoCacheDir(context);
  }

  @Nullable
  public static File getPhotoCacheDir(@NonNull Context context, @NonNull String cacheName) {
    return com.bumptech.glide.Glide.getPhotoCacheDir(context, cacheName);
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void tearDown() {
    // For tests only: resets Glide's singleton so that setup can install a new one.
    com.bumptech.glide.Glide.tearDown();
  }

  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void setup(@NonNull Context context, @NonNull com.bumptech.glide.GlideBuilder builder) {
    com.bumptech.glide.Glide.init(context, builder);
  }

  @Deprecated
  @SuppressLint("VisibleForTests")
  @VisibleForTesting
  public static void setup(com.bumptech.glide.Glide glide) {
    // Installs an already-built Glide instance as the singleton.
    com.bumptech.glide.Glide.init(glide);
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return (GlideRequests) com.bumptech.glide.Glide.with(context);
  }
}
