/*
 * Runs the process-wide setup once, in onCreate, in a fixed order. The server address comes first,
 * then activity tracking, then the RongIM SDK with the app's custom message types and the
 * providers that draw them. The lifecycle callbacks keep ActivitiesManager in step with every
 * activity that is created or destroyed, so it always holds the open screens. Message classes and
 * their templates are registered as matching lists, one provider for each class.
 */
package com.jm.mochat.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jm.core.common.tools.utils.ActivitiesManager;
import com.jm.mochat.http.api.BaseCloudApi;
import com.jm.mochat.utils.rongMsg.CardMsgMessage;
import com.jm.mochat.utils.rongMsg.CardMsgProvider;
import com.jm.mochat.utils.rongMsg.EmojiMessage;
import com.jm.mochat.utils.rongMsg.EmojiProvider;
import com.jm.mochat.utils.rongMsg.ForwardingMessage;
import com.jm.mochat.utils.rongMsg.ForwardingProvider;
import com.jm.mochat.utils.rongMsg.JoinGroupTipMessage;
import com.jm.mochat.utils.rongMsg.JoinGroupTipProvider;
import com.jm.mochat.utils.rongMsg.NotFriendTipMessage;
import com.jm.mochat.utils.rongMsg.NotFriendTipProvider;
import com.jm.mochat.utils.rongMsg.PokeMsgMessage;
import com.jm.mochat.utils.rongMsg.PokeMsgProvider;
import com.jm.mochat.utils.rongMsg.RedEnvelopeMessage;
import com.jm.mochat.utils.rongMsg.RedEnvelopeProvider;
import com.jm.mochat.utils.rongMsg.RedEnvelopeTipMessage;
import com.jm.mochat.utils.rongMsg.RedEnvelopeTipProvider;
import com.jm.mochat.utils.rongMsg.TransferMessage;
import com.jm.mochat.utils.rongMsg.TransferProvider;
import com.jm.mochat.utils.rongMsg.TranslationMessage;
import com.jm.mochat.utils.rongMsg.TranslationProvider;

import io.rong.imkit.RongIM;

/**
 * 应用入口：先定服务器地址，再初始化融云（自定义消息及其显示）。登录后的融云配置（用户信息、监听、
 * 扩展栏）由首页通过 MyRongIMUtil 完成，它需要一个 Activity。
 */
public class MyApplication extends Application {

    /**
     * 融云 appKey
     */
    private static final String RONG_APP_KEY = "mochat";

    @Override
    public void onCreate() {
        super.onCreate();
        // 各 *CloudApi 的地址是静态字段，必须在任何 *CloudApi 类加载之前设置服务器地址
        BaseCloudApi.refreshIP(this);
        // Registered in onCreate, before any activity exists, so even the first screen is
        // recorded.
        registerActivities();
        // Runs once per process, because Application.onCreate itself runs once per process.
        initRongIM();
    }

    /**
     * 已打开的页面登记到 ActivitiesManager，进入首页、退出登录、被挤下线时据此关闭其他页面
     */
    private void registerActivities() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Pushed on creation rather than on start, so a stopped but living activity still
                // counts as open until it is destroyed.
                ActivitiesManager.getInstance().pushActivity(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Without this removal the manager would keep references to destroyed activities
                // and try to close them again.
                ActivitiesManager.getInstance().removeActivity(activity);
            }

            // The remaining lifecycle events play no part in tracking, so they are left empty.
            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    private void initRongIM() {
        // init comes first; the type and template registrations below are made against the SDK it
        // sets up.
        RongIM.init(this, RONG_APP_KEY);

        // Each class here lets the SDK recognise that custom content. The list lines up one for
        // one with the templates registered below.
        RongIM.registerMessageType(CardMsgMessage.class);
        RongIM.registerMessageType(EmojiMessage.class);
        RongIM.registerMessageType(ForwardingMessage.class);
        RongIM.registerMessageType(JoinGroupTipMessage.class);
        RongIM.registerMessageType(NotFriendTipMessage.class);
        RongIM.registerMessageType(PokeMsgMessage.class);
        RongIM.registerMessageType(RedEnvelopeMessage.class);
        RongIM.registerMessageType(RedEnvelopeTipMessage.class);
        RongIM.registerMessageType(TransferMessage.class);
        RongIM.registerMessageType(TranslationMessage.class);

        // Templates decide how each registered type appears in a conversation. Those taking this
        // get the Application as their Context.
        RongIM.registerMessageTemplate(new CardMsgProvider(this));
        RongIM.registerMessageTemplate(new EmojiProvider());
        RongIM.registerMessageTemplate(new ForwardingProvider(this));
        RongIM.registerMessageTemplate(new JoinGroupTipProvider());
        RongIM.registerMessageTemplate(new NotFriendTipProvider());
        RongIM.registerMessageTemplate(new PokeMsgProvider(this));
        RongIM.registerMessageTemplate(new RedEnvelopeProvider());
        RongIM.registerMessageTemplate(new RedEnvelopeTipProvider());
        RongIM.registerMessageTemplate(new TransferProvider());
        RongIM.registerMessageTemplate(new TranslationProvider(this));
    }
}
