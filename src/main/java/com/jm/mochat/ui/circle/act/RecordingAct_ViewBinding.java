/*
 * Puts a debouncing click listener on the choose button that forwards to
 * RecordingAct.onViewClicked, and keeps the button so unbind can remove the listener. No field of
 * the activity is assigned. Construction throws if the button's id is absent.
 */
package com.jm.mochat.ui.circle.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

/**
 * Routes clicks on the choose-video button to onViewClicked. unbind() may be called once only.
 */
public class RecordingAct_ViewBinding implements Unbinder {
  private RecordingAct target;

  private View viewTvChoose;

  @UiThread
  public RecordingAct_ViewBinding(RecordingAct target) {
    // Searches from the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordingAct_ViewBinding(final RecordingAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_choose, "method 'onViewClicked'");
    viewTvChoose = view;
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
    // A second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvChoose.setOnClickListener(null);
    viewTvChoose = null;
  }
}
