/*
 * Butter Knife binder that wires AddBankCardNumAct's views and click handling, and later tears
 * them down. The constructor looks up each required view by id and stores it in the activity's
 * fields. It also routes clicks on the next button and the two text links to onViewClicked. It
 * keeps its own references to those three clickable views so that unbind can remove their
 * listeners after clearing the activity's fields.
 */
package com.jm.mochat.ui.mine.act;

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

public class AddBankCardNumAct_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which is how a second unbind is detected.
   */
  private AddBankCardNumAct target;

  /**
   * Kept apart from the activity fields so unbind can still detach listeners, including those on
   * the two links, which have no field.
   */
  private View btnNextView;
  private View protocolView;
  private View supportBankCardView;

  @UiThread
  public AddBankCardNumAct_ViewBinding(AddBankCardNumAct target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardNumAct_ViewBinding(final AddBankCardNumAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    target.llUserName = Utils.findRequiredViewAsType(source, R.id.ll_user_name, "field 'llUserName'", LinearLayout.class);
    target.editAlipayAccount = Utils.findRequiredViewAsType(source, R.id.edit_alipay_account, "field 'editAlipayAccount'", EditText.class);
    target.llAlipayAccount = Utils.findRequiredViewAsType(source, R.id.ll_alipay_account, "field 'llAlipayAccount'", LinearLayout.class);
    target.editAlipayName = Utils.findRequiredViewAsType(source, R.id.edit_alipay_name, "field 'editAlipayName'", EditText.class);
    target.llAlipayName = Utils.findRequiredViewAsType(source, R.id.ll_alipay_name, "field 'llAlipayName'", LinearLayout.class);
    target.editAlipayPhone = Utils.findRequiredViewAsType(source, R.id.edit_alipay_phone, "field 'editAlipayPhone'", EditText.class);
    target.llAlipayPhone = Utils.findRequiredViewAsType(source, R.id.ll_alipay_phone, "field 'llAlipayPhone'", LinearLayout.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a fast double tap on next reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_support_bank_card, "method 'onViewClicked'");
    supportBankCardView = view;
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
    AddBankCardNumAct target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUserName = null;
    target.llUserName = null;
    target.editAlipayAccount = null;
    target.llAlipayAccount = null;
    target.editAlipayName = null;
    target.llAlipayName = null;
    target.editAlipayPhone = null;
    target.llAlipayPhone = null;
    target.viewLine = null;
    target.btnNext = null;

    // Listeners are removed so the views no longer hold anonymous listeners that reference the
    // activity.
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    supportBankCardView.setOnClickListener(null);
    supportBankCardView = null;
  }
}
