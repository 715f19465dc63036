/*
 * A base screen that wires shared behaviour into every subclass: event bus registration, a
 * no-network overlay, a forced-logout dialog and a clipboard watcher for invitation tokens.
 * Network-state events show the overlay over the chosen replace view, or dismiss it and reload
 * through initNetLink. On most screens a clipboard listener, active from onResume until onStop,
 * reads friend or group tokens, opens the matching profile, add-friend or group-invite screen and
 * then clears the clipboard. Subclasses supply initViewAndUtil and initNetLink, which init calls
 * in that order after the replace view has been cleared.
 */
package com.jm.mochat.base;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.jm.api.appupdater.updater.SpUtils;
import com.jm.api.base.ApiTitleBarActivity;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.utils.ScreenUtils;
import com.jm.mochat.base.impl.EventBusInterface;
import com.jm.mochat.base.impl.NetworkInterface;
import com.jm.mochat.bean.AddFriendInfoBean;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.config.change.DataConfig;
import com.jm.mochat.ui.common.act.FriendInfoAct;
import com.jm.mochat.ui.common.act.UserInfoAct;
import com.jm.mochat.ui.contact.act.AddFriendInfoAct;
import com.jm.mochat.ui.message.util.XPFansModuleUtil;
import com.jm.mochat.ui.mine.act.InviteGroupChatAct;
import com.jm.mochat.utils.DialogUtil;
import com.jm.mochat.utils.MonitorNetworkUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义自己的基础Activity 实现公共使用的方法
 */
public abstract class MyTitleBarActivity extends ApiTitleBarActivity implements EventBusInterface, NetworkInterface {
    /**
     * Created in initSetting; setNotNetView and the network branch of onEvent dereference it, so
     * they rely on initSetting having run.
     */
    private MonitorNetworkUtils monitorNetworkUtils;
    /**
     * View the no-network overlay is shown against; while it is null, network-state events are
     * ignored entirely, including the reload.
     */
    private View replaceView;
    /**
     * Only created on screens that watch the clipboard, always before the clipboard manager is
     * set, so getClipContent can use it whenever mClipboardManager is non-null.
     */
    private XPFansModuleUtil xpFansModuleUtil;
    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;
    /**
     * True from onResume until onStop; the clipboard listener returns early while it is false.
     */
    private boolean isCopyListener = false;

    /**
     * Returns the stored value even when it is empty, after showing the logged-in-elsewhere
     * dialog, so callers still receive an empty or null id.
     */
    public String getSessionId() {
        String sessionId = UserData.getInstance().getSessionId();
        if (TextUtils.isEmpty(sessionId)) {
            showOtherLoginDialog();
        }
        return sessionId;
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        monitorNetworkUtils = new MonitorNetworkUtils(getActivity());
        //适配屏幕
        ScreenUtils.adaptScreen4VerticalSlide(this, 360);
    }

    /**
     * 把沉浸色默认改成黑色字体
     */
    @Override
    protected void initStatusBar() {
        setStatusBarBlackFont();
    }

    @Override
    protected void init() {
        // The replace view is reset before the subclass hooks run, so a subclass must set one in
        // initViewAndUtil or later to get the network overlay.
        removeReplaceView();
        initViewAndUtil();
        initNetLink();
        // The simple class name is matched exactly, so a renamed screen or a subclass with a
        // different name starts watching the clipboard.
        String className = getActivity().getClass().getSimpleName();//获取Act类名
        //以下页面不监听剪贴板口令
        if (!className.equals("AdvertisingAct")
                && !className.equals("FindPswAct")
                && !className.equals("GuidePagesAct")
                && !className.equals("LoginAct")
                && !className.equals("RegisterAct")
                && !className.equals("GroupChatDetailsAct")
                && !className.equals("PrivateChatDetailsAct")
                && !className.equals("SplashAct")) {
            // The helper must exist before the listener is registered, because token handling
            // calls it.
            xpFansModuleUtil = new XPFansModuleUtil(getActivity());
            registerClipEvents();
        }
    }

    /**
     * 设置断网视图
     *
     * @param layoutId
     */
    @Override
    public void setNotNetView(int layoutId) {
        monitorNetworkUtils.setNotNetView(inflateLayout(layoutId));
    }

    /**
     * 设置断网视图
     *
     * @param replaceView
     */
    @Override
    public void setNotNetView(View replaceView) {
        monitorNetworkUtils.setNotNetView(replaceView);
    }

    /**
     * 移除默认的替换视图
     */
    @Override
    public void removeReplaceView() {
        this.replaceView = null;
    }

    /**
     * 自定义替换视图
     *
     * @param replaceView
     */
    @Override
    public void setReplaceView(View replaceView) {
        this.replaceView = replaceView;
    }

