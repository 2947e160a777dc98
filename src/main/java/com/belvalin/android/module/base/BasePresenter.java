/*
 * Holds its view through a weak reference, so attaching does not keep the view alive. After
 * detachView clears it, isViewAttached returns false.
 */
package com.belvalin.android.module.base;

import java.lang.ref.WeakReference;

public class BasePresenter<T> {
    protected WeakReference<T> viewRef;

    public void detachView() {
        if (viewRef != null) viewRef.clear();
    }

    public void attachView(T view) {
        viewRef = new WeakReference<T>(view);
    }

    protected boolean isViewAttached() {
        // This throws if attachView was never called, because viewRef is then null.
        return viewRef.get() != null;
    }
}
