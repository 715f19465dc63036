/*
 * A bottom-anchored confirm/cancel sheet. The overridden request methods supply the layout, the
 * CENTER_BOTTOM gravity, a width taken from PixelsTools for the activity, and a background alpha
 * of 0. initDialogView binds the two text rows and routes their taps to this class's onClick. The
 * text and colour setters do nothing until those views are bound, so calls made before binding are
 * dropped. Each tap notifies the optional listener and then dismisses.
 */
package com.jm.mochat.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jm.core.common.tools.base.ColorUtil;
import com.jm.core.common.tools.base.PixelsTools;
import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;

public class ClearMsgDialog extends BaseCustomDialog {
    //确定，取消
    private TextView tvTip, tvCancel;
    private ClearMsgListener clearMsgListener;

    public void setTipItemListener(ClearMsgListener tipItemListener) {
        this.clearMsgListener = tipItemListener;
    }

    /**
     * initDialogView overwrites this field with the tv_tip view it finds, whenever it runs.
     */
    public void setTvTip(TextView tvTip) {
        this.tvTip = tvTip;
    }

    public ClearMsgDialog(Context context) {
        super(context);
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_tip_item;
    }

    @Override
    public void initDialogView(View rootView) {
        tvTip = rootView.findViewById(R.id.tv_tip);
        tvCancel = rootView.findViewById(R.id.tv_cancel);

        // Both rows share this dialog's onClick, which tells them apart by view id.
        rootView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        rootView.findViewById(R.id.tv_tip).setOnClickListener(this);
    }

    /**
     * Null-guarded like the other setters below: before the view is bound the text is simply not
     * applied.
     */
    public void setText(String text) {
        if (tvTip != null) {
            tvTip.setText(text);
        }
    }

    public void setCancelText(String text) {
        if (tvCancel != null) {
            tvCancel.setText(text);
        }
    }

    public void setTextColor(int color) {
        if (tvTip != null) {
            ColorUtil.setTextColor(tvTip, color);
        }
    }

    public void setCancelTextColor(int color) {
        if (tvCancel != null) {
            ColorUtil.setTextColor(tvCancel, color);
        }
    }


    @Override
    public void onClick(View view) {
        // tv_tip acts as the confirm row and tv_cancel as the cancel row. In both cases the dialog
        // dismisses whether or not a listener is set.
        switch (view.getId()) {
            //确定
            case R.id.tv_tip:
                if (clearMsgListener != null) {
                    clearMsgListener.tipClick();
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                if (clearMsgListener != null) {
                    clearMsgListener.tipCancel();
                }
                dismiss();
                break;
        }
    }

    @Override
    public MyCustomDialog.DialogGravity requestDialogGravity() {
        return MyCustomDialog.DialogGravity.CENTER_BOTTOM;
    }

    /**
     * 当前dialog的宽度
     */
    @Override
    public int requestDialogWidth() {
        return PixelsTools.getWidthPixels(getActivity());
    }

    /**
     * 背景透明度
     */
    @Override
    public int requestDialogBgAlpha() {
        return 0;
    }

    public interface ClearMsgListener {
         void tipClick();

         void tipCancel();
    }
}
