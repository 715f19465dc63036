/*
 * Builds a centered input dialog for a group application once, at construction, and then caches
 * its text box and two buttons from the built view. The left button passes the typed text to
 * onLeft and closes the dialog. The right button calls onRight and closes it. Tapping the outer
 * container or outside closes it with no callback. show, close and getRootDialog all act on the
 * same MyCustomDialog.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

/**
 * 群申请弹框
 *
 */
public class GroupApplicationDialog extends XPBaseUtil {

    private OnGroupApplicationListener onGroupApplicationListener;
    private MyCustomDialog dialog;
    /**
     * These three views are assigned from the built dialog's root view at the end of initDialog,
     * and stay null until then.
     */
    Button btnConfirm;
    Button btnCancel;
    EditText editContent;

    public GroupApplicationDialog(Context context, OnGroupApplicationListener onGroupApplicationListener) {
        super(context);
        this.onGroupApplicationListener = onGroupApplicationListener;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_group_announcement)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .viewOnclick(R.id.btn_left, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // editContent is assigned only after build(). That is enough here because
                        // this runs on a tap, after the constructor has finished. Empty text is
                        // sent as "". The dialog stays open only when getText() returns null.
                        if (editContent.getText() != null) {
                            onGroupApplicationListener.onLeft(editContent.getText() + "");
                            dialog.dismiss();
                        }
                    }
                }).viewOnclick(R.id.btn_right, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGroupApplicationListener.onRight();
                        dialog.dismiss();
                    }
                }).viewOnclick(R.id.ll_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .alpha(0.4f)
                .isClickOutSide(true).build();

        // These lookups need the built dialog, so they must come after build(). The left-button
        // handler reads editContent.
        editContent = dialog.getRootView().findViewById(R.id.edit_content);
        btnConfirm = dialog.getRootView().findViewById(R.id.btn_left);
        btnCancel = dialog.getRootView().findViewById(R.id.btn_right);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Returns the same instance that show and close act on.
     */
    public Dialog getRootDialog() {
        return dialog;
    }

    public void close() {
        dialog.dismiss();
    }

    public interface OnGroupApplicationListener {
        void onLeft(String content);

        void onRight();
    }
}
