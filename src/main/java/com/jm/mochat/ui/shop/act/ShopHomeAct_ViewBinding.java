/*
 * Connects ShopHomeAct's annotated fields to views in the layout and routes clicks on the back
 * area, the search field and the search container to onViewClicked. The constructor looks up each
 * view and casts it, throwing if the view is missing or has the wrong type. It keeps the three
 * clickable views so that unbind can remove their listeners and clear every field.
 */
package com.jm.mochat.ui.shop.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.core.common.widget.scrollview.NoScrollRecyclerView;
import com.jm.mochat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class ShopHomeAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared in unbind; a null here marks bindings that have already
   * been released.
   */
  private ShopHomeAct target;

  /**
   * The three clickable views are kept so unbind can detach their listeners after the activity
   * fields are cleared.
   */
  private View viewLlBack;

  private View viewEdtSearch;

  private View viewLlSearch;

  @UiThread
  public ShopHomeAct_ViewBinding(ShopHomeAct target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopHomeAct_ViewBinding(final ShopHomeAct target, View source) {
    this.target = target;

    View view;
    // Fails with an exception that names both the field and the method when the layout lacks this
    // id.
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    viewLlBack = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // released, then forwards the click to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edtSearch' and method 'onViewClicked'");
    target.edtSearch = Utils.castView(view, R.id.edt_search, "field 'edtSearch'", MyClearEditText.class);
    viewEdtSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.flSearchBarParent = Utils.findRequiredViewAsType(source, R.id.fl_search_bar_parent, "field 'flSearchBarParent'", FrameLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerVIewTab = Utils.findRequiredViewAsType(source, R.id.recyclerVIew_tab, "field 'recyclerVIewTab'", NoScrollRecyclerView.class);
    target.recyclerViewProduct = Utils.findRequiredViewAsType(source, R.id.recyclerView_product, "field 'recyclerViewProduct'", NoScrollRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopHomeAct target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.llBack = null;
    target.edtSearch = null;
    target.llSearch = null;
    target.tvCancel = null;
    target.tvSearch = null;
    target.flSearchBarParent = null;
    target.banner = null;
    target.recyclerVIewTab = null;
    target.recyclerViewProduct = null;
    target.scrollView = null;
    target.smartRefreshLayout = null;

    // Listeners are removed so the views no longer hold the anonymous listeners that reference the
    // activity.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewEdtSearch.setOnClickListener(null);
    viewEdtSearch = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
  }
}
