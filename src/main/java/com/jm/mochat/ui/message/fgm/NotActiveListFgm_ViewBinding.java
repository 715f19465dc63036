/*
 * Looks up the fragment's recycler view and refresh layout by id and stores them in its fields,
 * failing if either is missing or has the wrong type; unbind sets them to null again. Binding is
 * one-shot: a second unbind throws because target has already been cleared.
 */
package com.jm.mochat.ui.message.fgm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NotActiveListFgm_ViewBinding implements Unbinder {
  private NotActiveListFgm target;

  @UiThread
  public NotActiveListFgm_ViewBinding(NotActiveListFgm target, View source) {
    this.target = target;

    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotActiveListFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call fails the check above.
    this.target = null;

    target.recyclerViewContent = null;
    target.smartRefreshLayout = null;
  }
}
