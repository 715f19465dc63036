/*
 * Connects ShopListAct's content list and refresh layout to views in the layout, throwing if
 * either view is missing or has the wrong type. unbind clears both fields and fails if called
 * twice.
 */
package com.jm.mochat.ui.shop.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopListAct_ViewBinding implements Unbinder {
  private ShopListAct target;

  @UiThread
  public ShopListAct_ViewBinding(ShopListAct target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListAct_ViewBinding(ShopListAct target, View source) {
    this.target = target;

    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListAct target = this.target;
    // A null target means unbind has already run, so the second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.smartRefreshLayout = null;
  }
}
