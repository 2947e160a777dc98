/*
 * Connects YyFragment to its layout: the constructor looks up the tab container and the bottom bar
 * by id and assigns them to the matching fields, and unbind clears both fields and the target.
 */
package com.belvalin.android.healthcitydoctor_wonders.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.module.widget.BottomBar;

public class YyFragment_ViewBinding implements Unbinder {
  private YyFragment target;

  @UiThread
  public YyFragment_ViewBinding(YyFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, naming the field in
    // the message.
    target.flTabContainer = Utils.findRequiredViewAsType(source, R.id.fl_tab_container, "field 'flTabContainer'", FrameLayout.class);
    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call throw.
    this.target = null;

    target.flTabContainer = null;
    // The fields are cleared in the same order they were bound.
    target.mBottomBar = null;
  }
}
