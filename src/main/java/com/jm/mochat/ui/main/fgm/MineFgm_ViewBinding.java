/*
 * Connects MineFgm to its layout. The constructor looks up each view under source, stores three of
 * them in the fragment's fields and gives the clickable ones a listener. Every listener forwards
 * the clicked view to target.onViewClicked, so that one handler tells the rows apart by view id.
 * Each clickable view is also kept in a private field so that unbind can detach its listener.
 * unbind is meant to run once: it sets the fragment's view fields back to null, and a second call
 * throws.
 */
package com.jm.mochat.ui.main.fgm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

/**
 * Binds the profile views of MineFgm and its clickable rows; every click goes to onViewClicked.
 */
public class MineFgm_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private MineFgm target;

  /**
   * These view fields exist only so that unbind can remove the listener each one holds.
   */
  private View llUserView;
  private View ivHeadView;
  private View tvNickView;
  private View tvInformationView;
  private View tvQrcodeView;
  private View tvWalletView;
  private View tvStarView;
  private View tvOrderView;
  private View tvSettingView;

  @UiThread
  public MineFgm_ViewBinding(final MineFgm target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_user, "method 'onViewClicked'");
    llUserView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession. Passing p0 on
    // lets the shared handler switch on getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nick, "field 'tvNick' and method 'onViewClicked'");
    target.tvNick = Utils.castView(view, R.id.tv_nick, "field 'tvNick'", TextView.class);
    tvNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNo is only bound as a field and never gets a listener, so unbind has no listener of its to
    // remove.
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_information, "method 'onViewClicked'");
    tvInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qrcode, "method 'onViewClicked'");
    tvQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "method 'onViewClicked'");
    tvWalletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_star, "method 'onViewClicked'");
    tvStarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClicked'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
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
    // The target is read and cleared before anything else, so a second call hits the null check
    // and throws instead of running on null fields.
    MineFgm target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvNick = null;
    target.tvNo = null;

    // Each listener is removed before its view reference is dropped, so the views no longer hold
    // closures that capture the fragment.
    llUserView.setOnClickListener(null);
    llUserView = null;
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvNickView.setOnClickListener(null);
    tvNickView = null;
    tvInformationView.setOnClickListener(null);
    tvInformationView = null;
    tvQrcodeView.setOnClickListener(null);
    tvQrcodeView = null;
    tvWalletView.setOnClickListener(null);
    tvWalletView = null;
    tvStarView.setOnClickListener(null);
    tvStarView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
  }
}
