/*
 * ButterKnife view binding for AlterNameAct, created by ButterKnife.bind: it finds the name
 * EditText in the activity's decor view and assigns it to the activity field, and unbind clears
 * that field again.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class AlterNameAct_ViewBinding implements Unbinder {
  private AlterNameAct target;

  @UiThread
  public AlterNameAct_ViewBinding(AlterNameAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterNameAct_ViewBinding(AlterNameAct target, View source) {
    this.target = target;

    target.editNickName = Utils.findRequiredViewAsType(source, R.id.edit_nick_name, "field 'editNickName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlterNameAct target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editNickName = null;
  }
}
