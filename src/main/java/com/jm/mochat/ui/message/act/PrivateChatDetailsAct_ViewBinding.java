/*
 * Connects PrivateChatDetailsAct to the views of its layout. The constructor finds each required
 * view by id and stores eleven of them in the activity's fields. It also gives ten of them a click
 * listener, and every listener forwards to the activity's single onViewClicked, which must tell
 * them apart by view id. Each clickable view is also kept in a field of this object so that unbind
 * can detach its listener later. unbind reverses all of this once, nulling the activity's fields
 * and these references, and a second call fails.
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

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;

public class PrivateChatDetailsAct_ViewBinding implements Unbinder {
  /**
   * The activity that receives the bound views. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private PrivateChatDetailsAct target;

  /**
   * These references to the clickable views exist only so unbind can clear their listeners. The
   * last two have no matching field on the activity.
   */
  private View tvSearchView;
  private View tvIsTopView;
  private View tvIsHintView;
  private View tvClearChatRecordView;
  private View tvBlackView;
  private View llRegularlyClearChatHistoryView;
  private View tvReportComplaintsView;
  private View tvBurningAfterReadingView;
  private View tvCopyFriendPasswordView;
  private View tvDelFriendView;

  @UiThread
  public PrivateChatDetailsAct_ViewBinding(PrivateChatDetailsAct target) {
    // Uses the window's decor view as the search root, so every id only has to be found somewhere
    // in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is declared final because each anonymous listener below captures it and calls back into
   * it.
   */
  @UiThread
  public PrivateChatDetailsAct_ViewBinding(final PrivateChatDetailsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the given text,
    // when the id is absent or the view has another type. A layout change that drops or retypes a
    // view therefore fails here, at bind time, rather than later on first use.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View and then cast.
    // The same instance is then stored in the activity field, kept here for unbind and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_is_top, "field 'tvIsTop' and method 'onViewClicked'");
    target.tvIsTop = Utils.castView(view, R.id.tv_is_top, "field 'tvIsTop'", TextView.class);
    tvIsTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_is_hint, "field 'tvIsHint' and method 'onViewClicked'");
    target.tvIsHint = Utils.castView(view, R.id.tv_is_hint, "field 'tvIsHint'", TextView.class);
    tvIsHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_chat_record, "field 'tvClearChatRecord' and method 'onViewClicked'");
    target.tvClearChatRecord = Utils.castView(view, R.id.tv_clear_chat_record, "field 'tvClearChatRecord'", TextView.class);
    tvClearChatRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_black, "field 'tvBlack' and method 'onViewClicked'");
    target.tvBlack = Utils.castView(view, R.id.tv_black, "field 'tvBlack'", TextView.class);
    tvBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_regularly_clear_chat_history, "field 'llRegularlyClearChatHistory' and method 'onViewClicked'");
    target.llRegularlyClearChatHistory = Utils.castView(view, R.id.ll_regularly_clear_chat_history, "field 'llRegularlyClearChatHistory'", LinearLayout.class);
    llRegularlyClearChatHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_complaints, "field 'tvReportComplaints' and method 'onViewClicked'");
    target.tvReportComplaints = Utils.castView(view, R.id.tv_report_complaints, "field 'tvReportComplaints'", TextView.class);
    tvReportComplaintsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_burning_after_reading, "field 'tvBurningAfterReading' and method 'onViewClicked'");
    target.tvBurningAfterReading = Utils.castView(view, R.id.tv_burning_after_reading, "field 'tvBurningAfterReading'", TextView.class);
    tvBurningAfterReadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a field only, with no listener, unlike the similarly named
    // llRegularlyClearChatHistory above, which is the clickable one.
    target.tvRegularlyClearChatHistory = Utils.findRequiredViewAsType(source, R.id.tv_regularly_clear_chat_history, "field 'tvRegularlyClearChatHistory'", TextView.class);
    // The last two views are only click targets. The activity has no fields for them, so nothing
    // is cast and only the listener reference is kept.
    view = Utils.findRequiredView(source, R.id.tv_copy_friend_password, "method 'onViewClicked'");
    tvCopyFriendPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_friend, "method 'onViewClicked'");
    tvDelFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Call this at most once, on the UI thread. Afterwards the activity's bound fields are null, so
   * any later use of them throws NullPointerException.
   */
  @Override
  @CallSuper
  public void unbind() {
    PrivateChatDetailsAct target = this.target;
    // this.target is nulled right after this check, so a second call lands here and throws instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvSearch = null;
    target.tvIsTop = null;
    target.tvIsHint = null;
    target.tvClearChatRecord = null;
    target.tvBlack = null;
    target.llRegularlyClearChatHistory = null;
    target.tvReportComplaints = null;
    target.tvBurningAfterReading = null;
    target.tvRegularlyClearChatHistory = null;

    // Removing the listeners drops the anonymous listeners, each of which holds the activity, so
    // the views no longer keep it reachable.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvIsTopView.setOnClickListener(null);
    tvIsTopView = null;
    tvIsHintView.setOnClickListener(null);
    tvIsHintView = null;
    tvClearChatRecordView.setOnClickListener(null);
    tvClearChatRecordView = null;
    tvBlackView.setOnClickListener(null);
    tvBlackView = null;
    llRegularlyClearChatHistoryView.setOnClickListener(null);
    llRegularlyClearChatHistoryView = null;
    tvReportComplaintsView.setOnClickListener(null);
    tvReportComplaintsView = null;
    tvBurningAfterReadingView.setOnClickListener(null);
    tvBurningAfterReadingView = null;
    tvCopyFriendPasswordView.setOnClickListener(null);
    tvCopyFriendPasswordView = null;
    tvDelFriendView.setOnClickListener(null);
    tvDelFriendView = null;
  }
}
