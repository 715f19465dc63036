package com.jm.api.widget;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.TextViewCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.ui.R;

/**
 * 底部单行选项弹窗：一行内容加一行取消。点击内容时把弹窗本身交给回调的 success(由回调决定是否关闭)，
 * 没有回调时只关闭弹窗。
 */
public class SingleLineDialog {

    private MyCustomDialog dialog;
    private RequestCallBack requestCallBack;

    public void initDialog(Activity activity, String content) {
        int dp = Math.round(activity.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        TextView tvContent = line(root, content, R.style.SingleLineStyle, dp);
        View divider = new View(activity);
        divider.setBackgroundColor(ContextCompat.getColor(activity, R.color.divider_gray));
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6 * dp));
        TextView tvCancel = line(root, activity.getString(R.string.text_cancel), R.style.SingleLineBtnStyle, dp);

        dialog = new MyCustomDialog.Builder(activity)
                .view(root)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .alpha(0.4f)
                .isClickOutSide(true)
                .build();
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (requestCallBack != null) {
                    requestCallBack.success(dialog);
                } else {
                    dialog.dismiss();
                }
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private static TextView line(LinearLayout parent, String text, int style, int dp) {
        TextView textView = new TextView(parent.getContext());
        TextViewCompat.setTextAppearance(textView, style);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        parent.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50 * dp));
        return textView;
    }

    public void setRequestCallBack(RequestCallBack requestCallBack) {
        this.requestCallBack = requestCallBack;
    }

    /** initDialog 之后才能显示 */
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
