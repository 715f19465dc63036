/*
 * Base fragment that ties each subclass to the default EventBus for its whole lifetime and splits
 * view setup into two hooks. init calls initViewAndUtil and then initNetLink, so any requests
 * started there can rely on views already being bound. Events are delivered on the main thread to
 * onEvent and passed on to onEventCallBack, which does nothing unless overridden. postEvent wraps
 * an id and arguments into a MessageEvent for other subscribers.
 */
package com.jm.mochat.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.jm.api.base.ApiTitleBarFragment;
import com.jm.mochat.base.impl.EventBusInterface;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.config.change.DataConfig;
import com.jm.mochat.utils.DialogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义自己的基础Fragment，与 MyTitleBarActivity 对应：订阅 EventBus(onCreate 到 onDestroy)，
 * 视图创建并绑定之后依次调用 initViewAndUtil、initNetLink。
 */
public abstract class MyTitleBarFragment extends ApiTitleBarFragment implements EventBusInterface {

    /**
     * The login dialog is shown when the session id is empty, but the empty or null value is still
     * returned, so callers must check it themselves.
     */
    public String getSessionId() {
        String sessionId = UserData.getInstance().getSessionId();
        // When the fragment is detached, getActivity() is null, so no dialog is shown but the
        // value is still returned.
        if (TextUtils.isEmpty(sessionId) && getActivity() != null) {
            DialogUtil.getInstance(getActivity(), DataConfig.LOGIN_CLASS).showOtherLoginDialog();
        }
        return sessionId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registering before super.onCreate means the fragment already receives events posted
        // while the parent sets itself up.
        registerEventBus();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in onCreate, so the bus drops its reference to this
        // fragment when it is destroyed.
        unregisterEventBus();
        super.onDestroy();
    }

    @Override
    protected void init(View view) {
        initViewAndUtil(view);
        initNetLink();
    }

    public abstract void initViewAndUtil(View view);

    public abstract void initNetLink();

    /** Subclasses get every MessageEvent through onEventCallBack, or may override this. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        onEventCallBack(messageEvent);
    }

    @Override
    public void onEventCallBack(MessageEvent messageEvent) {

    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void postEvent(int id, Object... obj) {
        EventBus.getDefault().post(new MessageEvent(id, obj));
    }
}
