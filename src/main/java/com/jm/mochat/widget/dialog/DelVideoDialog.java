/*
 * A top-anchored dialog with a delete row inside a parent area. Tapping delete passes the tapped
 * view to the listener and closes; tapping ll_parent only closes. The listener is fixed at
 * construction and the dialog is built right away, so show, close and getDialog work as soon as
 * the constructor returns.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

public class DelVideoDialog extends XPBaseUtil {
    private MyCustomDialog dialog;
    /** 点击事件接口 */
    private OnDelVideoClickListener onDelVideoClickListener;

    public DelVideoDialog(Context context, OnDelVideoClickListener onDelVideoClickListener) {
        super(context);

        this.onDelVideoClickListener = onDelVideoClickListener;

        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_del_video)
                .gravity(MyCustomDialog.DialogGravity.CENTER_TOP)
                .viewOnclick(R.id.tv_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener runs before dismiss and has no null check. It receives the
                        // tv_del view that was tapped.
                        onDelVideoClickListener.onDel(view);
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                })
                .isClickOutSide(true)
                .alpha(0)
                .build();
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }


    /** 接口 item点击事件 */
    public interface OnDelVideoClickListener {
        /**
         * view is the tapped delete row, for listeners that need its context or position.
         */
        void onDel(View view);
    }
}
