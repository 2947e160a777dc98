/*
 * Binds the views of a BaseWebviewFragment layout to its fields and routes clicks on the title-bar
 * controls and the search box to target.onClick. The constructor looks up each id under source,
 * casts it to the field's type and assigns it; Utils throws, quoting the field description, if an
 * id is missing or has the wrong type. The clickable views are also kept here so unbind can remove
 * their listeners. unbind may run only once, and afterwards every bound field on the target is
 * null.
 */
package com.belvalin.android.healthcitydoctor_wonders.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.belvalin.android.healthcitydoctor_wonders.R;

public class BaseWebviewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that as the sign that the bindings are
   * gone.
   */
  private BaseWebviewFragment target;

  /**
   * References to the six views that received listeners, held only so unbind can detach those
   * listeners after the target's fields are cleared.
   */
  private View imgLeftView;
  private View txtLeftView;
  private View imgRightView;
  private View txtRightView;
  private View txtTitleView;
  private View etSearchView;

  @UiThread
  public BaseWebviewFragment_ViewBinding(final BaseWebviewFragment target, View source) {
    this.target = target;

    View view;
    // Each clickable view is looked up once as a plain View and then cast for the field, so the
    // same object receives both the field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onClick'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a quick double tap reaches onClick once; all six views share one onClick, which
    // receives the clicked View so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_left, "field 'txtLeft' and method 'onClick'");
    target.txtLeft = Utils.castView(view, R.id.txt_left, "field 'txtLeft'", TextView.class);
    txtLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "field 'imgRight' and method 'onClick'");
    target.imgRight = Utils.castView(view, R.id.img_right, "field 'imgRight'", ImageView.class);
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
    target.txtRight = Utils.castView(view, R.id.txt_right, "field 'txtRight'", TextView.class);
    txtRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_title, "field 'txtTitle' and method 'onClick'");
    target.txtTitle = Utils.castView(view, R.id.txt_title, "field 'txtTitle'", TextView.class);
    txtTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search EditText is wired like the buttons, so a tap on it also reaches onClick.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here on get no listeners and are bound with the single find-and-cast helper.
    target.imgDefault = Utils.findRequiredViewAsType(source, R.id.img_default, "field 'imgDefault'", ImageView.class);
    target.txtHint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'txtHint'", TextView.class);
    target.llDefault = Utils.findRequiredViewAsType(source, R.id.ll_default, "field 'llDefault'", LinearLayout.class);
    target.rlEt = Utils.findRequiredViewAsType(source, R.id.rl_et, "field 'rlEt'", RelativeLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", RelativeLayout.class);
    target.imgGuide = Utils.findRequiredViewAsType(source, R.id.img_guide, "field 'imgGuide'", ImageView.class);
    target.ivSettings = Utils.findRequiredViewAsType(source, R.id.ivSettings, "field 'ivSettings'", ImageView.class);
    target.ivAccount = Utils.findRequiredViewAsType(source, R.id.ivAccount, "field 'ivAccount'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebviewFragment target = this.target;
    // A second unbind throws rather than silently doing nothing, so a double release shows up at
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop the old view tree; any code that uses these
    // fields after unbind sees null.
    target.imgLeft = null;
    target.txtLeft = null;
    target.imgRight = null;
    target.txtRight = null;
    target.txtTitle = null;
    target.etSearch = null;
    target.imgDefault = null;
    target.txtHint = null;
    target.llDefault = null;
    target.rlEt = null;
    target.llTitle = null;
    target.progressbar = null;
    target.webView = null;
    target.llRoot = null;
    target.imgGuide = null;
    target.ivSettings = null;
    target.ivAccount = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the target.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    txtLeftView.setOnClickListener(null);
    txtLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    txtRightView.setOnClickListener(null);
    txtRightView = null;
    txtTitleView.setOnClickListener(null);
    txtTitleView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
  }
}
