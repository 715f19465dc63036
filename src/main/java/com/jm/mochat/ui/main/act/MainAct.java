package com.jm.mochat.ui.main.act;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jm.core.common.tools.log.LogUtil;
import com.jm.core.common.tools.utils.FgmSwitchUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.config.change.UIConfig;
import com.jm.mochat.ui.main.fgm.AddressBookFgm;
import com.jm.mochat.ui.main.fgm.MessageFgm;
import com.jm.mochat.utils.rongIM.MyRongIMUtil;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

/**
 * 首页：底部导航（UIConfig 的 GUIDE_FGM / GUIDE_NAME / 图标 / 颜色）切换各页面，并初始化、连接融云
 */
public class MainAct extends MyTitleBarActivity {
    private static final String TAG = "MainAct";

    @BindView(R.id.ll_tabs)
    LinearLayout llTabs;

    private final Fragment[] fragments = new Fragment[UIConfig.GUIDE_FGM.length];
    private FgmSwitchUtil fgmSwitchUtil;
    private int currentIndex = -1;

    @Override
    protected int layoutResID() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil() {
        fgmSwitchUtil = new FgmSwitchUtil(this, R.id.fl_content);
        for (int i = 0; i < UIConfig.GUIDE_FGM.length; i++) {
            final int index = i;
            View tab = LayoutInflater.from(this).inflate(R.layout.item_main_tab, llTabs, false);
            ((TextView) tab.findViewById(R.id.tv_tab_name)).setText(UIConfig.GUIDE_NAME[i]);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(index);
                }
            });
            llTabs.addView(tab);
        }
        showTab(0);
        initRongIM();
    }

    /**
     * 显示第 index 个页面（首次显示时创建），并切换导航的图标与文字颜色
     */
    public void showTab(int index) {
        if (fragments[index] == null) {
            fragments[index] = Fragment.instantiate(this, UIConfig.GUIDE_FGM[index].getName());
        }
        fgmSwitchUtil.switchContent(currentIndex < 0 ? null : fragments[currentIndex], fragments[index]);
        currentIndex = index;
        for (int i = 0; i < llTabs.getChildCount(); i++) {
            View tab = llTabs.getChildAt(i);
            boolean select = i == index;
            ((ImageView) tab.findViewById(R.id.iv_tab_icon)).setImageResource(select ? UIConfig.GUIDE_SELECT_ICON[i] : UIConfig.GUIDE_NORMAL_ICON[i]);
            ((TextView) tab.findViewById(R.id.tv_tab_name)).setTextColor(ContextCompat.getColor(this,
                    select ? UIConfig.GUIDE_SELECT_TEXT_COLOR : UIConfig.GUIDE_NORMAL_TEXT_COLOR));
        }
    }

    /**
     * 融云：先设置用户信息、监听器、扩展栏等（MyRongIMUtil），再用登录返回的 token 连接
     */
    private void initRongIM() {
        MyRongIMUtil.getInstance(this).setInitRongIMConfiguration(new MyRongIMUtil.OnHomeRongIMUtilListener() {
            @Override
            public void OnRefreshFriend(List<SelectFriendListBean> selectFriendListBeans) {
                // 好友的融云用户信息已由 MyRongIMUtil 提供；通讯录页自己请求列表
                LogUtil.e(TAG, "friends loaded: " + selectFriendListBeans.size());
            }
        });
        RongIM.connect(UserData.getInstance().getToken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // token 无效即登录已失效：重新登录
                showOtherLoginDialog();
            }

            @Override
            public void onSuccess(String userId) {
                LogUtil.e(TAG, "RongIM connected: " + userId);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtil.e(TAG, "RongIM connect error: " + errorCode);
            }
        });
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            @Override
            public void onCountChanged(int count) {
                showUnread(MessageFgm.class, count);
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM);
    }

    /**
     * 在 fgmClass 对应的导航上显示未读数（0 时隐藏）
     */
    private void showUnread(Class fgmClass, int count) {
        for (int i = 0; i < UIConfig.GUIDE_FGM.length; i++) {
            if (UIConfig.GUIDE_FGM[i] == fgmClass && i < llTabs.getChildCount()) {
                TextView tvUnread = llTabs.getChildAt(i).findViewById(R.id.tv_tab_unread);
                tvUnread.setText(count > 99 ? "99+" : String.valueOf(count));
                tvUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    public void onEventCallBack(MessageEvent messageEvent) {
        if (messageEvent.getId() == MessageEvent.MY_UNREAD_NEW_FRIEND_COUNT) {
            showUnread(AddressBookFgm.class, (int) messageEvent.getMessage()[0]);
        }
    }

    @Override
    public void initNetLink() {

    }
}
