/*
 * Holds the shared HttpTool for the request helpers and gives them one session-id guard.
 */
package com.jm.mochat.http.tool;

import android.text.TextUtils;

import com.jm.core.common.tools.log.LogUtil;
import com.jm.mochat.http.HttpTool;

public class BaseHttpTool {
    protected HttpTool httpTool;

    public BaseHttpTool(HttpTool httpTool) {
        this.httpTool = httpTool;
    }

    /**
     * Returns true after logging an error when sessionId is null or empty; callers treat true as
     * "stop and send nothing".
     */
    public boolean checkSessionIdNull(String sessionId) {
        if (TextUtils.isEmpty(sessionId)) {
            LogUtil.e("sessionId", "sessionId为null");
            return true;
        }
        return false;
    }
}
