/*
 * Binds BlackDetailsAct's avatar, name and close button by id under the given root, which is the
 * window's decor view when only the activity is passed. Close clicks go to onViewClicked through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind nulls the fields and removes
 * the click listener, and a second call throws IllegalStateException.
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

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;

public class BlackDetailsAct_ViewBinding implements Unbinder {
  private BlackDetailsAct target;

  /**
   * Kept so unbind can remove the click listener from the button after the target's field is
   * cleared.
   */
  private View view7f09005a;

  @UiThread
  public BlackDetailsAct_ViewBinding(BlackDetailsAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlackDetailsAct_ViewBinding(final BlackDetailsAct target, View source) {
    this.target = target;

    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
    target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackDetailsAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast at the null check above.
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.btnClose = null;

    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
  }
}
