/*
 * Butter Knife binder for AddressManagementAct. The constructor finds the list, the two add
 * buttons and the empty-state frame by id, stores them in the activity and sends both button
 * clicks to onViewClicked. unbind clears those fields and detaches the button listeners through
 * the references it kept.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.scrollview.NoScrollRecyclerView;
import com.jm.mochat.R;

public class AddressManagementAct_ViewBinding implements Unbinder {
  private AddressManagementAct target;

  /**
   * Held so unbind can detach the listeners after the activity's fields are set to null.
   */
  private View btnAddView;
  private View btnAdd2View;

  @UiThread
  public AddressManagementAct_ViewBinding(AddressManagementAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressManagementAct_ViewBinding(final AddressManagementAct target, View source) {
    this.target = target;

    View view;
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", NoScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // Debouncing lets rapid repeat taps reach onViewClicked once, so one tap opens one editor.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add2, "field 'btnAdd2' and method 'onViewClicked'");
    target.btnAdd2 = Utils.castView(view, R.id.btn_add2, "field 'btnAdd2'", Button.class);
    btnAdd2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id here throws, with the quoted field name in the message.
    target.flNotAddress = Utils.findRequiredViewAsType(source, R.id.fl_not_address, "field 'flNotAddress'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressManagementAct target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.btnAdd = null;
    target.btnAdd2 = null;
    target.flNotAddress = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnAdd2View.setOnClickListener(null);
    btnAdd2View = null;
  }
}
