/*
 * Builds a centered red-packet detail dialog once, at construction, from a fixed layout. Its
 * confirm, cancel and outer-area clicks go to a listener the caller supplies. The caller fills in
 * the avatar with setShowType and shows the dialog through the Dialog returned by getDialog. The
 * click handlers and these methods share one MyCustomDialog instance, so showing it again reuses
 * the same views.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPBaseUtil;

/**
 * 专属红包详情弹窗
 */
public class ExclusiveRedPackgeDialog extends XPBaseUtil {

    /**
     * Created in the constructor and never replaced; each click handler and setShowType look up
     * views from its root view.
     */
    private MyCustomDialog dialog;
    private OnExclusiveRedPackgeListener onExclusiveRedPackgeListener;

    /**
     * The listener is stored before the dialog is built, and it is called without a null check on
     * each confirm or cancel tap, so it must be non-null.
     */
    public ExclusiveRedPackgeDialog(Context context, OnExclusiveRedPackgeListener onExclusiveRedPackgeListener) {
        super(context);
        this.onExclusiveRedPackgeListener = onExclusiveRedPackgeListener;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_exclusive_red_packge)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(true)
                .viewOnclick(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message box is looked up on each tap. Its text becomes a String by
                        // concatenation, so an empty box sends "". The listener gets the text
                        // before the dialog closes.
                        EditText editText = dialog.getRootView().findViewById(R.id.edit_msg);
                        onExclusiveRedPackgeListener.onConfirm((editText.getText() != null) ? (editText.getText() + "") : "");
                        dialog.dismiss();
                    }
                }).viewOnclick(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onExclusiveRedPackgeListener.onCancel();
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the outer container only dismisses the dialog; the listener is
                        // not told.
                        dialog.dismiss();
                    }
                }).build();
    }

    /**
     * 设置显示类型
     *
     * @param headUrl  头像
     */
    public void setShowType(String headUrl) {
        // Loads the avatar URL into the header image through GlideUtil, using the host activity.
        // The image view already exists once the constructor has built the dialog.
        ImageView imageView = dialog.getRootView().findViewById(R.id.iv_head);
        GlideUtil.loadImageAppUrl(getActivity(), headUrl, imageView);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public interface OnExclusiveRedPackgeListener {
        void onConfirm(String string);

        void onCancel();
    }
}
