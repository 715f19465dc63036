/*
 * Shows a bottom-anchored card from dialog_public_send_users with a recipient avatar and name set
 * at construction and a message set later through setContent. The constructor stores its arguments
 * before calling initDialog, which reads head and name while filling the views, so they must be
 * assigned first. A tap on tv_cancel or tv_send only dismisses the dialog, and show and close wrap
 * that shared dialog.
 */
package com.jm.mochat.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPBaseUtil;

public class PublicSendUsersDialog extends XPBaseUtil {

    private MyCustomDialog dialog;
    private int userId;
    private String head;
    private String name;


    public PublicSendUsersDialog(Context context,int userId,String head,String name) {
        super(context);
        this.userId = userId;
        this.head = head;
        this.name = name;
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_public_send_users)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .viewOnclick(R.id.tv_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.tv_send, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .isClickOutSide(true)
                .build();

        ImageView ivHead = dialog.getRootView().findViewById(R.id.iv_head);
        // The avatar is loaded once, during construction, by passing head unchanged to GlideUtil.
        GlideUtil.loadImage(getContext(),head,ivHead);

        TextView tvName = dialog.getRootView().findViewById(R.id.tv_name);
        tvName.setText(name);
    }

    /**
     * tv_content is looked up on each call, and each call overwrites the previous message.
     */
    public void setContent(String content){
        TextView tvContent = dialog.getRootView().findViewById(R.id.tv_content);
        tvContent.setText(content);
    }

    public void show(){
        dialog.show();
    }

    public void close(){
        dialog.dismiss();
    }
}
