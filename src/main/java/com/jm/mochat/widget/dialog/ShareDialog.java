/*
 * Bottom-anchored share sheet with three clickable views, iv_wechat, iv_app and tv_cancel. Each
 * click passes the tapped view to the matching OnShareDialogListener method and then closes the
 * dialog. Taps outside also close it but call no listener method. Callers display it through
 * getDialog().
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

public class ShareDialog extends XPBaseUtil {

    private OnShareDialogListener onShareDialogListener;
    private MyCustomDialog dialog;

    public ShareDialog(Context context, OnShareDialogListener onShareDialogListener) {
        super(context);
        this.onShareDialogListener = onShareDialogListener;
        initDialog();
    }

    /**
     * Unlike SendStarDialog, outside taps are allowed to close this sheet (isClickOutSide true).
     */
    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_share)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .alpha(0.3f)
                .isClickOutSide(true)
                .viewOnclick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener is called without a null check, so the constructor's
                        // listener argument must be non-null for any of these clicks.
                        onShareDialogListener.onCancel(view);
                        dialog.dismiss();
                    }
                }).viewOnclick(R.id.iv_wechat, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onShareDialogListener.onWeChat(view);
                        dialog.dismiss();
                    }
                }).viewOnclick(R.id.iv_app, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onShareDialogListener.onApp(view);
                        dialog.dismiss();
                    }
                })
                .build();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public interface OnShareDialogListener {
        void onWeChat(View view);

        void onApp(View view);

        void onCancel(View view);
    }
}
