/*
 * Runs the app's entry screen: it shows a welcome image, sends a request for mask data, and then
 * gates entry behind a first-run agreement dialog before the permission check. The first-run state
 * comes from SharedAccount.isFirst. Declining in the dialog finishes the activity, and agreeing
 * goes on to the permission check. A successful check shows a guide view or starts auto login
 * through XPSplashUtil. onRestart runs the gate again.
 */
package com.jm.mochat.ui.login.act;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.PermissionTools;
import com.jm.api.util.SharedAccount;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.utils.TextSetColorAndClickUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.ui.common.act.ProtocolAct;
import com.jm.mochat.ui.login.util.XPSplashUtil;

//欢迎页
public class SplashAct extends MyTitleBarActivity {
    private static final String TAG = "SplashAct";

    @BindView(R.id.imageView)
    ImageView imageView;
    /**
     * Built once and reused, so a repeat call to showCheckAppPermission only shows it again.
     */
    MySpecificDialog mySpecificDialog;

    /**
     * Every image, mask, permission and login step goes through this helper, so it must exist
     * before any of them run.
     */
    private XPSplashUtil xpSplashUtil;

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViewAndUtil() {
        // Created before the three calls below, because each of them uses it.
        xpSplashUtil = new XPSplashUtil(this);
        //显示图片
        showWelcomeImg();
        getZheZhu();
        showCheckAppPermission();
    }

    /**
     * 显示隐私权限
     */
    private void showCheckAppPermission() {
        if (SharedAccount.getInstance(this).isFirst()) {
            // On a restart while still on first run, the null check stops the dialog and its link
            // spans from being built twice.
            if (mySpecificDialog == null) {
                mySpecificDialog = new MySpecificDialog.Builder(getActivity()).strTitle("用户协议与隐私政策").strMessage("请你务必审慎阅读、充分理解“用户协议和隐私政策”个条款，包括但不限于:为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。").
                        strLeft("暂不使用").strRight("同意").myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        // Dismissing before finish keeps the dialog from outliving the activity
                        // window.
                        dialog.dismiss();
                        finish();
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        // Agreeing is the only path from the dialog to the permission check, and
                        // from there to login.
                        dialog.dismiss();
                        checkAppPermission();
                    }
                }).buildDialog();
                mySpecificDialog.getTvLeft().setBackground(ContextCompat.getDrawable(this, R.drawable.fillet_all_cccccc_5));
                mySpecificDialog.getTvRight().setBackground(ContextCompat.getDrawable(this, R.drawable.fillet_all_ff4b91f4_5));
                TextView tvMessage = mySpecificDialog.getTvMessage();
                TextSetColorAndClickUtil util = new TextSetColorAndClickUtil(tvMessage, "请你务必审慎阅读、充分理解“用户协议和隐私政策”个条款，包括但不限于:为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。");
                // The span bounds are found with indexOf in the same message text, so the text
                // must keep the exact marker. For example, the end is the start plus the length of
                // 《用户协议》, which is 6 characters.
                util.setColorAndClick(
                        "请你务必审慎阅读、充分理解“用户协议和隐私政策”个条款，包括但不限于:为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。".indexOf("《用户协议》"), "请你务必审慎阅读、充分理解“用户协议和隐私政策”个条款，包括但不限于:为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。".indexOf("《用户协议》") + "《用户协议》".length(),
                        ContextCompat.getColor(getActivity(), R.color.colorFF4B91F4), new TextSetColorAndClickUtil.TextClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The user agreement link passes 3 to ProtocolAct, and the privacy
                                // link below passes 1.
                                ProtocolAct.actionStart(getActivity(), 3);
                            }
                        });
                util.setColorAndClick(
                        "请你务必审慎阅读、充分理解“用户协议和隐私政策”个条款，包括但不限于:为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。".indexOf("《隐私政策》"), "请你务必审慎阅读、充分理解“用户协议和隐私政策”个条款，包括但不限于:为了向你提供即时通讯、内容分享等服务，我们需要收集你的设备信息、操作日志等个人信息。你可阅读《用户协议》和《隐私政策》了解详细信息。如你同意，请点击“同意”开始接受我们的服务。".indexOf("《隐私政策》") + "《隐私政策》".length(),
                        ContextCompat.getColor(getActivity(), R.color.colorFF4B91F4), new TextSetColorAndClickUtil.TextClickListener() {
                            @Override
                            public void onClick(View view) {
                                ProtocolAct.actionStart(getActivity(), 1);
                            }
                        });
            }
            mySpecificDialog.show();
        } else {
            checkAppPermission();
        }
    }

    /**
     * 验证App权限
     */
    private void checkAppPermission() {
        // The first-run flag is cleared before the permission result arrives, so even a cancelled
        // request won't bring the dialog back on the next launch.
        SharedAccount.getInstance(this).save(false);
        xpSplashUtil.checkAppPermission(new PermissionTools.PermissionCallBack() {
            @Override
            public void onSuccess() {
                // The guide view comes first: autoLogin runs only when showGuideView returns
                // false.
                if (xpSplashUtil.showGuideView()) return;//引导页
                xpSplashUtil.autoLogin();
            }

            @Override
            public void onCancel() {
                // Refusing permissions closes the splash screen, with no retry from here.
                finish();
            }
        });
    }

    /**
     * 显示图片
     */
    private void showWelcomeImg() {
        xpSplashUtil.showWelcomeImg(imageView);
    }

    /**
     * 遮罩位置
     */
    private void getZheZhu() {
        xpSplashUtil.httpZheZhu();
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back from a protocol page opened by a link re-shows the dialog while still on
        // first run. Otherwise it runs the permission check again.
        showCheckAppPermission();
    }

    /**
     * Static launcher that other screens use to open the splash screen.
     */
    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, SplashAct.class);
    }
}
