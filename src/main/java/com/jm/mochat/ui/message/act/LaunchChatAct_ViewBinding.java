/*
 * Connects LaunchChatAct's view fields to views in its layout by id, and clears them again. The
 * one-argument constructor searches the activity's decor view, while the two-argument one searches
 * any root it is given. unbind sets every field to null and may run only once.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class LaunchChatAct_ViewBinding implements Unbinder {
  private LaunchChatAct target;

  @UiThread
  public LaunchChatAct_ViewBinding(LaunchChatAct target) {
    // Using the whole window as the root lets any view of the content layout be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaunchChatAct_ViewBinding(LaunchChatAct target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is missing or the view has a
    // different class, so a layout change fails at bind time rather than on later use.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.flSearchBarParent = Utils.findRequiredViewAsType(source, R.id.fl_search_bar_parent, "field 'flSearchBarParent'", FrameLayout.class);
    target.recyclerViewSearch = Utils.findRequiredViewAsType(source, R.id.recyclerView_search, "field 'recyclerViewSearch'", RecyclerView.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.flParentRecyclerContent = Utils.findRequiredViewAsType(source, R.id.fl_parent_recyclerContent, "field 'flParentRecyclerContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LaunchChatAct target = this.target;
    // A second unbind throws; clearing target first drops this object's reference to the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.llSearch = null;
    target.flSearchBarParent = null;
    target.recyclerViewSearch = null;
    target.recyclerViewContent = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.flParentRecyclerContent = null;
  }
}
