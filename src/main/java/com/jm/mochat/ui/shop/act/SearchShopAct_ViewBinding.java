/*
 * Looks up SearchShopAct's search field, refresh layout and result list and writes them into the
 * activity's fields. It then wires the back view and the search text to onViewClicked(View), which
 * picks the action by the view's id. Those two views have no activity field, so they are held here
 * only so unbind can remove their listeners. Binding needs the layout already set, and unbind runs
 * once.
 */
package com.jm.mochat.ui.shop.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.mochat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds SearchShopAct's search field and result list; the back and search views go to onViewClicked.
 */
public class SearchShopAct_ViewBinding implements Unbinder {
  private SearchShopAct target;

  private View llBackView;
  private View tvSearchView;

  @UiThread
  public SearchShopAct_ViewBinding(SearchShopAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopAct_ViewBinding(final SearchShopAct target, View source) {
    this.target = target;

    View view;
    // The type checks cover library views too: if the layout uses a different class for edt_search
    // or smartRefresh_layout, binding fails here.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", MyClearEditText.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    // The message names only the method because the activity keeps no field for ll_back.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onViewClicked'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on because the target's switch reads its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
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
    SearchShopAct target = this.target;
    // A second unbind throws before touching the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.smartRefreshLayout = null;
    target.recyclerViewContent = null;

    // Clearing the listeners releases the anonymous classes, which captured target and would
    // otherwise keep the activity reachable from the views.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
