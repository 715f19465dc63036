/*
 * Connects PrivateReportNextAct to its layout. The report text and the blacklist row are stored in
 * the activity's fields and get click listeners that call onViewClicked, while the confirm image
 * is only stored. unbind releases all of these once, and a second call throws
 * IllegalStateException.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class PrivateReportNextAct_ViewBinding implements Unbinder {
  private PrivateReportNextAct target;

  private View tvToReportView;
  private View llToBlackView;

  @UiThread
  public PrivateReportNextAct_ViewBinding(PrivateReportNextAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateReportNextAct_ViewBinding(final PrivateReportNextAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_to_report, "field 'tvToReport' and method 'onViewClicked'");
    target.tvToReport = Utils.castView(view, R.id.tv_to_report, "field 'tvToReport'", TextView.class);
    tvToReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound with no listener, so taps on this image are not routed to onViewClicked.
    target.ivGroupInviteConfirm = Utils.findRequiredViewAsType(source, R.id.iv_group_invite_confirm, "field 'ivGroupInviteConfirm'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_black, "field 'llToBlack' and method 'onViewClicked'");
    target.llToBlack = Utils.castView(view, R.id.ll_to_black, "field 'llToBlack'", LinearLayout.class);
    llToBlackView = view;
    // Uses the same kind of debouncing listener as the report text. Both clickable views share one
    // handler, which tells them apart by id.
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
    PrivateReportNextAct target = this.target;
    // A null value means unbind already ran, because the field is set to null immediately after
    // this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToReport = null;
    target.ivGroupInviteConfirm = null;
    target.llToBlack = null;

    // Detaching the listeners drops their captured reference to the activity.
    tvToReportView.setOnClickListener(null);
    tvToReportView = null;
    llToBlackView.setOnClickListener(null);
    llToBlackView = null;
  }
}
