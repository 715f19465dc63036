/*
 * Binds GroupMembersAct's recycler view and refresh layout from a source view, by default the
 * window's decor view, and clears both fields in unbind.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GroupMembersAct_ViewBinding implements Unbinder {
  private GroupMembersAct target;

  @UiThread
  public GroupMembersAct_ViewBinding(GroupMembersAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMembersAct_ViewBinding(GroupMembersAct target, View source) {
    this.target = target;

    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls target before clearing the fields, so a second call throws IllegalStateException; no
    // listeners were added, so only the two fields need clearing.
    GroupMembersAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.smartRefreshLayout = null;
  }
}
