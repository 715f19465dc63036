/*
 * Implements BaseSpecificDialog's hooks to make a dialog where the user writes a reason for
 * joining a group. requestDialogBuilder sets the title text and the left and right button labels.
 * initDialogView keeps a reference to the remark box. The left button closes the dialog and, if a
 * callback has been set, passes the remark text to its success method. The right button only
 * closes.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.mochat.R;

/**
 * @desc  邀请好友进群
 */
public class InviteGroupJoinDialog extends BaseSpecificDialog {

    private EditText editRemark;
    /**
     * Optional and set through setRequestCallBack. When it is null, the left button only closes
     * the dialog.
     */
    private RequestCallBack requestCallBack;

    public InviteGroupJoinDialog(Context context) {
        super(context);
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_group_join_remark;
    }

    @Override
    public MySpecificDialog.Builder requestDialogBuilder() {
        return new MySpecificDialog.Builder(getContext())
                .strTitle("进群需经过群主同意，\n请向群主描述入群原因。")
                .strLeft("确定")
                .strRight("取消")
                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        // The dialog is dismissed first, and the remark is read after that from
                        // the editRemark view that initDialogView stored.
                        dialog.dismiss();
                        if (requestCallBack != null) {
                            requestCallBack.success(EditUtil.getEditString(editRemark));
                        }
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void initDialogView(View contentView) {
        editRemark = contentView.findViewById(R.id.edit_remark);
    }

    /**
     * Left empty; both buttons are handled through the builder's MyDialogCallBack.
     */
    @Override
    public void onClick(View v) {

    }

    public void setRequestCallBack(RequestCallBack requestCallBack) {
        this.requestCallBack = requestCallBack;
    }
}
