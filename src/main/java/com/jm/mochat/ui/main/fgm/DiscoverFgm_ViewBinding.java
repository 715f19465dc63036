/*
 * Butter Knife binding for DiscoverFgm: for each of six row ids it finds the view and keeps it in
 * a field. Each view gets a DebouncingOnClickListener that passes the clicked view to
 * onViewClicked, where the id picks the screen. No view is stored into the fragment, since
 * DiscoverFgm declares no bound fields. unbind removes every listener, clears the fields and the
 * target, and throws if it is called again.
 */
package com.jm.mochat.ui.main.fgm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

/**
 * Binds the entry rows of DiscoverFgm; every row sends its click to onViewClicked.
 */
public class DiscoverFgm_ViewBinding implements Unbinder {
  private DiscoverFgm target;

  /**
   * These fields exist only so unbind can detach the listeners.
   */
  private View tvCircleView;
  private View tvWorldView;
  private View tvMyVideoView;
  private View tvScanView;
  private View tvPayCodeView;
  private View tvShopView;

  @UiThread
  public DiscoverFgm_ViewBinding(final DiscoverFgm target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_circle, "method 'onViewClicked'");
    tvCircleView = view;
    // The debouncing listener drops clicks that come in right after one it has just handled, so a
    // quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and onViewClicked switches on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_world, "method 'onViewClicked'");
    tvWorldView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_video, "method 'onViewClicked'");
    tvMyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan, "method 'onViewClicked'");
    tvScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_code, "method 'onViewClicked'");
    tvPayCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop, "method 'onViewClicked'");
    tvShopView = view;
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
    DiscoverFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the listeners, so a repeated unbind stops at the check above.
    this.target = null;

    tvCircleView.setOnClickListener(null);
    tvCircleView = null;
    tvWorldView.setOnClickListener(null);
    tvWorldView = null;
    tvMyVideoView.setOnClickListener(null);
    tvMyVideoView = null;
    tvScanView.setOnClickListener(null);
    tvScanView = null;
    tvPayCodeView.setOnClickListener(null);
    tvPayCodeView = null;
    tvShopView.setOnClickListener(null);
    tvShopView = null;
  }
}
