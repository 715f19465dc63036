/*
 * Connects JoinGroupCheckAct's annotated fields to the views of its layout. The constructor looks
 * up each id under a source view, which defaults to the window's decor view, casts the result to
 * the field's type and assigns it. It also routes clicks on the confirm button to onViewClicked
 * through a debouncing listener. unbind reverses this by clearing every field and the click
 * listener, and a second call throws because the target has already been dropped.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;

public class JoinGroupCheckAct_ViewBinding implements Unbinder {
  private JoinGroupCheckAct target;

  /**
   * Keeps the confirm button's view so unbind can detach its click listener.
   */
  private View view2131296349;

  @UiThread
  public JoinGroupCheckAct_ViewBinding(JoinGroupCheckAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JoinGroupCheckAct_ViewBinding(final JoinGroupCheckAct target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes ButterKnife fail with a message naming the
    // field, so a layout must contain every id listed here.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerViewAll = Utils.findRequiredViewAsType(source, R.id.recyclerView_all, "field 'recyclerViewAll'", RecyclerView.class);
    target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    target.recyclerViewAgree = Utils.findRequiredViewAsType(source, R.id.recyclerView_agree, "field 'recyclerViewAgree'", RecyclerView.class);
    target.tvRefuse = Utils.findRequiredViewAsType(source, R.id.tv_refuse, "field 'tvRefuse'", TextView.class);
    target.recyclerViewRefuse = Utils.findRequiredViewAsType(source, R.id.recyclerView_refuse, "field 'recyclerViewRefuse'", RecyclerView.class);
    target.llConfirmed = Utils.findRequiredViewAsType(source, R.id.ll_confirmed, "field 'llConfirmed'", LinearLayout.class);
    // The button is found once as a plain View, so the same reference is cast for the field and
    // also receives the listener.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131296349 = view;
    // ButterKnife's debouncing listener ignores clicks that arrive immediately after a handled
    // one, which limits double submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinGroupCheckAct target = this.target;
    // Nulling target first makes any later unbind call reach this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvHint = null;
    target.tvContent = null;
    target.recyclerViewAll = null;
    target.tvAgree = null;
    target.recyclerViewAgree = null;
    target.tvRefuse = null;
    target.recyclerViewRefuse = null;
    target.llConfirmed = null;
    target.btnConfirm = null;

    // Detaching the listener drops the button's reference to the activity, which the listener
    // reaches through target.
    view2131296349.setOnClickListener(null);
    view2131296349 = null;
  }
}
