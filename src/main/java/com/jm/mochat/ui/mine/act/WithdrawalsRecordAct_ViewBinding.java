/*
 * Binds WithdrawalsRecordAct's list and refresh layout by id under the given root and nulls both
 * fields on unbind. It installs no listeners.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawalsRecordAct_ViewBinding implements Unbinder {
  private WithdrawalsRecordAct target;

  @UiThread
  public WithdrawalsRecordAct_ViewBinding(WithdrawalsRecordAct target) {
    // Uses the activity window's decor view as the root for both lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalsRecordAct_ViewBinding(WithdrawalsRecordAct target, View source) {
    this.target = target;

    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalsRecordAct target = this.target;
    // Nulling target first makes a second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.smartRefreshLayout = null;
  }
}
