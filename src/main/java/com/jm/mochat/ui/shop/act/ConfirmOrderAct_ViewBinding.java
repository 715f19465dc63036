/*
 * Resolves every view of the order-confirmation screen from a view tree and writes each into the
 * matching ConfirmOrderAct field, checking its type. Four of them (ll_address, tv_add, tv_pay and
 * ll_pay_hint) also get a listener that passes the tapped view to onViewClicked(View), so the
 * activity has to branch on the view's id. Those four views are also kept in fields here, so
 * unbind can detach their listeners after clearing the activity's fields. Binding must run after
 * the layout is set, and unbind is allowed once.
 */
package com.jm.mochat.ui.shop.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

/**
 * Binds the order-confirmation views. The address row, the add-address entry, the pay button and
 * the pay-method row all go to onViewClicked.
 */
public class ConfirmOrderAct_ViewBinding implements Unbinder {
  private ConfirmOrderAct target;

  /**
   * unbind calls setOnClickListener on each of these without a null check, so every view that gets
   * a listener in the constructor must also be stored here.
   */
  private View llAddressView;
  private View tvAddView;
  private View tvPayView;
  private View llPayHintView;

  @UiThread
  public ConfirmOrderAct_ViewBinding(ConfirmOrderAct target) {
    // Uses the decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderAct_ViewBinding(final ConfirmOrderAct target, View source) {
    this.target = target;

    View view;
    // For clickable views, findRequiredView runs first and castView second, so one View object
    // becomes both the field value and the listener's host. The message names both field and
    // method, so a missing id reports which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressView = view;
    // The listener is debounced, so two fast taps on the address row open only one flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and type-checks in one step and
    // sets no listener.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_unitPrice, "field 'tvUnitPrice'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tvPayCount'", TextView.class);
    // tv_pay is bound like the other clickable views; a missing or mistyped view here fails at
    // binding, not at the first tap.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_pay_hint, "field 'llPayHint' and method 'onViewClicked'");
    target.llPayHint = Utils.castView(view, R.id.ll_pay_hint, "field 'llPayHint'", LinearLayout.class);
    llPayHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast to CardView fails at binding if the layout uses another view type under cv_image.
    target.cvImage = Utils.findRequiredViewAsType(source, R.id.cv_image, "field 'cvImage'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderAct target = this.target;
    // A second unbind throws here before anything is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so later calls hit the guard even if a step
    // below throws.
    this.target = null;

    target.llAddress = null;
    target.tvAdd = null;
    target.ivImage = null;
    target.tvShopName = null;
    target.tvUnitPrice = null;
    target.tvContent = null;
    target.tvCount = null;
    target.tvTotal = null;
    target.tvPayCount = null;
    target.tvPay = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvAddress = null;
    target.llParent = null;
    target.llPayHint = null;
    target.cvImage = null;

    // Removing the listeners releases the anonymous classes, each of which captured the final
    // target parameter and so holds the activity.
    llAddressView.setOnClickListener(null);
    llAddressView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    llPayHintView.setOnClickListener(null);
    llPayHintView = null;
  }
}
