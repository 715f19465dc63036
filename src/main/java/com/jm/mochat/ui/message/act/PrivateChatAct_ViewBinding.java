/*
 * Binds PrivateChatAct's two FrameLayout fields and a plain View field to the layout. Clicks on
 * that View go to the activity's no-argument onViewClicked through a debouncing listener. unbind
 * clears the three fields and removes the listener, and it throws if run a second time.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class PrivateChatAct_ViewBinding implements Unbinder {
  private PrivateChatAct target;

  private View view2131297666;

  @UiThread
  public PrivateChatAct_ViewBinding(PrivateChatAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateChatAct_ViewBinding(final PrivateChatAct target, View source) {
    this.target = target;

    View view;
    target.flConversation = Utils.findRequiredViewAsType(source, R.id.fl_conversation, "field 'flConversation'", FrameLayout.class);
    target.flParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'flParent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.view_forbidden, "field 'viewForbidden' and method 'onViewClicked'");
    // Assigned as a plain View with no cast or type check.
    target.viewForbidden = view;
    view2131297666 = view;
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
    PrivateChatAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flConversation = null;
    target.flParent = null;
    target.viewForbidden = null;

    // Removing the listener drops the view's hold on the anonymous listener, which captures the
    // activity.
    view2131297666.setOnClickListener(null);
    view2131297666 = null;
  }
}
