/*
 * Presents a centered message with two buttons from dialog_public_not_title_yes_no and forwards
 * taps to the listener passed at construction. A tap on tv_content, btn_left or btn_right calls
 * onContent, onLeft or onRight and then dismisses, while a tap on ll_parent only dismisses.
 * initDialog caches the three views so that setTextContent and setTextColor work at any time after
 * construction. show, close and getRootDialog act on the one shared dialog.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

public class PublicNotTitleYesNoDialog extends XPBaseUtil {

    private MyCustomDialog dialog;
    /**
     * btnConfirm holds btn_left and btnCancel holds btn_right, so the yes arguments below label
     * and colour the left button, which fires onLeft.
     */
    Button btnConfirm;
    Button btnCancel;
    TextView tvContent;
    private OnPublicNotTitleListener onPublicNotTitleListener;

    public interface OnPublicNotTitleListener {

        void onLeft();

        void onRight();

        void onContent();
    }

    /**
     * onPublicNotTitleListener must be non-null, because three handlers call it unchecked before
     * they dismiss.
     */
    public PublicNotTitleYesNoDialog(Context context, OnPublicNotTitleListener onPublicNotTitleListener) {
        super(context);
        this.onPublicNotTitleListener = onPublicNotTitleListener;
        initDialog();
    }

    private void initDialog() {

        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_public_not_title_yes_no)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .viewOnclick(R.id.tv_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs first, and the dialog is dismissed only after it
                        // returns normally.
                        onPublicNotTitleListener.onContent();
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.btn_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPublicNotTitleListener.onLeft();
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.btn_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPublicNotTitleListener.onRight();
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .alpha(0.4f)
                .isClickOutSide(true)
                .build();
        tvContent = dialog.getRootView().findViewById(R.id.tv_content);
        btnConfirm = dialog.getRootView().findViewById(R.id.btn_left);
        btnCancel = dialog.getRootView().findViewById(R.id.btn_right);

    }

    public void setTextContent(String content, String yes, String no) {
        tvContent.setText(content);
        btnConfirm.setText(yes);
        btnCancel.setText(no);
    }

    /**
     * All three arguments are color resource ids resolved by ContextCompat.getColor. A raw ARGB
     * int such as 0xFF000000 is not a valid id, so the lookup would throw
     * Resources.NotFoundException.
     */
    public void setTextColor(int content, int yes, int no) {
        tvContent.setTextColor(ContextCompat.getColor(getContext(), content));
        btnConfirm.setTextColor(ContextCompat.getColor(getContext(), yes));
        btnCancel.setTextColor(ContextCompat.getColor(getContext(), no));
    }

    public void show() {
        dialog.show();
    }

    public Dialog getRootDialog() {
        return dialog;
    }

    public void close() {
        dialog.dismiss();
    }
}
