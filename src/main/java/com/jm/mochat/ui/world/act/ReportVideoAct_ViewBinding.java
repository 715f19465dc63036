/*
 * Finds ReportVideoAct's single RecyclerView in a view tree, checks its type and assigns it to the
 * activity's field. unbind clears that field and throws on a second call. No click listener is
 * set, so there is no view to keep besides the target.
 */
package com.jm.mochat.ui.world.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;

/**
 * Binds the list of report causes. No click handlers are set here.
 */
public class ReportVideoAct_ViewBinding implements Unbinder {
  private ReportVideoAct target;

  @UiThread
  public ReportVideoAct_ViewBinding(ReportVideoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not final here because no anonymous listener captures it.
   */
  @UiThread
  public ReportVideoAct_ViewBinding(ReportVideoAct target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportVideoAct target = this.target;
    // This guard is what makes a second unbind fail, since nothing else here would.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
