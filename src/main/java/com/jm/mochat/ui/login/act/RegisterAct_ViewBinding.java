/*
 * Connects RegisterAct's annotated fields to views found under a root view and routes their events
 * to the activity. The constructor looks up each required view by id, casts it to the field's type
 * and stores it on the activity. Views that also carry a handler get a focus or click listener
 * that calls the matching RegisterAct method, and they are kept in private fields. unbind reverses
 * this: it nulls the activity's fields, detaches those listeners and drops the kept views. After
 * that the binding cannot be used again, and a second unbind throws.
 */
package com.jm.mochat.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class RegisterAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private RegisterAct target;

  /**
   * Views that hold listeners, kept only so unbind can detach them. Views without handlers are not
   * stored here.
   */
  private View view2131296453;
  private View view2131296447;
  private View view2131296460;
  private View view2131296461;
  private View view2131296356;
  private View view2131296372;
  private View view2131297512;
  private View view2131296696;
  private View view2131297444;

  @UiThread
  public RegisterAct_ViewBinding(RegisterAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterAct_ViewBinding(final RegisterAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is missing from the layout. The
    // view is then cast to EditText and kept for unbinding, and its focus changes are forwarded so
    // the activity can recolor the matching divider.
    target.editMobile = Utils.castView(view = Utils.findRequiredView(source, R.id.edit_mobile, "field 'editMobile' and method 'onFocusChangeMobileListener'"), R.id.edit_mobile, "field 'editMobile'", EditText.class);
    view2131296453 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangeMobileListener(p0, p1);
      }
    });
    target.editPsw = Utils.castView(view = Utils.findRequiredView(source, R.id.edit_psw, "field 'editPsw' and method 'onFocusChangePswListener'"), R.id.edit_psw, "field 'editPsw'", EditText.class);
    view2131296460 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangePswListener(p0, p1);
      }
    });
    target.editPsw2 = Utils.castView(view = Utils.findRequiredView(source, R.id.edit_psw2, "field 'editPsw2' and method 'onFocusChangePsw2Listener'"), R.id.edit_psw2, "field 'editPsw2'", EditText.class);
    view2131296461 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangePsw2Listener(p0, p1);
      }
    });
    target.editCode = Utils.castView(view = Utils.findRequiredView(source, R.id.edit_code, "field 'editCode' and method 'onFocusChangeCodeListener'"), R.id.edit_code, "field 'editCode'", EditText.class);
    view2131296447 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangeCodeListener(p0, p1);
      }
    });
    // The checkbox has no handler, so it is only looked up and typed; it is not kept for
    // unbinding.
    target.cbProtocol = Utils.findRequiredViewAsType(source, R.id.cb_protocol, "field 'cbProtocol'", CheckBox.class);
    target.btnGetCode = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'"), R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    view2131296356 = view;
    // Click handlers use ButterKnife's debouncing listener so rapid repeated taps are coalesced.
    // All five clickable views funnel into the single onViewClicked, which branches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvProtocol = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'"), R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view2131297512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btnSubmit = Utils.castView(view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'"), R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The dividers are plain View fields, so no cast is needed; only the activity's focus handlers
    // change their colors.
    target.viewMobileAndEmailDivider = Utils.findRequiredView(source, R.id.view_mobile_and_email_divider, "field 'viewMobileAndEmailDivider'");
    target.viewCodeDivider = Utils.findRequiredView(source, R.id.view_code_divider, "field 'viewCodeDivider'");
    target.viewPswDivider = Utils.findRequiredView(source, R.id.view_psw_divider, "field 'viewPswDivider'");
    target.viewPswDivider2 = Utils.findRequiredView(source, R.id.view_psw_divider2, "field 'viewPswDivider2'");
    target.tvLogin = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'"), R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131297444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBack = Utils.castView(view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'"), R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAgreementHint = Utils.findRequiredViewAsType(source, R.id.tv_agreement_hint, "field 'tvAgreementHint'", TextView.class);
    target.tvGoLogin = Utils.findRequiredViewAsType(source, R.id.tv_go_login, "field 'tvGoLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAct target = this.target;
    // A second unbind finds target null and throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the activity's views be released; any RegisterAct code that touches
    // them afterwards sees null.
    target.editMobile = null;
    target.editPsw = null;
    target.editPsw2 = null;
    target.editCode = null;
    target.cbProtocol = null;
    target.btnGetCode = null;
    target.tvProtocol = null;
    target.btnSubmit = null;
    target.tvTitle = null;
    target.viewMobileAndEmailDivider = null;
    target.viewCodeDivider = null;
    target.viewPswDivider = null;
    target.viewPswDivider2 = null;
    target.tvLogin = null;
    target.llBack = null;
    target.tvAgreementHint = null;
    target.tvGoLogin = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // back into the activity.
    view2131296453.setOnFocusChangeListener(null);
    view2131296453 = null;
    view2131296460.setOnFocusChangeListener(null);
    view2131296460 = null;
    view2131296461.setOnFocusChangeListener(null);
    view2131296461 = null;
    view2131296447.setOnFocusChangeListener(null);
    view2131296447 = null;
    view2131296356.setOnClickListener(null);
    view2131296356 = null;
    view2131297512.setOnClickListener(null);
    view2131297512 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131297444.setOnClickListener(null);
    view2131297444 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
  }
}
