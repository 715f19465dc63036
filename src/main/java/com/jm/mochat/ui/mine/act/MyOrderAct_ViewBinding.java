/*
 * Attaches MyOrderAct's annotated view fields and its tab click handler to the views of the
 * activity's layout, following Butter Knife's binding pattern. The constructor looks up each view
 * by id and casts it to the field's type. For the five tab frames it also installs a debouncing
 * listener that forwards to onViewClicked, and it keeps those views so that unbind can detach
 * them. unbind clears the fields and listeners and can run only once per binding.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyOrderAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private MyOrderAct target;

  /**
   * Tab frames that were given click listeners, kept only so that unbind can remove those
   * listeners.
   */
  private View flToBeDeliveredView;
  private View flPendingReceiptView;
  private View flCompletedView;
  private View flAllView;
  private View flPendingPaymentView;

  @UiThread
  public MyOrderAct_ViewBinding(MyOrderAct target) {
    // Uses the window's decor view as the lookup root, so every id must be present in the
    // activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderAct_ViewBinding(final MyOrderAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw an IllegalStateException naming the field
    // if the id is missing or the view has the wrong type. A mismatched layout therefore fails at
    // bind time rather than later.
    target.tvPendingPayment = Utils.findRequiredViewAsType(source, R.id.tv_pending_payment, "field 'tvPendingPayment'", TextView.class);
    target.viewPendingPayment = Utils.findRequiredView(source, R.id.view_pending_payment, "field 'viewPendingPayment'");
    target.tvToBeDelivered = Utils.findRequiredViewAsType(source, R.id.tv_to_be_delivered, "field 'tvToBeDelivered'", TextView.class);
    target.viewToBeDelivered = Utils.findRequiredView(source, R.id.view_to_be_delivered, "field 'viewToBeDelivered'");
    // One lookup serves both the field and the click method, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.fl_to_be_delivered, "field 'flToBeDelivered' and method 'onViewClicked'");
    target.flToBeDelivered = Utils.castView(view, R.id.fl_to_be_delivered, "field 'flToBeDelivered'", FrameLayout.class);
    flToBeDeliveredView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has re-enabled
    // it, so a rapid double tap on a tab reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPendingReceipt = Utils.findRequiredViewAsType(source, R.id.tv_pending_receipt, "field 'tvPendingReceipt'", TextView.class);
    target.viewPendingReceipt = Utils.findRequiredView(source, R.id.view_pending_receipt, "field 'viewPendingReceipt'");
    view = Utils.findRequiredView(source, R.id.fl_pending_receipt, "field 'flPendingReceipt' and method 'onViewClicked'");
    target.flPendingReceipt = Utils.castView(view, R.id.fl_pending_receipt, "field 'flPendingReceipt'", FrameLayout.class);
    flPendingReceiptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompleted = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'tvCompleted'", TextView.class);
    target.viewCompleted = Utils.findRequiredView(source, R.id.view_completed, "field 'viewCompleted'");
    view = Utils.findRequiredView(source, R.id.fl_completed, "field 'flCompleted' and method 'onViewClicked'");
    target.flCompleted = Utils.castView(view, R.id.fl_completed, "field 'flCompleted'", FrameLayout.class);
    flCompletedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
    view = Utils.findRequiredView(source, R.id.fl_all, "field 'flAll' and method 'onViewClicked'");
    target.flAll = Utils.castView(view, R.id.fl_all, "field 'flAll'", FrameLayout.class);
    flAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_pending_payment, "field 'flPendingPayment' and method 'onViewClicked'");
    target.flPendingPayment = Utils.castView(view, R.id.fl_pending_payment, "field 'flPendingPayment'", FrameLayout.class);
    flPendingPaymentView = view;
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
    MyOrderAct target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every bound field to null so the activity no longer holds the views.
    target.tvPendingPayment = null;
    target.viewPendingPayment = null;
    target.tvToBeDelivered = null;
    target.viewToBeDelivered = null;
    target.flToBeDelivered = null;
    target.tvPendingReceipt = null;
    target.viewPendingReceipt = null;
    target.flPendingReceipt = null;
    target.tvCompleted = null;
    target.viewCompleted = null;
    target.flCompleted = null;
    target.recyclerViewContent = null;
    target.smartRefreshLayout = null;
    target.tvAll = null;
    target.viewAll = null;
    target.flAll = null;
    target.flPendingPayment = null;

    // Removing each listener drops its reference to target, and then the saved view is released.
    flToBeDeliveredView.setOnClickListener(null);
    flToBeDeliveredView = null;
    flPendingReceiptView.setOnClickListener(null);
    flPendingReceiptView = null;
    flCompletedView.setOnClickListener(null);
    flCompletedView = null;
    flAllView.setOnClickListener(null);
    flAllView = null;
    flPendingPaymentView.setOnClickListener(null);
    flPendingPaymentView = null;
  }
}
