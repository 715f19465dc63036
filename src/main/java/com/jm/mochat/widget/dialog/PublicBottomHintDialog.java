/*
 * Builds a bottom-anchored hint from dialog_public_bottom_hint with a content line and a confirm
 * line, and caches both TextViews so callers can change their text, colour and listeners. The
 * constructor runs initDialog once, and each setter then writes straight to the cached views, so
 * they work before or after the dialog is shown. The builder is given handlers for tv_confirm and
 * ll_parent that only dismiss. There is no show method here, so callers show the dialog through
 * getDialog().
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

public class PublicBottomHintDialog extends XPBaseUtil {

    /**
     * The click handlers read this field when a tap fires, not when they are created, so it is
     * already assigned by the time a tap can reach them.
     */
    private MyCustomDialog dialog;
    TextView tvContent;
    TextView tvConfirm;


    public PublicBottomHintDialog(Context context) {
        super(context);
        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_public_bottom_hint)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .viewOnclick(R.id.tv_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .alpha(0.0f)
                .isClickOutSide(true)
                .build();
        // Both views are looked up once, right after build(), so the setters below need no further
        // lookups.
        tvContent = dialog.getRootView().findViewById(R.id.tv_content);
        tvConfirm = dialog.getRootView().findViewById(R.id.tv_confirm);
    }

    public void setContent(String content){
        tvContent.setText(content);
    }

    public void setCanfirm(String content){
        tvConfirm.setText(content);
    }

    /**
     * color must be a color resource id, not an ARGB value, because ContextCompat.getColor
     * resolves it as a resource and throws Resources.NotFoundException for an unknown id.
     */
    public void setCanfirmColor(@ColorRes int color){
        tvConfirm.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public void setContentColor(@ColorRes int color){
        tvContent.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    public TextView getCanfirm(){
        return tvConfirm;
    }

    /**
     * A View keeps a single OnClickListener, so this call replaces whatever listener tv_confirm
     * held until now, including one set by an earlier call.
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }
    public void setContentClickListener(View.OnClickListener listener) {
        tvContent.setOnClickListener(listener);
    }

    public TextView getContent() {
        return tvContent;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
