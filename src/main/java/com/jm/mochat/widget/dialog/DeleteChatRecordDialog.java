/*
 * Asks for confirmation, then clears the chat history of a private conversation with the user set
 * through setUserId. Tapping yes calls cleanHistoryMessages through MyRongIMUtil. On success it
 * opens a PublicSucceedDialog and closes this dialog; on failure it shows a toast and leaves this
 * dialog open. The user id is read only when yes is tapped, so setUserId must be called before
 * that tap.
 */
package com.jm.mochat.widget.dialog;

import android.content.Context;
import android.view.View;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.rongIM.MyRongIMUtil;
import com.jm.mochat.utils.xp.XPBaseUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public class DeleteChatRecordDialog extends XPBaseUtil {
    private MyCustomDialog dialog;
    /**
     * A new success dialog is created on each successful clear and replaces the earlier reference.
     */
    private PublicSucceedDialog publicSucceedDialog;
    private String userId;

    public DeleteChatRecordDialog(Context context) {
        super(context);
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_delete_chat_history)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .viewOnclick(R.id.tv_yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the PRIVATE conversation type with the stored userId, plus 0 and
                        // true as the remaining arguments before the callback.
                        MyRongIMUtil.getInstance(getActivity()).cleanHistoryMessages(Conversation.ConversationType.PRIVATE, userId,
                                0, true, new RongIMClient.OperationCallback() {
                                    @Override
                                    public void onSuccess() {
                                        publicSucceedDialog = new PublicSucceedDialog(getContext());
                                        publicSucceedDialog.setContent("清除聊天记录成功！");
                                        publicSucceedDialog.show();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        // The confirmation dialog stays open on failure, so the
                                        // user can tap yes again or tap no.
                                        showToast("清空聊天记录失败");
                                    }
                                });
                    }
                })
                .viewOnclick(R.id.tv_no, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .isClickOutSide(true)
                .build();
    }

    /**
     * Stored as given and read at tap time. An unset or null id is passed on unchanged to
     * cleanHistoryMessages.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }


    public void show() {
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }
}
