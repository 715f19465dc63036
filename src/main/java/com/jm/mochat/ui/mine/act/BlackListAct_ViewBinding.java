/*
 * ButterKnife view binding for BlackListAct, created by ButterKnife.bind. The constructor finds
 * the five views in the activity's decor view and writes them into the activity's fields, throwing
 * if any required id is missing from the layout. unbind sets the same five fields back to null and
 * can run only once.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.mochat.R;
import com.jm.mochat.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BlackListAct_ViewBinding implements Unbinder {
  private BlackListAct target;

  @UiThread
  public BlackListAct_ViewBinding(BlackListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackListAct_ViewBinding(BlackListAct target, View source) {
    this.target = target;

    // Each lookup also checks the view's class, so a view that does not match the field type fails
    // here at bind time instead of later.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", MyClearEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.editSearch = null;
  }
}
