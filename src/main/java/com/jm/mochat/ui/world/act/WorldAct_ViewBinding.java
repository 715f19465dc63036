/*
 * Looks up a WorldAct's two tab TextViews and its FrameLayout container by id, stores them in the
 * activity's fields, and routes clicks on both TextViews to the activity's one onViewClicked
 * handler through ButterKnife's DebouncingOnClickListener. unbind reverses this, and the binding
 * can be used only once.
 */
package com.jm.mochat.ui.world.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class WorldAct_ViewBinding implements Unbinder {
  private WorldAct target;

  /**
   * The tab views are kept here, not just on the activity, so unbind can detach their listeners
   * after the activity fields are cleared.
   */
  private View tvWorldView;

  private View tvFriendView;

  @UiThread
  public WorldAct_ViewBinding(WorldAct target) {
    // The decor view contains the content layout, so this constructor only finds the ids after the
    // activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorldAct_ViewBinding(final WorldAct target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_world, "field 'tvWorld' and method 'onViewClicked'");
    target.tvWorld = Utils.castView(view, R.id.tv_world, "field 'tvWorld'", TextView.class);
    tvWorldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_friend, "field 'tvFriend' and method 'onViewClicked'");
    target.tvFriend = Utils.castView(view, R.id.tv_friend, "field 'tvFriend'", TextView.class);
    tvFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'flParent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorldAct target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWorld = null;
    target.tvFriend = null;
    target.flParent = null;

    tvWorldView.setOnClickListener(null);
    tvWorldView = null;
    tvFriendView.setOnClickListener(null);
    tvFriendView = null;
  }
}
