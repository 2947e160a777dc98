/*
 * Extends the base binding for QyjmFragment. It binds webView and imgLeft after the base has bound
 * its own views, and unbind clears both fields before the base unbind runs.
 */
package com.belvalin.android.healthcitydoctor_wonders.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment_ViewBinding;

public class QyjmFragment_ViewBinding extends BaseWebviewFragment_ViewBinding {
  private QyjmFragment target;

  @UiThread
  public QyjmFragment_ViewBinding(QyjmFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or the view has the wrong type, so the layout must
    // contain both R.id.webView and R.id.img_left.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
  }

  @Override
  public void unbind() {
    QyjmFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.webView = null;
    target.imgLeft = null;

    // The base clears its own bindings last, the reverse of the binding order.
    super.unbind();
  }
}
