/*
 * Red-envelope entry in the chat extension panel. In a group chat, a tap opens a two-choice dialog
 * leading to either the lucky-or-normal group envelope screen or the exclusive group envelope
 * screen. In a private chat, it opens the one-to-one envelope screen directly. Other conversation
 * types do nothing, and no activity result is handled here.
 */
package com.jm.mochat.utils.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.jm.mochat.R;
import com.jm.mochat.ui.radPacket.SendGroupExclusiveRedEnvelopeAct;
import com.jm.mochat.ui.radPacket.SendGroupRedEnvelopeAct;
import com.jm.mochat.ui.radPacket.SendRedEnvelopeAct;
import com.jm.mochat.widget.dialog.SavePhotoAlbumDialog;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

public class MyRedEnvelopePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.drawable.line_ic_hb);
    }

    @Override
    public void onClick(Fragment fragment, final RongExtension rongExtension) {

        // The target id passed on is the group id in this branch and the other user's id in the
        // private branch.
        if (rongExtension.getConversationType() == Conversation.ConversationType.GROUP){
            // 发送群红包(手气红包或普通) 定向红包
            SavePhotoAlbumDialog dialog = new SavePhotoAlbumDialog(fragment.getActivity(),
                    new SavePhotoAlbumDialog.OnPhotoListener() {
                        @Override
                        public void onSave() {
                            // onSave leads to the lucky-or-normal group envelope and onCancel to
                            // the exclusive one. Their labels are set in the same order by
                            // setShowType below.
                            SendGroupRedEnvelopeAct.actionStart(fragment.getContext(),rongExtension.getTargetId());
                        }

                        @Override
                        public void onCancel() {
                            SendGroupExclusiveRedEnvelopeAct.actionStart(fragment.getActivity(),rongExtension.getTargetId());
                        }
                    });
            dialog.setShowType("手气或普通红包",ContextCompat.getColor(fragment.getActivity(), R.color.color333333),
                    "定向红包",ContextCompat.getColor(fragment.getActivity(), R.color.color333333));
            // The dialog is shown through the Dialog it wraps, obtained from getDialog.
            dialog.getDialog().show();
        }else if (rongExtension.getConversationType() == Conversation.ConversationType.PRIVATE){
            SendRedEnvelopeAct.actionStart(fragment.getContext(),rongExtension.getTargetId());
        }

    }

    @Override
    public void onActivityResult(int i, int i1, Intent intent) {

    }

    @Override
    public String obtainTitle(Context context) {
        // The title is a fixed literal, so unlike the resource-based titles of the other plugins
        // it does not follow the app's locale.
        return "红包";
    }


    private void sendMessage(Message message) {
        RongIM.getInstance().sendMessage(message, "1111", "22222", new IRongCallback.ISendMediaMessageCallback() {

            @Override
            public void onProgress(Message message, int i) {

            }

            @Override
            public void onCanceled(Message message) {

            }

            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {

            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
         });
    }
}
