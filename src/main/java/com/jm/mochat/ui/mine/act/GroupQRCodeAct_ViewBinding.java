/*
 * Wires GroupQRCodeAct's view fields to the views of its layout and routes clicks on three of them
 * to the activity's single onViewClicked handler. The constructor looks up each view by id under a
 * root view and assigns it to the activity field. For each clickable view it also keeps its own
 * reference, so unbind can detach the listener later. unbind runs once after binding; it nulls
 * every activity field it assigned and removes all three listeners.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class GroupQRCodeAct_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared, so a second unbind
   * fails at once.
   */
  private GroupQRCodeAct target;

  /**
   * Kept apart from the activity's fields because the title back view has no activity field at
   * all, and unbind needs all three views to clear their listeners.
   */
  private View llIvRightView;
  private View btnShareView;
  private View llTitleBackView;

  @UiThread
  public GroupQRCodeAct_ViewBinding(GroupQRCodeAct target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupQRCodeAct_ViewBinding(final GroupQRCodeAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another class; the quoted
    // text names the member in that error message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_QRCode, "field 'ivQRCode'", ImageView.class);
    target.ivQrColorHead = Utils.findRequiredViewAsType(source, R.id.iv_qrColor_head, "field 'ivQrColorHead'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_iv_right, "field 'llIvRight' and method 'onViewClicked'");
    target.llIvRight = Utils.castView(view, R.id.ll_iv_right, "field 'llIvRight'", LinearLayout.class);
    llIvRightView = view;
    // The debouncing listener ignores a click that follows another too quickly, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flQRCode = Utils.findRequiredViewAsType(source, R.id.fl_QRCode, "field 'flQRCode'", FrameLayout.class);
    target.llQRcodeParent = Utils.findRequiredViewAsType(source, R.id.ll_QRcode_parent, "field 'llQRcodeParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only the click is bound here; the activity keeps no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "method 'onViewClicked'");
    llTitleBackView = view;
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
    GroupQRCodeAct target = this.target;
    // A second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.ivQRCode = null;
    target.ivQrColorHead = null;
    target.tvTitle = null;
    target.llTitleRight = null;
    target.ivMore = null;
    target.llIvRight = null;
    target.flQRCode = null;
    target.llQRcodeParent = null;
    target.btnShare = null;

    // Removing the listeners drops the anonymous listeners that capture target, so views still
    // referenced elsewhere no longer keep the activity reachable.
    llIvRightView.setOnClickListener(null);
    llIvRightView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
  }
}
