/*
 * Shows a centered acknowledgement from dialog_public_succeed with a message and a single tv_yes
 * button whose builder handler dismisses the dialog. initDialog caches tv_content and tv_yes so
 * that the text, colour and click setters all act on the same views at any time after
 * construction. show, close and getRootDialog operate on the one shared dialog.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

public class PublicSucceedDialog extends XPBaseUtil {

    private MyCustomDialog dialog;
    TextView tvContent;
    TextView tvYes;


    public PublicSucceedDialog(Context context) {
        super(context);
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_public_succeed)
                .gravity(MyCustomDialog.DialogGravity.CENTER)

                .viewOnclick(R.id.tv_yes, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .alpha(0.4f)
                .isClickOutSide(true)
                .build();
        tvContent = dialog.getRootView().findViewById(R.id.tv_content);
        tvYes = dialog.getRootView().findViewById(R.id.tv_yes);
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * Unlike setContent, which changes only the message, this also relabels tv_yes.
     */
    public void setTextContent(String content, String yes) {
        tvContent.setText(content);
        tvYes.setText(yes);
    }

    /**
     * Both arguments are color resource ids resolved through ContextCompat.getColor, not ARGB
     * values.
     */
    public void setTextColor(int content, int yes) {
        tvContent.setTextColor(ContextCompat.getColor(getContext(), content));
        tvYes.setTextColor(ContextCompat.getColor(getContext(), yes));
    }

    /**
     * Each View keeps one OnClickListener, so onYes replaces whatever listener tv_yes held until
     * now. Passing null for either argument clears that view's listener.
     */
    public void setClickListener(View.OnClickListener onContent, View.OnClickListener onYes) {

        tvContent.setOnClickListener(onContent);
        tvYes.setOnClickListener(onYes);
    }

    public void show(){
        dialog.show();
    }

    public Dialog getRootDialog() {
        return dialog;
    }

    public void close(){
        dialog.dismiss();
    }
}
