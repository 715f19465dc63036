/*
 * Runs two independent timers on one main-looper Handler: a one-second countdown that disables a
 * TextView and then restores it, and a repeating period callback. Each start cancels its own
 * previous run, and callers must call the close methods, for example when the screen goes away, or
 * the posted runnables keep firing and hold their views.
 */
package com.jm.core.common.tools.base;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * 倒计时（验证码按钮）与周期心跳，均在主线程回调
 */
public class ReciprocalUtil {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable codeTask;
    private Runnable cycleTask;

    /**
     * 验证码倒计时：按钮禁用并显示剩余秒数，结束后恢复原文字
     */
    public void getCode(final int seconds, final TextView view) {
        // Cancels any countdown still running, so only one is ever posted at a time.
        closeReciprocal();
        final CharSequence original = view.getText();
        view.setEnabled(false);
        codeTask = new Runnable() {
            int left = seconds;

            @Override
            public void run() {
                // With seconds = 60 the view shows "60s" at once, then counts down to "1s" one
                // second apart, and restores one second later. That is 60 ticks in all, and
                // clearing codeTask marks it finished.
                if (left <= 0) {
                    view.setText(original);
                    view.setEnabled(true);
                    codeTask = null;
                    return;
                }
                view.setText(left + "s");
                left--;
                handler.postDelayed(this, 1000);
            }
        };
        // The first tick runs synchronously, so the label changes immediately rather than after a
        // one-second delay.
        codeTask.run();
    }

    /** 停止倒计时（不恢复按钮，界面关闭时调用） */
    public void closeReciprocal() {
        if (codeTask != null) {
            handler.removeCallbacks(codeTask);
            codeTask = null;
        }
    }

    /**
     * 立即回调 onStart，之后每 period 毫秒回调 onCycle，直到 closeCycle
     */
    public void cycle(final long period, final OnCycleCallBack callBack) {
        closeCycle();
        cycleTask = new Runnable() {
            @Override
            public void run() {
                callBack.onCycle();
                // Each run reposts itself, so the interval is measured from the end of onCycle,
                // and a slow callback delays later ticks.
                handler.postDelayed(this, period);
            }
        };
        // onStart runs synchronously, and the first onCycle comes only after one full period.
        callBack.onStart();
        handler.postDelayed(cycleTask, period);
    }

    public void closeCycle() {
        if (cycleTask != null) {
            handler.removeCallbacks(cycleTask);
            cycleTask = null;
        }
    }

    public interface OnCycleCallBack {
        void onStart();

        void onCycle();
    }
}
