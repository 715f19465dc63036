/*
 * A centered confirmation dialog for publishing a group announcement, built once in the
 * constructor. The release button passes its own View to the caller's click listener and then
 * closes the dialog. Cancel and touches outside close it without any callback. show and close act
 * on the same instance.
 */
package com.jm.mochat.widget.dialog;

import android.content.Context;
import android.view.View;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

/**
 * 群公告弹框
 *
 */
public class GroupAnnouncementDialog extends XPBaseUtil {

    private View.OnClickListener onClickListener;
    private MyCustomDialog dialog;

    public GroupAnnouncementDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_group_announcement)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .viewOnclick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the dialog without calling the stored listener.
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.tv_release, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The caller's handler runs before dismissal and receives the release
                        // button as the clicked View.
                        onClickListener.onClick(v);
                        dialog.dismiss();
                    }
                })
                .isClickOutSide(true).build();
    }

    public void show() {
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }
}
