/*
 * Finds BindMobileAct's two input fields and two buttons in a view tree and writes them into the
 * activity's fields. Both button taps go to the same onViewClicked(View), which receives the
 * tapped view and can tell the buttons apart by it. The button views are also kept here so unbind
 * can detach their listeners. Binding must run after the layout is set, and unbind may be called
 * only once.
 */
package com.jm.mochat.ui.setting.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

/**
 * Binds the mobile and code fields of BindMobileAct; both buttons go to onViewClicked.
 */
public class BindMobileAct_ViewBinding implements Unbinder {
  private BindMobileAct target;

  private View btnGetCodeView;
  private View btnCommitView;

  @UiThread
  public BindMobileAct_ViewBinding(BindMobileAct target) {
    // The one-argument form searches the window's decor view, so the content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMobileAct_ViewBinding(final BindMobileAct target, View source) {
    this.target = target;

    View view;
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // findRequiredView throws if the id is missing, so a layout without btn_get_code fails here at
    // binding instead of later at a null field.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // A debouncing listener is used, so a quick second tap is dropped instead of calling
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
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
    BindMobileAct target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMobile = null;
    target.editCode = null;
    target.btnGetCode = null;
    target.btnCommit = null;

    // Listeners are removed through the views kept here because the activity's fields were nulled
    // just above; this also drops the anonymous listeners, which captured target.
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
