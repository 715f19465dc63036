/*
 * Connects NotActiveListAct's tab views and pager to views in its layout by id, and clears them
 * again. The one-argument constructor searches the activity's decor view, while the two-argument
 * one searches any root it is given. unbind sets every field to null and may be called only once.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class NotActiveListAct_ViewBinding implements Unbinder {
  private NotActiveListAct target;

  @UiThread
  public NotActiveListAct_ViewBinding(NotActiveListAct target) {
    // Using the whole window as the root lets any view of the content layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotActiveListAct_ViewBinding(NotActiveListAct target, View source) {
    this.target = target;

    // Each typed lookup throws an exception naming the field when the id is missing or the view
    // has a different class, so a layout mismatch surfaces at bind time.
    target.tvThreeDay = Utils.findRequiredViewAsType(source, R.id.tv_three_day, "field 'tvThreeDay'", TextView.class);
    // The bottom views are declared as plain View, so they are looked up without a class check.
    target.viewThreeDay = Utils.findRequiredView(source, R.id.view_three_day, "field 'viewThreeDay'");
    target.flThreeDay = Utils.findRequiredViewAsType(source, R.id.fl_three_day, "field 'flThreeDay'", FrameLayout.class);
    target.tvOneWeek = Utils.findRequiredViewAsType(source, R.id.tv_one_week, "field 'tvOneWeek'", TextView.class);
    target.viewOneWeek = Utils.findRequiredView(source, R.id.view_one_week, "field 'viewOneWeek'");
    target.flOneWeek = Utils.findRequiredViewAsType(source, R.id.fl_one_week, "field 'flOneWeek'", FrameLayout.class);
    target.tvOneMonth = Utils.findRequiredViewAsType(source, R.id.tv_one_month, "field 'tvOneMonth'", TextView.class);
    target.viewOneMonth = Utils.findRequiredView(source, R.id.view_one_month, "field 'viewOneMonth'");
    target.flOneMonth = Utils.findRequiredViewAsType(source, R.id.fl_one_month, "field 'flOneMonth'", FrameLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotActiveListAct target = this.target;
    // A second unbind throws; clearing target first drops this object's reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThreeDay = null;
    target.viewThreeDay = null;
    target.flThreeDay = null;
    target.tvOneWeek = null;
    target.viewOneWeek = null;
    target.flOneWeek = null;
    target.tvOneMonth = null;
    target.viewOneMonth = null;
    target.flOneMonth = null;
    target.linearLayout = null;
    target.viewPager = null;
  }
}
