/*
 * Wires the views of a GroupManagementAct layout into the activity's fields and routes their
 * clicks back to the activity. The constructor looks up each required view in a source view and
 * stores the ones the activity keeps as fields. It gives ten clickable views a debouncing listener
 * that passes the clicked view to target.onViewClicked, so that one method has to tell the clicks
 * apart. unbind works once after construction: it clears the activity's fields and detaches every
 * listener, using the view references this binding keeps for that.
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

public class GroupManagementAct_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private GroupManagementAct target;

  /**
   * This and the next nine view fields hold each view that got a click listener, including three
   * the activity has no field for, so unbind can remove those listeners later.
   */
  private View view2131296605;

  private View view2131296606;

  private View view2131297447;

  private View view2131297448;

  private View view2131296604;

  private View view2131296598;

  private View view2131297345;

  private View view2131297488;

  private View view2131297403;

  private View view2131297485;

  @UiThread
  public GroupManagementAct_ViewBinding(GroupManagementAct target) {
    // The window's decor view is the search root, so every bound id must exist somewhere in the
    // activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupManagementAct_ViewBinding(final GroupManagementAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source, with the quoted description in
    // the message; castView then checks that the view is an ImageView before it is assigned.
    view = Utils.findRequiredView(source, R.id.iv_group_invite_confirm, "field 'ivGroupInviteConfirm' and method 'onViewClicked'");
    target.ivGroupInviteConfirm = Utils.castView(view, R.id.iv_group_invite_confirm, "field 'ivGroupInviteConfirm'", ImageView.class);
    view2131296605 = view;
    // Every listener calls the same onViewClicked with the clicked view, so the activity must
    // branch on the view's id; the debouncing base class ignores clicks that follow too quickly
    // after one it has just accepted.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_group_screen_notice, "field 'ivGroupScreenNotice' and method 'onViewClicked'");
    target.ivGroupScreenNotice = Utils.castView(view, R.id.iv_group_screen_notice, "field 'ivGroupScreenNotice'", ImageView.class);
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_management_authority, "field 'tvManagementAuthority' and method 'onViewClicked'");
    target.tvManagementAuthority = Utils.castView(view, R.id.tv_management_authority, "field 'tvManagementAuthority'", TextView.class);
    view2131297447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_management_transfer, "field 'tvManagementTransfer' and method 'onViewClicked'");
    target.tvManagementTransfer = Utils.castView(view, R.id.tv_management_transfer, "field 'tvManagementTransfer'", TextView.class);
    view2131297448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_group_banned, "field 'ivGroupBanned' and method 'onViewClicked'");
    target.ivGroupBanned = Utils.castView(view, R.id.iv_group_banned, "field 'ivGroupBanned'", ImageView.class);
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_do_not_add, "field 'ivDoNotAdd' and method 'onViewClicked'");
    target.ivDoNotAdd = Utils.castView(view, R.id.iv_do_not_add, "field 'ivDoNotAdd'", ImageView.class);
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_banned_list, "field 'tvBannedList' and method 'onViewClicked'");
    target.tvBannedList = Utils.castView(view, R.id.tv_banned_list, "field 'tvBannedList'", TextView.class);
    view2131297345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are bound to fields without a listener, so unbind only has to null the
    // fields and this class keeps no separate reference to them.
    target.llTransferRights = Utils.findRequiredViewAsType(source, R.id.ll_transfer_rights, "field 'llTransferRights'", LinearLayout.class);
    target.llAllNotTalk = Utils.findRequiredViewAsType(source, R.id.ll_all_not_talk, "field 'llAllNotTalk'", LinearLayout.class);
    target.viewAllNotTalkLine = Utils.findRequiredView(source, R.id.view_all_not_talk_line, "field 'viewAllNotTalkLine'");
    // The last three clickable views are wired only for their clicks: the activity gets no field
    // for them, but the reference is still kept here so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_not_active_list, "method 'onViewClicked'");
    view2131297488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drop_out_list, "method 'onViewClicked'");
    view2131297403 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_red_pack, "method 'onViewClicked'");
    view2131297485 = view;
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
    // Reads target into a local and nulls the field before clearing anything, so a repeated call
    // throws instead of clearing views twice.
    GroupManagementAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupInviteConfirm = null;
    target.ivGroupScreenNotice = null;
    target.tvManagementAuthority = null;
    target.tvManagementTransfer = null;
    target.ivGroupBanned = null;
    target.ivDoNotAdd = null;
    target.tvBannedList = null;
    target.llTransferRights = null;
    target.llAllNotTalk = null;
    target.viewAllNotTalkLine = null;

    // Listeners are removed from the views themselves, because each anonymous listener holds the
    // activity and would otherwise keep it reachable through its view.
    view2131296605.setOnClickListener(null);
    view2131296605 = null;
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
    view2131297447.setOnClickListener(null);
    view2131297447 = null;
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131297345.setOnClickListener(null);
    view2131297345 = null;
    view2131297488.setOnClickListener(null);
    view2131297488 = null;
    view2131297403.setOnClickListener(null);
    view2131297403 = null;
    view2131297485.setOnClickListener(null);
    view2131297485 = null;
  }
}
