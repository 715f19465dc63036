/*
 * Keeps navigation targets in one place: the login screen class and a jump to the main screen.
 */
package com.jm.mochat.config.change;

import android.content.Context;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.utils.ActivitiesManager;
import com.jm.mochat.ui.login.act.LoginAct;
import com.jm.mochat.ui.main.act.MainAct;

/**
 * 页面跳转的配置
 */
public class DataConfig {

    /**
     * 登录页面
     */
    public static final Class LOGIN_CLASS = LoginAct.class;

    /**
     * 进入首页，并关闭其他页面
     */
    public static void turnToMain(Context context) {
        // MainAct is requested before the other activities are closed.
        IntentUtil.intentToActivity(context, MainAct.class);
        ActivitiesManager.getInstance().popAllActivityExceptOne(MainAct.class);
    }
}
