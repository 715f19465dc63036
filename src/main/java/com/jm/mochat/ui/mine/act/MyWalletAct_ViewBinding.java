/*
 * Connects MyWalletAct's layout views to its fields and routes clicks on seven views to
 * onViewClicked. The constructor looks up each view under the given root, which defaults to the
 * activity window's decor view. It throws if a required view is missing or has the wrong type.
 * References to the clickable views are kept so unbind can detach their listeners; unbind then
 * nulls the target's fields and may run only once.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class MyWalletAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the binding as already released.
   */
  private MyWalletAct target;

  /**
   * This and the following View fields are kept only so unbind can remove each view's click
   * listener.
   */
  private View llBackView;

  private View llMoreView;

  private View tvWalletDetailsView;

  private View tvMyPswView;

  private View btnRechargeView;

  private View btnWithdrawView;

  private View llMyBackView;

  /**
   * Uses the decor view as the search root, so any view in the activity's window can be found.
   */
  @UiThread
  public MyWalletAct_ViewBinding(MyWalletAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletAct_ViewBinding(final MyWalletAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    // DebouncingOnClickListener collapses clicks arriving in quick succession, so a fast double
    // tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step and keeps no extra reference.
    target.tvSmallChange = Utils.findRequiredViewAsType(source, R.id.tv_smallChange, "field 'tvSmallChange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wallet_details, "field 'tvWalletDetails' and method 'onViewClicked'");
    target.tvWalletDetails = Utils.castView(view, R.id.tv_wallet_details, "field 'tvWalletDetails'", TextView.class);
    tvWalletDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_psw, "field 'tvMyPsw' and method 'onViewClicked'");
    target.tvMyPsw = Utils.castView(view, R.id.tv_my_psw, "field 'tvMyPsw'", TextView.class);
    tvMyPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMyCard = Utils.findRequiredViewAsType(source, R.id.tv_my_card, "field 'tvMyCard'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'onViewClicked'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", Button.class);
    btnWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBindBank = Utils.findRequiredViewAsType(source, R.id.tv_bind_bank, "field 'tvBindBank'", TextView.class);
    // ll_my_back has no field in MyWalletAct, so it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_my_back, "method 'onViewClicked'");
    llMyBackView = view;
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
    MyWalletAct target = this.target;
    // A second unbind finds target already null and throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so they are no longer reachable through it.
    target.llBack = null;
    target.llMore = null;
    target.tvSmallChange = null;
    target.tvWalletDetails = null;
    target.tvMyPsw = null;
    target.tvMyCard = null;
    target.btnRecharge = null;
    target.btnWithdraw = null;
    target.tvBindBank = null;

    // Each listener captured the final target, so removing it stops clicks from reaching
    // onViewClicked after unbind.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
    tvWalletDetailsView.setOnClickListener(null);
    tvWalletDetailsView = null;
    tvMyPswView.setOnClickListener(null);
    tvMyPswView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    btnWithdrawView.setOnClickListener(null);
    btnWithdrawView = null;
    llMyBackView.setOnClickListener(null);
    llMyBackView = null;
  }
}
