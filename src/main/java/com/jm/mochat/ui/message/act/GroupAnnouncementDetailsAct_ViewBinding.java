/*
 * Looks up the eight announcement-detail views by id in a root view and assigns them to
 * GroupAnnouncementDetailsAct's fields, then nulls them all in unbind. A second unbind throws,
 * because the first call drops the target reference.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;

public class GroupAnnouncementDetailsAct_ViewBinding implements Unbinder {
  private GroupAnnouncementDetailsAct target;

  @UiThread
  public GroupAnnouncementDetailsAct_ViewBinding(GroupAnnouncementDetailsAct target) {
    // Searches the activity window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAnnouncementDetailsAct_ViewBinding(GroupAnnouncementDetailsAct target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has a different type, naming the
    // field in the message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llIsLord = Utils.findRequiredViewAsType(source, R.id.ll_is_lord, "field 'llIsLord'", LinearLayout.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    // A plain lookup with no cast, since this field is declared as View.
    target.viewUserInfo = Utils.findRequiredView(source, R.id.view_user_info, "field 'viewUserInfo'");
    target.tvIsLord = Utils.findRequiredViewAsType(source, R.id.tv_is_lord, "field 'tvIsLord'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAnnouncementDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call is caught by the check above.
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.llIsLord = null;
    target.llUserInfo = null;
    target.viewUserInfo = null;
    target.tvIsLord = null;
  }
}
