/*
 * Shows a centered prompt from dialog_recharge whose cancel and call actions are reported to the
 * listener passed at construction. A tap on tv_cancel or tv_call calls onCancel or onCall with the
 * tapped view and then dismisses. setContent fills tv_content by a fresh lookup, and callers show
 * the dialog through getDialog().
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

public class RechargeDialog extends XPBaseUtil {

    private MyCustomDialog dialog;
    private OnRechargeListener onRechargeListener;

    public interface OnRechargeListener {
        void onCancel(View view);
        void onCall(View view);
    }

    /**
     * onRechargeListener must be non-null, because both handlers call it unchecked, and a null
     * would throw before dismiss runs.
     */
    public RechargeDialog(Context context, OnRechargeListener onRechargeListener) {
        super(context);
        this.onRechargeListener = onRechargeListener;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_recharge)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .alpha(0.3f)
                .isClickOutSide(true)
                .viewOnclick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissal follows the callback, so a callback that throws leaves the
                        // dialog open.
                        onRechargeListener.onCancel(view);
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.tv_call, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onRechargeListener.onCall(view);
                        dialog.dismiss();
                    }
                })
                .build();

    }

    public void setContent(String content){
        TextView tvContent = dialog.getRootView().findViewById(R.id.tv_content);
        tvContent.setText(content);
    }


    public Dialog getDialog() {
        return dialog;
    }

}
