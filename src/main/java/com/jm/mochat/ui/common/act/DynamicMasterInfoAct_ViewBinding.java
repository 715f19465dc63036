/*
 * Finds the avatar, name and follow views in the given root, assigns them to
 * DynamicMasterInfoAct's fields, and puts a debouncing listener on the follow view that calls
 * onViewClicked. The follow view is also kept here so unbind can detach its listener after nulling
 * the three fields. Construction throws if any id is missing or a view has the wrong class.
 */
package com.jm.mochat.ui.common.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;

/**
 * Binds the author's avatar, name and follow button, and routes follow clicks to onViewClicked.
 * unbind() may be called once only.
 */
public class DynamicMasterInfoAct_ViewBinding implements Unbinder {
  private DynamicMasterInfoAct target;

  private View viewTvFollow;

  @UiThread
  public DynamicMasterInfoAct_ViewBinding(DynamicMasterInfoAct target) {
    // Uses the decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DynamicMasterInfoAct_ViewBinding(final DynamicMasterInfoAct target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // The follow view is found once and used for both the field and the listener, so unbind clears
    // the same object.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    viewTvFollow = view;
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
    DynamicMasterInfoAct target = this.target;
    // Throws on a second call because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvFollow = null;

    viewTvFollow.setOnClickListener(null);
    viewTvFollow = null;
  }
}
