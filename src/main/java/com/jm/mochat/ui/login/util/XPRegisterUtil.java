/*
 * Sends the requests behind the sign-up screen: the code request with type 0, plain registration,
 * and binding a mobile number after a WeChat sign-in. Both submit paths first run checkInput. On
 * success they store the returned user through LoginAct.saveLoginUser, so a new user ends up
 * logged in the same way as one who signed in. The static clickCode flag links the steps, since
 * submitting is refused until it is set.
 */
package com.jm.mochat.ui.login.util;

import android.content.Context;
import android.widget.EditText;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.config.change.DataConfig;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.ui.login.act.LoginAct;
import com.jm.mochat.ui.mine.act.ImproveInformationAct;
import com.jm.mochat.utils.xp.XPBaseUtil;

import org.json.JSONObject;

/**
 * 注册页工具：验证码、手机号注册、微信登录后绑定手机号。成功后与登录一样保存返回的用户
 */
public class XPRegisterUtil extends XPBaseUtil {

    /**
     * account/code 的验证码类型：注册
     */
    private static final int CODE_TYPE_REGISTER = 0;

    /**
     * 本进程中是否已成功发送过验证码（RegisterAct 发送成功时置为 true）
     */
    public static boolean clickCode = false;

    public XPRegisterUtil(Context context) {
        super(context);
    }

    /**
     * Does not touch clickCode itself; the caller's listener decides when it becomes true.
     */
    public void httpGetCode(String mobile, ResultListener listener) {
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpGetCode(mobile, CODE_TYPE_REGISTER, listener);
    }

    /**
     * 注册成功即已登录：保存用户，通知登录页，再去完善资料（完善后进入首页）
     */
    public void httpRegister(EditText editMobile, EditText editCode, EditText editPsw, EditText editPsw2) {
        // Final because the mobile number, strings[0], is posted from inside the callback.
        final String[] strings = checkInput(editMobile, editCode, editPsw, editPsw2);
        if (strings == null) return;
        // The array order is {mobile, code, password, repeat}, so this passes null, mobile,
        // password and code in that order. The repeated password is used only for the check.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpRegister(null, strings[0], strings[2], strings[1],
                new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int requestCode, JSONObject result, Object[] objects) {
                        // If the reply has no sessionId, nothing is stored, no event is posted,
                        // and the user stays on this page.
                        if (!LoginAct.saveLoginUser(getContext(), result.optJSONObject("data"))) {
                            showDataErrorToast();
                            return;
                        }
                        // The event goes out before the next page opens, so LoginAct finishes
                        // itself and profile editing has no login page behind it.
                        postEvent(MessageEvent.REGISTER_SUCCESS, strings[0]);
                        ImproveInformationAct.actionStart(getContext());
                        finish();
                    }
                });
    }

    /**
     * 微信登录后绑定手机号，成功后直接进入首页
     *
     * @param token               "0_" + 微信 openid
     * @param countryMobilePrefix 国家区号
     */
    public void httpLoginBindMobile(EditText editMobile, EditText editCode, EditText editPsw, EditText editPsw2,
                                    String token, String countryMobilePrefix) {
        String[] strings = checkInput(editMobile, editCode, editPsw, editPsw2);
        if (strings == null) return;
        // Passes mobile, code and password, then the WeChat token and prefix. Unlike registration,
        // no event is posted on success.
        HttpCenter.getInstance(getContext()).getUserHttpTool().httpLoginBindMobile(strings[0], strings[1], strings[2],
                token, countryMobilePrefix, new SimpleErrorResultListener(getContext()) {
                    @Override
                    public void normal(int requestCode, JSONObject result, Object[] objects) {
                        if (!LoginAct.saveLoginUser(getContext(), result.optJSONObject("data"))) {
                            showDataErrorToast();
                            return;
                        }
                        DataConfig.turnToMain(getContext());
                        finish();
                    }
                });
    }

    /**
     * 都已填写、两次密码一致且已发送验证码时返回 {手机号, 验证码, 密码, 确认密码}，否则提示并返回 null
     */
    private String[] checkInput(EditText editMobile, EditText editCode, EditText editPsw, EditText editPsw2) {
        String[] strings = EditUtil.getEditsStringAutoTip(getContext(), editMobile, editCode, editPsw, editPsw2);
        if (strings == null) return null;
        // Checks run in order: empty fields, then matching passwords, then the code flag. The
        // first failure returns null.
        if (!EditUtil.checkSamePsw(getContext(), editPsw, editPsw2, 6)) return null;
        if (!clickCode) {
            showToast("请先发送验证码");
            return null;
        }
        return strings;
    }
}
