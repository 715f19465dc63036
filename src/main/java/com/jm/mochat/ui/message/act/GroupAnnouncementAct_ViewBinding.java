/*
 * Binds the announcement editor's text box to GroupAnnouncementAct.edtContent by id and nulls it
 * in unbind; a second unbind throws because the first drops the target.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class GroupAnnouncementAct_ViewBinding implements Unbinder {
  private GroupAnnouncementAct target;

  @UiThread
  public GroupAnnouncementAct_ViewBinding(GroupAnnouncementAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAnnouncementAct_ViewBinding(GroupAnnouncementAct target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not an EditText, naming the
    // field in the message.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAnnouncementAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtContent = null;
  }
}
