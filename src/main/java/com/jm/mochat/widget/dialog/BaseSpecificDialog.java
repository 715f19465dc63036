/*
 * Template for MySpecificDialog dialogs: the subclass provides a Builder carrying the title,
 * buttons and callbacks, plus a content layout. The constructor inflates that layout, attaches it
 * to the builder, builds the dialog and then hands the same view to initDialogView.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.jm.api.widget.MySpecificDialog;

/**
 * 基于 MySpecificDialog 的弹窗基类：子类给出 Builder(标题、按钮、回调)和内容布局。构造时建好弹窗并
 * 立即调用 initDialogView，所以子类构造返回后控件已可用。
 */
public abstract class BaseSpecificDialog implements View.OnClickListener {

    private final Context context;
    private final MySpecificDialog dialog;

    public BaseSpecificDialog(Context context) {
        this.context = context;
        // Inflated without a parent, so the root view's layout_ attributes are not applied.
        // requestLayoutId runs before requestDialogBuilder.
        View contentView = LayoutInflater.from(context).inflate(requestLayoutId(), null);
        dialog = requestDialogBuilder().contentView(contentView).buildDialog();
        initDialogView(contentView);
    }

    public abstract MySpecificDialog.Builder requestDialogBuilder();

    /** 显示在标题与按钮之间的内容布局 */
    public abstract int requestLayoutId();

    /** 查找控件，view 为内容布局的根视图 */
    public abstract void initDialogView(View view);

    public Context getContext() {
        return context;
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
}
