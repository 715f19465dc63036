/*
 * Binds UpdatePswAct's three password fields from a root view and clears them on unbind; there are
 * no click listeners here.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class UpdatePswAct_ViewBinding implements Unbinder {
  private UpdatePswAct target;

  @UiThread
  public UpdatePswAct_ViewBinding(UpdatePswAct target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePswAct_ViewBinding(UpdatePswAct target, View source) {
    this.target = target;

    target.editPswOld = Utils.findRequiredViewAsType(source, R.id.edit_psw_old, "field 'editPswOld'", EditText.class);
    target.editPsw = Utils.findRequiredViewAsType(source, R.id.edit_psw, "field 'editPsw'", EditText.class);
    target.editPsw2 = Utils.findRequiredViewAsType(source, R.id.edit_psw2, "field 'editPsw2'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatePswAct target = this.target;
    // Throws if unbind runs a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPswOld = null;
    target.editPsw = null;
    target.editPsw2 = null;
  }
}
