/*
 * Supplies a default fail that only logs, so subclasses that care about successful responses
 * implement just success.
 */
package com.jm.core.common.http.okhttp;

import com.jm.core.common.tools.log.LogUtil;

import okhttp3.Call;

/**
 * 只需处理 success 的回调：失败只记日志
 */
public abstract class SimpleResultListener extends ResultListener {

    @Override
    public void fail(int requestCode, Call call, Exception e, Object[] objects) {
        LogUtil.e("http", "request failed: " + e);
    }
}
