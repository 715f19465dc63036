/*
 * Butter Knife binding for MessageFgm: R.id.iv_add is stored into ivAdd and also gets a click
 * listener, while R.id.ll_search only gets a listener. Both listeners pass the clicked view to
 * onViewClicked. unbind clears ivAdd, removes both listeners and forgets the target.
 */
package com.jm.mochat.ui.main.fgm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

/**
 * Binds the "+" button and the search bar of MessageFgm; both send their clicks to onViewClicked.
 */
public class MessageFgm_ViewBinding implements Unbinder {
  private MessageFgm target;

  /**
   * Held only so unbind can remove the listeners.
   */
  private View ivAddView;
  private View llSearchView;

  @UiThread
  public MessageFgm_ViewBinding(final MessageFgm target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and reports the field name if it is not.
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.ivAdd = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
  }
}
