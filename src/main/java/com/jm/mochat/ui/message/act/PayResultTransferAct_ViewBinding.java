/*
 * Connects PayResultTransferAct's fields and its two click targets to the inflated layout, and
 * undoes this in unbind. Each required view is looked up by id from the given root. The confirm
 * button and the back area get debouncing listeners that pass the clicked view to onViewClicked.
 * Both views are kept here so unbind can detach them, and unbind may run only once.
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

public class PayResultTransferAct_ViewBinding implements Unbinder {
  private PayResultTransferAct target;

  private View view2131296349;

  private View view2131296696;

  @UiThread
  public PayResultTransferAct_ViewBinding(PayResultTransferAct target) {
    // Searches from the window's decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultTransferAct_ViewBinding(final PayResultTransferAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view's type differs, which stops
    // binding at the first mismatch.
    target.ivPayResult = Utils.findRequiredViewAsType(source, R.id.iv_pay_result, "field 'ivPayResult'", ImageView.class);
    target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tv_wait, "field 'tvWait'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    view2131296696 = view;
    // The back area is a LinearLayout, so the click covers the whole row; repeat taps are ignored
    // until the main thread re-enables the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayResultTransferAct target = this.target;
    // Guards against a second call; target is nulled first so the binding cannot be released
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPayResult = null;
    target.tvPayResult = null;
    target.tvWait = null;
    target.tvMoney = null;
    target.btnConfirm = null;
    target.llBack = null;
    target.tvTitle = null;

    view2131296349.setOnClickListener(null);
    view2131296349 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
  }
}
