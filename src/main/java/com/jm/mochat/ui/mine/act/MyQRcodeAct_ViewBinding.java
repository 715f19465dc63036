/*
 * Connects MyQRcodeAct's annotated view fields to the views in its layout and routes clicks on the
 * back and right containers to onViewClicked. The constructor looks up every view once and fails
 * fast if one is absent or of the wrong type. unbind later nulls all those fields and detaches the
 * two listeners, and it may run only once after binding.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;

public class MyQRcodeAct_ViewBinding implements Unbinder {
  private MyQRcodeAct target;

  /**
   * Kept so unbind can remove the click listener attached to it.
   */
  private View llTitleBackView;

  private View llIvRightView;

  @UiThread
  public MyQRcodeAct_ViewBinding(MyQRcodeAct target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQRcodeAct_ViewBinding(final MyQRcodeAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, using the quoted description in its message, when the id is
    // missing or the view is not of the given class.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.iv_QRCode, "field 'ivQRCode'", ImageView.class);
    target.ivHeadQrcode = Utils.findRequiredViewAsType(source, R.id.iv_head_qrcode, "field 'ivHeadQrcode'", ImageView.class);
    target.llQRcodeParent = Utils.findRequiredViewAsType(source, R.id.ll_QRcode_parent, "field 'llQRcodeParent'", LinearLayout.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // Clickable views are found once, cast into the field and kept, so the field, the stored
    // reference and the listener all refer to the same instance.
    view = Utils.findRequiredView(source, R.id.ll_title_back, "field 'llTitleBack' and method 'onViewClicked'");
    target.llTitleBack = Utils.castView(view, R.id.ll_title_back, "field 'llTitleBack'", LinearLayout.class);
    llTitleBackView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // been handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.llTitleRight = Utils.findRequiredViewAsType(source, R.id.ll_title_right, "field 'llTitleRight'", LinearLayout.class);
    target.flTitleParent = Utils.findRequiredViewAsType(source, R.id.fl_title_parent, "field 'flTitleParent'", FrameLayout.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_iv_right, "field 'llIvRight' and method 'onViewClicked'");
    target.llIvRight = Utils.castView(view, R.id.ll_iv_right, "field 'llIvRight'", LinearLayout.class);
    llIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flQRCode = Utils.findRequiredViewAsType(source, R.id.fl_QRCode, "field 'flQRCode'", FrameLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.flBg = Utils.findRequiredViewAsType(source, R.id.fl_bg, "field 'flBg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQRcodeAct target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.ivQRCode = null;
    target.ivHeadQrcode = null;
    target.llQRcodeParent = null;
    target.ivUserHead = null;
    target.tvHint = null;
    target.llTitleBack = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.llTitleRight = null;
    target.flTitleParent = null;
    target.ivMore = null;
    target.llIvRight = null;
    target.flQRCode = null;
    target.ivBack = null;
    target.flBg = null;

    // Removing the listeners drops their references to the activity, along with the view
    // references.
    llTitleBackView.setOnClickListener(null);
    llTitleBackView = null;
    llIvRightView.setOnClickListener(null);
    llIvRightView = null;
  }
}
