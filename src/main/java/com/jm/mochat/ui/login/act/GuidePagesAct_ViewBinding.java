/*
 * Fills GuidePagesAct's pager, dot container and start button from the root view, and routes
 * start-button clicks to onViewClicked(). The clicked view is also kept here, so unbind() can
 * remove its listener after clearing the activity's fields.
 */
package com.jm.mochat.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

/**
 * Binds the guide pager, its index dots and the start button.
 */
public class GuidePagesAct_ViewBinding implements Unbinder {
  private GuidePagesAct target;

  /**
   * Kept apart from target.btnStart because unbind() nulls that field before removing the
   * listener.
   */
  private View btnStartView;

  @UiThread
  public GuidePagesAct_ViewBinding(GuidePagesAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuidePagesAct_ViewBinding(final GuidePagesAct target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llIndex = Utils.findRequiredViewAsType(source, R.id.ll_index, "field 'llIndex'", LinearLayout.class);
    // One lookup serves both the field and the click. castView then checks that the view is a
    // Button.
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    btnStartView = view;
    // DebouncingOnClickListener drops taps that follow one another at once, so a quick double tap
    // starts login only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidePagesAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.llIndex = null;
    target.btnStart = null;

    // Without this, the view would keep the listener and, through it, the activity.
    btnStartView.setOnClickListener(null);
    btnStartView = null;
  }
}
