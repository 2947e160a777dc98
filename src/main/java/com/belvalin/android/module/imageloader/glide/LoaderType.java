/*
 * Enumerates four loader kinds: GLIDE, FRESCO, OTHER and WHATEVER.
 */
package com.belvalin.android.module.imageloader.glide;

public enum LoaderType {
    GLIDE, FRESCO, OTHER, WHATEVER
}
