/*
 * Template for custom dialogs. A subclass supplies the layout and, optionally, placement, width
 * and dimming through the request* hooks, wires its views in initDialogView and handles clicks in
 * onClick. The base builds one MyCustomDialog from those hooks in its constructor and offers show,
 * dismiss and a toast helper around it.
 */
package com.jm.mochat.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.core.common.widget.toast.MyToast;

/**
 * 基于 MyCustomDialog 的弹窗基类。构造时按子类的 request* 方法建好弹窗，并立即调用 initDialogView，
 * 所以子类构造返回后控件已可用；注意此时子类字段的初始化还未执行。
 */
public abstract class BaseCustomDialog implements View.OnClickListener {

    private final Context context;
    private final MyCustomDialog dialog;

    public BaseCustomDialog(Context context) {
        this.context = context;
        // The hooks are read only once here, so later changes to their results do not affect the
        // built dialog. Dimming is given in percent; the default 40 becomes an alpha of 0.4.
        dialog = new MyCustomDialog.Builder(context)
                .view(requestLayoutId())
                .gravity(requestDialogGravity())
                .width(requestDialogWidth())
                .alpha(requestDialogBgAlpha() / 100f)
                .isClickOutSide(true)
                .build();
        initDialogView(dialog.getRootView());
    }

    /** 弹窗布局 */
    public abstract int requestLayoutId();

    /** 查找控件、设置点击事件，view 为弹窗布局的根视图 */
    public abstract void initDialogView(View view);

    public MyCustomDialog.DialogGravity requestDialogGravity() {
        return MyCustomDialog.DialogGravity.CENTER;
    }

    /** 弹窗宽度(像素)，0 为默认 */
    public int requestDialogWidth() {
        return 0;
    }

    /** 背景变暗程度 0~100，0 为不变暗 */
    public int requestDialogBgAlpha() {
        return 40;
    }

    public Context getContext() {
        return context;
    }

    public Activity getActivity() {
        // Casts the constructor's context directly, so the dialog must have been built with an
        // Activity.
        return (Activity) context;
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void showToast(String text) {
        MyToast.showToast(context, text);
    }
}
