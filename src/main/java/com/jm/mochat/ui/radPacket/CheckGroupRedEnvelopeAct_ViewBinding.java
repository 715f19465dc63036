/*
 * Connects CheckGroupRedEnvelopeAct to its layout. The constructor finds each view under the
 * source view, checks its type and stores it in the activity's fields. It also attaches a
 * debounced click on the wallet link that calls onViewClicked. unbind reverses this: it clears
 * every field and the listener and drops the target, so a second unbind throws.
 */
package com.jm.mochat.ui.radPacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;

public class CheckGroupRedEnvelopeAct_ViewBinding implements Unbinder {
  private CheckGroupRedEnvelopeAct target;

  /**
   * The wallet-link view is kept here so that unbind can remove its click listener.
   */
  private View viewReceiverGoWallet;

  @UiThread
  public CheckGroupRedEnvelopeAct_ViewBinding(CheckGroupRedEnvelopeAct target) {
    // With no source given, the window's decor view is used as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckGroupRedEnvelopeAct_ViewBinding(final CheckGroupRedEnvelopeAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name is used in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_receiver_go_wallet, "field 'tvReceiverGoWallet' and method 'onViewClicked'");
    target.tvReceiverGoWallet = Utils.castView(view, R.id.tv_receiver_go_wallet, "field 'tvReceiverGoWallet'", TextView.class);
    viewReceiverGoWallet = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap opens the wallet only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.llMoneyParent = Utils.findRequiredViewAsType(source, R.id.ll_money_parent, "field 'llMoneyParent'", LinearLayout.class);
    target.tvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'tvEnd'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckGroupRedEnvelopeAct target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of writing null into a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvMoney = null;
    target.tvMsg = null;
    target.tvReceiverGoWallet = null;
    target.tvName2 = null;
    target.llMoneyParent = null;
    target.tvEnd = null;

    viewReceiverGoWallet.setOnClickListener(null);
    viewReceiverGoWallet = null;
  }
}
