/*
 * Finds SetBgAct's cover preview and gives the gallery and camera rows their own debouncing
 * listeners, both forwarding to onViewClicked. The two rows are bound by method only, so the
 * activity has no fields for them, and this object keeps them in order to detach their listeners
 * on unbind.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

/**
 * Binds the cover preview and routes clicks on the gallery and camera rows to onViewClicked.
 * unbind() may be called once only.
 */
public class SetBgAct_ViewBinding implements Unbinder {
  private SetBgAct target;

  private View viewTvPhoto;
  private View viewTvCamera;

  @UiThread
  public SetBgAct_ViewBinding(SetBgAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetBgAct_ViewBinding(final SetBgAct target, View source) {
    this.target = target;

    View view;
    // Throws if iv_bg is missing from the layout or is not an ImageView.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_photo, "method 'onViewClicked'");
    viewTvPhoto = view;
    // Each row gets its own listener instance, but both call the same method, which switches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_camera, "method 'onViewClicked'");
    viewTvCamera = view;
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
    SetBgAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // ivBg is the only activity field; the two rows are cleared through the references saved in
    // this object.
    target.ivBg = null;

    viewTvPhoto.setOnClickListener(null);
    viewTvPhoto = null;
    viewTvCamera.setOnClickListener(null);
    viewTvCamera = null;
  }
}
