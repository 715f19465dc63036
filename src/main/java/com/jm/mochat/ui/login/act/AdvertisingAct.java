/*
 * Shows an ad image with a skip countdown, then sends the user onward. countdown reschedules
 * itself every second on myHandler. goOn() is the single exit, reached either when the count runs
 * out or on a skip click. It picks the next screen by whether a session id is stored.
 */
package com.jm.mochat.ui.login.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.change.DataConfig;
import com.jm.mochat.utils.GlideUtil;

/**
 * 广告页：显示广告图并倒计时，倒计时结束或点“跳过”后进入首页（已登录）或登录页
 */
public class AdvertisingAct extends MyTitleBarActivity {

    private static final int SECONDS = 3;

    @BindView(R.id.img_bg)
    ImageView imageView;
    @BindView(R.id.tv_over)
    TextView tvNum;

    private String img;
    /**
     * Seconds still to show on the label, counting down to 0.
     */
    private int left = SECONDS;
    private boolean isGoOn = false;

    private final Runnable countdown = new Runnable() {
        @Override
        public void run() {
            // With SECONDS = 3, the label shows 3, 2 and 1 a second apart. The fourth run, one
            // second after showing 1, finds left at 0 and leaves the page.
            if (left <= 0) {
                goOn();
                return;
            }
            tvNum.setText(getString(R.string.advertising_skip, left));
            left--;
            myHandler.postDelayed(this, 1000);
        }
    };

    /**
     * @param img 广告图地址（服务器相对路径或完整地址），为空时显示默认欢迎图
     */
    public static void actionStart(Context context, String img) {
        Bundle bundle = new Bundle();
        bundle.putString("img", img);
        IntentUtil.intentToActivity(context, AdvertisingAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_advertising;
    }

    @Override
    protected void initData(Bundle bundle) {
        img = bundle.getString("img");
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil() {
        if (!TextUtils.isEmpty(img)) {
            GlideUtil.loadImageAppUrl(this, img, R.drawable.login_bg, imageView);
        }
        // The first tick runs at once, so the label is filled before the first one-second delay.
        countdown.run();
    }

    @OnClick(R.id.tv_over)
    public void onViewClicked() {
        goOn();
    }

    private void goOn() {
        // Both the skip click and the final tick can reach here. The flag makes the second call do
        // nothing, so only one next screen is started.
        if (isGoOn) return;
        isGoOn = true;
        // Removes any pending tick so it cannot run after the page finishes.
        myHandler.removeCallbacks(countdown);
        if (TextUtils.isEmpty(UserData.getInstance().getSessionId())) {
            IntentUtil.intentToActivity(this, DataConfig.LOGIN_CLASS);
        } else {
            DataConfig.turnToMain(this);
        }
        finish();
    }

    @Override
    public void initNetLink() {

    }
}
