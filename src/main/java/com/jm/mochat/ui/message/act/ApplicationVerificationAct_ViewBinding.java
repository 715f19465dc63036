/*
 * Fills ApplicationVerificationAct's message and remark fields with views found by id under the
 * given root, which is the window's decor view when only the activity is passed.
 * findRequiredViewAsType throws if a view is missing or of another type. unbind nulls both fields,
 * and a second call throws IllegalStateException.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.mochat.R;

public class ApplicationVerificationAct_ViewBinding implements Unbinder {
  private ApplicationVerificationAct target;

  @UiThread
  public ApplicationVerificationAct_ViewBinding(ApplicationVerificationAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplicationVerificationAct_ViewBinding(ApplicationVerificationAct target, View source) {
    this.target = target;

    target.editMessage = Utils.findRequiredViewAsType(source, R.id.edit_message, "field 'editMessage'", MyClearEditText.class);
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", MyClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplicationVerificationAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast at the null check above.
    this.target = null;

    target.editMessage = null;
    target.editRemark = null;
  }
}
