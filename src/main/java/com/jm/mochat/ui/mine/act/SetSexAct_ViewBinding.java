/*
 * Connects SetSexAct's view fields to views found under a root view and sends clicks on both rows
 * to its onViewClicked. The constructor fills the fields and keeps the two clickable rows. unbind
 * clears them again and can run only once.
 */
package com.jm.mochat.ui.mine.act;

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

public class SetSexAct_ViewBinding implements Unbinder {
  private SetSexAct target;

  /**
   * Keeps the first row so unbind can remove its click listener.
   */
  private View view2131296735;

  /**
   * Keeps the second row for the same reason.
   */
  private View view2131296787;

  @UiThread
  public SetSexAct_ViewBinding(SetSexAct target) {
    // Uses the activity window's decor view as the root, so every id must be somewhere in the set
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetSexAct_ViewBinding(final SetSexAct target, View source) {
    this.target = target;

    View view;
    target.tvMan = Utils.findRequiredViewAsType(source, R.id.tv_man, "field 'tvMan'", TextView.class);
    target.ivManSelect = Utils.findRequiredViewAsType(source, R.id.iv_man_select, "field 'ivManSelect'", ImageView.class);
    // The row is looked up once and reused for both the field and the listener, so both refer to
    // the same view object.
    view = Utils.findRequiredView(source, R.id.ll_man, "field 'llMan' and method 'onViewClicked'");
    target.llMan = Utils.castView(view, R.id.ll_man, "field 'llMan'", LinearLayout.class);
    view2131296735 = view;
    // The clicked view is passed on, and onViewClicked tells the rows apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvWoman = Utils.findRequiredViewAsType(source, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    target.ivWomanSelect = Utils.findRequiredViewAsType(source, R.id.iv_woman_select, "field 'ivWomanSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_woman, "field 'llWoman' and method 'onViewClicked'");
    target.llWoman = Utils.castView(view, R.id.ll_woman, "field 'llWoman'", LinearLayout.class);
    view2131296787 = view;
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
    SetSexAct target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMan = null;
    target.ivManSelect = null;
    target.llMan = null;
    target.tvWoman = null;
    target.ivWomanSelect = null;
    target.llWoman = null;

    // Removing the listeners drops the rows' references to the activity, which the anonymous
    // listeners capture.
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
  }
}
