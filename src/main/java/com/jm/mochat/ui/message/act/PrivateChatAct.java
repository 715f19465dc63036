/*
 * Shows one chat conversation (private, group or system) whose type, target id and title come from
 * the query and last path segment of the launching intent's data URI. initSetting reads those
 * values and initViewAndUtil uses them to request the user's, friend's or group's details, install
 * the conversation fragment and attach the title-bar, more-action and screenshot listeners. The
 * detail callbacks fill friendBean or groupDetailsBean. Those objects then drive the title, the
 * per-minute timers that wipe local history once an expiration time passes, and the plugin
 * handlers. Events from other screens and from this one arrive in onEventCallBack, which branches
 * on the event id. Screenshot listening runs only between onResume and onStop, and the clean-up
 * timers are closed in onDestroy.
 */
package com.jm.mochat.ui.message.act;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.base.ReciprocalUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.click.ClickUtils;
import com.jm.core.common.tools.utils.FgmSwitchUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.GroupDetailsBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.common.util.FriendInfoUtil;
import com.jm.mochat.ui.contact.act.NewFriendAct;
import com.jm.mochat.ui.mine.act.StarAct;
import com.jm.mochat.ui.mine.util.StarUtil;
import com.jm.mochat.utils.PhotoUtil;
import com.jm.mochat.utils.ScreenShotListenManager;
import com.jm.mochat.utils.rongIM.MyConversationClickListener;
import com.jm.mochat.utils.rongIM.MyConversationFragment;
import com.jm.mochat.utils.rongIM.MyEmojiTab;
import com.jm.mochat.utils.rongIM.MyExtensionModule;
import com.jm.mochat.utils.rongIM.MyRongIMUtil;
import com.jm.mochat.utils.rongMsg.EmojiMessage;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.actions.OnMoreActionStateListener;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Hosts the conversation fragment inside fl_conversation and reacts to bus events through
 * onEventCallBack; most group and friend features wait until the matching details request has
 * filled its bean.
 */
public class PrivateChatAct extends MyTitleBarActivity {
    /* 相片 */
    private PhotoUtil photoUtil;

    /* 融云工具 */
    private MyRongIMUtil myRongIMUtil;
    // 私聊自动清理聊天记录的心跳
    private ReciprocalUtil reciprocalUtil;
    // 好友详情
    private FriendInfoUtil friendInfoUtil;

    // 添加表情
    private StarUtil starUtil;
    // 监听表情管理页面是否刷新数据
    private boolean isRefreshFragment = false;

    /* 群心跳 */
    private ReciprocalUtil groupReciprocalUtil;
    // 群人数心跳
    private ReciprocalUtil groupReciprocalUserCountUtil;
    /* 戳一戳动画 */
    private Animator animator;

    // 页面跳转意图
    private Intent intent;
    // 页面title
    private String title = "";
    // 用户id
    private String mTargetId;
    // 群用户id
    private String mTargetIds;
    // 聊天会话类型
    private Conversation.ConversationType mConversationType;

    @BindView(R.id.fl_parent)
    FrameLayout flParent;
    @BindView(R.id.fl_conversation)
    FrameLayout flConversation;

    // 聊天窗口
    private MyConversationFragment fragment;
    // 聊天页面的碎片管理
    private FgmSwitchUtil fgmSwitchUtil;

    /**
     * Stays null until refreshFriendDetails succeeds, which is why the poke, star and more-action
     * handlers check it before use.
     */
    private SelectFriendListBean friendBean;
    /**
     * Replaced on every successful refreshGroupDetails, including the refresh that follows each
     * automatic group clean-up, so later reads see the latest server state.
     */
    private GroupDetailsBean groupDetailsBean;

    /**
     * 截图监听
     */
    private ScreenShotListenManager screenShotListenManager;

    @BindView(R.id.view_forbidden)
    View viewForbidden;

    /**
     * The base activity uses this layout, which holds the fl_parent, fl_conversation and
     * view_forbidden views bound below.
     */
    @Override
    protected int layoutResID() {
        return R.layout.activity_private_chat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and the @OnClick method to this activity's views.
        ButterKnife.bind(this);

    }

