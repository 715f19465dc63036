/*
 * Looks up the name, ID type and ID number views of RealNameInfoAct by id and stores them in its
 * fields. unbind clears them and throws if called again after the target is cleared.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class RealNameInfoAct_ViewBinding implements Unbinder {
  private RealNameInfoAct target;

  @UiThread
  public RealNameInfoAct_ViewBinding(RealNameInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameInfoAct_ViewBinding(RealNameInfoAct target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view is not a
    // TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNoType = Utils.findRequiredViewAsType(source, R.id.tv_no_type, "field 'tvNoType'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvNoType = null;
    target.tvNo = null;
  }
}
