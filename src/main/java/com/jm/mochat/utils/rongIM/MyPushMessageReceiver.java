package com.jm.mochat.utils.rongIM;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.jm.mochat.ui.login.act.SplashAct;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * 顺应厂商推送
 */
public class MyPushMessageReceiver extends PushMessageReceiver {

    /**
     * 消息抵达客户端时调用。
     *
     * @param context                context
     * @param pushType               消息到达客户端时所在的平台
     * @param pushNotificationMessage PushNotificationMessage
     * @return 小米、红米设备返回 true，否则返回 false
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Only the device brand is checked; the push type and message are ignored, so Redmi and
        // Xiaomi devices report true and every other brand returns false.
        String brand = Build.BRAND;
        return TextUtils.equals(brand.toLowerCase(),"redmi")||TextUtils.equals(brand.toLowerCase(),"xiaomi");
    }

    /**
     * 应用内消息或者透传消息被点击时会收到此回调。
     *
     * @param context                context
     * @param pushType               消息到达客户端时所在的平台
     * @param pushNotificationMessage PushNotificationMessage
     * @return 小米推送返回 true，否则返回 false
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        // Only XIAOMI clicks open the splash screen and return true; HUAWEI and every other
        // platform fall through to false.
        switch (pushType) {
            case HUAWEI:
                break;
            case XIAOMI:
                //跳转到启动页
                SplashAct.actionStart(context);
                return true;
        }
        return false;
    }

    /**
     * 推送状态回调
     *
     * @param pushType   推送平台
     * @param pushStatus 推送状态
     * @param errorCode  错误码
     */
    @Override
    public void onThirdPartyPushState(PushType pushType, String pushStatus, long errorCode) {
        // The base class handling runs first; the switch after it only logs the error code for
        // HUAWEI and XIAOMI.
        super.onThirdPartyPushState(pushType, pushStatus, errorCode);
        switch (pushType) {
            case HUAWEI:
                Log.e("HUAWEI推送", "错误码:"+errorCode);
                break;
            case XIAOMI:
                Log.e("XIAOMI推送", "错误码:"+errorCode);
                break;
            default:
                break;
        }

    }
}
