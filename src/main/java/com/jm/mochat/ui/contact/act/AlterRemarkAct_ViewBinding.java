/*
 * Looks up the required EditText by id in the activity's window and stores it in editNickName.
 * unbind sets that field back to null and throws if called a second time.
 */
package com.jm.mochat.ui.contact.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class AlterRemarkAct_ViewBinding implements Unbinder {
  private AlterRemarkAct target;

  @UiThread
  public AlterRemarkAct_ViewBinding(AlterRemarkAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterRemarkAct_ViewBinding(AlterRemarkAct target, View source) {
    this.target = target;

    target.editNickName = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'editNickName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterRemarkAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNickName = null;
  }
}
