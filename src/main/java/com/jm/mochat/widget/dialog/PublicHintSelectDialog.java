/*
 * Shows a centered two-choice prompt from dialog_public_hint_select and reports the choice to the
 * listener given at construction. A tap on tv_left or tv_right first calls the matching listener
 * method with the tapped view and then dismisses, so the listener runs while the dialog is still
 * open. The three setters fill the prompt and the two labels by a fresh lookup each time. Callers
 * show the dialog through getDialog().
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

public class PublicHintSelectDialog extends XPBaseUtil {

    private MyCustomDialog dialog;
    private OnPublicHintSelectListener onPublicHintSelectListener;

    public interface OnPublicHintSelectListener {
        void onLeft(View view);
        void onRight(View view);
    }

    /**
     * onPublicHintSelectListener must be non-null, because both handlers call it without a check,
     * and a null would throw before dismiss runs.
     */
    public PublicHintSelectDialog(Context context, OnPublicHintSelectListener onPublicHintSelectListener) {
        super(context);
        this.onPublicHintSelectListener = onPublicHintSelectListener;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_public_hint_select)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .alpha(0.3f)
                .isClickOutSide(true)
                .viewOnclick(R.id.tv_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Dismissal comes after the callback, so if onLeft or onRight throws, the
                        // dialog stays open.
                        onPublicHintSelectListener.onLeft(view);
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.tv_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onPublicHintSelectListener.onRight(view);
                        dialog.dismiss();
                    }
                })
                .build();

    }

    public void setContent(String content) {
        TextView tvContent = dialog.getRootView().findViewById(R.id.tv_content);
        tvContent.setText(content);
    }

    /**
     * tv_left and tv_right are also the click targets, so these labels sit on the very views that
     * trigger onLeft and onRight.
     */
    public void setLeftContent(String content) {
        TextView tvContent = dialog.getRootView().findViewById(R.id.tv_left);
        tvContent.setText(content);
    }


    public void setRightContent(String content) {
        TextView tvContent = dialog.getRootView().findViewById(R.id.tv_right);
        tvContent.setText(content);
    }

    public Dialog getDialog() {
        return dialog;
    }

}
