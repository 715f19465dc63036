/*
 * Looks up the four text views of RedPacketPastdueAct by id under a root view and assigns them to
 * the activity's fields; unbind clears them again. The one-argument constructor uses the window's
 * decor view as that root. No click handlers are wired.
 */
package com.jm.mochat.ui.radPacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class RedPacketPastdueAct_ViewBinding implements Unbinder {
  private RedPacketPastdueAct target;

  @UiThread
  public RedPacketPastdueAct_ViewBinding(RedPacketPastdueAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketPastdueAct_ViewBinding(RedPacketPastdueAct target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvManner = Utils.findRequiredViewAsType(source, R.id.tv_manner, "field 'tvManner'", TextView.class);
    target.tvCause = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'tvCause'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketPastdueAct target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvManner = null;
    target.tvCause = null;
    target.tvTime = null;
  }
}
