/*
 * Asks for a verification code in a centered dialog that does not close when the user touches
 * outside. Confirm reads the code box. If the box holds non-empty text, as judged by EditUtil and
 * StringUtil, the code goes to the listener, the box is cleared and the dialog closes. Otherwise a
 * toast asks for the code and the dialog stays open. Cancel notifies the listener and closes; the
 * close area only closes.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

/**
 * 输入验证码弹窗
 */
public class InputCodeDialog extends XPBaseUtil {

    private MyCustomDialog dialog;
    private OnInputCodeListener onInputCodeListener;

    public InputCodeDialog(Context context, OnInputCodeListener onInputCodeListener) {
        super(context);
        this.onInputCodeListener = onInputCodeListener;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_input_code)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(false)
                .viewOnclick(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EditText editText = dialog.getRootView().findViewById(R.id.edit_msg);
                        // Both checks must pass. Empty input shows the toast and leaves the dialog
                        // open.
                        if (editText.getText() != null && !StringUtil.isEmpty(EditUtil.getEditString(editText))) {
                            // The code is sent before the box is cleared, so a dialog shown again
                            // starts with an empty box.
                            onInputCodeListener.onConfirm((editText.getText() != null) ? (editText.getText() + "") : "");
                            editText.setText("");
                            dialog.dismiss();
                        } else {
                            showToast("请输入验证码");
                        }
                    }
                }).viewOnclick(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onInputCodeListener.onCancel();
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.fl_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing here does not call onCancel, so the listener hears nothing.
                        dialog.dismiss();
                    }
                }).build();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public interface OnInputCodeListener {
        void onConfirm(String string);

        void onCancel();
    }
}
