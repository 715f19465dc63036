/*
 * Shows a bottom-anchored yes/no prompt from dialog_public_yes_or_no whose text comes from
 * setContent. The builder gives tv_yes and tv_no handlers that only dismiss. setClickYes and
 * setClickNo look those same views up again and set new listeners on them. show and close wrap the
 * shared dialog.
 */
package com.jm.mochat.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

public class PublicYesOrNoDialog extends XPBaseUtil {

    private MyCustomDialog dialog;


    public PublicYesOrNoDialog(Context context) {
        super(context);
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_public_yes_or_no)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)

                .viewOnclick(R.id.tv_yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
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
     * A View keeps a single OnClickListener, so this call replaces whatever listener tv_yes holds
     * at this point, and setClickNo does the same for tv_no.
     */
    public void setClickYes(View.OnClickListener onYesListener){
        TextView tvYes = dialog.getRootView().findViewById(R.id.tv_yes);
        tvYes.setOnClickListener(onYesListener);
    }

    public void setClickNo(View.OnClickListener onNoListener){
        TextView tvNo = dialog.getRootView().findViewById(R.id.tv_no);
        tvNo.setOnClickListener(onNoListener);
    }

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
