/*
 * Binds the find-password activity's views and forwards their events to it. Four input fields
 * share one focus handler, onFocusChangeListener. Five clickable views share one click handler,
 * onViewClicked, which receives the clicked view. Four divider views are bound as plain fields.
 * Each view that gets a listener is also kept in this class so unbind can detach it; unbind nulls
 * every activity field it set, removes all listeners and throws if called a second time.
 */
package com.jm.mochat.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class FindPswAct_ViewBinding implements Unbinder {
  private FindPswAct target;

  /**
   * These references exist so unbind can remove the listeners. The register and login entries have
   * no matching field on the activity, so these are their only references here.
   */
  private View editMobileFocusView;
  private View editPswFocusView;
  private View editPsw2FocusView;
  private View editCodeFocusView;
  private View btnGetCodeView;
  private View btnSaveView;
  private View llBackView;
  private View tvRegisterView;
  private View tvLoginView;

  @UiThread
  public FindPswAct_ViewBinding(FindPswAct target) {
    // The decor view is the root for every lookup, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindPswAct_ViewBinding(final FindPswAct target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming this description when the id is missing
    // from the layout, so a renamed id shows up at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.edit_mobile, "field 'editMobile' and method 'onFocusChangeListener'");
    target.editMobile = Utils.castView(view, R.id.edit_mobile, "field 'editMobile'", EditText.class);
    editMobileFocusView = view;
    // All four fields forward to the same method with the view and its focus flag, so the activity
    // must tell the fields apart by the view it receives.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_psw, "field 'editPsw' and method 'onFocusChangeListener'");
    target.editPsw = Utils.castView(view, R.id.edit_psw, "field 'editPsw'", EditText.class);
    editPswFocusView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_psw2, "field 'editPsw2' and method 'onFocusChangeListener'");
    target.editPsw2 = Utils.castView(view, R.id.edit_psw2, "field 'editPsw2'", EditText.class);
    editPsw2FocusView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_code, "field 'editCode' and method 'onFocusChangeListener'");
    target.editCode = Utils.castView(view, R.id.edit_code, "field 'editCode'", EditText.class);
    editCodeFocusView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangeListener(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a quick double tap on the code button does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dividers get no listener, so unbind only nulls their fields.
    target.viewMobileDivider = Utils.findRequiredView(source, R.id.view_mobile_divider, "field 'viewMobileDivider'");
    target.viewCodeDivider = Utils.findRequiredView(source, R.id.view_code_divider, "field 'viewCodeDivider'");
    target.viewPswDivider = Utils.findRequiredView(source, R.id.view_psw_divider, "field 'viewPswDivider'");
    target.viewPswDivider2 = Utils.findRequiredView(source, R.id.view_psw_divider2, "field 'viewPswDivider2'");
    // The register and login links are bound for clicks only; their views are held here but never
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onViewClicked'");
    tvLoginView = view;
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
    FindPswAct target = this.target;
    // A second call finds target null and throws, which stops a double unbind from being missed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editMobile = null;
    target.editPsw = null;
    target.editPsw2 = null;
    target.editCode = null;
    target.btnGetCode = null;
    target.btnSave = null;
    target.llBack = null;
    target.viewMobileDivider = null;
    target.viewCodeDivider = null;
    target.viewPswDivider = null;
    target.viewPswDivider2 = null;

    // Setting the listeners to null stops the views from holding the anonymous listeners, which
    // reach the activity through the captured target.
    editMobileFocusView.setOnFocusChangeListener(null);
    editMobileFocusView = null;
    editPswFocusView.setOnFocusChangeListener(null);
    editPswFocusView = null;
    editPsw2FocusView.setOnFocusChangeListener(null);
    editPsw2FocusView = null;
    editCodeFocusView.setOnFocusChangeListener(null);
    editCodeFocusView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
