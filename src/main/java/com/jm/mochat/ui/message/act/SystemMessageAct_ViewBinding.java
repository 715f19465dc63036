/*
 * Wires SystemMessageAct's search bar, its parent frame and the message RecyclerView into the
 * activity's fields. It also routes clicks on the search bar and on the list to the activity's
 * onViewClicked. The two clickable views are kept here, so unbind can detach their listeners as
 * well as null the activity's fields.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class SystemMessageAct_ViewBinding implements Unbinder {
  private SystemMessageAct target;

  /**
   * Kept so unbind can remove the click listener even after the activity's field has been nulled.
   */
  private View llSearchView;

  private View recyclerViewMessageListView;

  @UiThread
  public SystemMessageAct_ViewBinding(SystemMessageAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageAct_ViewBinding(final SystemMessageAct target, View source) {
    this.target = target;

    View view;
    // Finds the raw View first, because it is needed both for the typed field and for the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // The debouncing listener drops a click that follows another too quickly, so one tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flSearchBarParent = Utils.findRequiredViewAsType(source, R.id.fl_search_bar_parent, "field 'flSearchBarParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.recyclerView_message_list, "field 'recyclerViewMessageList' and method 'onViewClicked'");
    target.recyclerViewMessageList = Utils.castView(view, R.id.recyclerView_message_list, "field 'recyclerViewMessageList'", RecyclerView.class);
    recyclerViewMessageListView = view;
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
    SystemMessageAct target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.flSearchBarParent = null;
    target.recyclerViewMessageList = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
    recyclerViewMessageListView.setOnClickListener(null);
    recyclerViewMessageListView = null;
  }
}
