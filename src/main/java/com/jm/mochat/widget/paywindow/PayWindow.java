/*
 * Builds a full-width, focusable popup whose password boxes and 4×3 keypad are created in code
 * during construction. Each key's tag holds its digit, or null for delete. A single onClick
 * handler edits the password buffer, redraws the boxes as dots and notifies the listener when the
 * sixth digit arrives. The buffer is never cleared here, so reusing the window keeps earlier
 * input.
 */
package com.jm.mochat.widget.paywindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jm.core.common.tools.base.PixelsTools;
import com.jm.mochat.R;

/**
 * 支付密码弹窗：显示用途（tip）与金额，用自带的数字键盘输入 6 位密码，
 * 输满后把密码交给 OnPasswordFinishedListener（是否关闭弹窗由调用方决定）
 */
public class PayWindow extends PopupWindow implements View.OnClickListener {
    private static final int PSW_LENGTH = 6;
    /** 键盘按键，空串为占位键 */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", null};

    private final TextView tvTip;
    private final TextView tvType;
    private final TextView tvMoney;
    private final TextView tvName;
    private final TextView[] pswViews = new TextView[PSW_LENGTH];
    private final StringBuilder password = new StringBuilder();
    private OnPasswordFinishedListener listener;

    public PayWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_pay_window, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that outside touches can dismiss the popup; being
        // transparent, it leaves the layout's own background visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        View view = getContentView();
        tvTip = view.findViewById(R.id.tv_tip);
        tvType = view.findViewById(R.id.tv_type);
        tvMoney = view.findViewById(R.id.tv_money);
        tvName = view.findViewById(R.id.tv_name);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        int boxSize = PixelsTools.dip2Px(context, 44);
        int margin = PixelsTools.dip2Px(context, 4);
        LinearLayout llPassword = view.findViewById(R.id.ll_password);
        for (int i = 0; i < PSW_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.BLACK);
            box.setBackgroundResource(R.drawable.fillet_all_ffffff_5_f1f1f1_05);
            // Width 0 with weight 1 splits the row equally among the six 44dp-high boxes, each
            // with 4dp side margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, boxSize, 1);
            params.setMargins(margin, 0, margin, 0);
            llPassword.addView(box, params);
            pswViews[i] = box;
        }

        // 4 行 3 列的数字键盘，最后一行为 占位 / 0 / 删除
        LinearLayout llKeyboard = view.findViewById(R.id.ll_keyboard);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                // KEYS is read row by row, so row * 3 + col picks the key; for example, row 3, col
                // 1 gives index 10, the 0 key. A null entry is the delete key, whose label comes
                // from a string resource.
                String key = KEYS[row * 3 + col];
                TextView tvKey = new TextView(context);
                tvKey.setGravity(Gravity.CENTER);
                tvKey.setTextSize(22);
                tvKey.setTextColor(Color.BLACK);
                tvKey.setBackgroundColor(Color.WHITE);
                tvKey.setText(key != null ? key : context.getString(R.string.pay_window_delete));
                tvKey.setTag(key);
                // The empty placeholder gets no listener, so tapping it does nothing.
                if (key == null || key.length() > 0) {
                    tvKey.setOnClickListener(this);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, PixelsTools.dip2Px(context, 52), 1);
                // Raw 1-pixel margins, not dp, leave thin gaps between the white keys.
                params.setMargins(1, 1, 1, 1);
                line.addView(tvKey, params);
            }
            llKeyboard.addView(line);
        }
    }

    @Override
    public void onClick(View v) {
        String key = (String) v.getTag();
        // Delete on an empty buffer changes nothing but still redraws.
        if (key == null) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
            }
        } else if (password.length() < PSW_LENGTH) {
            password.append(key);
        } else {
            return;
        }
        for (int i = 0; i < PSW_LENGTH; i++) {
            pswViews[i].setText(i < password.length() ? "●" : "");
        }
        // Only a digit that brings the length to exactly 6 fires the listener. For example, after
        // 5 digits, tapping 3 sends the full string once; deleting and re-entering a digit fires
        // it again.
        if (key != null && password.length() == PSW_LENGTH && listener != null) {
            listener.onFinish(password.toString());
        }
    }

    public void setOnPasswordFinishedListener(OnPasswordFinishedListener listener) {
        this.listener = listener;
    }

    /** 用途，如 “红包”“提现” */
    public PayWindow setTip(String tip) {
        tvTip.setText(tip);
        return this;
    }

    /** 金额前的符号，默认 ¥ */
    public PayWindow setType(String type) {
        tvType.setText(type);
        return this;
    }

    public PayWindow setMoney(String money) {
        tvMoney.setText(money);
        return this;
    }

    /** 金额后的单位，默认 元 */
    public PayWindow setName(String name) {
        tvName.setText(name);
        return this;
    }
}
