/*
 * Helpers the splash screen calls step by step: set the splash image, load a server switch into
 * AppGlobalBean, ask for the startup permissions, then choose the next screen. showGuideView and
 * autoLogin both start an activity and call finish(). A caller should therefore call autoLogin
 * only when showGuideView returns false. The guide flag is kept in its own "splash"
 * SharedPreferences file, while the saved login comes from SharedAccount.
 */
package com.jm.mochat.ui.login.util;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.PermissionTools;
import com.jm.api.util.SharedAccount;
import com.jm.core.common.http.okhttp.SimpleResultListener;
import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.bean.AppGlobalBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.change.DataConfig;
import com.jm.mochat.config.change.UIConfig;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.ui.login.act.GuidePagesAct;
import com.jm.mochat.utils.xp.XPBaseUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 欢迎页工具：欢迎图、遮罩开关、启动权限、首次引导页、自动登录
 */
public class XPSplashUtil extends XPBaseUtil {

    /**
     * 引导页是否已看过（与 SharedAccount 的同意标记分开：同意后 isFirst 已被清掉）
     */
    private static final String KEY_GUIDE_SHOWN = "guideShown";

    public XPSplashUtil(Context context) {
        super(context);
    }

    /**
     * The image resource is fixed by UIConfig.SPLASH_IMAGE_VIEW, so the splash picture is changed
     * there and not here.
     */
    public void showWelcomeImg(ImageView imageView) {
        imageView.setImageResource(UIConfig.SPLASH_IMAGE_VIEW);
    }

    /**
     * 遮罩开关：配置内容为 "1"/"true" 时打开（聊天里不显示红包、转账）；请求失败时保持关闭
     */
    public void httpZheZhu() {
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpZheZhu(new SimpleResultListener() {
            @Override
            public void success(int requestCode, Call call, Response response, JSONObject result, Object[] objects) {
                // The server may send data as an object holding content or as a plain string, and
                // both shapes are read; optString gives an empty string for a missing key, which
                // counts as off.
                JSONObject data = result.optJSONObject("data");
                String content = data != null ? data.optString("content") : result.optString("data");
                // Only code 1 together with content "1" or any case of "true" turns the switch on.
                // For example, code 1 with "TRUE" is on, code 1 with "0" is off, and code 0 with
                // "1" is off.
                AppGlobalBean.getInstance(getContext()).setZheZhu(result.optInt("code") == 1
                        && ("1".equals(content) || "true".equalsIgnoreCase(content)));
            }
        });
    }

    /**
     * 启动时需要的权限：存储（图片、表情、视频）、相机、麦克风（语音、视频）、通讯录（手机联系人加好友）
     */
    public void checkAppPermission(PermissionTools.PermissionCallBack callBack) {
        new PermissionTools(getContext()).requestPermissionDefault(callBack,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS);
    }

    /**
     * 首次运行时打开引导页并结束欢迎页
     *
     * @return 是否打开了引导页
     */
    public boolean showGuideView() {
        SharedPreferencesTool sp = new SharedPreferencesTool(getContext(), "splash");
        // The flag defaults to false, so a fresh install shows the guide; the cast expects the
        // stored value to be a Boolean.
        if ((boolean) sp.getParam(KEY_GUIDE_SHOWN, false)) {
            return false;
        }
        // The flag is written before the guide starts, so the guide appears only once even if the
        // user leaves it partway.
        sp.setParam(KEY_GUIDE_SHOWN, true);
        GuidePagesAct.actionStart(getContext());
        finish();
        return true;
    }

    /**
     * 有保存的登录信息（含 sessionId）时恢复 UserData 进入首页，否则去登录页；之后结束欢迎页
     */
    public void autoLogin() {
        // The stored user-info JSON is parsed into UserData. A null result, or a user without a
        // sessionId, goes to the login branch.
        UserData userData = GsonUtil.gsonToBean(SharedAccount.getInstance(getContext()).getUserInfo(), UserData.class);
        if (userData != null && !TextUtils.isEmpty(userData.getSessionId())) {
            // The restored user becomes the shared UserData instance before turnToMain runs.
            UserData.setInstance(userData);
            DataConfig.turnToMain(getContext());
        } else {
            IntentUtil.intentToActivity(getContext(), DataConfig.LOGIN_CLASS);
        }
        // Both branches end here, so the splash screen is finished whichever screen was opened.
        finish();
    }
}
