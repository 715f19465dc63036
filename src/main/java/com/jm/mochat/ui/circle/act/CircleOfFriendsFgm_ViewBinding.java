/*
 * Binds the fragment's comment list and pull-to-refresh layout from the source view into the
 * target's fields, and nulls them again on unbind. Binding fails if either view is missing or has
 * another type.
 */
package com.jm.mochat.ui.circle.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CircleOfFriendsFgm_ViewBinding implements Unbinder {
  private CircleOfFriendsFgm target;

  @UiThread
  public CircleOfFriendsFgm_ViewBinding(CircleOfFriendsFgm target, View source) {
    this.target = target;

    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleOfFriendsFgm target = this.target;
    // Unbinding a second time finds target already null and throws, so each binding may be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.smartRefreshLayout = null;
  }
}
