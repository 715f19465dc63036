/*
 * Connects AddFriendInfoAct's annotated fields to its layout: each view is looked up by id,
 * type-checked and stored in the activity field. The five clickable views are also kept here and
 * given listeners that forward to onViewClicked, which branches on the view id. unbind reverses
 * both steps, clearing the activity's fields and removing the listeners. A second unbind throws.
 */
package com.jm.mochat.ui.contact.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;

public class AddFriendInfoAct_ViewBinding implements Unbinder {
  private AddFriendInfoAct target;

  /**
   * Kept only so unbind can remove the click listeners again.
   */
  private View ivHeadView;
  private View llRemarkView;
  private View btnAddFriendView;
  private View tvMutedView;
  private View tvNoRedPackView;

  /**
   * Binds against the activity's decor view, so every id is searched in the whole window.
   */
  @UiThread
  public AddFriendInfoAct_ViewBinding(AddFriendInfoAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendInfoAct_ViewBinding(final AddFriendInfoAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is absent from the layout;
    // castView then checks the view has the expected class.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before passing the view on, which limits
    // duplicate requests from double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.llNo = Utils.findRequiredViewAsType(source, R.id.ll_no, "field 'llNo'", LinearLayout.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_remark, "field 'llRemark' and method 'onViewClicked'");
    target.llRemark = Utils.castView(view, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    llRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_friend, "field 'btnAddFriend' and method 'onViewClicked'");
    target.btnAddFriend = Utils.castView(view, R.id.btn_add_friend, "field 'btnAddFriend'", Button.class);
    btnAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_muted, "field 'tvMuted' and method 'onViewClicked'");
    target.tvMuted = Utils.castView(view, R.id.tv_muted, "field 'tvMuted'", TextView.class);
    tvMutedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_red_pack, "field 'tvNoRedPack' and method 'onViewClicked'");
    target.tvNoRedPack = Utils.castView(view, R.id.tv_no_red_pack, "field 'tvNoRedPack'", TextView.class);
    tvNoRedPackView = view;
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
    AddFriendInfoAct target = this.target;
    // target is cleared on the first call, so this guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNickname = null;
    target.llNo = null;
    target.tvNo = null;
    target.tvRemark = null;
    target.llRemark = null;
    target.btnAddFriend = null;
    target.ivSex = null;
    target.tvMuted = null;
    target.tvNoRedPack = null;

    // Removing the listeners drops their references to the activity, whose fields were nulled
    // above.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    llRemarkView.setOnClickListener(null);
    llRemarkView = null;
    btnAddFriendView.setOnClickListener(null);
    btnAddFriendView = null;
    tvMutedView.setOnClickListener(null);
    tvMutedView = null;
    tvNoRedPackView.setOnClickListener(null);
    tvNoRedPackView = null;
  }
}
