/*
 * Binds the views of the group chat details screen into fields of GroupChatDetailsAct and wires
 * fifteen clickable views to the activity's onViewClicked through debouncing click listeners. The
 * constructor looks up each view by resource id inside a source view, casts it to its field type
 * and, for clickable views, also keeps its own reference. unbind later uses those references to
 * detach the listeners and clears the activity's fields. It must run at most once per binding,
 * because a second call throws.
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
import com.jm.core.common.widget.scrollview.NoScrollRecyclerView;
import com.jm.mochat.R;

public class GroupChatDetailsAct_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; setting it to null is how a repeated unbind is
   * detected.
   */
  private GroupChatDetailsAct target;

  /**
   * These references exist only so unbind can remove each click listener, and llMyGroupNickView is
   * the one clickable view with no matching field on the activity.
   */
  private View tvGroupMemberView;
  private View llHeadView;
  private View llNameView;
  private View llGroupNoticeView;
  private View llSearchChatRecordView;
  private View tvIsTopView;
  private View tvIsHintView;
  private View llChatRecordView;
  private View tvDissolveGroupView;
  private View llQRcodeView;
  private View tvShowGroupNickView;
  private View llMyGroupNickView;
  private View tvGroupManagementView;
  private View tvReportComplaintsView;
  private View tvCopyFriendPasswordView;

  @UiThread
  public GroupChatDetailsAct_ViewBinding(GroupChatDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupChatDetailsAct_ViewBinding(final GroupChatDetailsAct target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one call; the quoted text names the field in the error message if the
    // lookup fails.
    target.recyclerViewHeadList = Utils.findRequiredViewAsType(source, R.id.recyclerView_headList, "field 'recyclerViewHeadList'", NoScrollRecyclerView.class);
    // Clickable views follow a fixed pattern: find the view, cast it into the activity field, keep
    // the raw view for unbind, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_group_member, "field 'tvGroupMember' and method 'onViewClicked'");
    target.tvGroupMember = Utils.castView(view, R.id.tv_group_member, "field 'tvGroupMember'", TextView.class);
    tvGroupMemberView = view;
    // The debouncing listener drops taps that arrive in quick succession, and every listener
    // forwards the tapped view to the same target.onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivGroupHead = Utils.findRequiredViewAsType(source, R.id.iv_groupHead, "field 'ivGroupHead'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    llHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_name, "field 'llName' and method 'onViewClicked'");
    target.llName = Utils.castView(view, R.id.ll_name, "field 'llName'", LinearLayout.class);
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ID row and its text are bound as plain fields with no click handling.
    target.llID = Utils.findRequiredViewAsType(source, R.id.ll_id, "field 'llID'", LinearLayout.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_notice, "field 'llGroupNotice' and method 'onViewClicked'");
    target.llGroupNotice = Utils.castView(view, R.id.ll_group_notice, "field 'llGroupNotice'", LinearLayout.class);
    llGroupNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search_chat_Record, "field 'llSearchChatRecord' and method 'onViewClicked'");
    target.llSearchChatRecord = Utils.castView(view, R.id.ll_search_chat_Record, "field 'llSearchChatRecord'", LinearLayout.class);
    llSearchChatRecordView = view;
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
    view = Utils.findRequiredView(source, R.id.ll_chat_record, "field 'llChatRecord' and method 'onViewClicked'");
    target.llChatRecord = Utils.castView(view, R.id.ll_chat_record, "field 'llChatRecord'", LinearLayout.class);
    llChatRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dissolve_group, "field 'tvDissolveGroup' and method 'onViewClicked'");
    target.tvDissolveGroup = Utils.castView(view, R.id.tv_dissolve_group, "field 'tvDissolveGroup'", TextView.class);
    tvDissolveGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_QRcode, "field 'llQRcode' and method 'onViewClicked'");
    target.llQRcode = Utils.castView(view, R.id.ll_QRcode, "field 'llQRcode'", LinearLayout.class);
    llQRcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_group_nick, "field 'tvShowGroupNick' and method 'onViewClicked'");
    target.tvShowGroupNick = Utils.castView(view, R.id.tv_show_group_nick, "field 'tvShowGroupNick'", TextView.class);
    tvShowGroupNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the nickname text becomes a field, while its row ll_my_group_nick is wired for clicks
    // alone at the end.
    target.tvMyGroupNick = Utils.findRequiredViewAsType(source, R.id.tv_my_group_nick, "field 'tvMyGroupNick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_group_management, "field 'tvGroupManagement' and method 'onViewClicked'");
    target.tvGroupManagement = Utils.castView(view, R.id.tv_group_management, "field 'tvGroupManagement'", TextView.class);
    tvGroupManagementView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_copy_friend_password, "field 'tvCopyFriendPassword' and method 'onViewClicked'");
    target.tvCopyFriendPassword = Utils.castView(view, R.id.tv_copy_friend_password, "field 'tvCopyFriendPassword'", TextView.class);
    tvCopyFriendPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // There is no castView here because no activity field receives this view, so the description
    // mentions only the method.
    view = Utils.findRequiredView(source, R.id.ll_my_group_nick, "method 'onViewClicked'");
    llMyGroupNickView = view;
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
    GroupChatDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this.target before the field writes means a failure partway through still counts
    // the binding as cleared.
    this.target = null;

    // Nulls all twenty activity fields so the activity no longer holds the bound views after
    // unbind.
    target.recyclerViewHeadList = null;
    target.tvGroupMember = null;
    target.ivGroupHead = null;
    target.llHead = null;
    target.tvName = null;
    target.llName = null;
    target.llID = null;
    target.tvID = null;
    target.llGroupNotice = null;
    target.llSearchChatRecord = null;
    target.tvIsTop = null;
    target.tvIsHint = null;
    target.llChatRecord = null;
    target.tvDissolveGroup = null;
    target.llQRcode = null;
    target.tvShowGroupNick = null;
    target.tvMyGroupNick = null;
    target.tvGroupManagement = null;
    target.tvReportComplaints = null;
    target.tvCopyFriendPassword = null;

    // The anonymous listeners capture target, so removing them from the views drops the views'
    // references to the activity.
    tvGroupMemberView.setOnClickListener(null);
    tvGroupMemberView = null;
    llHeadView.setOnClickListener(null);
    llHeadView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    llGroupNoticeView.setOnClickListener(null);
    llGroupNoticeView = null;
    llSearchChatRecordView.setOnClickListener(null);
    llSearchChatRecordView = null;
    tvIsTopView.setOnClickListener(null);
    tvIsTopView = null;
    tvIsHintView.setOnClickListener(null);
    tvIsHintView = null;
    llChatRecordView.setOnClickListener(null);
    llChatRecordView = null;
    tvDissolveGroupView.setOnClickListener(null);
    tvDissolveGroupView = null;
    llQRcodeView.setOnClickListener(null);
    llQRcodeView = null;
    tvShowGroupNickView.setOnClickListener(null);
    tvShowGroupNickView = null;
    tvGroupManagementView.setOnClickListener(null);
    tvGroupManagementView = null;
    tvReportComplaintsView.setOnClickListener(null);
    tvReportComplaintsView = null;
    tvCopyFriendPasswordView.setOnClickListener(null);
    tvCopyFriendPasswordView = null;
    llMyGroupNickView.setOnClickListener(null);
    llMyGroupNickView = null;
  }
}
