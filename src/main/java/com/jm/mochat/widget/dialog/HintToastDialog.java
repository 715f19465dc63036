/*
 * Shows a toast-like message near the bottom of the screen, with no dimming, and closes it on its
 * own. Each time the dialog is shown, its show listener posts a CLOSE message delayed by 1500 ms
 * to a Handler field. When that message arrives and the dialog is still showing, the handler
 * dismisses it and drops any other queued CLOSE messages. setContent changes the message text on
 * this shared dialog.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

/**
 * 提示弹框
 *
 */
public class HintToastDialog extends XPBaseUtil {

    /**
     * What code handleMessage checks for.
     */
    private static final int CLOSE = 519;
    private MyCustomDialog dialog;

    public HintToastDialog(Context context) {
        super(context);
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_hint_toast)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .alpha(0.0f)
                .isClickOutSide(true).build();
        // The timer starts on each show. The listener's parameter hides the dialog field, but it
        // is not used.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // 弹框一定时间后关闭
                handler.sendEmptyMessageDelayed(CLOSE, 1500);
            }
        });
    }

    /**
     * Declared after initDialog, but field initializers run before the constructor body calls
     * initDialog. The show listener also reads this field only when the dialog is shown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CLOSE) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    // Drops any CLOSE messages still queued, for example from an earlier showing,
                    // so they do not fire after this dismissal.
                    handler.removeMessages(CLOSE);
                }
            }
        }
    };


    public void setContent(String content) {
        TextView textView = dialog.getRootView().findViewById(R.id.tv_content);
        textView.setText(content);
    }

    public Dialog getDialog() {
        return dialog;
    }
}