    /**
     * 自定义替换视图
     *
     * @param replaceView
     */
    @Override
    public void setReplaceView(int replaceView) {
        this.replaceView = inflateLayout(replaceView);
    }

    /**
     * 替换视图为系统默认的content部分
     */
    @Override
    public void setContentReplaceView() {
        // Uses the window's android.R.id.content frame, so the overlay targets the whole content
        // area rather than only the inflated layout.
        setReplaceView(getActivity().getWindow().getDecorView().findViewById(android.R.id.content));
    }

    /**
     * 替换视图为layout部分
     */
    @Override
    public void setLayoutReplaceView() {
        setReplaceView(getRootView());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration happens before super.onCreate, so the subscription is live while base-class
        // setup runs; onDestroy unregisters before super.onDestroy in the same way.
        registerEventBus();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        unregisterEventBus();
        if (mClipboardManager != null) {
            // The listener is set in the same method as the manager, so it is non-null here.
            mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        //网络监听
        if (messageEvent.getId() == MessageEvent.NETWORK_STATE) {
            // The first message element must be an Integer or the cast fails: -1 shows the
            // overlay, 0 or 1 dismisses it and reloads through initNetLink, and any other value
            // does nothing.
            int result = (int) messageEvent.getMessage()[0];
            if (replaceView != null) {
                if (result == -1) {
                    monitorNetworkUtils.showView(replaceView);
                } else if (result == 1 || result == 0) {
                    monitorNetworkUtils.dismissView();
                    initNetLink();
                }
            }
        }
        //被挤下线
        if (messageEvent.getId() == MessageEvent.MY_SQUEEZE_OUT) {
            DialogUtil.getInstance(getActivity(), DataConfig.LOGIN_CLASS).showSqueezeOutDialog();
        }
        // Called for every event, including the two handled above, so subclasses see network and
        // squeeze-out events too.
        onEventCallBack(messageEvent);
    }

    public void showOtherLoginDialog() {
        if (this == null) {
            return;
        }
        DialogUtil.getInstance(MyTitleBarActivity.this, DataConfig.LOGIN_CLASS).showOtherLoginDialog();
    }

    @Override
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void postEvent(int id, Object... obj) {
        // The varargs become the message array, so postEvent(MessageEvent.NETWORK_STATE, -1)
        // arrives with getMessage()[0] equal to -1.
        EventBus.getDefault().post(new MessageEvent(id, obj));
    }

    public abstract void initViewAndUtil();

    public abstract void initNetLink();

    @Override
    public void onEventCallBack(MessageEvent messageEvent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the check, so the clipboard is read on every resume and a token copied while
        // the app was in the background is still handled.
        isCopyListener = true;
        if (mClipboardManager != null) {//等待用户复制链接
            getClipContent();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so a partly covered screen keeps reacting to
        // clipboard changes.
        isCopyListener = false;
    }

    /**
     * 剪贴板复制相关
     */
    private void registerClipEvents() {
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mOnPrimaryClipChangedListener = new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                if (!isCopyListener) {//当前界面没有进行监听，过滤掉所有不必要逻辑执行
                    return;
                }
                getClipContent();
            }
        };
        mClipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);
    }

    /**
     * 判断剪贴板是否有新内容
     */
    private void getClipContent() {
        // Only the first clip item is read; an empty clip or one with no items is ignored.
        if (mClipboardManager.hasPrimaryClip() &&
                (mClipboardManager.getPrimaryClip()).getItemCount() > 0) {
            String addPrefix = "【舒聊提醒】好友口令已生成，请粘贴发送或打开其他聊天工具粘贴发送给好友###MoChat:addContact:";
            String groupPrefix = "【舒聊提醒】群口令已生成，请粘贴发送或打开其他聊天工具粘贴发送给好友###MoChat:JoinChatGroup:";
            CharSequence addSequence = mClipboardManager.getPrimaryClip().getItemAt(0).getText();
            String addStr = String.valueOf(addSequence);
            // A clip equal to the invitation text saved under "MyInvitationPassword" is skipped,
            // and the clipboard is left as it is.
            String registerRemoveStr = SpUtils.getInstance(getApplication()).getString("MyInvitationPassword", "");
            if (registerRemoveStr.equals(addStr)) {//去除自己注册时返回的字符串
                return;
            }
            // After the prefix is removed the text must read id, "share:", second id, "###". For
            // example "123share:abc###" gives shareIndex 3 and idIndex 12, so acceptId is "123"
            // and userId is "abc".
            if (addStr.indexOf(addPrefix) != -1) {
                //好友分享的邀请好友链接
                addStr = addStr.replaceAll(addPrefix, "");
                int shareIndex = addStr.indexOf("share:");
                int idIndex = addStr.indexOf("###");
                // Rejects text without "share:" or with the first "###" before the end of
                // "share:", which keeps both substring bounds valid.
                if (shareIndex < 0 || idIndex < shareIndex + "share:".length()) {
                    return;
                }
                // Removes every character outside ASCII letters and digits, the CJK range and the
                // listed punctuation, so spaces and line breaks around the ids disappear.
                String acceptId = addStr.substring(0, shareIndex).replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5.，,。？“”]+", "");
                final String userId = addStr.substring(shareIndex + "share:".length(), idIndex).replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5.，,。？“”]+", "");
                final int acceptAccountId;
                try {
                    // A non-numeric account id ends handling without a request and without
                    // clearing the clipboard.
                    acceptAccountId = Integer.parseInt(acceptId);
                } catch (NumberFormatException e) {
                    return;
                }
                // If the session id is empty, the login dialog is shown but the request is still
                // sent.
                xpFansModuleUtil.httpUserData(getSessionId(), acceptAccountId, new RequestCallBack() {
                    @Override
                    public void success(Object obj) {
                        SelectFriendListBean selectFriendListBean = (SelectFriendListBean) obj;
                        int nowAccount = UserData.getInstance().getId();
                        // The scanned account decides the screen: the current user's own id opens
                        // their own profile, a fan opens friend info, and anyone else opens the
                        // add-friend screen with userId passed along.
                        if (acceptAccountId == nowAccount) {
                            FriendBean friendBean = new FriendBean();
                            friendBean.setNick(selectFriendListBean.getNick());
                            friendBean.setAvatar(selectFriendListBean.getAvatar());
                            friendBean.setAccountId(selectFriendListBean.getAccountId());
                            friendBean.setNo(selectFriendListBean.getNo());
                            UserInfoAct.actionStart(getActivity(), friendBean);
                        } else if (selectFriendListBean.isFans()) {
                            FriendBean friendBean = new FriendBean();
                            friendBean.setNo(selectFriendListBean.getNo());
                            friendBean.setNick(selectFriendListBean.getNick());
                            friendBean.setAvatar(selectFriendListBean.getAvatar());
                            friendBean.setAccountId(selectFriendListBean.getAccountId());
                            friendBean.setMobile(selectFriendListBean.getMobile());
                            friendBean.setRemark(selectFriendListBean.getRemark());
                            friendBean.setNo(selectFriendListBean.getNo());
                            friendBean.setSex(selectFriendListBean.getSex());
                            FriendInfoAct.actionStart(getActivity(), friendBean);
                        } else {
                            AddFriendInfoBean addFriendInfoBean = new AddFriendInfoBean();
                            addFriendInfoBean.setNick(selectFriendListBean.getNick());
                            addFriendInfoBean.setFans(false);
                            addFriendInfoBean.setAvatar(selectFriendListBean.getAvatar());
                            addFriendInfoBean.setAccountId(selectFriendListBean.getAccountId());
                            addFriendInfoBean.setSex(selectFriendListBean.getSex());
                            selectFriendListBean.setNo(selectFriendListBean.getNo());
                            AddFriendInfoAct.actionStart(getActivity(), addFriendInfoBean, userId);
                        }
                    }
                });
                // Cleared as soon as the request is sent, not when it answers, so the next resume
                // does not handle the same token again.
                clearClipboard();
            } else if (addStr.indexOf(groupPrefix) != -1) {
                //进入群链接
                addStr = addStr.replaceAll(groupPrefix, "");
                int shareIndex = addStr.indexOf("share:");
                int idIndex = addStr.indexOf("###");
                if (shareIndex < 0 || idIndex < shareIndex + "share:".length()) {
                    return;
                }
                String groupId = addStr.substring(0, shareIndex).replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5.，,。？“”]+", "");
                String shareId = addStr.substring(shareIndex + "share:".length(), idIndex).replaceAll("[^0-9a-zA-Z\\u4e00-\\u9fa5.，,。？“”]+", "");
                // The group id and share id go on as cleaned strings with no numeric check, unlike
                // the friend branch.
                InviteGroupChatAct.actionStart(getActivity(), groupId, shareId, 1);
                clearClipboard();
            }
        }
    }

    /**
     * Does nothing on screens that never registered the clipboard watcher, because the manager is
     * only set there.
     */
    public void clearClipboard() {
        if (mClipboardManager != null) {
            try {
                // Errors from the clipboard service are swallowed, so a failed clear leaves the
                // token in place to be read again. (Setting the same clip again first would announce
                // the token to the clip listeners once more.)
                mClipboardManager.setText(null);
            } catch (Exception e) {//清空剪贴板失败时忽略
            }
        }
    }
}
