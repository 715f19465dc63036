/*
 * Generated ButterKnife binder for FriendPhotoAct. It looks up each bound view by id and assigns
 * it to the activity's fields. The views iv_bg and iv_head also get debounced click listeners that
 * forward to onViewClicked. unbind reverses all of this, and it can be called only once.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.core.common.widget.scrollview.NoScrollRecyclerView;
import com.jm.mochat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FriendPhotoAct_ViewBinding implements Unbinder {
  private FriendPhotoAct target;

  /**
   * The clickable views, view2131296591 and view2131296607, are kept here so unbind can detach
   * their listeners.
   */
  private View view2131296591;

  private View view2131296607;

  @UiThread
  public FriendPhotoAct_ViewBinding(FriendPhotoAct target) {
    // For an activity, the source is its window's decor view, so every id is looked up in the
    // whole content tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FriendPhotoAct_ViewBinding(final FriendPhotoAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not in the layout; the message names the field and
    // the method that need it.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onViewClicked'");
    target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view2131296591 = view;
    // DebouncingOnClickListener swallows a second tap that comes in quick succession, so
    // onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", NoScrollRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendPhotoAct target = this.target;
    // Clearing target first makes a second unbind call fail with this exception, instead of doing
    // the work again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvName = null;
    target.ivHead = null;
    target.recyclerViewContent = null;
    target.scrollView = null;
    target.refreshLayout = null;

    view2131296591.setOnClickListener(null);
    view2131296591 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
  }
}
