/*
 * Binds the activity's annotated view fields from a root view, routes clicks on five of those
 * views to onViewClicked, and undoes all of it on unbind. The one-argument constructor uses the
 * window's decor view as that root. Each view is looked up by id and cast to its field's type. The
 * clickable ones are also kept in their own fields so unbind can detach their listeners. Clicks
 * pass through DebouncingOnClickListener, which ignores repeated rapid clicks.
 */
package com.jm.mochat.ui.radPacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class SendGroupExclusiveRedEnvelopeAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SendGroupExclusiveRedEnvelopeAct target;

  /**
   * Views that were given click listeners, kept so unbind can clear those listeners.
   */
  private View view2131297584;
  private View view2131296372;
  private View view2131296685;
  private View view2131296782;
  private View view2131296755;

  @UiThread
  public SendGroupExclusiveRedEnvelopeAct_ViewBinding(SendGroupExclusiveRedEnvelopeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendGroupExclusiveRedEnvelopeAct_ViewBinding(final SendGroupExclusiveRedEnvelopeAct target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in the error message.
    target.mEditNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'mEditNum'", EditText.class);
    target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'mEditMoney'", EditText.class);
    target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
    // Clickable views are fetched as plain Views first, so the same view can get a listener after
    // it is cast into the field.
    view = Utils.findRequiredView(source, R.id.tv_tip2, "field 'mTvTip2' and method 'onViewClicked'");
    target.mTvTip2 = Utils.castView(view, R.id.tv_tip2, "field 'mTvTip2'", TextView.class);
    view2131297584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.tvRedEnvelopeMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_money, "field 'tvRedEnvelopeMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    view2131296685 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recyclerView_user, "field 'recyclerViewUser'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_user, "field 'llUser' and method 'onViewClicked'");
    target.llUser = Utils.castView(view, R.id.ll_user, "field 'llUser'", LinearLayout.class);
    view2131296782 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_red_envelope_root, "field 'llRedEnvelopeRoot' and method 'onViewClicked'");
    target.llRedEnvelopeRoot = Utils.castView(view, R.id.ll_red_envelope_root, "field 'llRedEnvelopeRoot'", LinearLayout.class);
    view2131296755 = view;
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
    SendGroupExclusiveRedEnvelopeAct target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are nulled so the activity no longer holds its views.
    target.mEditNum = null;
    target.mEditMoney = null;
    target.mTvTip1 = null;
    target.mTvTip2 = null;
    target.mEditContent = null;
    target.mTvMoney = null;
    target.tvRedEnvelopeMoney = null;
    target.btnSubmit = null;
    target.tvGroupNum = null;
    target.llAdd = null;
    target.recyclerViewUser = null;
    target.llUser = null;
    target.llRedEnvelopeRoot = null;

    // Listeners are removed so the kept views no longer call back into the activity.
    view2131297584.setOnClickListener(null);
    view2131297584 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296685.setOnClickListener(null);
    view2131296685 = null;
    view2131296782.setOnClickListener(null);
    view2131296782 = null;
    view2131296755.setOnClickListener(null);
    view2131296755 = null;
  }
}
