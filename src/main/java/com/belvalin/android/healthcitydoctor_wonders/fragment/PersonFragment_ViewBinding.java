/*
 * Extends the base binding for PersonFragment. The constructor lets the base bind its views, then
 * binds this class's own webView field. unbind clears that field before handing over to the base
 * unbind.
 */
package com.belvalin.android.healthcitydoctor_wonders.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.belvalin.android.healthcitydoctor_wonders.R;
import com.belvalin.android.healthcitydoctor_wonders.base.BaseWebviewFragment_ViewBinding;

public class PersonFragment_ViewBinding extends BaseWebviewFragment_ViewBinding {
  private PersonFragment target;

  @UiThread
  public PersonFragment_ViewBinding(PersonFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if R.id.webView is missing or is not a BridgeWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
  }

  @Override
  public void unbind() {
    PersonFragment target = this.target;
    // A second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;

    // The subclass field is cleared before the base clears its own bindings, the reverse of the
    // order used when binding.
    super.unbind();
  }
}
