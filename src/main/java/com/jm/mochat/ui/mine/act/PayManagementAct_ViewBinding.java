/*
 * Wires the three payment-password entries of PayManagementAct. Each entry is looked up by id,
 * stored in its field and given a debouncing click listener that calls onViewClicked. unbind
 * clears the fields and removes the listeners, and it throws if run a second time.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class PayManagementAct_ViewBinding implements Unbinder {
  private PayManagementAct target;

  /**
   * Kept separately from the activity fields because unbind nulls those fields before it removes
   * the listeners.
   */
  private View createPayPswView;
  private View changePayPswView;
  private View findPswView;

  @UiThread
  public PayManagementAct_ViewBinding(PayManagementAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayManagementAct_ViewBinding(final PayManagementAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the layout lacks the id. The
    // single handler receives the clicked view and switches on its id.
    view = Utils.findRequiredView(source, R.id.tv_create_pay_psw, "field 'tvCreatePayPsw' and method 'onViewClicked'");
    target.tvCreatePayPsw = Utils.castView(view, R.id.tv_create_pay_psw, "field 'tvCreatePayPsw'", TextView.class);
    createPayPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_pay_psw, "field 'tvChangePayPsw' and method 'onViewClicked'");
    target.tvChangePayPsw = Utils.castView(view, R.id.tv_change_pay_psw, "field 'tvChangePayPsw'", TextView.class);
    changePayPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_psw, "field 'tvFindPsw' and method 'onViewClicked'");
    target.tvFindPsw = Utils.castView(view, R.id.tv_find_psw, "field 'tvFindPsw'", TextView.class);
    findPswView = view;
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
    PayManagementAct target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected instead of
    // dereferencing the listener views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreatePayPsw = null;
    target.tvChangePayPsw = null;
    target.tvFindPsw = null;

    createPayPswView.setOnClickListener(null);
    createPayPswView = null;
    changePayPswView.setOnClickListener(null);
    changePayPswView = null;
    findPswView.setOnClickListener(null);
    findPswView = null;
  }
}
