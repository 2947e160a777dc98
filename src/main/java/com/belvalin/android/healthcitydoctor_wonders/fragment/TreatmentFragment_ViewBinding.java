/*
 * Extends the base binding for TreatmentFragment. The constructor lets the base bind first and
 * then binds webView, and unbind clears webView before calling the base unbind.
 */
package com.belvalin.android.healthcitydoctor_wonders.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment_ViewBinding;

public class TreatmentFragment_ViewBinding extends BaseWebviewFragment_ViewBinding {
  private TreatmentFragment target;

  @UiThread
  public TreatmentFragment_ViewBinding(TreatmentFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if R.id.webView is missing from the layout or is not a BridgeWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    TreatmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind throws.
    this.target = null;

    target.webView = null;

    super.unbind();
  }
}
