package com.jm.api.util;

import com.jm.core.common.tools.log.LogUtil;

/**
 * 通用结果回调：success 必须实现，error 默认只记日志
 */
public abstract class RequestCallBack {

    public abstract void success(Object object);

    public void error(Object object) {
        LogUtil.e("RequestCallBack", "error: " + object);
    }
}
