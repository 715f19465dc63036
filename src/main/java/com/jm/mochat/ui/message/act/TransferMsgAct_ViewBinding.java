/*
 * Connects TransferMsgAct's views to its fields and routes clicks to onViewClicked. The
 * constructor finds eight views by id, casts and stores them. It also attaches debounced click
 * listeners to the confirm button, the check-money label and the back container, keeping each one
 * privately. unbind clears the fields and detaches those listeners, and a second call throws.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class TransferMsgAct_ViewBinding implements Unbinder {
  private TransferMsgAct target;

  /**
   * This field and the next two are kept only so unbind can remove their click listeners.
   */
  private View btnConfirmView;

  private View tvCheckMoneyView;

  /**
   * The back container has no field on the activity, so this is its only reference.
   */
  private View llBackView;

  @UiThread
  public TransferMsgAct_ViewBinding(TransferMsgAct target) {
    // The activity's content must be set before this, since lookup starts at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferMsgAct_ViewBinding(final TransferMsgAct target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTimeStart = Utils.findRequiredViewAsType(source, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
    target.tvTimeEnd = Utils.findRequiredViewAsType(source, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_money, "field 'tvCheckMoney' and method 'onViewClicked'");
    target.tvCheckMoney = Utils.castView(view, R.id.tv_check_money, "field 'tvCheckMoney'", TextView.class);
    tvCheckMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method, because the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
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
    TransferMsgAct target = this.target;
    // target is cleared first, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvMoney = null;
    target.tvTimeStart = null;
    target.tvTimeEnd = null;
    target.ivStatus = null;
    target.btnConfirm = null;
    target.tvTip = null;
    target.tvCheckMoney = null;

    // Removing the listeners stops these views from calling back into the released activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    tvCheckMoneyView.setOnClickListener(null);
    tvCheckMoneyView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
