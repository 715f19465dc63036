/*
 * Connects GroupMessageRecordingAct's three view fields to views found in its layout, and sends
 * clicks on the clear-record text and the periodic-clear row to onViewClicked. unbind undoes both
 * steps, and it can run only once per instance.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class GroupMessageRecordingAct_ViewBinding implements Unbinder {
  private GroupMessageRecordingAct target;

  /**
   * Kept so unbind can detach the listener from the clear-record view.
   */
  private View view2131297374;

  private View view2131296758;

  @UiThread
  public GroupMessageRecordingAct_ViewBinding(GroupMessageRecordingAct target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupMessageRecordingAct_ViewBinding(final GroupMessageRecordingAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_clear_chat_record, "field 'tvClearChatRecord' and method 'onViewClicked'");
    target.tvClearChatRecord = Utils.castView(view, R.id.tv_clear_chat_record, "field 'tvClearChatRecord'", TextView.class);
    view2131297374 = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The label only gets its text set, so it is bound without a click listener.
    target.tvRegularlyClearChatHistory = Utils.findRequiredViewAsType(source, R.id.tv_regularly_clear_chat_history, "field 'tvRegularlyClearChatHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_regularly_clear_chat_history, "field 'llRegularlyClearChatHistory' and method 'onViewClicked'");
    target.llRegularlyClearChatHistory = Utils.castView(view, R.id.ll_regularly_clear_chat_history, "field 'llRegularlyClearChatHistory'", LinearLayout.class);
    view2131296758 = view;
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
    GroupMessageRecordingAct target = this.target;
    // A second unbind throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClearChatRecord = null;
    target.tvRegularlyClearChatHistory = null;
    target.llRegularlyClearChatHistory = null;

    view2131297374.setOnClickListener(null);
    view2131297374 = null;
    view2131296758.setOnClickListener(null);
    view2131296758 = null;
  }
}
