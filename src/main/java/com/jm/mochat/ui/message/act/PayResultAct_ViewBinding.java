/*
 * Wires PayResultAct's annotated fields and click handlers to views in the inflated layout, and
 * releases them again. The constructor looks up each required view by id and stores it into the
 * activity's package-private fields. It also attaches debouncing click listeners that forward to
 * the activity's onViewClicked methods. The three clickable views are kept in fields here so
 * unbind can detach their listeners. unbind may run only once and clears every reference the
 * constructor set.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class PayResultAct_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null target marks the binding as already released.
   */
  private PayResultAct target;

  /**
   * Holds the confirm button so its listener can be removed in unbind.
   */
  private View view2131296349;

  private View view2131297369;

  private View view2131297362;

  @UiThread
  public PayResultAct_ViewBinding(PayResultAct target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultAct_ViewBinding(final PayResultAct target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type, so
    // a layout change surfaces at bind time rather than as a null field later.
    target.ivPayResult = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'ivPayResult'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm', method 'onViewClicked', and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296349 = view;
    // Confirm has both the no-argument handler and the View handler bound, and they run in that
    // order on each accepted click. The debouncing listener drops further clicks until the main
    // thread has run its posted re-enable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_order, "field 'tvCheckOrder' and method 'onViewClicked'");
    target.tvCheckOrder = Utils.castView(view, R.id.tv_check_order, "field 'tvCheckOrder'", TextView.class);
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_carry_on, "field 'tvCarryOn' and method 'onViewClicked'");
    target.tvCarryOn = Utils.castView(view, R.id.tv_carry_on, "field 'tvCarryOn'", TextView.class);
    view2131297362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSucceedBtn = Utils.findRequiredViewAsType(source, R.id.ll_succeed_btn, "field 'llSucceedBtn'", LinearLayout.class);
    target.llFailureBtn = Utils.findRequiredViewAsType(source, R.id.ll_failure_btn, "field 'llFailureBtn'", LinearLayout.class);
    target.llMoneyParent = Utils.findRequiredViewAsType(source, R.id.ll_money_parent, "field 'llMoneyParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultAct target = this.target;
    // A second unbind call fails here instead of silently nulling fields of an already released
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPayResult = null;
    target.tvPayResult = null;
    target.tvWait = null;
    target.tvMoney = null;
    target.btnConfirm = null;
    target.tvCheckOrder = null;
    target.tvCarryOn = null;
    target.llSucceedBtn = null;
    target.llFailureBtn = null;
    target.llMoneyParent = null;

    // Detaching the listeners stops the views from keeping the anonymous listeners, which capture
    // the activity.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
  }
}
