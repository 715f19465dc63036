/*
 * Looks up every view of the topic detail screen in the given root and stores each in the matching
 * field of DynamicsInfoAct. Five of these views get a debouncing click listener, and all five
 * forward to the same onViewClicked, which has to tell them apart by the view it receives. The
 * View fields keep the clicked views so unbind can detach their listeners later. Construction
 * throws if any bound id is absent, so the layout must contain every one of them.
 */
package com.jm.mochat.ui.circle.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.core.common.widget.scrollview.NoScrollRecyclerView;
import com.jm.core.common.widget.textview.SpannableFoldTextView;
import com.jm.mochat.R;

/**
 * Binds the topic detail views and routes clicks on the like icon and count, the delete row, the
 * comment count and "load more" to onViewClicked. unbind() may be called once only.
 */
public class DynamicsInfoAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind treats a null target as the sign
   * that the bindings were already cleared.
   */
  private DynamicsInfoAct target;

  /**
   * Held only so unbind can remove the listener from each view. Each is the same object as the
   * matching target field, except viewLlDel, which has no field.
   */
  private View viewIvZan;
  private View viewTvZan;
  private View viewLlDel;
  private View viewTvComment;
  private View viewTvLoaddingMore;

  @UiThread
  public DynamicsInfoAct_ViewBinding(DynamicsInfoAct target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicsInfoAct_ViewBinding(final DynamicsInfoAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", SpannableFoldTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NoScrollRecyclerView.class);
    target.ivOneImage = Utils.findRequiredViewAsType(source, R.id.iv_one_image, "field 'ivOneImage'", ImageView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // A clickable view is found once, cast into its field and kept in a View field, so the
    // listener is set on, and later cleared from, the object the activity holds.
    view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
    target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
    viewTvComment = view;
    // DebouncingOnClickListener suppresses clicks that arrive in rapid succession, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zan, "field 'tvZan' and method 'onViewClicked'");
    target.tvZan = Utils.castView(view, R.id.tv_zan, "field 'tvZan'", TextView.class);
    viewTvZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loadding_more, "field 'tvLoaddingMore' and method 'onViewClicked'");
    target.tvLoaddingMore = Utils.castView(view, R.id.tv_loadding_more, "field 'tvLoaddingMore'", TextView.class);
    viewTvLoaddingMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zan, "field 'ivZan' and method 'onViewClicked'");
    target.ivZan = Utils.castView(view, R.id.iv_zan, "field 'ivZan'", ImageView.class);
    viewIvZan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the fields are plain lookups with no listener.
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.recyclerViewComment = Utils.findRequiredViewAsType(source, R.id.recyclerView_comment, "field 'recyclerViewComment'", NoScrollRecyclerView.class);
    target.videoplayer = Utils.findRequiredViewAsType(source, R.id.videoplayer, "field 'videoplayer'", ImageView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    // ll_del has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.ll_del, "method 'onViewClicked'");
    viewLlDel = view;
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
    DynamicsInfoAct target = this.target;
    // A second unbind throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so a later unbind fails fast instead of working on
    // views again.
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvDel = null;
    target.tvContent = null;
    target.recyclerView = null;
    target.ivOneImage = null;
    target.tvTime = null;
    target.tvComment = null;
    target.tvZan = null;
    target.tvLoaddingMore = null;
    target.ivZan = null;
    target.editComment = null;
    target.recyclerViewComment = null;
    target.videoplayer = null;
    target.flVideo = null;

    // Each kept view loses its listener before its reference is dropped, so none of them calls
    // onViewClicked after unbind.
    viewIvZan.setOnClickListener(null);
    viewIvZan = null;
    viewTvZan.setOnClickListener(null);
    viewTvZan = null;
    viewLlDel.setOnClickListener(null);
    viewLlDel = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;
    viewTvLoaddingMore.setOnClickListener(null);
    viewTvLoaddingMore = null;
  }
}
