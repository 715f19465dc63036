/*
 * Finds PrivacyAct's two SwitchButton views and assigns them to the activity's fields, and wires
 * the blacklist text to the activity's no-argument onViewClicked. The blacklist view is held only
 * here, not in the activity, so unbind can still remove its listener. unbind clears everything and
 * throws if it is run twice.
 */
package com.jm.mochat.ui.setting.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.SwitchButton;
import com.jm.mochat.R;

/**
 * Binds the two switches of PrivacyAct and the blacklist row's click to onViewClicked.
 */
public class PrivacyAct_ViewBinding implements Unbinder {
  private PrivacyAct target;

  private View tvBlackListView;

  @UiThread
  public PrivacyAct_ViewBinding(PrivacyAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyAct_ViewBinding(final PrivacyAct target, View source) {
    this.target = target;

    View view;
    target.sbSearch = Utils.findRequiredViewAsType(source, R.id.sb_search, "field 'sbSearch'", SwitchButton.class);
    target.sbTopic = Utils.findRequiredViewAsType(source, R.id.sb_topic, "field 'sbTopic'", SwitchButton.class);
    // The message names only the method because the activity has no field for tv_black_list; this
    // view is looked up only to attach the click.
    view = Utils.findRequiredView(source, R.id.tv_black_list, "method 'onViewClicked'");
    tvBlackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyAct target = this.target;
    // A second unbind is rejected before any field changes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbSearch = null;
    target.sbTopic = null;

    tvBlackListView.setOnClickListener(null);
    tvBlackListView = null;
  }
}
