/*
 * Finds the required views of a CircleOfFriendsAct layout and assigns them to the activity's
 * fields. Clicks on the background, head and message images are sent to the activity's
 * onViewClicked. unbind clears those fields and removes the three click listeners. unbind works
 * only once: a second call finds target already null and throws.
 */
package com.jm.mochat.ui.circle.act;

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

public class CircleOfFriendsAct_ViewBinding implements Unbinder {
  private CircleOfFriendsAct target;

  /**
   * These three views are held only so unbind can remove their click listeners; the activity's own
   * fields are cleared separately.
   */
  private View viewIvBg;
  private View viewIvHead;
  private View viewIvMsg;

  @UiThread
  public CircleOfFriendsAct_ViewBinding(CircleOfFriendsAct target) {
    // Binds against the window's decor view, so the activity's content view has to be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleOfFriendsAct_ViewBinding(final CircleOfFriendsAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the source view; the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg' and method 'onViewClicked'");
    target.ivBg = Utils.castView(view, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    viewIvBg = view;
    // DebouncingOnClickListener drops repeat clicks that come in quick succession, so a double tap
    // calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", NoScrollRecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    viewIvMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUnreadMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_msg_num, "field 'tvUnreadMsgNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleOfFriendsAct target = this.target;
    // Clearing target first marks this binding as spent, so any later unbind fails here before
    // touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.tvName = null;
    target.ivHead = null;
    target.recyclerViewContent = null;
    target.scrollView = null;
    target.smartRefreshLayout = null;
    target.ivMsg = null;
    target.tvUnreadMsgNum = null;

    // Setting the listeners to null breaks the reference each anonymous listener keeps to the
    // activity.
    viewIvBg.setOnClickListener(null);
    viewIvBg = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewIvMsg.setOnClickListener(null);
    viewIvMsg = null;
  }
}
