/*
 * Connects AddressBookAct's annotated fields to views found by id under the given root, which is
 * the window's decor view when only the activity is passed. It also forwards the search box's
 * editor actions to onEditorAction. findRequiredViewAsType throws if a view is missing or of
 * another type. unbind clears the fields and the editor listener, and a second call throws
 * IllegalStateException.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.mochat.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

public class AddressBookAct_ViewBinding implements Unbinder {
  private AddressBookAct target;

  /**
   * Holds the search box so unbind can detach its editor listener after the target's field is
   * cleared.
   */
  private View view7f0900d2;

  @UiThread
  public AddressBookAct_ViewBinding(AddressBookAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressBookAct_ViewBinding(final AddressBookAct target, View source) {
    this.target = target;

    View view;
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    target.flParentRecyclerContent = Utils.findRequiredViewAsType(source, R.id.fl_parent_recyclerContent, "field 'flParentRecyclerContent'", FrameLayout.class);
    // Fetched as a plain View first so one reference serves both the typed field and the listener
    // registration.
    view = Utils.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onEditorAction'");
    target.editSearch = Utils.castView(view, R.id.edit_search, "field 'editSearch'", MyClearEditText.class);
    view7f0900d2 = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onEditorAction(textView, actionId, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressBookAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewContent = null;
    target.indexBar = null;
    target.tvSideBarHint = null;
    target.flParentRecyclerContent = null;
    target.editSearch = null;

    ((TextView) view7f0900d2).setOnEditorActionListener(null);
    view7f0900d2 = null;
  }
}
