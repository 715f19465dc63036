/*
 * Connects GroupReportActivity's view fields to views found in its layout. Clicks on the four
 * report-type rows and on the Next button go to onViewClicked, while the description box and the
 * character counter are bound without listeners. unbind clears every field, removes each of the
 * five click listeners, and throws if it is called a second time.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class GroupReportActivity_ViewBinding implements Unbinder {
  private GroupReportActivity target;

  /**
   * These five fields keep the clickable views, one per type row plus Next, so unbind can remove
   * their listeners after the activity's own fields are cleared.
   */
  private View view2131297291;

  private View view2131297292;

  private View view2131297293;

  private View view2131297294;

  private View view2131296363;

  @UiThread
  public GroupReportActivity_ViewBinding(GroupReportActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupReportActivity_ViewBinding(final GroupReportActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails at bind time if the row is missing from the layout, and the cast fails if
    // the row is not a TextView.
    view = Utils.findRequiredView(source, R.id.text_report_0, "field 'textReport0' and method 'onViewClicked'");
    target.textReport0 = Utils.castView(view, R.id.text_report_0, "field 'textReport0'", TextView.class);
    view2131297291 = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call, so one
    // tap sets the report type once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_report_1, "field 'textReport1' and method 'onViewClicked'");
    target.textReport1 = Utils.castView(view, R.id.text_report_1, "field 'textReport1'", TextView.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_report_2, "field 'textReport2' and method 'onViewClicked'");
    target.textReport2 = Utils.castView(view, R.id.text_report_2, "field 'textReport2'", TextView.class);
    view2131297293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_report_3, "field 'textReport3' and method 'onViewClicked'");
    target.textReport3 = Utils.castView(view, R.id.text_report_3, "field 'textReport3'", TextView.class);
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description box and counter are read and updated in code but not clicked, so they get no
    // listener.
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    // The Next button is bound the same way as the rows, and onViewClicked tells them apart by
    // view id.
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131296363 = view;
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
    GroupReportActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so they no longer refer to the old views after unbinding.
    target.textReport0 = null;
    target.textReport1 = null;
    target.textReport2 = null;
    target.textReport3 = null;
    target.editContent = null;
    target.tvCount = null;
    target.btnNext = null;

    // Detaching each listener stops later clicks from reaching the activity after unbinding.
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
