/*
 * Fills ScanQRcodeAct's back, album, scanner, torch and QR-code fields from the source view tree.
 * The four clickable views share one debouncing listener that hands the tapped view to
 * onViewClicked, which tells them apart by id. Each clickable view is also kept in this object, so
 * unbind can first null the activity's fields and then detach every listener. unbind throws if it
 * is called a second time.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.jm.mochat.R;

/**
 * Binds ScanQRcodeAct's scanner view and controls; back, album, torch and my-QR-code all go to
 * onViewClicked.
 */
public class ScanQRcodeAct_ViewBinding implements Unbinder {
  private ScanQRcodeAct target;

  private View llBackView;
  private View llPhotoView;
  private View tvLightView;
  private View btnQRcodeView;

  @UiThread
  public ScanQRcodeAct_ViewBinding(ScanQRcodeAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanQRcodeAct_ViewBinding(final ScanQRcodeAct target, View source) {
    this.target = target;

    View view;
    // A single listener instance serves all four views; only the view passed to onViewClicked
    // shows which one was tapped.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    view = Utils.findRequiredView(source, R.id.ll_back, "field 'llBack' and method 'onViewClicked'");
    target.llBack = Utils.castView(view, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    // The raw view is kept here because unbind nulls target.llBack before it removes the listener,
    // and it still needs a reference to do that.
    llBackView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.ll_photo, "field 'llPhoto' and method 'onViewClicked'");
    target.llPhoto = Utils.castView(view, R.id.ll_photo, "field 'llPhoto'", LinearLayout.class);
    llPhotoView = view;
    view.setOnClickListener(click);
    // The scanner view gets no listener, so no reference to it is kept for unbind.
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.tv_light, "field 'tvLight' and method 'onViewClicked'");
    target.tvLight = Utils.castView(view, R.id.tv_light, "field 'tvLight'", TextView.class);
    tvLightView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.btn_QRcode, "field 'btnQRcode' and method 'onViewClicked'");
    target.btnQRcode = Utils.castView(view, R.id.btn_QRcode, "field 'btnQRcode'", Button.class);
    btnQRcodeView = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanQRcodeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBack = null;
    target.llPhoto = null;
    target.zxingview = null;
    target.tvLight = null;
    target.btnQRcode = null;

    // Removing the listener stops the view from holding the anonymous listener, which in turn
    // references the activity.
    llBackView.setOnClickListener(null);
    llBackView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    tvLightView.setOnClickListener(null);
    tvLightView = null;
    btnQRcodeView.setOnClickListener(null);
    btnQRcodeView = null;
  }
}
