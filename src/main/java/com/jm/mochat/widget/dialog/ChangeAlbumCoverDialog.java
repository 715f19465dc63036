/*
 * Shows a bottom-anchored dialog built from the save-photo layout, with two tappable rows that
 * report to a listener given at construction. The constructor stores the listener and then builds
 * the dialog. Each click handler calls the listener first and dismisses afterwards. There is no
 * show method here; callers reach the built dialog through getDialog.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

public class ChangeAlbumCoverDialog extends XPBaseUtil {
    private MyCustomDialog dialog;
    /** 点击事件接口 */
    private OnChangeAlbumCoverListener onChangeAlbumCover;

    public ChangeAlbumCoverDialog(Context context, ChangeAlbumCoverDialog.OnChangeAlbumCoverListener onChangeAlbumCover) {
        super(context);

        // Both click handlers read this field at tap time and call it with no null check, so a
        // null listener makes either tap throw.
        this.onChangeAlbumCover = onChangeAlbumCover;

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
                    public void onClick(View view) {
                        onChangeAlbumCover.onChange();
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onChangeAlbumCover.onCancel();
                        dialog.dismiss();
                    }
                }).build();
    }

    public Dialog getDialog(){
        return dialog;
    }

    /** 接口 item点击事件 */
    public interface OnChangeAlbumCoverListener {
        /**
         * Called when the tv_content row is tapped, just before the dialog closes.
         */
        void onChange();

        /**
         * Called when the tv_cancel row is tapped, just before the dialog closes.
         */
        void onCancel();
    }

}
