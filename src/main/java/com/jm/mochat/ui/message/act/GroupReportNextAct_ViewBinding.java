/*
 * Attaches the activity's four annotated view fields by looking each one up by id in a source
 * view. It routes btn_commit clicks to onViewClicked through ButterKnife's debouncing listener.
 * unbind clears those fields and the click listener, and a second call throws.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.core.common.widget.scrollview.NoScrollRecyclerView;
import com.jm.mochat.R;

public class GroupReportNextAct_ViewBinding implements Unbinder {
  private GroupReportNextAct target;

  /**
   * Holds the commit button so unbind can detach its listener after the target's fields are
   * cleared.
   */
  private View view2131296347;

  @UiThread
  public GroupReportNextAct_ViewBinding(GroupReportNextAct target) {
    // With no view given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupReportNextAct_ViewBinding(final GroupReportNextAct target, View source) {
    this.target = target;

    View view;
    target.tvImgCount = Utils.findRequiredViewAsType(source, R.id.tv_img_count, "field 'tvImgCount'", TextView.class);
    target.recyclerViewPhoto = Utils.findRequiredViewAsType(source, R.id.recyclerView_photo, "field 'recyclerViewPhoto'", NoScrollRecyclerView.class);
    target.editMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'editMobile'", MyClearEditText.class);
    // A single lookup serves both the field and the click handler, so a missing btn_commit fails
    // here with both names in the message.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296347 = view;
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
    GroupReportNextAct target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvImgCount = null;
    target.recyclerViewPhoto = null;
    target.editMobile = null;
    target.btnCommit = null;

    view2131296347.setOnClickListener(null);
    view2131296347 = null;
  }
}
