/*
 * Shows a centered, dimmed dialog to confirm sending a card to a chosen recipient with an optional
 * message. Callers fill it with one of the setShowInfo overloads and show it through getDialog.
 * Confirm reads edit_msg and passes its text to onConfirm, Cancel calls onCancel, and both then
 * dismiss; a tap on the outer layout only dismisses. Every overload finds its views through the
 * dialog's root view, so the constructor has to build the dialog first.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.ui.message.act.SelectUsersAct;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPBaseUtil;

public class SendCardDialog extends XPBaseUtil {

    private MyCustomDialog dialog;

    /**
     * Called from Confirm and Cancel without a null check, so the constructor needs a non-null
     * listener.
     */
    private OnSendCardListener onSendCardListener;


    public SendCardDialog(Context context, OnSendCardListener onSendCardListener) {
        super(context);
        this.onSendCardListener = onSendCardListener;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_send_card)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(true)
                .viewOnclick(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The message is read when Confirm is tapped, so it holds whatever was
                        // typed up to then.
                        EditText editText = dialog.getRootView().findViewById(R.id.edit_msg);
                        // If getText returns null, an empty string is passed, so onConfirm never
                        // receives null; an empty field also gives "".
                        onSendCardListener.onConfirm(editText.getText() == null ? "" : String.valueOf(editText.getText()));
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSendCardListener.onCancel();
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closes the dialog without calling onConfirm or onCancel.
                        dialog.dismiss();
                    }
                })
                .build();
    }

    public interface OnSendCardListener {
        void onConfirm(String msg);

        void onCancel();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * This overload leaves tv_card_title untouched. Only the type decides which image loader is
     * used, SEND_CARD_USERS selecting the app URL loader and anything else the group loader.
     */
    public void setShowInfo(int type, String selectName, String url, String name) {
        TextView mTvSelectName = dialog.getRootView().findViewById(R.id.tv_select_name);
        TextView mTvCardName = dialog.getRootView().findViewById(R.id.tv_card_name);
        ImageView ivHead = dialog.getRootView().findViewById(R.id.iv_head);

        mTvSelectName.setText(selectName);
        mTvCardName.setText(name);

        if (type == SelectUsersAct.SEND_CARD_USERS) {
            GlideUtil.loadImageAppUrl(getContext(), url, ivHead);
        } else {
            GlideUtil.loadImageAppGroupUrl(getContext(), url, ivHead);
        }
    }

    /**
     * Unlike the overload with a type, this one sets tv_card_title and always uses the app URL
     * loader for the head image.
     */
    public void setShowInfo(String selectName, String cardHead, String title, String name) {
        TextView mTvSelectName = dialog.getRootView().findViewById(R.id.tv_select_name);
        TextView mTvTitle = dialog.getRootView().findViewById(R.id.tv_card_title);
        TextView mTvCardName = dialog.getRootView().findViewById(R.id.tv_card_name);
        ImageView ivHead = dialog.getRootView().findViewById(R.id.iv_head);

        mTvSelectName.setText(selectName);
        mTvTitle.setText(title);
        mTvCardName.setText(name);

        GlideUtil.loadImageAppUrl(getContext(), cardHead, ivHead);
    }

    /**
     * Same as the overload above, and isShow also switches the title. GONE removes it from the
     * layout, while VISIBLE brings it back on a later call.
     */
    public void setShowInfo(String selectName, String cardHead, String title, String name, boolean isShow) {
        TextView mTvSelectName = dialog.getRootView().findViewById(R.id.tv_select_name);
        TextView mTvTitle = dialog.getRootView().findViewById(R.id.tv_card_title);
        TextView mTvCardName = dialog.getRootView().findViewById(R.id.tv_card_name);
        ImageView ivHead = dialog.getRootView().findViewById(R.id.iv_head);

        mTvSelectName.setText(selectName);
        mTvTitle.setText(title);
        mTvCardName.setText(name);

        GlideUtil.loadImageAppUrl(getContext(), cardHead, ivHead);
        if (isShow) {
            mTvTitle.setVisibility(View.VISIBLE);
        } else {
            mTvTitle.setVisibility(View.GONE);
        }
    }
}
