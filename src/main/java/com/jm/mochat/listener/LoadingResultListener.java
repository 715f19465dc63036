/*
 * Base listener that wraps a request in a modal progress dialog and shows a network-error toast on
 * failure, leaving success handling to subclasses. With HttpTool.httpLoadPostSaveData, a cached
 * replay arrives as a success, so fail and its toast do not run.
 */
package com.jm.mochat.listener;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.jm.core.common.http.okhttp.ResultListener;

import okhttp3.Call;

/**
 * http联网回调-加载：请求在界面线程发出且 context 为未结束的 Activity 时显示加载框，回调前关闭；失败时提示网络错误
 */
public abstract class LoadingResultListener extends ResultListener {

    protected Context context;
    /**
     * Dialog of the current request; null when none is showing.
     */
    private ProgressDialog dialog;

    public LoadingResultListener(Context context) {
        this.context = context;
    }

    @Override
    public void onStart() {
        if (context instanceof Activity && !((Activity) context).isFinishing()
                && Looper.myLooper() == Looper.getMainLooper()) {
            dialog = new ProgressDialog(context);
            // Touching outside the dialog cannot close it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // 所在 Activity 已销毁，窗口已不存在
        }
        // Cleared even if dismissal threw, so the next onStart creates a new dialog.
        dialog = null;
    }

    @Override
    public void fail(int requestCode, Call call, Exception e, Object[] objects) {
        if (context != null) {
            Toast.makeText(context, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
        }
    }
}
