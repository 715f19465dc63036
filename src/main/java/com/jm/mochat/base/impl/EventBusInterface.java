package com.jm.mochat.base.impl;

import com.jm.mochat.config.MessageEvent;

/**
 * Listener contract for one message event; postEvent passes a state code with any number of result
 * values.
 */
public interface EventBusInterface {

    /** 子类重写此方法实现相关的操作调用 */
    public void onEventCallBack(MessageEvent messageEvent);
    /**
     * 注册订阅事件
     */
    public void registerEventBus();

    /**
     * 取消订阅事件
     */
    public void unregisterEventBus();

    /**
     * @param state 状态
     * @param result 数据
     * 发送EventBus时调用
     */
    public void postEvent(int state, Object... result);
}
