/*
 * Connects the transfer screen's views to a TransferAct and sends focus and click events back to
 * it, and unbind undoes this. The one-argument constructor passes the activity's window decor view
 * to the two-argument one. That constructor looks up each required view by id, casts it and stores
 * it on the activity. For the three interactive views it also keeps a private reference, so unbind
 * can later detach their listeners. unbind works once, because it clears target first.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;

public class TransferAct_ViewBinding implements Unbinder {
  private TransferAct target;

  /**
   * Holds the amount field so unbind can remove its focus listener; the next two fields do the
   * same for click listeners.
   */
  private View etNumView;

  private View btnSubmitView;

  private View tvMarkView;

  @UiThread
  public TransferAct_ViewBinding(TransferAct target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferAct_ViewBinding(final TransferAct target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    // Each interactive view is fetched as a plain View, then cast, so one lookup serves both the
    // field and the listener; its description names both.
    view = Utils.findRequiredView(source, R.id.et_num, "field 'etNum' and method 'onFocusChangeNum'");
    target.etNum = Utils.castView(view, R.id.et_num, "field 'etNum'", EditText.class);
    etNumView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChangeNum(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    // A debounced listener drops rapid repeat taps, so a quick double tap on submit is less likely
    // to call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llTransferRoot = Utils.findRequiredViewAsType(source, R.id.ll_transfer_root, "field 'llTransferRoot'", LinearLayout.class);
    target.tvRemarkInfo = Utils.findRequiredViewAsType(source, R.id.tv_remark_info, "field 'tvRemarkInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mark, "field 'tvMark' and method 'onViewClicked'");
    target.tvMark = Utils.castView(view, R.id.tv_mark, "field 'tvMark'", TextView.class);
    tvMarkView = view;
    // Submit and the remark label share onViewClicked, which must tell them apart by the view
    // passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two are stored as plain View with no cast.
    target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
    target.viewBlank = Utils.findRequiredView(source, R.id.view_blank, "field 'viewBlank'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferAct target = this.target;
    // Because target is nulled before anything else, a second unbind fails here instead of on the
    // already-cleared listener references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.etNum = null;
    target.btnSubmit = null;
    target.llTransferRoot = null;
    target.tvRemarkInfo = null;
    target.tvMark = null;
    target.viewDivider = null;
    target.viewBlank = null;
    target.tvName = null;

    // The private references still hold the views after the activity's fields are nulled, so
    // listeners can be removed here.
    etNumView.setOnFocusChangeListener(null);
    etNumView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvMarkView.setOnClickListener(null);
    tvMarkView = null;
  }
}
