/*
 * Wires WithdrawAct's views. The constructor looks up each id under the root view and stores it in
 * the activity's field. It also gives the select-bank row, the confirm button and the protocol
 * text a debounced click listener that forwards to onViewClicked. Those three clickable views are
 * kept here so unbind can detach their listeners before nulling every field; a second unbind
 * throws.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class WithdrawAct_ViewBinding implements Unbinder {
  private WithdrawAct target;

  private View view2131296765;

  private View view2131296351;

  private View view2131297512;

  @UiThread
  public WithdrawAct_ViewBinding(WithdrawAct target) {
    // When only the activity is given, its window's decor view is the search root for all ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawAct_ViewBinding(final WithdrawAct target, View source) {
    this.target = target;

    View view;
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    // findRequiredView throws if the id is missing from the layout, so a layout that drops a bound
    // view fails at bind time.
    view = Utils.findRequiredView(source, R.id.ll_select_bank, "field 'llSelectBank' and method 'onViewClicked'");
    target.llSelectBank = Utils.castView(view, R.id.ll_select_bank, "field 'llSelectBank'", LinearLayout.class);
    // Kept so unbind can remove this listener; the other two clickable views are kept the same
    // way.
    view2131296765 = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm_withdraw, "field 'btnConfirmWithdraw' and method 'onViewClicked'");
    target.btnConfirmWithdraw = Utils.castView(view, R.id.btn_confirm_withdraw, "field 'btnConfirmWithdraw'", Button.class);
    view2131296351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBbcRecharge = Utils.findRequiredViewAsType(source, R.id.ll_bbc_recharge, "field 'llBbcRecharge'", LinearLayout.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    // tv_protocol has no field in the activity; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    view2131297512 = view;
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
    WithdrawAct target = this.target;
    // target is cleared first, so a second call throws instead of writing to the activity's fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankName = null;
    target.llSelectBank = null;
    target.editMoney = null;
    target.btnConfirmWithdraw = null;
    target.llBbcRecharge = null;
    target.llParent = null;

    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296351.setOnClickListener(null);
    view2131296351 = null;
    view2131297512.setOnClickListener(null);
    view2131297512 = null;
  }
}
