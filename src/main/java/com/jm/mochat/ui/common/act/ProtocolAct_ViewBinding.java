/*
 * Fills ProtocolAct's webView field from the given root view and clears it again in unbind(). The
 * lookup throws if the layout has no such WebView.
 */
package com.jm.mochat.ui.common.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;

/**
 * Binds the WebView of ProtocolAct; it has no click handler.
 */
public class ProtocolAct_ViewBinding implements Unbinder {
  private ProtocolAct target;

  @UiThread
  public ProtocolAct_ViewBinding(ProtocolAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolAct_ViewBinding(ProtocolAct target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field, so any later unbind() hits the check above and throws.
    this.target = null;

    target.webView = null;
  }
}
