/*
 * Watches connectivity once per process and posts a NETWORK_STATE event each time the connection
 * type changes. Separately, each instance can swap a placeholder view into the place of a content
 * view in its activity. The receiver and the last known state are static and shared; the first
 * instance ever built registers them on the application context, and later instances do not.
 * showView and dismissView are paired through replaceView: at most one view is replaced at a time,
 * and showing again first restores the previous one.
 */
package com.jm.mochat.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jm.mochat.config.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络监听与断网视图。网络变化时（整个进程只注册一次）发送 MessageEvent.NETWORK_STATE：
 * -1 无网络，0 移动网络，1 WiFi；页面据此 showView / dismissView。
 */
public class MonitorNetworkUtils {

    /**
     * These are the values posted as the event's payload.
     */
    private static final int NONE = -1, MOBILE = 0, WIFI = 1;
    /**
     * Set once and never cleared; being non-null is what marks the receiver as registered.
     */
    private static BroadcastReceiver receiver;
    /**
     * Seeded at registration with the current state, so a first broadcast reporting that same
     * state posts nothing.
     */
    private static int lastState;

    private final Activity activity;
    private View notNetView;
    private View replaceView;

    public MonitorNetworkUtils(Activity activity) {
        this.activity = activity;
        // The application context is used so the process-wide receiver is not tied to this
        // activity.
        register(activity.getApplicationContext());
    }

    /**
     * 只在状态与上次不同时发送，重复的广播（如注册时的粘性广播）不会让页面重复刷新
     */
    private static synchronized void register(final Context appContext) {
        // synchronized together with this check means constructors on several threads still
        // register only one receiver.
        if (receiver != null) return;
        lastState = getState(appContext);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The intent's extras are ignored and the state is queried fresh. For example,
                // going from WiFi (1) to no network (-1) posts -1, and a later broadcast still at
                // -1 posts nothing.
                int state = getState(appContext);
                if (state != lastState) {
                    lastState = state;
                    EventBus.getDefault().post(new MessageEvent(MessageEvent.NETWORK_STATE, state));
                }
            }
        };
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            // 系统广播不受 NOT_EXPORTED 影响；API 34 起动态注册必须给出此标记
            appContext.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(receiver, filter);
        }
    }

    private static int getState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network, or one that is not connected, counts as none. Any connected type
        // other than WiFi is reported as mobile, so ethernet also maps to 0.
        if (info == null || !info.isConnected()) return NONE;
        return info.getType() == ConnectivityManager.TYPE_WIFI ? WIFI : MOBILE;
    }

    public void setNotNetView(View notNetView) {
        this.notNetView = notNetView;
    }

    /**
     * 在 replaceView 的位置显示断网视图（未设置时用框架默认的 network_missing），replaceView 隐藏
     */
    public void showView(View replaceView) {
        // replaceView must be attached; a detached view has no parent and the call does nothing.
        ViewGroup parent = (ViewGroup) replaceView.getParent();
        if (parent == null) return;
        // Any earlier replacement is restored first, so only one view is ever hidden.
        dismissView();
        if (notNetView == null) {
            // Inflated against parent only for layout parameters and not attached, because addView
            // below places it.
            notNetView = LayoutInflater.from(activity).inflate(com.jm.ui.R.layout.network_missing, parent, false);
        }
        // A reused or custom notNetView may still sit in a parent; addView would throw
        // IllegalStateException if it were not removed first.
        if (notNetView.getParent() != null) {
            ((ViewGroup) notNetView.getParent()).removeView(notNetView);
        }
        // Inserted at replaceView's index with its layout params, so it takes the same spot;
        // replaceView moves one index down the list and is then hidden.
        parent.addView(notNetView, parent.indexOfChild(replaceView), replaceView.getLayoutParams());
        replaceView.setVisibility(View.GONE);
        this.replaceView = replaceView;
    }

    /**
     * 移除断网视图，恢复被替换的视图
     */
    public void dismissView() {
        // A null replaceView means nothing is shown, so there is nothing to undo.
        if (replaceView == null) return;
        if (notNetView != null && notNetView.getParent() != null) {
            ((ViewGroup) notNetView.getParent()).removeView(notNetView);
        }
        // notNetView is kept rather than nulled, so the next showView reuses the same placeholder.
        replaceView.setVisibility(View.VISIBLE);
        replaceView = null;
    }
}
