/*
 * Shows a centered notice about adding people to a group, with a name and a count fixed at
 * construction. The constructor stores nick and count before calling initDialog. initDialog builds
 * the dialog and writes the name and a formatted count message into its two text views. Confirm
 * and cancel each notify the listener and then close the dialog; the outer container only closes
 * it.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

/**
 * 群加人提示弹窗
 *
 */
public class GroupIsJoinDialog extends XPBaseUtil {

    private MyCustomDialog dialog;
    private OnGroupIsJoinListener onGroupIsJoinListener;
    /** 显示人名 */
    private TextView tvNick;
    /** 内容 */
    private TextView tvContent;

    /** 人数 */
    private int count;
    /** 显示人名 */
    private String nick;

    /**
     * nick and count must be assigned before initDialog, because it reads them once to fill the
     * text. Changing them later does not change what is shown.
     */
    public GroupIsJoinDialog(Context context, OnGroupIsJoinListener onGroupIsJoinListener,String nick,int count) {
        super(context);
        this.onGroupIsJoinListener = onGroupIsJoinListener;
        this.nick = nick;
        this.count = count;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_group_is_join)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(true)
                .viewOnclick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGroupIsJoinListener.onConfirm();
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onGroupIsJoinListener.onCancel();
                        dialog.dismiss();
                    }
                }).viewOnclick(R.id.ll_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .build();

        tvNick = dialog.getRootView().findViewById(R.id.tv_nick);
        tvContent = dialog.getRootView().findViewById(R.id.tv_content);

        // A null name shows as an empty label.
        tvNick.setText((nick != null) ? nick : "");
        // count is put into the format string from text_group_is_join_content with String.format,
        // which uses the default locale.
        tvContent.setText(String.format(getContext().getResources().getString(R.string.text_group_is_join_content),count));
    }

    /**
     * Callers show the dialog through this, since the class has no show method of its own.
     */
    public Dialog getDialog() {
        return dialog;
    }

    public interface OnGroupIsJoinListener {
        void onConfirm();

        void onCancel();
    }
}
