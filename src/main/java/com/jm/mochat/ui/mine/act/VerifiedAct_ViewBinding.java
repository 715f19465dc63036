/*
 * Binds VerifiedAct's two input fields and its certify button from a root view, and sends button
 * clicks to onViewClicked. unbind clears the fields and the listener and can run only once.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.mochat.R;

public class VerifiedAct_ViewBinding implements Unbinder {
  private VerifiedAct target;

  /**
   * Keeps the button so unbind can remove its listener.
   */
  private View view2131296344;

  @UiThread
  public VerifiedAct_ViewBinding(VerifiedAct target) {
    // Takes the activity window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifiedAct_ViewBinding(final VerifiedAct target, View source) {
    this.target = target;

    View view;
    target.editRealName = Utils.findRequiredViewAsType(source, R.id.edit_realName, "field 'editRealName'", MyClearEditText.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", MyClearEditText.class);
    // The button is looked up once and used both as the field and as the listener's host.
    view = Utils.findRequiredView(source, R.id.btn_certification, "field 'btnCertification' and method 'onViewClicked'");
    target.btnCertification = Utils.castView(view, R.id.btn_certification, "field 'btnCertification'", Button.class);
    view2131296344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no arguments, so the clicked view is dropped.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifiedAct target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editRealName = null;
    target.editNumber = null;
    target.btnCertification = null;

    // Detaching the listener lets go of the activity that it captured.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
