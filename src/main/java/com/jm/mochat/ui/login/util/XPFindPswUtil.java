/*
 * Drives password recovery: it reads the mobile, new password, confirmation and code fields,
 * requests a verification code, then submits the reset. A successful code request sets the static
 * clickCode flag and starts a 60-second countdown on the button. The reset is refused until that
 * flag is set. On success it posts a FIND_PSW_SUCCESS event carrying the mobile number, then
 * finishes.
 */
package com.jm.mochat.ui.login.util;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;

import com.jm.core.common.http.okhttp.ResultListener;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.ReciprocalUtil;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.utils.xp.XPBaseUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class XPFindPswUtil extends XPBaseUtil {

    /**
     * Countdown helper shared by getCode and closeReciprocal.
     */
    private ReciprocalUtil util = new ReciprocalUtil();

    public XPFindPswUtil(Context context) {
        super(context);
    }

    /**
     * Always sends type 1 and leaves the result to the caller, so it neither sets clickCode nor
     * starts the countdown.
     */
    public void httpGetCode(String mobile, ResultListener listener){
        HttpCenter.getInstance(getContext()).getUserHttpTool().
                httpGetCode(mobile,1,listener);
    }

    public void httpGetCode(EditText editMobile, Button btnGetCode, int type){
        // Null when a field fails the auto-tip check; strings[0] is the mobile text.
        final String[] strings = EditUtil.getEditsStringAutoTip(getContext(), editMobile);
        if (strings == null) return;
        HttpCenter.getInstance(getContext()).getUserHttpTool().
                httpGetCode(strings[0],type,new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int what, JSONObject jsonObject, Object[] otherData) {
                showToast("发送验证码成功");
                clickCode = true;
                getCode(btnGetCode);
            }
        });
    }

    /**
     * Static, so once any code request succeeds it stays true across instances; nothing here
     * resets it.
     */
    public static boolean clickCode = false;
    private void getCode(Button button){
        if (util!=null)
            util.getCode(60,button);
    }

    public void closeReciprocal() {
        if (util!=null)
            util.closeReciprocal();
    }

    public void httpFindPsw(EditText editMobile, EditText editPsw, EditText editPswConfirm
            , EditText editCode){
        final String[] strings = EditUtil.getEditsStringAutoTip(getContext(), editMobile, editPsw,
                editPswConfirm, editCode);
        if (strings == null)return;
        // Stops unless EditUtil.checkSamePsw accepts the two password fields.
        if (!EditUtil.checkSamePsw(getContext(),editPsw,editPswConfirm,6)) return;
        if (!clickCode){
            showToast("请先发送验证码");
            return;
        }
        HttpCenter.getInstance(getContext()).getUserHttpTool().
                httpFindPsw(strings[0],strings[1],strings[3],"1",new SimpleErrorResultListener(getContext()) {
            @Override
            public void normal(int what, JSONObject jsonObject, Object[] otherData) {
                // The event reads the mobile field again when the reply arrives rather than
                // reusing strings[0].
                EventBus.getDefault().post(new MessageEvent(MessageEvent.FIND_PSW_SUCCESS
                        ,editMobile.getText().toString()));
                showToast(jsonObject.optString("desc"));
                finish();
            }
        });
    }


}
