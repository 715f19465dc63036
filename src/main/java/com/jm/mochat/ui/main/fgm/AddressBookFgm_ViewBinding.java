/*
 * Butter Knife binding for AddressBookFgm: the constructor finds the list, index bar and hint
 * views by id and stores them into the fragment's fields. It also attaches a debounced listener on
 * R.id.iv_add_friend that calls onViewClicked. unbind clears those fields, removes the listener
 * and forgets the target, so it can run only once.
 */
package com.jm.mochat.ui.main.fgm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

/**
 * Binds the contact list, its index bar and hint, and the add-friend button of AddressBookFgm.
 */
public class AddressBookFgm_ViewBinding implements Unbinder {
  private AddressBookFgm target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View ivAddFriendView;

  @UiThread
  public AddressBookFgm_ViewBinding(final AddressBookFgm target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.indexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'indexBar'", IndexBar.class);
    target.tvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'tvSideBarHint'", TextView.class);
    // findRequiredView fails with the given description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_add_friend, "method 'onViewClicked'");
    ivAddFriendView = view;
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
    AddressBookFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.indexBar = null;
    target.tvSideBarHint = null;

    ivAddFriendView.setOnClickListener(null);
    ivAddFriendView = null;
  }
}
