/*
 * Connects CommodityDetailsAct to its layout. The constructor looks up each view by id under the
 * source view and stores it in the matching field of the activity. It also attaches click
 * listeners to iv_back and btn_buy that forward to onViewClicked. unbind reverses all of this,
 * clearing the fields and listeners, and can succeed only once.
 */
package com.jm.mochat.ui.shop.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.scrollview.NoScrollRecyclerView;
import com.jm.core.common.widget.webview.NoScrollWebView;
import com.jm.mochat.R;
import com.youth.banner.Banner;

public class CommodityDetailsAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  private CommodityDetailsAct target;

  /**
   * Holds the btn_buy view so unbind can remove its click listener after the activity's fields are
   * nulled.
   */
  private View view2131296342;

  /**
   * Holds the iv_back view, for the same reason as the btn_buy reference above.
   */
  private View view2131296589;

  @UiThread
  public CommodityDetailsAct_ViewBinding(CommodityDetailsAct target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityDetailsAct_ViewBinding(final CommodityDetailsAct target, View source) {
    this.target = target;

    View view;
    // The findRequiredView calls throw when an id is absent from the layout, putting the quoted
    // description in the message. A missing view therefore fails here rather than later inside the
    // activity.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296589 = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs on the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBannerIndex = Utils.findRequiredViewAsType(source, R.id.tv_banner_index, "field 'tvBannerIndex'", TextView.class);
    target.tvBannerTotal = Utils.findRequiredViewAsType(source, R.id.tv_banner_total, "field 'tvBannerTotal'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", NoScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    view2131296342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NoScrollWebView.class);
    target.tvSold = Utils.findRequiredViewAsType(source, R.id.tv_sold, "field 'tvSold'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailsAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ivBack = null;
    target.tvBannerIndex = null;
    target.tvBannerTotal = null;
    target.tvPrice = null;
    target.tvOriginalPrice = null;
    target.tvTitle = null;
    target.recyclerViewContent = null;
    target.btnBuy = null;
    target.scrollView = null;
    target.webView = null;
    target.tvSold = null;

    // The listeners are removed through the stored view references, which stay set until these
    // last lines even though the target's fields are already null.
    view2131296589.setOnClickListener(null);
    view2131296589 = null;
    view2131296342.setOnClickListener(null);
    view2131296342 = null;
  }
}
