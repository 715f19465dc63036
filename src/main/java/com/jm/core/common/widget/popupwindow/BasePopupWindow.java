/*
 * PopupWindow that dims its host Activity while shown: both show paths set the activity window's
 * alpha to 1 − showAlpha after the popup appears, and dismiss sets it back to fully opaque.
 */
package com.jm.core.common.widget.popupwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 弹出窗口：大小随内容，点击外部关闭；显示时按 setShowAlpha 把页面变灰，关闭时恢复。
 */
public class BasePopupWindow extends PopupWindow {

    private final Activity activity;
    private float showAlpha = 0.3f;

    public BasePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable let a tap outside or the back key close the popup
        // through dismiss, which also restores the alpha.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** 显示时页面的变灰程度 0~1，0 为不变灰 */
    public void setShowAlpha(float showAlpha) {
        this.showAlpha = showAlpha;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // The shorter showAsDropDown overloads delegate to this one in the platform, so they dim
        // the page too.
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        // E.g. the default showAlpha 0.3 leaves the page at alpha 0.7.
        setActivityAlpha(1f - showAlpha);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        setActivityAlpha(1f - showAlpha);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        setActivityAlpha(1f);
    }

    private void setActivityAlpha(float alpha) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        // The changed params take effect only once passed back through setAttributes.
        activity.getWindow().setAttributes(params);
    }
}
