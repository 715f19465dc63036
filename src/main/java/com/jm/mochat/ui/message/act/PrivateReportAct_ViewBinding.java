/*
 * Connects PrivateReportAct to its six report TextViews. Each view is found by id under the given
 * root, stored in the matching activity field and remembered here. Each also gets a click listener
 * that forwards to the activity's onViewClicked. unbind undoes this once: it clears the activity
 * fields, detaches every listener and drops the stored views, and calling it again throws
 * IllegalStateException.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class PrivateReportAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value marks that the bindings have already been released.
   */
  private PrivateReportAct target;

  /**
   * Kept only so unbind can reach these views and remove the listeners set below.
   */
  private View tvReport0View;
  private View tvReport1View;
  private View tvReport2View;
  private View tvReport3View;
  private View tvReport4View;
  private View tvReport5View;

  @UiThread
  public PrivateReportAct_ViewBinding(PrivateReportAct target) {
    // Searches from the window's decor view, which covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it. The ids are bound in order from
   * tv_report0 to tv_report5, and the first one that is missing or of the wrong type throws
   * IllegalStateException, leaving the later fields unset.
   */
  @UiThread
  public PrivateReportAct_ViewBinding(final PrivateReportAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_report0, "field 'tvReport0' and method 'onViewClicked'");
    target.tvReport0 = Utils.castView(view, R.id.tv_report0, "field 'tvReport0'", TextView.class);
    tvReport0View = view;
    // Debouncing drops a click that arrives while a previous click is still being processed, so
    // one tap cannot open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report1, "field 'tvReport1' and method 'onViewClicked'");
    target.tvReport1 = Utils.castView(view, R.id.tv_report1, "field 'tvReport1'", TextView.class);
    tvReport1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report2, "field 'tvReport2' and method 'onViewClicked'");
    target.tvReport2 = Utils.castView(view, R.id.tv_report2, "field 'tvReport2'", TextView.class);
    tvReport2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report3, "field 'tvReport3' and method 'onViewClicked'");
    target.tvReport3 = Utils.castView(view, R.id.tv_report3, "field 'tvReport3'", TextView.class);
    tvReport3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report4, "field 'tvReport4' and method 'onViewClicked'");
    target.tvReport4 = Utils.castView(view, R.id.tv_report4, "field 'tvReport4'", TextView.class);
    tvReport4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report5, "field 'tvReport5' and method 'onViewClicked'");
    target.tvReport5 = Utils.castView(view, R.id.tv_report5, "field 'tvReport5'", TextView.class);
    tvReport5View = view;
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
    PrivateReportAct target = this.target;
    // this.target is set to null right after this check, so only the first call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReport0 = null;
    target.tvReport1 = null;
    target.tvReport2 = null;
    target.tvReport3 = null;
    target.tvReport4 = null;
    target.tvReport5 = null;

    // Each listener holds the activity through the captured target. Removing the listeners stops
    // the views from keeping the activity reachable.
    tvReport0View.setOnClickListener(null);
    tvReport0View = null;
    tvReport1View.setOnClickListener(null);
    tvReport1View = null;
    tvReport2View.setOnClickListener(null);
    tvReport2View = null;
    tvReport3View.setOnClickListener(null);
    tvReport3View = null;
    tvReport4View.setOnClickListener(null);
    tvReport4View = null;
    tvReport5View.setOnClickListener(null);
    tvReport5View = null;
  }
}
