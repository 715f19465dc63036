/*
 * Watches RongIM connection status and reacts only when another client's login kicks this one
 * offline, posting a MY_SQUEEZE_OUT MessageEvent on the default EventBus; other states are
 * ignored.
 */
package com.jm.mochat.utils.rongIM;

import com.jm.mochat.config.MessageEvent;

import io.rong.imlib.RongIMClient;

import org.greenrobot.eventbus.EventBus;

public class MyRongConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

    @Override
    public void onChanged(ConnectionStatus connectionStatus) {
        switch (connectionStatus) {
            case KICKED_OFFLINE_BY_OTHER_CLIENT: // 用户账户在其他设备登录，本机会被踢掉线
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MY_SQUEEZE_OUT));
                break;
            default:
                break;
        }
    }
}
