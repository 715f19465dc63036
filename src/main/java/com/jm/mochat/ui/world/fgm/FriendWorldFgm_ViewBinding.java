/*
 * Looks up FriendWorldFgm's back and release layouts, recycler view, refresh layout and title by
 * id from the fragment's view, and sends clicks on the two layouts to the fragment's one
 * onViewClicked handler through ButterKnife's DebouncingOnClickListener. unbind clears every
 * assigned field and both listeners once, and a second call throws.
 */
package com.jm.mochat.ui.world.fgm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendWorldFgm_ViewBinding implements Unbinder {
  private FriendWorldFgm target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are set to null.
   */
  private View llBackView;

  private View llReleaseView;

  @UiThread
  public FriendWorldFgm_ViewBinding(final FriendWorldFgm target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_release, "field 'llRelease' and method 'onViewClicked'");
    target.llRelease = Utils.castView(view, R.id.ll_release, "field 'llRelease'", LinearLayout.class);
    llReleaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views take no clicks, so only their fields are assigned and cleared.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendWorldFgm target = this.target;
    // target is set to null on the first unbind, so this check rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llRelease = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvTitle = null;

    llBackView.setOnClickListener(null);
    llBackView = null;
    llReleaseView.setOnClickListener(null);
    llReleaseView = null;
  }
}
