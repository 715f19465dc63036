/*
 * Builds a centered dialog with a text box for a join-group note, once, at construction.
 * setShowType fills in the title, hint, tip and both button labels on that same instance. Confirm
 * sends the typed text, or "" when the box is empty, to the listener and closes the dialog. Cancel
 * calls onCancel and closes it. Tapping the outer container closes it with no callback. Callers
 * show it through getDialog.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

/**
 * 加入群请求备注弹窗
 *
 */
public class JoinGroupReasonDialog extends XPBaseUtil {

    private MyCustomDialog dialog;
    private OnJoinGroupReasonListener onJoinGroupReasonListener;

    public JoinGroupReasonDialog(Context context, OnJoinGroupReasonListener onJoinGroupReasonListener) {
        super(context);
        this.onJoinGroupReasonListener = onJoinGroupReasonListener;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_join_group_reason)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(true)
                .viewOnclick(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Looked up on each tap. Nothing in this class clears the box, so its text
                        // stays between showings.
                        EditText editText = dialog.getRootView().findViewById(R.id.edit_msg);
                        // The listener is called before dismissal. For example, typing "hi" sends
                        // "hi", and an empty box sends "".
                        onJoinGroupReasonListener.onConfirm((editText.getText() != null) ? (editText.getText() + "") : "");
                        dialog.dismiss();
                    }
                }).viewOnclick(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onJoinGroupReasonListener.onCancel();
                        dialog.dismiss();
                    }
                }).viewOnclick(R.id.ll_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Outer-container taps close the dialog without calling onCancel.
                        dialog.dismiss();
                    }
                })
                .build();
    }

    /**
     * 设置显示类型
     *
     * @param title   标题
     * @param hint    edit提示内容
     * @param tips    提示文字
     * @param confirm 确认文字
     * @param cancel  取消文字
     */
    public void setShowType(String title, String hint, String tips, String confirm, String cancel) {
        // All five views are fetched from the root view on each call.
        TextView titleTv = dialog.getRootView().findViewById(R.id.tv_title);
        EditText editText = dialog.getRootView().findViewById(R.id.edit_msg);
        TextView tipsTv = dialog.getRootView().findViewById(R.id.tv_hint);
        Button confirmBtn = dialog.getRootView().findViewById(R.id.btn_confirm);
        Button cnacelBtn = dialog.getRootView().findViewById(R.id.btn_cancel);

        // Every label is overwritten on each call, so callers pass all five values together, and a
        // later call replaces the earlier ones.
        titleTv.setText(title);
        editText.setHint(hint);
        tipsTv.setText(tips);
        confirmBtn.setText(confirm);
        cnacelBtn.setText(cancel);
    }

    /**
     * Returns the single instance built in the constructor. Callers show and dismiss it through
     * this.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public interface OnJoinGroupReasonListener {
        void onConfirm(String string);

        void onCancel();
    }
}
