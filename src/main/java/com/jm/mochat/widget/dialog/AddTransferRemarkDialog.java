/*
 * Collects a free-text transfer note in a two-button dialog and passes it to a callback that the
 * caller registers. The overridden request and init methods give the base class its builder,
 * layout and view binding. initDialogView stores the note field that the confirm handler reads
 * later, so the callback gets whatever text is in that bound field when confirm is tapped.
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

public class AddTransferRemarkDialog extends BaseSpecificDialog {

    private EditText editRemark;
    private RequestCallBack requestCallBack;

    public AddTransferRemarkDialog(Context context) {
        super(context);
    }

    @Override
    public MySpecificDialog.Builder requestDialogBuilder() {
        return new MySpecificDialog.Builder(getContext())
                .strTitle("添加转账说明")
                .strLeft("确定")
                .strRight("取消")
                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        // The dialog closes before the callback runs. If no callback was
                        // registered, confirm only closes the dialog.
                        dialog.dismiss();

                        if(requestCallBack != null)
                            requestCallBack.success(EditUtil.getEditString(editRemark));
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_add_transfer_remark;
    }

    @Override
    public void initDialogView(View rootView) {
        editRemark = rootView.findViewById(R.id.edit_remark);
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * A later call replaces the earlier callback. The confirm handler reads this field at tap
     * time, so setting it any time before the tap is enough.
     */
    public void setRequestCallBack(RequestCallBack requestCallBack){
        this.requestCallBack = requestCallBack;
    }

}
