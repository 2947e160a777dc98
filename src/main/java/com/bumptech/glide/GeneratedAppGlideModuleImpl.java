package com.bumptech.glide;

import android.content.Context;
import android.support.annotation.NonNull;

import com.belvalin.android.module.imageloader.glide.GlideOkHttpModule;
import com.belvalin.android.module.imageloader.glide.GlideRequests;
import com.bumptech.glide.manager.RequestManagerRetriever;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide's annotation processor generates for the app's AppGlideModule
 * (GlideOkHttpModule), written by hand: the project holds the rest of the generated API
 * (GlideHelper, GlideRequests, GlideRequest, GlideRequestOptions) but not this entry. Glide looks
 * it up by name when it initializes; it registers GlideOkHttpModule's components (image URLs over
 * OkHttpProvider's client) and makes every RequestManager a GlideRequests.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final GlideOkHttpModule appGlideModule = new GlideOkHttpModule();

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide,
            @NonNull Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }

    @NonNull
    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return GlideRequests::new;
    }
}
