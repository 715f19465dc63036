/*
 * Narrows a parsed success response to two outcomes by its numeric "code" field. Network failures
 * still go to the fail logging inherited from SimpleResultListener, and subclasses implement only
 * error and normal.
 */
package com.jm.core.common.http.okhttp;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 按服务器返回的 code 分发：0 → error，1 与 3 → normal，其余忽略
 */
public abstract class SimpleCodeResultListener extends SimpleResultListener {

    @Override
    public void success(int requestCode, Call call, Response response, JSONObject result, Object[] objects) {
        // optInt returns 0 when "code" is missing or not numeric, so such a response is treated as
        // an error. Codes other than 0, 1 and 3, including 2, reach no callback here.
        switch (result.optInt("code")) {
            case 0:
                error(requestCode, result, objects);
                break;
            case 1:
            case 3:
                normal(requestCode, result, objects);
                break;
        }
    }

    public abstract void error(int requestCode, JSONObject result, Object[] objects);

    public abstract void normal(int requestCode, JSONObject result, Object[] objects);
}
