/*
 * Binds InformationHeadAct's avatar ImageView into ivHead, searching under the window's decor view
 * when only the activity is given. unbind nulls the field, and there is no listener to detach.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;

/**
 * Binds the avatar image of InformationHeadAct; it has no click handler.
 */
public class InformationHeadAct_ViewBinding implements Unbinder {
  private InformationHeadAct target;

  @UiThread
  public InformationHeadAct_ViewBinding(InformationHeadAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationHeadAct_ViewBinding(InformationHeadAct target, View source) {
    this.target = target;

    // Throws at bind time if iv_head is missing or is not an ImageView.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationHeadAct target = this.target;
    // A repeated unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
  }
}