    /**
     * 初始化设置
     */
    @Override
    protected void initSetting() {
        super.initSetting();
        // 获取上一个界面数据
        intent = getIntent();
        // getQueryParameter returns null when the parameter is absent, so title, mTargetId and
        // mTargetIds may be null.
        title = intent.getData().getQueryParameter("title");
        mTargetId = intent.getData().getQueryParameter("targetId");
        mTargetIds = intent.getData().getQueryParameter("targetIds");
        // The last path segment becomes an enum name, so ".../conversation/group" gives "GROUP"
        // and ConversationType.GROUP. Locale.CHINA keeps upper-casing independent of the device
        // locale. A segment that matches no constant makes valueOf throw IllegalArgumentException.
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.CHINA));
    }

    /**
     * Reads mConversationType and mTargetId, which initSetting fills. For a system conversation
     * with a target id other than "120", setup ends after the fragment is installed and onStart
     * then leaves the screen.
     */
    @Override
    public void initViewAndUtil() {
        // 初始化融云工具
        myRongIMUtil = MyRongIMUtil.getInstance(this);
        // 初始化心跳工具
        reciprocalUtil = new ReciprocalUtil();
        // Separate timer instances let the private and group clean-up cycles be closed
        // independently of each other.
        groupReciprocalUtil = new ReciprocalUtil();
        groupReciprocalUserCountUtil = new ReciprocalUtil();
        // 初始化相片工具
        photoUtil = new PhotoUtil(this);
        // 初始化好友工具
        friendInfoUtil = new FriendInfoUtil(getActivity());
        // 初始化收藏工具
        starUtil = new StarUtil(getActivity());
        // Starts the detail requests. Their callbacks arrive later, so the listeners wired below
        // must tolerate friendBean and groupDetailsBean still being null.
        initIntent();
        // 初始化左边文本控件的监听事件
        initLeftListener();
        // 初始化右边图片的点击事件
        initRightListener();
        // Must run before initMoreActionListener, which calls setMoreActionStateListener on the
        // fragment created here.
        initRongFargment();
        // 系统会话判断
        if (mConversationType == Conversation.ConversationType.SYSTEM && !"120".equals(mTargetId))
            return;
        // 初始化更多行为
        initMoreActionListener();
        // 初始化会话界面，设置监听器。
        initConversationClickListener();
        // Only group chats get a screenshot manager. For other types the field stays null, and
        // onResume and onStop check for that.
        if (mConversationType == Conversation.ConversationType.GROUP) {
            // 注册截屏监听器
            registerScreenshotListener();
        }
    }


    @Override
    protected void initTitle() {
        setTitle(true, title);
        // Colours the left text view, which appears as the "取消" action while the more-action
        // layout is shown.
        getLeftTextView().setTextColor(ContextCompat.getColor(getActivity(), R.color.color0482FE));
    }


    /**
     * 融云会话Activity跳转数据 初始化
     */
    private void initIntent() {
        // Shows the URI title right away. The friend or group title replaces it once the details
        // request returns.
        getTitleView().setText(title);
        // 刷新自己数据
        refreshMyDetails();
        // 刷新我的表情
        refreshMyEmojiDetails();
        // 判断当前聊天是私聊还是群聊，然后刷新相对的数据
        if (mConversationType == Conversation.ConversationType.PRIVATE) {// 私聊
            refreshFriendDetails();
        } else if (mConversationType == Conversation.ConversationType.GROUP) {// 群聊
            refreshGroupDetails();
        }
    }

    /**
     * 刷新我的详情
     */
    private void refreshMyDetails() {
        // The response is only logged; nothing on this screen reads it.
        myRongIMUtil.requestMyData(getSessionId(), new RequestCallBack() {
            @Override
            public void success(Object responseBean) {
                Log.e("TAG", getString(R.string.loge_update_data_succeed));

            }
        });
    }


    /**
     * 刷新我的表情
     */
    private void refreshMyEmojiDetails() {
        // The callback is empty, so the result is left to MyRongIMUtil.
        MyRongIMUtil.getInstance(getActivity()).refreshMyEmoji(new RequestCallBack() {
            @Override
            public void success(Object responseBean) {

            }
        });
    }

    /**
     * 刷新好友详情
     */
    private void refreshFriendDetails() {
        // On success it stores friendBean, titles the bar with the remark when it is non-null and
        // the nick otherwise, then starts or stops the auto-clean timer and checks the latest
        // messages for a not-friend tip.
        myRongIMUtil.requestUserData(getSessionId(), mTargetId, new RequestCallBack() {
            @Override
            public void success(Object responseBean) {
                Log.e("TAG", getString(R.string.loge_update_friend_succeed));
                friendBean = (SelectFriendListBean) responseBean;
                setTitle(true, friendBean.getRemark() != null ? friendBean.getRemark() : friendBean.getNick(), R.drawable.nav_ic_man);
                // Must follow the friendBean assignment, because setCleanPrivate dereferences it
                // straight away.
                setCleanPrivate();

                isSendNotFriending();
            }
        });
    }

    /**
     * 最后是否发送了非好友消息
     */
    private void isSendNotFriending() {
        // Requests at most 2 private-chat history messages, using -1 as the starting message id,
        // and records whether a not-friend tip is among them.
        MyRongIMUtil.getInstance(getActivity()).getHistoryMessages(Conversation.ConversationType.PRIVATE, mTargetId, -1, 2, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // The result is true if any returned message has the object name
                // "XP:NotFriendTipMsg"; an empty list leaves it false.
                boolean is = false;
                for (Message m : messages) {
                    if (m.getObjectName().equals("XP:NotFriendTipMsg")) {
                        is = true;
                    }
                }
                // The flag is only stored once the friend details exist, so a result that arrives
                // before them is dropped.
                if (friendBean != null) {
                    friendBean.setSendNotFriendMsg(is);
                }
            }

            // On error the flag already on friendBean is left unchanged.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * 刷新群详情
     */
    private void refreshGroupDetails() {
        // On success it checks the ban state, sets the title, refreshes the member list and
        // re-evaluates the group clean-up timer.
        myRongIMUtil.requestGroupData(getSessionId(), mTargetId, new RequestCallBack() {
            @Override
            public void success(Object responseBean) {
                Log.e("TAG", getString(R.string.loge_update_group_succeed));
                // A state of 1 posts MY_GROUP_FREEZE with type 0. Otherwise a userState of 1 posts
                // it with type 1. onEventCallBack then shows a dialog and finishes the screen once
                // the dialog is dismissed.
                groupDetailsBean = (GroupDetailsBean) responseBean;
                // 通过state判断当前群是否被封，被封则弹框提示后关闭当前页面
                if (groupDetailsBean.getState() == 1) {
                    // 0 封群，1 群内被封当前用户
                    postEvent(MessageEvent.MY_GROUP_FREEZE, 0);
                } else if (groupDetailsBean.getUserState() == 1) {
                    // 当前用户在该群被封
                    postEvent(MessageEvent.MY_GROUP_FREEZE, 1);
                }

                // The title is the name followed by the member count in parentheses; a group
                // "Team" with num 5 shows "Team(5)".
                setTitle(true, groupDetailsBean.getName() + "(" + groupDetailsBean.getNum() + ")", R.drawable.line_nav_ql);
                // 刷新成员详情
                upDataGroupMember();
                // Runs after the bean is replaced, so the timer uses the newest timeType and
                // expirationTime.
                setCleanGroup();
            }
        });
    }

    /**
     * 私聊 自动清除聊天记录
     */
    private void setCleanPrivate() {
        // Clean-up is off when there is no fans list or its timeType is 0. In that case any
        // running cycle is closed and no new one starts.
        if (friendBean.getFansList() == null || friendBean.getFansList().getTimeType() == 0) {
            // 如果没有开启自动清理功能，则关闭心跳
            if (reciprocalUtil != null) {
                reciprocalUtil.closeCycle();
            }
            return;
        }
        // 一分钟检测一次
        reciprocalUtil.cycle(1000 * 60, new ReciprocalUtil.OnCycleCallBack() {
            @Override
            public void onStart() {
                setCleanPrivateChatRecord();
            }

            @Override
            public void onCycle() {
                setCleanPrivateChatRecord();
            }
        });
    }

    /**
     * 群聊 自动清除聊天记录
     */
    private void setCleanGroup() {
        if (groupDetailsBean == null || groupDetailsBean.getTimeType() == 0) {
            // 如果没有开启自动清理功能，则关闭心跳
            if (groupReciprocalUtil != null) {
                groupReciprocalUtil.closeCycle();

            }
            return;
        }
        // 一分钟检测一次
        groupReciprocalUtil.cycle(1000 * 60, new ReciprocalUtil.OnCycleCallBack() {
            @Override
            public void onStart() {
                setCleanGroupChatRecord();

            }

            @Override
            public void onCycle() {
                setCleanGroupChatRecord();
            }
        });
    }

    /**
     * 私聊 清理本地聊天记录
     */
    private void setCleanPrivateChatRecord() {
        // The current time uses the same "yyyy-MM-dd HH:mm:ss" pattern that isDateOneBigger
        // parses, so the two strings can be compared. The expirationTime must follow that pattern
        // too.
        String date2String = getDate2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        if (friendBean.getFansList() == null) {
            return;
        }

        // Once now is at or past the expiration time, all local history for this friend is cleared
        // (timestamp 0).
        if (isDateOneBigger(date2String, friendBean.getFansList().getExpirationTime())) {
            MyRongIMUtil.getInstance(getActivity()).cleanHistoryMessages(Conversation.ConversationType.PRIVATE, mTargetId, 0, true, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    // Handled in onEventCallBack, which re-runs isSendNotFriending after the
                    // history is cleared.
                    postEvent(MessageEvent.MY_CLEAR_FRIEND_CHART_HISTORY);

                    // 设置备注
                    friendInfoUtil.setRemark(null, Long.valueOf(mTargetId), -1, 0,
                            null, new RequestCallBack() {
                                @Override
                                public void success(Object responseBean) {
                                    reciprocalUtil.closeCycle();
                                    // 刷新聊天列表
                                    postEvent(MessageEvent.MY_SET_PRIVATE_CLEAN_CHAT_RECORD, 0, "");
                                }
                            });
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // A failed clear stops the timer, so the clear is not retried every minute.
                    if (reciprocalUtil != null) {
                        reciprocalUtil.closeCycle();
                    }
                }
            });
        }
    }


    /**
     * 群聊 清理本地聊天记录
     */
    private void setCleanGroupChatRecord() {

        String date2String = getDate2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

        if (groupDetailsBean == null) {
            return;
        }

        // Same expiry test as the private path, but against the group's expirationTime.
        if (isDateOneBigger(date2String, groupDetailsBean.getExpirationTime())) {
            MyRongIMUtil.getInstance(getActivity()).cleanHistoryMessages(Conversation.ConversationType.GROUP, mTargetId, 0, true, new RongIMClient.OperationCallback() {
                @Override
                public void onSuccess() {
                    // Reloads the group details after the clear. That path calls setCleanGroup
                    // again, so the server decides whether the timer keeps running.
                    refreshGroupDetails();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // A failed clear stops the group timer instead of retrying each minute.
                    if (groupReciprocalUtil != null) {
                        groupReciprocalUtil.closeCycle();
                    }
                }
            });
        }
    }

    /**
     * 时间转换为标准格式
     *
     * @param time   需要转换的时间
     * @param format
     * @return
     */
    public static String getDate2String(long time, String format) {

        // Formats an epoch-millisecond value with the given pattern in the device's default
        // locale.
        Date date = new Date(time);
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        String dateString = formatter.format(date);

        return dateString;
    }

    /**
     * String转Date
     * @param date
     * @param format
     * @return
     */
    public static long getString2Date(String date,String format){
        // Returns epoch milliseconds for the parsed string. If parsing fails, the exception is
        // printed and the time at which the method was called is returned, because date2 starts as
        // new Date().
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        Date date2 = new Date();
        try {
            date2 = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date2.getTime();
    }

    /**
     * 判断时间时期 精确到秒
     *
     * @param oneTime 第一个时间
     * @param twoTime 第二个时间
     * @return first晚于或等于second则返回true，否则返回false.
     */
    public static boolean isDateOneBigger(String oneTime, String twoTime) {
        Date oneDate = null;
        Date twoDate = null;
        // Both arguments must match "yyyy-MM-dd HH:mm:ss"; the comparison is to the second.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            oneDate = sdf.parse(oneTime);
            twoDate = sdf.parse(twoTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Uses >= so two identical time strings count as "bigger", which makes clean-up fire in
        // the exact second the expiration is reached.
        return oneDate.getTime() >= twoDate.getTime();
    }

    /**
     * 刷新群成员
     */
    private void upDataGroupMember() {

        // The show-nick setting is passed as a boolean (any value other than 0 is true). The
        // response is cast to a List but only logged.
        myRongIMUtil.requestGroupMember(getSessionId(), mTargetId, groupDetailsBean.getShowNick() != 0, new RequestCallBack() {
            @Override
            public void success(Object responseBean) {
                Log.e("TAG", getString(R.string.loge_update_group_member_succeed));
                List youListBeans = (List) responseBean;

            }
        });

    }

    /**
     * 初始化左边文本控件的监听事件
     */
    private void initLeftListener() {
        // Tapping the left text leaves the fragment's more-action (multi-select) mode.
        getLeftTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fragment.resetMoreActionState();
            }
        });
    }

    /**
     * 初始化更多行为
     */
    private void initMoreActionListener() {
        // While the more-action layout is shown, the title gets a "取消" left text with the same
        // remark/nick or name(count) format as the normal title. Nothing changes if the details
        // have not loaded yet.
        fragment.setMoreActionStateListener(new OnMoreActionStateListener() {
            @Override
            public void onShownMoreActionLayout() {
                // 判断会话方式
                if (mConversationType == Conversation.ConversationType.PRIVATE) {// 会话方式：好友
                    if (friendBean != null) {
                        setTitle("取消", friendBean.getRemark() != null ? friendBean.getRemark() : friendBean.getNick(),
                                R.drawable.nav_ic_man);

                    }
                } else if (mConversationType == Conversation.ConversationType.GROUP) {// 会话方式：群
                    if (groupDetailsBean != null) {
                        setTitle("取消", groupDetailsBean.getName() + "(" + groupDetailsBean.getNum() + ")",
                                R.drawable.line_nav_ql);
                    }
                }

            }

            @Override
            public void onHiddenMoreActionLayout() {
                // Restores the normal back image once the more-action layout hides, undoing the
                // "取消" text.
                getLeftTextView().setVisibility(View.GONE);
                getLeftImage().setVisibility(View.VISIBLE);
                getLeftLayout().setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 初始化碎片管理
     */
    private void initRongFargment() {
        // 实例化碎片
        fragment = new MyConversationFragment();
        // Fragment的Uri
        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();
        // The fragment loads the conversation from this URI.
        fragment.setUri(uri);

        // 初始化碎片管理
        fgmSwitchUtil = new FgmSwitchUtil(this, R.id.fl_conversation);
        // 显示碎片
        fgmSwitchUtil.showFragment(fragment);
    }

    @Override
    protected void onStart() {
        // A system conversation with a target id other than "120" opens the new-friend screen and
        // closes this one.
        super.onStart();
        // 系统会话判断
        if (mConversationType == Conversation.ConversationType.SYSTEM && !"120".equals(mTargetId)) {
            // 启动新的好友页面
            NewFriendAct.actionStart(getActivity());

            // 取消当前页面
            finish();
        }
    }

    /**
     * 注册截屏监听器
     */
    private void registerScreenshotListener() {
        // 获取截屏监听器管理类
        screenShotListenManager = ScreenShotListenManager.newInstance(getActivity());
        // 截屏监听回调
        screenShotListenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                // 群详情尚未加载时不处理
                if (groupDetailsBean != null && groupDetailsBean.getIsScreenshots() == 1 && groupDetailsBean.getUserId() != UserData.getInstance().getId()) {
                    // 封装截屏通知文本
                    String text = "“" + (groupDetailsBean.getGroupNick() != null ? groupDetailsBean.getGroupNick() : UserData.getInstance().getNick()) + "”对聊天会话进行了截屏";
                    // 发送当前用户截屏的消息
                    MyRongIMUtil.getInstance(getActivity()).sendInformationNotificationMessage(mTargetId, mConversationType,
                            text, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onAttached(Message message) {
                                }

                                @Override
                                public void onSuccess(Message message) {
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                }
                            });
                }
            }
        });
    }

    /**
     * 初始化会话界面，设置监听器。
     */
    private void initConversationClickListener() {
        // This listener is installed through a static RongIM call, not on this fragment's
        // instance.
        RongIM.setConversationClickListener(new MyConversationClickListener());
    }

    /**
     * 初始化右边图片的点击事件
     */
    private void initRightListener() {
        // Private chats open the friend details only when isFriend confirms the target, otherwise
        // a toast is shown. Group chats open the group details. Both paths use Integer.parseInt,
        // so a non-numeric target id throws.
        getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断会话方式
                if (mConversationType == Conversation.ConversationType.PRIVATE) {// 会话方式：好友
                    // 判断是否好友
                    if (MyRongIMUtil.getInstance(getActivity()).isFriend(mTargetId)) {
                        // 跳转好友详情页面
                        PrivateChatDetailsAct.actionStart(PrivateChatAct.this, Integer.parseInt(mTargetId));
                    } else {// 不是好友
                        showToast(R.string.toast_user_not_friend);// 该用户还不是您的好友
                    }
                } else if (mConversationType == Conversation.ConversationType.GROUP) {// 会话方式：群
                    // 启动群聊详情页面
                    GroupChatDetailsAct.actionStart(PrivateChatAct.this, Integer.parseInt(mTargetId));
                }
            }
        });
    }

    /**
     * 事件回调
     *
     * @param messageEvent
     */
    @Override
    public void onEventCallBack(MessageEvent messageEvent) {
        // 修改群名称
        if (messageEvent.getId() == MessageEvent.MY_EDIT_GROUP_NAME) {
            // A group rename reloads details, which refreshes the title and the clean-up timer.
            refreshGroupDetails();
        }
        // 解散群
        if (messageEvent.getId() == MessageEvent.MY_DISSOLVE_GROUP) {
            // Closes the chat when its group has been dissolved.
            finish();
        }
        // 获取相机
        if (messageEvent.getId() == MessageEvent.MY_CAMERA_PLUGIN) {
            // The resulting photo returns through onActivityResult and is sent as an image
            // message.
            photoUtil.takeCamera(false);
        }
        // 名片
        if (messageEvent.getId() == MessageEvent.MY_CARD_PLUGIN) {
            // The mode tells the picker whether the card goes to a private chat or a group.
            SelectUsersAct.actionStart(this, mConversationType == Conversation.ConversationType.PRIVATE ? SelectUsersAct.SEND_CARD_USERS : SelectUsersAct.SEND_GROUP_CARD_USERS, Long.valueOf(mTargetId));
        }
        // 收藏
        if (messageEvent.getId() == MessageEvent.MY_STAR_PLUGIN) {
            // Requires friendBean, so starring in a private chat does nothing before the details
            // arrive; the label is the remark, falling back to the nick.
            if (mConversationType == Conversation.ConversationType.PRIVATE && friendBean != null) {// 私聊
                // The star plugin does nothing until the details request has returned.
                StarAct.actionStart(getActivity(), 2, mConversationType.getValue(), mTargetId, friendBean.getRemark() != null ? friendBean.getRemark() : friendBean.getNick(), friendBean.getAvatar());
            } else if (mConversationType == Conversation.ConversationType.GROUP && groupDetailsBean != null) {// 群聊
                // The group's image is passed on as its String.valueOf form.
                StarAct.actionStart(getActivity(), 2, mConversationType.getValue(), mTargetId, groupDetailsBean.getName(), String.valueOf(groupDetailsBean.getImage()));
            }

        }

        // 发送转发消息
        if (messageEvent.getId() == MessageEvent.MY_SEND_TORWARDING_MESSAGE) {
            // After a forward is sent, the fragment leaves multi-select mode.
            fragment.resetMoreActionState();
        }
        // 戳一戳
        if (messageEvent.getId() == MessageEvent.MY_POKE_A_STAMP) {
            // 判断当前是私聊还是群聊
            if (mConversationType == Conversation.ConversationType.GROUP && groupDetailsBean != null) {//群聊
                // 判断当前是否是群主或管理员
                if (groupDetailsBean.getUserId() == UserData.getInstance().getId() || groupDetailsBean.isAdmin()) {
                    // 发送戳一戳,发送
                    showPoke();
                } else {//不是群主，也不是管理员
                    // In groups only the owner (the group's userId) or an admin may poke. Before
                    // the group details load, a group poke is silently ignored.
                    showToast("您不是群主或管理员");
                }
            } else if (mConversationType == Conversation.ConversationType.PRIVATE) {//私聊
                // In private chats a poke needs no permission check.
                showPoke();
            }
        }

        // 接收到戳一戳
        if (messageEvent.getId() == MessageEvent.MY_POKE) {
            // A received poke plays the same animation and vibration as a sent one.
            poke();
        }
        // 动态表情
        if (messageEvent.getId() == MessageEvent.MY_SEND_EMOJI_MESSAGE) {
            // 获取表情文件名
            String fileName = String.valueOf(messageEvent.getMessage()[0]);
            // 获取emoji消息
            EmojiMessage emojiMessage = EmojiMessage.obtain(UserData.getInstance().getId(), UserData.getInstance().getAvatar(), UserData.getInstance().getNick(), fileName);
            // 创建消息体
            Message message = new Message();
            // The message is built by hand with content, target and type, then sent with object
            // name "XP:EmojiMsg"; the outcome is only logged.
            message.setContent(emojiMessage);
            // 设置targetId
            message.setTargetId(mTargetId);
            // 设置消息类型
            message.setConversationType(mConversationType);
            // 发送
            RongIM.getInstance().sendMessage(message, "XP:EmojiMsg", null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onSuccess(Message message) {
                    Log.e("EmojiTab", "发送动态表情成功");
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    Log.e("EmojiTab", "发送动态表情失败");
                }

                @Override
                public void onAttached(Message message) {

                }
            });
        }

        // 删除好友
        if (messageEvent.getId() == MessageEvent.DEL_FRIEND) {
            finish();
        }
        // 添加表情 刷新表情
        if (messageEvent.getId() == MessageEvent.MY_REFRESH_EMOJI) {
            // After the emoji list reloads, it finds the first MyExtensionModule among the
            // registered extension modules and then its MyEmojiTab. The fragment is rebuilt only
            // if that tab exists.
            MyRongIMUtil.getInstance(getActivity()).refreshMyEmoji(new RequestCallBack() {
                @Override
                public void success(Object responseBean) {
                    // 获取所有插件
                    List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
                    // 自定义插件
                    MyExtensionModule myExtensionModule = null;
                    for (IExtensionModule module : moduleList) {
                        // 判断插件实例是否是自定义的插件
                        if (module instanceof MyExtensionModule) {
                            // 强转插件
                            myExtensionModule = (MyExtensionModule) module;
                            break;
                        }
                    }

                    // 获取聊天框选项卡面板
                    List<IEmoticonTab> tabList = myExtensionModule.getEmoticonTabs();
                    // 自定义表情面板
                    MyEmojiTab myEmojiTab = null;
                    for (IEmoticonTab tab : tabList) {
                        // 如果当前面板是自定义表情面板，则停止循环
                        if (tab instanceof MyEmojiTab) {
                            // 强转面板实例
                            myEmojiTab = (MyEmojiTab) tab;
                            break;
                        }
                    }
                    // 判断自定义表情面板实例是否为空
                    if (myEmojiTab != null) {
                        // 初始化碎片管理
                        initRongFargment();
                    }
                }
            });
        }
        // 添加表情 专区刷新当前页面
        if (messageEvent.getId() == MessageEvent.MY_REFRESH_EMOJI_MANAGEMENT) {
            // 设置用于刷新页面的标志
            isRefreshFragment = true;
        }

        // 将GIF表情添加到系统中
        if (messageEvent.getId() == MessageEvent.MY_LOAD_EMOJI_SUCCESS) {
            // 获取GIF表情的name
            String fileName = (String) messageEvent.getMessage()[0];
            // 添加
            List<File> imgList = new ArrayList<>();
            File file = new File(fileName);
            imgList.add(file);
            // 开始添加表情
            starUtil.httpSaveEmoji(imgList, new RequestCallBack() {
                @Override
                public void success(Object responseBean) {
                    showToast("添加成功");

                    // 发送通知，刷新表情，并重新加载数据
                    postEvent(MessageEvent.MY_REFRESH_EMOJI);
                }
            });
        }

        // gif表情下载失败
        if (messageEvent.getId() == MessageEvent.MY_LOAD_EMOJI_FAILURE) {
            // Shown when the GIF download failed before any upload.
            showToast("添加失败");
        }

        // 群禁止截屏
        if (messageEvent.getId() == MessageEvent.MY_CHANGE_SCREEN_NOTICE) {
            // 获取群禁止截屏状态
            int isScreenshots = (boolean) messageEvent.getMessage()[0] ? 1 : 0;
            // 设置群禁止截屏状态
            groupDetailsBean.setIsScreenshots(isScreenshots);
        }

        // 名称和编号是否显示
        if (messageEvent.getId() == MessageEvent.MY_CHANGE_SHOW_NICK) {
            // 获取是否名称和编号是否显示
            int showNick = (boolean) messageEvent.getMessage()[0] ? 1 : 0;
            // 设置名称和编号是否显示
            groupDetailsBean.setShowNick(showNick);

            // 刷新成员详情
            upDataGroupMember();
        }
        // 设置私聊清理聊天记录
        if (messageEvent.getId() == MessageEvent.MY_SET_PRIVATE_CLEAN_CHAT_RECORD) {
            // 获取清理类型
            int cleanChatType = (int) messageEvent.getMessage()[0];
            // 获取时间
            String time = (String) messageEvent.getMessage()[1];
            // Updates the fans list in place, keeping the old expiration when the time string is
            // empty, then restarts or stops the timer. With type 0 clean-up is switched off.
            if (friendBean.getFansList() != null) {
                friendBean.getFansList().setTimeType(cleanChatType);
                if (!StringUtil.isEmpty(time)) {
                    friendBean.getFansList().setExpirationTime(time);
                }
            }

            // 设置私聊 自动清除聊天记录
            setCleanPrivate();
        }
        // 设置群聊清理聊天记录
        if (messageEvent.getId() == MessageEvent.MY_SET_GROUP_CLEAN_CHAT_RECORD) {
            // 获取清理类型
            int cleanChatType = (int) messageEvent.getMessage()[0];
            // 获取时间
            String time = (String) messageEvent.getMessage()[1];
            // Same update for groups, guarded against missing details.
            if (groupDetailsBean != null) {
                groupDetailsBean.setTimeType(cleanChatType);
                if (!StringUtil.isEmpty(time)) {
                    groupDetailsBean.setExpirationTime(time);
                }
            }

            // 设置群聊 自动清除聊天记录
            setCleanGroup();
        }

        // 群冻结
        if (messageEvent.getId() == MessageEvent.MY_GROUP_FREEZE) {
            // type 0 封群 1 群内被封当前用户
            int type = (int) messageEvent.getMessage()[0];

            // Type 0 means the whole group is banned and type 1 means the current user is banned
            // in it. Any other type leaves the message empty.
            String message = "";
            if (type == 0) {
                message = "该群被多次举报，经星语团\n" +
                        "队审核被取消进入群里资格。\n" +
                        "如有疑问请联系客服。";
            } else if (type == 1) {
                message = "你在该群被多次举报，经星语团\n" +
                        "队审核被取消进入群里资格。\n" +
                        "如有疑问请联系客服。";
            }

            // 弹框提示,并设置提示的信息
            MySpecificDialog specificDialog = new MySpecificDialog.Builder(getActivity())
                    .strTitle("温馨提示")
                    .strMessage(message)
                    .strCenter("确定")
                    .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                        @Override
                        public void onCenterBtnFun(Dialog dialog) {
                            // 取消当前弹框
                            dialog.dismiss();
                        }
                    })
                    .buildDialog();
            specificDialog.show();
            // The listener is attached after show(), and any dismissal, including the "确定" button,
            // finishes the screen.
            specificDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // 关闭当前页面
                    finish();
                }
            });
        }

        // 进行聊天记录通知
        if (MessageEvent.MY_CLEAR_FRIEND_CHART_HISTORY == messageEvent.getId()) {
            // Re-checks the latest messages after the history is cleared, so friendBean's
            // not-friend flag matches what remains.
            isSendNotFriending();
        }

        // 开始会话搜索
        if (messageEvent.getId() == MessageEvent.MY_START_CONVERSATION_SEARCH) {
            // Starting a conversation search closes this chat.
            finish();
        }

        // 刷新群人数
        if (messageEvent.getId() == MessageEvent.MY_REFRESH_GROUP_USER_COUNT) {
            // 获取群人数
            int count = (int) messageEvent.getMessage()[0];

            // Only a positive count updates the title, and only once the group name is known.
            if (count > 0 && groupDetailsBean != null) {
                setTitle(true, groupDetailsBean.getName() + "(" + count + ")", R.drawable.line_nav_ql);
            }

        }

    }

    /**
     * 戳一戳
     */
    private void showPoke() {
        // 防止快速点击
        if (!ClickUtils.isFastClick()) {
            // Continues only when ClickUtils.isFastClick() returns true, which throttles repeated
            // poke sends.
            return;
        }
        // 调用融云工具的发送戳一戳的消息的方法
        MyRongIMUtil.getInstance(getActivity()).sendPoke(mTargetId, mConversationType, String.valueOf(UserData.getInstance().getId()), new IRongCallback.ISendMessageCallback() {
            // The animation plays locally only after the send succeeds. A failure shows the error
            // code in a toast.
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                // 展示戳一戳
                poke();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                showToast("发送失败errorCode：" + errorCode);
            }
        });
    }

    private void poke() {
        // The animator is inflated once, targeted at the base view and then reused; start()
        // replays it on every poke.
        if (animator == null) {
            // 获取戳一戳的动画
            animator = AnimatorInflater.loadAnimator(getActivity(), R.animator.animator_poke_0);
            // 设置动画作用的控件
            animator.setTarget(getBaseVeiw());
        }
        // 开始动画
        animator.start();

        // 震动
        vibrate();
    }


    /**
     * 活动返回结果回调
     *
     * @param requestCode 请求Code
     * @param resultCode  结果Code
     * @param data        返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only photos taken through PhotoUtil are handled; each one is sent as an image message to
        // this conversation with empty callbacks.
        photoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
            @Override
            public void onSuccess(Bitmap bitmap, File file) {
                myRongIMUtil.sendImageMessage(mConversationType, mTargetId, Uri.fromFile(file), new RongIMClient.SendImageMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    }

                    @Override
                    public void onProgress(Message message, int i) {
                    }
                });
            }
        });
    }

    /**
     * 页面销毁回调
     */
    @Override
    protected void onDestroy() {
        // Closes both clean-up timers so no clear runs after the screen is gone.
        super.onDestroy();
        // 关闭自动清理聊天记录的心跳
        if (reciprocalUtil != null) {
            reciprocalUtil.closeCycle();
        }
        if (groupReciprocalUtil != null) {
            groupReciprocalUtil.closeCycle();
        }
    }

    /**
     * 震动
     */
    private void vibrate() {
        // Vibrates for 200 ms using the platform Vibrator service.
        Vibrator vibrator = (Vibrator) getActivity().getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * 页面的继续回调
     */
    @Override
    public void onResume() {
        // Starts screenshot listening (group chats only), which onStop stops again.
        super.onResume();
        // 开始监听截屏
        if (screenShotListenManager != null) {
            screenShotListenManager.startListen();
        }
        // The flag is cleared before the request, so each management change causes one emoji
        // reload and one fragment rebuild.
        if (isRefreshFragment) {
            isRefreshFragment = false;

            MyRongIMUtil.getInstance(getActivity()).refreshMyEmoji(new RequestCallBack() {
                @Override
                public void success(Object responseBean) {
                    initRongFargment();
                }
            });
        }
    }

    /**
     * 页面停止回调
     */
    @Override
    protected void onStop() {
        super.onStop();
        // 停止监听截屏
        if (screenShotListenManager != null) {
            // Stops screenshot listening while the screen is not visible.
            screenShotListenManager.stopListen();
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the first chance to consume back, for example to close an open panel.
        // The activity finishes only when the fragment returns false.
        if (!fragment.onBackPressed()) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 启动当前页面
     */
    public static void actionStart(Context context, int type) {
        // Puts the type into a Bundle and starts this activity through IntentUtil.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, PrivateChatAct.class, bundle);
    }

    @OnClick(R.id.view_forbidden)
    public void onViewClicked() {
        // Shown when the forbidden overlay is tapped.
        showToast(R.string.rc_info_forbidden_to_talk);
    }

    @Override
    public void initNetLink() {

    }
}
