/*
 * Fills SetPayPswAllAct's six view fields from the source tree and attaches a separate debouncing
 * listener to the get-code text and to the submit button, each forwarding to onViewClicked. Both
 * clickable views are also held here, so unbind can remove their listeners after clearing the
 * activity's fields. unbind throws on a second call because target is nulled first.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

/**
 * Binds the pay-password form; the get-code text and the submit button go to onViewClicked.
 */
public class SetPayPswAllAct_ViewBinding implements Unbinder {
  private SetPayPswAllAct target;

  private View tvGetCodeView;
  private View btnSubmitView;

  @UiThread
  public SetPayPswAllAct_ViewBinding(SetPayPswAllAct target) {
    // Searching from the decor view requires the activity's content view to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPayPswAllAct_ViewBinding(final SetPayPswAllAct target, View source) {
    this.target = target;

    View view;
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // findRequiredView plus castView is used here, not findRequiredViewAsType, because the raw
    // View is needed both for the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPsw = Utils.findRequiredViewAsType(source, R.id.edit_psw, "field 'editPsw'", EditText.class);
    target.editPsw2 = Utils.findRequiredViewAsType(source, R.id.edit_psw2, "field 'editPsw2'", EditText.class);
    // btnSubmit is stored as a field as well, because the activity toggles its enabled state from
    // the edit-status callback.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPswAllAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.editCode = null;
    target.tvGetCode = null;
    target.editPsw = null;
    target.editPsw2 = null;
    target.btnSubmit = null;

    // Removing the listeners drops the listeners' reference to the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
