/*
 * Wraps a MyCustomDialog that is built once in the constructor with two rows, anchored at the
 * bottom with 0.3 alpha. Each row calls the listener, then dismisses. setShowType and setContent
 * change the button text and colour after the build by looking the views up in the dialog's root
 * view, and getDialog hands the dialog out so callers can show it.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

public class SavePhotoAlbumDialog extends XPBaseUtil {

    private MyCustomDialog dialog;

    private OnPhotoListener onPhotoListener;

    public SavePhotoAlbumDialog(Context context, OnPhotoListener onPhotoListener) {
        super(context);
        // The listener must be non-null: the click handlers built next call it without a check,
        // reading this field at click time.
        this.onPhotoListener = onPhotoListener;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_save_photo)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .alpha(0.3f)
                .isClickOutSide(true)
                .viewOnclick(R.id.tv_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before dismiss, so it is called while the dialog is
                        // still showing.
                        onPhotoListener.onSave();
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onPhotoListener.onCancel();
                        dialog.dismiss();
                    }
                })
                .build();
    }

    /**
     * 设置两个按钮的文字与颜色
     */
    public void setShowType(String save, int sColor, String cancel, int cColor){
        // sColor and cColor go straight to setTextColor, so they are colour ints, not resource
        // ids.
        TextView txt_save = dialog.getRootView().findViewById(R.id.tv_content);
        txt_save.setText(save);
        txt_save.setTextColor(sColor);
        TextView txt_cancel = dialog.getRootView().findViewById(R.id.tv_cancel);
        txt_cancel.setText(cancel);
        txt_cancel.setTextColor(cColor);
    }

    /**
     *  设置内容文字
     */
    public void setContent(String save){
        // Only the text of the save row changes; its colour and the cancel row stay as they were.
        TextView txt_save = dialog.getRootView().findViewById(R.id.tv_content);
        txt_save.setText(save);
    }

    /**
     * Returning it as Dialog lets callers show or dismiss it without touching MyCustomDialog's
     * builder API.
     */
    public Dialog getDialog(){
        return dialog;
    }

    public interface OnPhotoListener{
        void onSave();
        void onCancel();
    }
}
