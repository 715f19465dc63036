package com.jm.api.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.ui.R;

/**
 * 固定样式的提示弹窗：标题、内容(文字或自定义视图)，底部为左右两个按钮，或设置了居中按钮时只有一个
 * 居中按钮(文字取 strCenter，没有时取 strLeft)。按钮没有回调时点击只关闭弹窗，有回调时由回调决定是否关闭。
 */
public class MySpecificDialog extends Dialog {

    private TextView tvMessage, tvLeft, tvRight;

    private MySpecificDialog(final Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = builder.context;
        int dp = Math.round(context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(ContextCompat.getColor(context, R.color.white));
        background.setCornerRadius(8 * dp);
        root.setBackground(background);
        root.setPadding(0, 16 * dp, 0, 0);

        if (builder.title != null) {
            TextView tvTitle = text(context, builder.title, 17, R.color.color333333, dp);
            tvTitle.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(tvTitle);
        }
        if (builder.message != null) {
            tvMessage = text(context, builder.message, 15, R.color.dialog_message, dp);
            root.addView(tvMessage);
        }
        if (builder.contentView != null) {
            root.addView(builder.contentView);
        }
        View line = new View(context);
        line.setBackgroundColor(ContextCompat.getColor(context, R.color.dialog_line));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, dp / 2));
        lineParams.topMargin = 16 * dp;
        root.addView(line, lineParams);

        LinearLayout buttons = new LinearLayout(context);
        root.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48 * dp));
        if (builder.center != null || builder.centerCallBack != null) {
            TextView tvCenter = button(buttons, builder.center != null ? builder.center : builder.left, R.string.text_confirm, R.style.BtnPublicConfirm);
            tvCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.centerCallBack != null) {
                        builder.centerCallBack.onCenterBtnFun(MySpecificDialog.this);
                    } else {
                        dismiss();
                    }
                }
            });
        } else {
            tvLeft = button(buttons, builder.left, R.string.text_confirm, R.style.BtnPublicConfirm);
            View divider = new View(context);
            divider.setBackgroundColor(ContextCompat.getColor(context, R.color.dialog_line));
            buttons.addView(divider, new LinearLayout.LayoutParams(Math.max(1, dp / 2), ViewGroup.LayoutParams.MATCH_PARENT));
            tvRight = button(buttons, builder.right, R.string.text_cancel, R.style.BtnPublicCancel);
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (builder.callBack == null) {
                        dismiss();
                    } else if (v == tvLeft) {
                        builder.callBack.onLeftBtnFun(MySpecificDialog.this);
                    } else {
                        builder.callBack.onRightBtnFun(MySpecificDialog.this);
                    }
                }
            };
            tvLeft.setOnClickListener(listener);
            tvRight.setOnClickListener(listener);
        }

        setContentView(root);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private static TextView text(Context context, String str, int sp, int colorRes, int dp) {
        TextView textView = new TextView(context);
        textView.setText(str);
        textView.setTextSize(sp);
        textView.setTextColor(ContextCompat.getColor(context, colorRes));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(20 * dp, 4 * dp, 20 * dp, 4 * dp);
        return textView;
    }

    private static TextView button(LinearLayout parent, String str, int defaultStr, int style) {
        TextView textView = new TextView(parent.getContext());
        TextViewCompat.setTextAppearance(textView, style);
        textView.setText(str != null ? str : parent.getContext().getString(defaultStr));
        textView.setGravity(Gravity.CENTER);
        parent.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return textView;
    }

    /** 显示，点击外部关闭 */
    public void showDialog() {
        setCanceledOnTouchOutside(true);
        show();
    }

    /** 显示，点击外部不关闭 */
    public void showDialogOutSildeNoClose() {
        setCanceledOnTouchOutside(false);
        show();
    }

    /** 内容文字控件，没有设置内容时为 null */
    public TextView getTvMessage() {
        return tvMessage;
    }

    /** 左按钮，只有居中按钮时为 null */
    public TextView getTvLeft() {
        return tvLeft;
    }

    /** 右按钮，只有居中按钮时为 null */
    public TextView getTvRight() {
        return tvRight;
    }

    public interface MyDialogCallBack {
        void onLeftBtnFun(Dialog dialog);

        void onRightBtnFun(Dialog dialog);
    }

    public interface MyDialogCenterCallBack {
        void onCenterBtnFun(Dialog dialog);
    }

    public static class Builder {
        private final Context context;
        private String title, message, left, right, center;
        private View contentView;
        private MyDialogCallBack callBack;
        private MyDialogCenterCallBack centerCallBack;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder strTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder strMessage(String message) {
            this.message = message;
            return this;
        }

        /** 自定义内容视图，显示在内容文字之下 */
        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder strLeft(String left) {
            this.left = left;
            return this;
        }

        public Builder strRight(String right) {
            this.right = right;
            return this;
        }

        /** 设置后只显示一个居中按钮 */
        public Builder strCenter(String center) {
            this.center = center;
            return this;
        }

        public Builder myDialogCallBack(MyDialogCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        /** 设置后只显示一个居中按钮 */
        public Builder myDialogCenterCallBack(MyDialogCenterCallBack centerCallBack) {
            this.centerCallBack = centerCallBack;
            return this;
        }

        public MySpecificDialog buildDialog() {
            return new MySpecificDialog(this);
        }
    }
}
