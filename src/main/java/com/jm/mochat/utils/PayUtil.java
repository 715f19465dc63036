/* Stand-in for WeChat Pay and Alipay, billing services that cannot be had here: no payment is made
 * and every start answers UNPAID (MessageEvent.PAY_FAIL, as when the user cancels in the pay app).
 * Only a test's own call to setNextResultForTest can make the next payment answer PAID (PAY_SUCCESS). */
package com.jm.mochat.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jm.mochat.config.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 第三方支付：结果以 MessageEvent.PAY_SUCCESS / PAY_FAIL 事件在主线程稍后送达（支付页面监听）
 */
public class PayUtil {
    public static final int UNPAID = 0;
    public static final int PAID = 1;

    /** 下一次支付的结果，用过即恢复为 UNPAID */
    private static int nextResult = UNPAID;

    /** context 只为与调用方一致；替身不打开任何支付应用 */
    public PayUtil(Context context) {
    }

    /**
     * 测试用：让下一次 startWXPay / startAlipayPay 回答 result（PAID 或 UNPAID）
     */
    public static synchronized void setNextResultForTest(int result) {
        nextResult = result;
    }

    /**
     * 微信支付
     *
     * @param params 服务器返回的预支付参数
     */
    public void startWXPay(JSONObject params) {
        // The params are ignored, and the outcome comes only from the result armed by
        // setNextResultForTest.
        answer();
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 服务器返回的订单串
     * @param money     显示用金额
     */
    public void startAlipayPay(String orderInfo, String money) {
        answer();
    }

    private void answer() {
        final int result;
        // Reading and resetting under the class lock pairs with the synchronized setter, so an
        // armed PAID answers exactly one payment even when two payments start together.
        synchronized (PayUtil.class) {
            result = nextResult;
            nextResult = UNPAID;
        }
        // Posting through a main-looper Handler delivers the event on the main thread after
        // startWXPay or startAlipayPay has returned, never inside the call.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Any armed value other than PAID becomes PAY_FAIL, including UNPAID or an unknown
                // number.
                EventBus.getDefault().post(new MessageEvent(result == PAID ? MessageEvent.PAY_SUCCESS : MessageEvent.PAY_FAIL));
            }
        });
    }
}
