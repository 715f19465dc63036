/*
 * Connects CheckPrivateRedEnvelopeAct's annotated fields to views in its layout and wires the
 * receiver wallet link to onViewClicked. The constructor looks up each id under the given root
 * view and assigns it to the activity's field. unbind reverses this, clearing every field and the
 * click listener so the binding holds no views. Once unbound, a second unbind throws.
 */
package com.jm.mochat.ui.radPacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;

public class CheckPrivateRedEnvelopeAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private CheckPrivateRedEnvelopeAct target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View tvReceiverGoWalletView;

  @UiThread
  public CheckPrivateRedEnvelopeAct_ViewBinding(CheckPrivateRedEnvelopeAct target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPrivateRedEnvelopeAct_ViewBinding(final CheckPrivateRedEnvelopeAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view is not of the given type, so a layout change that drops one of these ids breaks binding
    // at once.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.llItemCheckRedEnvelope = Utils.findRequiredViewAsType(source, R.id.ll_item_check_red_envelope, "field 'llItemCheckRedEnvelope'", LinearLayout.class);
    target.tvReceiverMoney = Utils.findRequiredViewAsType(source, R.id.tv_receiver_money, "field 'tvReceiverMoney'", TextView.class);
    // This view is looked up once and used both for the field and for the click handler; the
    // description names both, so a lookup failure points at each.
    view = Utils.findRequiredView(source, R.id.tv_receiver_go_wallet, "field 'tvReceiverGoWallet' and method 'onViewClicked'");
    target.tvReceiverGoWallet = Utils.castView(view, R.id.tv_receiver_go_wallet, "field 'tvReceiverGoWallet'", TextView.class);
    tvReceiverGoWalletView = view;
    // DebouncingOnClickListener suppresses a click that follows another too quickly, so a double
    // tap opens the wallet page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llReceiverParent = Utils.findRequiredViewAsType(source, R.id.ll_receiver_parent, "field 'llReceiverParent'", LinearLayout.class);
    target.llUserInfoParent = Utils.findRequiredViewAsType(source, R.id.ll_user_info_parent, "field 'llUserInfoParent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPrivateRedEnvelopeAct target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.tvUserName = null;
    target.tvContent = null;
    target.tvMoney = null;
    target.tvMsg = null;
    target.ivHead = null;
    target.tvTime = null;
    target.tvNum = null;
    target.tvMax = null;
    target.viewDivider = null;
    target.llItemCheckRedEnvelope = null;
    target.tvReceiverMoney = null;
    target.tvReceiverGoWallet = null;
    target.llReceiverParent = null;
    target.llUserInfoParent = null;

    // Removing the listener drops its reference to the activity.
    tvReceiverGoWalletView.setOnClickListener(null);
    tvReceiverGoWalletView = null;
  }
}
