/*
 * Dialog configured entirely by its Builder. The constructor takes the given View or inflates the
 * layout id, attaches the Builder's click listeners to matching child ids, then sets the window's
 * transparent background, gravity, width and dim. Everything is applied once at construction, so
 * changing the Builder afterwards does not affect a dialog already built.
 */
package com.jm.core.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义布局的弹窗，用 Builder 创建：布局、位置、背景变暗程度、点击外部是否关闭、子控件点击事件。
 */
public class MyCustomDialog extends Dialog {

    /** 弹窗位置：水平居中，垂直方向居中、靠上或靠下 */
    public enum DialogGravity {
        CENTER, CENTER_TOP, CENTER_BOTTOM
    }

    private final View rootView;

    private MyCustomDialog(Builder builder) {
        super(builder.context);
        // requestWindowFeature must run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A View from view(View) wins over a layout id; inflating with a null parent drops the
        // root's own layout_width and layout_height, which is why the window size is set below.
        rootView = builder.rootView != null ? builder.rootView
                : LayoutInflater.from(builder.context).inflate(builder.layoutId, null);
        setContentView(rootView);
        for (int i = 0; i < builder.clickListeners.size(); i++) {
            View child = rootView.findViewById(builder.clickListeners.keyAt(i));
            // Listener ids missing from the layout are skipped silently.
            if (child != null) {
                child.setOnClickListener(builder.clickListeners.valueAt(i));
            }
        }
        setCanceledOnTouchOutside(builder.clickOutSide);

        Window window = getWindow();
        // The transparent background removes the default dialog frame so only the layout's own
        // background shows.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 0 means unset; any other value, including the MATCH_PARENT or WRAP_CONTENT constants,
        // goes straight to setLayout.
        int width = builder.width;
        switch (builder.gravity) {
            case CENTER_TOP:
                window.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
                break;
            case CENTER_BOTTOM:
                window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                break;
            default:
                window.setGravity(Gravity.CENTER);
                break;
        }
        if (width == 0) {
            // 未指定宽度时，靠上/靠下的弹窗铺满屏幕宽度，居中的随内容
            width = builder.gravity == DialogGravity.CENTER
                    ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
        }
        // Height always wraps content; e.g. CENTER_BOTTOM with width 0 gives a full-width panel at
        // the bottom as tall as its content.
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // setDimAmount only has an effect with FLAG_DIM_BEHIND set; alpha 0 keeps the flag but
        // darkens nothing.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(builder.alpha);
    }

    /** 弹窗的布局根视图 */
    public View getRootView() {
        return rootView;
    }

    public static class Builder {
        private final Context context;
        private int layoutId;
        private View rootView;
        private DialogGravity gravity = DialogGravity.CENTER;
        /**
         * Half dimming and closing on an outside tap apply unless the builder changes them.
         */
        private float alpha = 0.5f;
        private boolean clickOutSide = true;
        private int width;
        private final SparseArray<View.OnClickListener> clickListeners = new SparseArray<>();

        public Builder(Context context) {
            this.context = context;
        }

        /** 弹窗布局 */
        public Builder view(int layoutId) {
            // Ignored whenever view(View) has also been given, whichever is called first.
            this.layoutId = layoutId;
            return this;
        }

        /** 弹窗视图(代替布局 id) */
        public Builder view(View view) {
            this.rootView = view;
            return this;
        }

        public Builder gravity(DialogGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        /** 背景变暗程度 0~1，0 为不变暗 */
        public Builder alpha(float alpha) {
            this.alpha = alpha;
            return this;
        }

        /** 点击弹窗外部是否关闭 */
        public Builder isClickOutSide(boolean clickOutSide) {
            this.clickOutSide = clickOutSide;
            return this;
        }

        /** 弹窗宽度(像素)，0 为默认 */
        public Builder width(int width) {
            this.width = width;
            return this;
        }

        /** 布局中 id 为 viewId 的控件的点击事件，同一 id 以最后一次为准 */
        public Builder viewOnclick(int viewId, View.OnClickListener listener) {
            clickListeners.put(viewId, listener);
            return this;
        }

        public MyCustomDialog build() {
            return new MyCustomDialog(this);
        }
    }
}
