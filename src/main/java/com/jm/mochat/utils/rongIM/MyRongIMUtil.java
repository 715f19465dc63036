package com.jm.mochat.utils.rongIM;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.http.okhttp.OkHttpUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.mochat.R;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.bean.GroupDetailsBean;
import com.jm.mochat.bean.GroupListBean;
import com.jm.mochat.bean.GroupUsersBean;
import com.jm.mochat.bean.MyEmoticonBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.api.BaseCloudApi;
import com.jm.mochat.ui.main.act.MainAct;
import com.jm.mochat.ui.message.util.XPFansModuleUtil;
import com.jm.mochat.ui.mine.util.StarUtil;
import com.jm.mochat.utils.rongMsg.EmojiMessage;
import com.jm.mochat.utils.rongMsg.NotFriendTipMessage;
import com.jm.mochat.utils.rongMsg.PokeMsgMessage;
import com.jm.mochat.utils.xp.MyTextMessageItemProvider;
import com.jm.mochat.utils.xp.XPBaseUtil;
import com.jm.mochat.utils.xp.XPRongIMUtil;

import io.rong.callkit.RongCallKit;
import io.rong.callkit.util.SPUtils;
import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.notification.MessageNotificationManager;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.leolin.shortcutbadger.ShortcutBadger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Process-wide holder for the IM setup: user, group and member lookups, message listeners,
 * long-press actions and badge notifications. The friend, group, member and emoji lists are filled
 * in place by network callbacks and read by the providers registered with RongIM, so the providers
 * see updates without being registered again.
 */
public class MyRongIMUtil extends XPBaseUtil {
    /**
     * 系统小助手id
     */
    public static final String SYSTEM_ASSISTANT_ID = "120";
    private static final String TAG = "MyRongIMUtil";
    /**
     * Set once by getInstance and never replaced, so the first Context passed in is the one every
     * later caller gets.
     */
    private static MyRongIMUtil singleTonInstance;
    private static MySpecificDialog translationDialog;
    private XPRongIMUtil xpRongIMUtil;
    private final XPFansModuleUtil xpFansModuleUtil;
    private OnHomeRongIMUtilListener onHomeRongIMUtilListener;
    private List<SelectFriendListBean> selectFriendList;
    private List<GroupListBean> groupList;
    private List<GroupUsersBean> groupUsersList;
    private SelectFriendListBean friendDataBean;
    private GroupDetailsBean groupDetailsBean;
    private List<MyEmoticonBean> myEmojiList;
    private Context context;
    private final StarUtil starUtil;

    private NotificationManager mNotificationManager;
    /**
     * Set to the package name, so the badge notification channel id is the same on every run and
     * createNotificationChannel reuses it.
     */
    private final String NOTIFICATION_CHANNEL;
    /**
     * Raised once per badge notification, so each new notification gets a fresh id after the
     * previous one is cancelled.
     */
    private int notificationId = 0;
    String brand = Build.BRAND;
    /**
     * Last received message, recorded only on Redmi/Xiaomi devices. The unread observer uses it to
     * choose where the badge notification opens.
     */
    public static Message nowMessage;
    /**
     * Unread total last used for a badge notification. A new notification is posted only when the
     * count goes above it, and it resets when the count drops to zero.
     */
    public static int UnReadCount = 0;

    private MyRongIMUtil(Context context) {
        super(context);
        xpRongIMUtil = new XPRongIMUtil(context);
        xpFansModuleUtil = new XPFansModuleUtil(context);
        selectFriendList = new ArrayList<>();
        starUtil = new StarUtil(getActivity());
        this.context = context;
        groupList = new ArrayList<>();
        groupUsersList = new ArrayList<>();
        myEmojiList = new ArrayList<>();
        NOTIFICATION_CHANNEL = context.getPackageName();
        mNotificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Synchronized so two threads calling at the same time cannot create two instances.
     */
    public static synchronized MyRongIMUtil getInstance(Context context) {
        if (singleTonInstance == null) {
            singleTonInstance = new MyRongIMUtil(context);
        }
        return singleTonInstance;
    }

    /**
     * 初始化融云配置
     */
    public void setInitRongIMConfiguration(OnHomeRongIMUtilListener onHomeRongIMUtilListener) {
        this.onHomeRongIMUtilListener = onHomeRongIMUtilListener;
        // Goes through singleTonInstance rather than this. Both are the same object once
        // getInstance has run.
        singleTonInstance.initRongIMConfiguration();
    }

    /**
     * 退出融云
     */
    public void exitRongIM() {
        singleTonInstance.setExitRongIM();
    }

    /**
     * 初始化融云配置
     */
    private void initRongIMConfiguration() {
        // Without a session id, nothing is registered: no providers, listeners or badge observer.
        // Calling it again after login sets everything up.
        if (UserData.getInstance().getSessionId() != null) {
            RongIM.getInstance().setMessageAttachedUserInfo(true);
            // initData starts requests that install the user and group info providers when they
            // return. The member providers below read the shared lists directly, so they can be
            // registered right away.
            initData();
            initRongIMGroupUserInfoProvider();
            initRongIMGroupMembersProvider();
            initRongCallKitGroupMemberProvider();
            initRongIMMessageListener();
            //初始化表情底层
            RongIM.registerMessageTemplate(new MyTextMessageItemProvider());
            //重写消息列表 转发聊天记录
            RongIM.registerMessageTemplate(new MyCombineMessageItemProvider());
            RongIM.getInstance().enableNewComingMessageIcon(true);//显示新消息提醒
            RongIM.getInstance().enableUnreadMessageIcon(true);//显示未读消息数目
            //替换扩展工具栏
            initMyExtensionModule();
            //设置连接状态监听
            RongIM.setConnectionStatusListener(new MyRongConnectionStatusListener());
            //消息拦截器初始化
            RongIM.getInstance().setMessageInterceptor(new MyMessageInterceptor(getActivity()));
            //会话界面发送消息回调
            initSendMessageListener();
            //添加表情
            initRongIMCustomEmoticon();
            //消息提醒添加红点
            initRedDot();
            setOnSoundAndVibrateListener();
        }
    }

    /**
     * 会话界面发送消息回调
     */
    private void initSendMessageListener() {
        RongIM.getInstance().setSendMessageListener(new RongIM.OnSendMessageListener() {
            @Override
            public Message onSend(Message message) {
                //判断是否是好友
                if (message.getConversationType() == Conversation.ConversationType.PRIVATE
                        && !isFriend(message.getTargetId())) {
                    // If the friend data for this chat has not loaded, the message is dropped by
                    // returning null. It is not sent as is.
                    if (friendDataBean == null
                            || !String.valueOf(friendDataBean.getAccountId()).equals(message.getTargetId())) {
                        return null;
                    } else if (friendDataBean.isSendNotFriendMsg()) {
                        return null;
                    }

                    NotFriendTipMessage notFriendTipMessage = NotFriendTipMessage.obtain(friendDataBean.getAccountId()
                            , UserData.getInstance().getId(), friendDataBean.getRemark() == null ? friendDataBean.getNick()
                                    : friendDataBean.getRemark());
                    // Returns the tip in place of the user's own message. The text the user typed
                    // is never sent, and the history-saving step below is skipped.
                    Message not_friend = Message.obtain(String.valueOf(friendDataBean.getAccountId()), Conversation.ConversationType.PRIVATE, notFriendTipMessage);
                    friendDataBean.setSendNotFriendMsg(true);
                    return not_friend;
                }

                Conversation.ConversationType conversationType = message.getConversationType();

                String contentPreview = "发送了一条消息";
                // -1 is kept for conversations that are neither private nor group, and also for
                // groups whose details have not loaded.
                int historyType = -1;
                if (message != null) {
                    if (conversationType == Conversation.ConversationType.PRIVATE) {
                        historyType = 0;
                        if (message.getContent() instanceof TextMessage) {
                            contentPreview = ((TextMessage) message.getContent()).getContent();
                        }
                    } else if (conversationType == Conversation.ConversationType.GROUP) {
                        if (groupDetailsBean != null) {
                            historyType = 1;
                            // Only the first send to a group per loaded group record is saved as
                            // type 1. Later sends become type 2, which is not saved. A new
                            // requestGroupData call replaces the record and resets this.
                            if (groupDetailsBean.isTodayIsAlive()) {
                                historyType = 2;
                            } else {
                                groupDetailsBean.setTodayIsAlive(true);
                            }
                        }
                    }
                    String targetId = message.getTargetId();
                    // Only numeric target ids are saved, so conversations such as customer service
                    // with non-numeric ids are left out.
                    if (StringUtil.isNumeric(targetId) && historyType != 2) {
                        saveHistory(contentPreview, historyType, targetId);
                    }
                }
                return message;
            }

            @Override
            public boolean onSent(Message message, RongIM.SentMessageErrorCode sentMessageErrorCode) {
                return false;
            }
        });
    }

    /**
     * 保存发送历史记录
     *
     * @param contentPreview content
     * @param historyType    私聊为0，群聊为1,-1则不是群聊或私聊
     */
    private void saveHistory(String contentPreview, final int historyType, final String targetId) {
        starUtil.httpSaveHistory(historyType, targetId, contentPreview, null);
    }

    /**
     * 添加长按及翻译菜单
     */
    private void setMessageItemLongClickAction() {
        List<MessageItemLongClickAction> messageItemLongClickActions = RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions();
        // The check matches by the translated title, so calling this more than once does not add a
        // duplicate action.
        boolean isHaveAdd = true;
        for (MessageItemLongClickAction messageItemLongClickAction : messageItemLongClickActions) {
            if (messageItemLongClickAction.getTitle(context).equals(context.getString(R.string.text_forward))) {
                isHaveAdd = false;
            }
        }
        if (isHaveAdd) {
            // Inserts at index 4. This throws if the list has fewer than four actions.
            messageItemLongClickActions.add(4, getTranslationItemLongClickAction());
        }
    }

    /**
     * 翻译
     */
    private MessageItemLongClickAction getTranslationItemLongClickAction() {
        return new MessageItemLongClickAction.Builder()
                .titleResId(R.string.text_forward)
                .actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                    @Override
                    public boolean onMessageItemLongClick(Context context, UIMessage uiMessage) {
                        // Accepts text, image, voice and short-video messages by object name. The
                        // filter below uses the same set.
                        if (uiMessage.getObjectName().equals("RC:TxtMsg") || uiMessage.getObjectName().equals("RC:ImgMsg") || uiMessage.getObjectName().equals("RC:VcMsg") || uiMessage.getObjectName().equals("RC:SightMsg")) {
                            return true;
                        }
                        return false;
                    }
                })
                .showFilter(new MessageItemLongClickAction.Filter() {
                    @Override
                    public boolean filter(UIMessage uiMessage) {
                        if (uiMessage.getObjectName().equals("RC:TxtMsg") || uiMessage.getObjectName().equals("RC:ImgMsg") || uiMessage.getObjectName().equals("RC:VcMsg") || uiMessage.getObjectName().equals("RC:SightMsg")) {
                            return true;
                        }
                        return false;
                    }
                }).build();
    }

    /**
     * 发起群组视频、语音通话
     *
     * @param groupId           群组 id
     * @param callMediaTypeAudi mediaType 通话类型，视频或语音
     * @param inviteUserIds     userIds 邀请群成员列表
     */
    public void startMultiCall(String groupId, RongCallKit.CallMediaType callMediaTypeAudi, ArrayList<String> inviteUserIds) {
        RongCallKit.startMultiCall(getActivity(), Conversation.ConversationType.GROUP, groupId, callMediaTypeAudi, inviteUserIds);
    }

    /**
     * 初始化融云自定义表情
     */
    private void initRongIMCustomEmoticon() {
        // Matches by the "add emoji" title, so repeated setup calls add the action only once.
        List<MessageItemLongClickAction> messageItemLongClickActions = RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions();
        boolean isHaveAdd = true;
        for (MessageItemLongClickAction messageItemLongClickAction : messageItemLongClickActions) {
            if (messageItemLongClickAction.getTitle(context).equals(context.getString(R.string.text_add_emoji))) {
                isHaveAdd = false;
            }
        }
        if (isHaveAdd) {
            // Inserts before the last action, so the last built-in item stays at the end. An empty
            // list would make the index -1 and throw.
            messageItemLongClickActions.add(messageItemLongClickActions.size() - 1, getAddEmojiItemLongClickAction());
        }
    }

    /**
     * 添加表情
     */
    private MessageItemLongClickAction getAddEmojiItemLongClickAction() {
        return new MessageItemLongClickAction.Builder()
                .title(context.getString(R.string.text_add_emoji))
                .actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                    @Override
                    public boolean onMessageItemLongClick(Context context, UIMessage uiMessage) {
                        if (!uiMessage.getObjectName().equals("XP:EmojiMsg")) {
                            return false;
                        }
                        EmojiMessage emojiMessage = (EmojiMessage) uiMessage.getContent();
                        // The file extension comes from the remote URL. If the URL has no dot,
                        // nothing is downloaded and the action is not consumed.
                        int lastIndex = emojiMessage.getImgUrl().lastIndexOf(".");
                        if (lastIndex == -1) return false;
                        String fileSuf = emojiMessage.getImgUrl().substring(lastIndex);
                        // The file name is the current time in milliseconds plus the extension,
                        // for example 1700000000000.gif, so saves do not overwrite each other.
                        String fileName = System.currentTimeMillis() + fileSuf;
                        OkHttpUtil.downFile(BaseCloudApi.getFileUrl(emojiMessage.getImgUrl()), getPhotoAlbumPath(), fileName, new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                postEvent(MessageEvent.MY_LOAD_EMOJI_FAILURE);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // Posts success as soon as a response arrives, without checking
                                // the HTTP status.
                                postEvent(MessageEvent.MY_LOAD_EMOJI_SUCCESS, getPhotoAlbumPath() + fileName);
                            }
                        });
                        return true;
                    }
                })
                .showFilter(new MessageItemLongClickAction.Filter() {
                    @Override
                    public boolean filter(UIMessage uiMessage) {
                        // Shown only for emoji messages that were not failed or cancelled sends.
                        if (uiMessage.getObjectName().equals("XP:EmojiMsg") && uiMessage.getSentStatus() != Message.SentStatus.FAILED && uiMessage.getSentStatus() != Message.SentStatus.CANCELED) {
                            return true;
                        }
                        return false;
                    }
                }).build();
    }

    private String getPhotoAlbumPath() {
        return Environment.getExternalStorageDirectory() + File.separator
                + Environment.DIRECTORY_DCIM + File.separator;
    }

    /**
     * 融云消息监听器初始化
     */
    private void initRongIMMessageListener() {
        RongIM.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int nMessageLeft) {
                // This check on the enum constant is always true. Only the message null check
                // matters.
                if (Conversation.ConversationType.SYSTEM != null) {
                    if (message != null) {
                        String model = Build.BRAND;
                        // Messages are recorded only on Redmi/Xiaomi, the same brands the unread
                        // observer handles with notification-based badges.
                        if (TextUtils.equals(model.toLowerCase(), "redmi") || TextUtils.equals(model.toLowerCase(), "xiaomi")) {
                            nowMessage = message;
                        }
                    }
                }
                // Returns false so the library still does its own handling of the message.
                return false;
            }
        });
    }

    /**
     * 消息提醒添加红点
     */
    private void initRedDot() {
        RongIM.getInstance().addUnReadMessageCountChangedObserver(new IUnReadMessageObserver() {
            /**
             * @param i 未读消息总数
             */
            @Override
            public void onCountChanged(int i) {
                // On these brands the badge number rides on a notification. On all others
                // ShortcutBadger sets the count directly.
                if (TextUtils.equals(brand.toLowerCase(), "redmi") || TextUtils.equals(brand.toLowerCase(), "xiaomi")) {
                    if (i == 0) {
                        UnReadCount = 0;
                    }
                    //未读数增加时重新发一条通知，用通知带出角标数量
                    if (i > 0 && UnReadCount < i) {
                        // Cancels the previous badge notification before posting a new one under
                        // the next id, so only one stays visible.
                        mNotificationManager.cancel(notificationId);
                        notificationId++;
                        UnReadCount = i;
                        // Returns after UnReadCount has already been raised. If no message is
                        // known yet, that increase posts no notification.
                        if (nowMessage == null || nowMessage.getConversationType() == null) return;
                        Intent intent;
                        if (nowMessage.getConversationType() == Conversation.ConversationType.PRIVATE) {
                            Uri uri = Uri.parse("rong://" + getContext().getApplicationInfo().packageName).buildUpon()
                                    .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName()
                                            .toLowerCase(Locale.US)).appendQueryParameter("targetId", nowMessage.getSenderUserId()).appendQueryParameter("title", nowMessage.getSenderUserId()).build();
                            intent = new Intent("android.intent.action.VIEW", uri);
                        } else if (nowMessage.getConversationType() == Conversation.ConversationType.GROUP) {
                            // The group branch builds a group-conversation link addressed to the
                            // group.
                            Uri uri = Uri.parse("rong://" + getContext().getApplicationInfo().packageName).buildUpon()
                                    .appendPath("conversation").appendPath(Conversation.ConversationType.GROUP.getName()
                                            .toLowerCase(Locale.US)).appendQueryParameter("targetId", nowMessage.getTargetId()).appendQueryParameter("title", nowMessage.getTargetId()).build();
                            intent = new Intent("android.intent.action.VIEW", uri);
                        } else {
                            intent = new Intent(getContext(), MainAct.class);
                        }
                        // Request code 0 and flags 0, so every badge notification shares one
                        // PendingIntent slot.
                        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, 0);
                        Notification.Builder builder = new Notification.Builder(getContext())
                                .setContentTitle("舒聊")
                                .setContentText("您有了一条新消息")
                                .setSmallIcon(R.mipmap.ic_launcher)
                                .setContentIntent(pendingIntent);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Creating a channel that already exists with the same id does
                            // nothing, so calling this on every notification is harmless.
                            setupNotificationChannel();
                            builder.setChannelId(NOTIFICATION_CHANNEL);
                        }

                        Notification notification = builder.build();

                        // Attaches the unread count to the notification so the launcher can show
                        // it as the badge number.
                        ShortcutBadger.applyNotification(getContext(), notification, i);

                        mNotificationManager.notify(notificationId, notification);
                    }
                } else {
                    ShortcutBadger.applyCount(getContext(), i);
                }
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP, Conversation.ConversationType.SYSTEM);
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void setupNotificationChannel() {
        NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL,
                "ShortcutBadger Sample", NotificationManager.IMPORTANCE_DEFAULT);
        mNotificationManager.createNotificationChannel(channel);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public String getChannelId(NotificationManager nNotificationManager){
        String channelId="10";
        String channelName="com.jm.mochat";
        NotificationChannel notificationChannel=new NotificationChannel(channelId,channelName,
                NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.setShowBadge(true);
        nNotificationManager.createNotificationChannel(notificationChannel);
        return notificationChannel.getId();
    }

    private void initData() {
        // Sets the local user from UserData before any friend data arrives.
        RongIM.getInstance().setCurrentUserInfo(new UserInfo(String.valueOf(UserData.getInstance().getId()), UserData.getInstance().getNick(), Uri.parse(BaseCloudApi.getFileUrl(UserData.getInstance().getAvatar()))));

        xpRongIMUtil.httpAddressList(UserData.getInstance().getSessionId(), "", new RequestCallBack() {
            @Override
            public void success(Object data) {
                selectFriendList.clear();
                selectFriendList.addAll((List<SelectFriendListBean>) data);
                // The user info provider is registered only after the friend list loads. Before
                // that, the library has no provider from this class.
                initRongIMUserInfoProvider();
                // The listener is not null-checked. It must be set by setInitRongIMConfiguration
                // before this reply arrives.
                onHomeRongIMUtilListener.OnRefreshFriend(selectFriendList);
            }
        });

        xpRongIMUtil.httpGroupList(getSessionId(), null, new RequestCallBack() {
            @Override
            public void success(Object data) {
                groupList.clear();
                groupList.addAll((List<GroupListBean>) data);
                // The group info provider is likewise registered only once the group list has
                // loaded.
                initRongIMGroupInfoProvider();
            }
        });

        refreshMyEmoji(new RequestCallBack() {
            @Override
            public void success(Object data) {

            }
        });
    }

    /**
     * 融云退出
     */
    private void setExitRongIM() {
        // Disconnects before logging out.
        RongIM.getInstance().disconnect();
        RongIM.getInstance().logout();
    }

    /**
     * 替换扩展工具栏
     */
    public void initMyExtensionModule() {
        List<IExtensionModule> moduleList = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        for (IExtensionModule module : moduleList) {
            if (module instanceof DefaultExtensionModule) {
                defaultModule = module;
                break;
            }
        }
        // The custom module replaces the default one only if the default is currently registered.
        // If the default has already been removed, nothing is added.
        if (defaultModule != null) {
            RongExtensionManager.getInstance().unregisterExtensionModule(defaultModule);
            RongExtensionManager.getInstance().registerExtensionModule(new MyExtensionModule(getActivity()));
        }
    }

    /**
     * 刷新自己的信息用于设置融云  并设置自己信息
     */
    public void requestMyData(String sessionId, RequestCallBack requestCallBack) {
        xpRongIMUtil.httpMyData(sessionId, new RequestCallBack() {
            @Override
            public void success(Object data) {
                SelectFriendListBean myMessage = (SelectFriendListBean) data;
                // Updates the current user in the library before passing the data to the caller.
                RongIM.getInstance().setCurrentUserInfo(new UserInfo(String.valueOf(myMessage.getAccountId()), myMessage.getNick(), Uri.parse(BaseCloudApi.getFileUrl(myMessage.getAvatar()))));
                requestCallBack.success(data);
            }
        });
    }


    /**
     * 删除指定私聊会话
     */
    public void removePrivateConversation(String removeTargetId, RequestCallBack requestCallBack) {
        // Clears local and remote history from time 0 first. The conversation is removed only
        // after that succeeds. Errors are ignored and the callback is not called.
        cleanHistoryMessages(Conversation.ConversationType.PRIVATE, removeTargetId, 0, true, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                RongIM.getInstance().removeConversation(Conversation.ConversationType.PRIVATE, removeTargetId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        requestCallBack.success(aBoolean);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    /**
     * 清空消息
     */
    public void cleanHistoryMessages(Conversation.ConversationType conversationType, String targetId, long recordTime, boolean delRemote, RongIMClient.OperationCallback callback) {
        // Clears local messages first. The remote clean then reports to the caller's callback.
        RongIM.getInstance().clearMessages(conversationType, targetId, null);
        RongIMClient.getInstance().cleanHistoryMessages(conversationType, targetId, recordTime, delRemote, callback);
    }

    /**
     * 删除指定群聊会话
     */
    public void removeGroupConversation(String removeTargetId, RequestCallBack requestCallBack) {
        // Same order as the private case: history first, then the conversation. Errors are
        // ignored.
        cleanHistoryMessages(Conversation.ConversationType.GROUP, removeTargetId, 0, true, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, removeTargetId, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        requestCallBack.success(aBoolean);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });

    }

    /**
     * 发群公告消息 都at所有人
     */
    public void sendGroupAnnouncementMessage(String targetId, String content, final RongIMClient.SendMessageCallback callBack) {
        // The MENTIONED ALL type, so every group member is notified.
        MentionedInfo mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.ALL, null, null);
        TextMessage textMessage = TextMessage.obtain(content);
        textMessage.setMentionedInfo(mentionedInfo);
        RongIM.getInstance().sendMessage(Conversation.ConversationType.GROUP, targetId, textMessage, null, null, new RongIMClient.SendMessageCallback() {
            @Override
            public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                callBack.onError(integer, errorCode);
            }

            @Override
            public void onSuccess(Integer integer) {
                callBack.onSuccess(integer);
            }
        });
    }

    /**
     * 获取指定会话的历史消息
     */
    public void getHistoryMessages(Conversation.ConversationType conversationType, String targetId, int oldestMessageId, int count, RongIMClient.ResultCallback<List<Message>> callback) {
        RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, oldestMessageId, count, callback);
    }

    /**
     * 发送非好友消息
     */
    public void sendNotFriendMessage(Conversation.ConversationType conversationType, final String targetId, String nick, IRongCallback.ISendMediaMessageCallback iSendMessageCallback) {
        // Long.valueOf throws if targetId is not numeric.
        NotFriendTipMessage notFriendTipMessage = NotFriendTipMessage.obtain(Long.valueOf(targetId), UserData.getInstance().getId(), nick);
        Message message = Message.obtain(targetId, conversationType, notFriendTipMessage);
        RongIM.getInstance().sendMessage(message, "1111", "22222", iSendMessageCallback);
    }

    /**
     * 发送图片消息的方法
     */
    public void sendImageMessage(Conversation.ConversationType conversationType, final String targetId, Uri uri, RongIMClient.SendImageMessageCallback iSendMessageCallback) {
        // Uses the same URI for the thumbnail and the full image.
        ImageMessage imageMessage = ImageMessage.obtain(uri, uri);
        Message message = Message.obtain(targetId, conversationType, imageMessage);
        RongIM.getInstance().sendImageMessage(conversationType, targetId, message.getContent(), null, null, iSendMessageCallback);
    }

    /**
     * 发送视频消息
     */
    public void sendVideoMessage(Conversation.ConversationType conversationType, final String targetId, Uri sightLocalPath, Uri thumbUri, int duration, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        SightMessage sightMessage = SightMessage.obtain(sightLocalPath, thumbUri, duration);
        Message message = Message.obtain(targetId, conversationType, sightMessage);
        RongIM.getInstance().sendMessage(message, "", "", iSendMessageCallback);
    }

    /**
     * 发送文字消息
     */
    public void sendText(final String targetId, final Conversation.ConversationType type, String content, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        Message myMessage = Message.obtain(targetId, type, new TextMessage(content));
        RongIM.getInstance().sendMessage(myMessage, "", "", iSendMessageCallback);
    }

    /**
     * 发送通知消息（会话内部添加的通知消息）
     */
    public void sendInformationNotificationMessage(final String targetId, final Conversation.ConversationType type, String message, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        Message myMessage = Message.obtain(targetId, type, new InformationNotificationMessage(message));
        RongIM.getInstance().sendMessage(myMessage, "", "", iSendMessageCallback);
    }

    /**
     * 发送通知消息（会话内部添加的通知消息）
     */
    public void sendInformationNotificationMessage(final String targetId, String extra, final Conversation.ConversationType type, String message, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        InformationNotificationMessage informationNotificationMessage = new InformationNotificationMessage(message);
        informationNotificationMessage.setExtra(extra);
        Message myMessage = Message.obtain(targetId, type, informationNotificationMessage);
        RongIM.getInstance().sendMessage(myMessage, "", "", iSendMessageCallback);
    }

    /**
     * 发送戳一戳消息
     */
    public void sendPoke(final String targetId, final Conversation.ConversationType type, String sendUserId, IRongCallback.ISendMessageCallback iSendMessageCallback) {
        PokeMsgMessage instance = new PokeMsgMessage();
        instance.setSendUserId(sendUserId);
        Message myMessage = Message.obtain(targetId, type, instance);
        RongIM.getInstance().sendMessage(myMessage, "", "", iSendMessageCallback);
    }

    /**
     * 请求对方数据并刷新本地的信息
     */
    public void requestUserData(String sessionId, final String personalId, final RequestCallBack requestCallBack) {
        // Integer.parseInt throws on a non-numeric id, before any request is made.
        xpRongIMUtil.httpUserData(sessionId, Integer.parseInt(personalId), new RequestCallBack() {
            @Override
            public void success(Object data) {
                // Replaces the record that onSend uses, which resets its "not-friend tip sent"
                // flag.
                friendDataBean = (SelectFriendListBean) data;
                // The remark takes priority over the nickname when it is not null.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(friendDataBean.getAccountId()), friendDataBean.getRemark() == null ? friendDataBean.getNick() : friendDataBean.getRemark(), Uri.parse(BaseCloudApi.getFileUrl(friendDataBean.getAvatar()))));
                MyRongIMUtil.getInstance(getActivity()).refreshFriendInfo((friendDataBean));
                requestCallBack.success(friendDataBean);
            }

        });
    }

    /**
     * 请求对方群数据并刷新本地的群信息
     */
    public void requestGroupData(String sessionId, final String groupId, final RequestCallBack requestCallBack) {
        xpRongIMUtil.httpGroupData(sessionId, Integer.parseInt(groupId), new RequestCallBack() {
            @Override
            public void success(Object data) {
                // Replacing the record also resets the group's todayIsAlive flag that onSend uses.
                groupDetailsBean = (GroupDetailsBean) data;
                RongIM.getInstance().refreshGroupInfoCache(new Group(String.valueOf(groupDetailsBean.getId()), groupDetailsBean.getName(), Uri.parse(BaseCloudApi.getFileUrl(groupDetailsBean.getImage() + ""))));
                requestCallBack.success(groupDetailsBean);
            }
        });
    }

    /**
     * 请求群成员数据并刷新本地的群成员信息
     */
    public void requestGroupMember(String sessionId, final String groupIdId, final boolean isShowNick, final RequestCallBack requestCallBack) {
        //请求群所有成员
        xpRongIMUtil.httpGroupUsersList(sessionId, Integer.parseInt(groupIdId), null, 1, 9999, new RequestCallBack() {
            @Override
            public void success(Object data) {
                groupUsersList.clear();
                groupUsersList.addAll((List<GroupUsersBean>) data);

                for (GroupUsersBean groupUsersBean : groupUsersList) {
                    if (isShowNick) {
                        RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(groupIdId, String.valueOf(groupUsersBean.getUserId()), groupUsersBean.getGroupNick() != null ? groupUsersBean.getGroupNick() : groupUsersBean.getNick()));
                    } else {
                        // With nicknames turned off, each member gets a two-space group name.
                        RongIM.getInstance().refreshGroupUserInfoCache(new GroupUserInfo(groupIdId, String.valueOf(groupUsersBean.getUserId()), "  "));
                    }
                }
                requestCallBack.success(groupUsersList);
            }
        });
    }

    /**
     * 刷新通讯录和群列表
     */
    public void requestUserListAndGroupList(String sessionId) {
        xpRongIMUtil.httpAddressList(sessionId, "", new RequestCallBack() {
            @Override
            public void success(Object data) {
                List<SelectFriendListBean> selectFriendListBeans = (List<SelectFriendListBean>) data;
                selectFriendList.clear();
                selectFriendList.addAll(selectFriendListBeans);
                for (SelectFriendListBean selectFriendListBean : selectFriendList) {
                    RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(selectFriendListBean.getAccountId()), selectFriendListBean.getRemark() != null ? selectFriendListBean.getRemark() : selectFriendListBean.getNick(), Uri.parse(BaseCloudApi.getFileUrl(selectFriendListBean.getAvatar()))));
                }
            }
        });

        xpRongIMUtil.httpGroupList(sessionId, "", new RequestCallBack() {
            @Override
            public void success(Object data) {
                groupList.clear();
                groupList.addAll((List<GroupListBean>) data);
                for (GroupListBean myGroupListBean : groupList) {
                    // Groups with a null name are skipped and keep their old cached info.
                    if (myGroupListBean.getName() != null) {
                        RongIM.getInstance().refreshGroupInfoCache(new Group(String.valueOf(myGroupListBean.getId()), myGroupListBean.getName(), Uri.parse(BaseCloudApi.getFileUrl(myGroupListBean.getImage() != null ? String.valueOf(myGroupListBean.getImage()) : ""))));
                    }
                }
            }
        });
    }

    /**
     * 刷新通讯录列表
     */
    public void refreshUserList(String sessionId) {
        xpRongIMUtil.httpAddressList(sessionId, "", new RequestCallBack() {
            @Override
            public void success(Object data) {
                selectFriendList.clear();
                selectFriendList.addAll((List<SelectFriendListBean>) data);
            }
        });
    }

    /**
     * Merges friends that are not yet known by account id. Friends already in the list are not
     * updated here.
     */
    public void refreshUserList(List<FriendBean> friendBeanList) {
        if (friendBeanList == null || friendBeanList.size() <= 0) {
            return;
        }
        for (FriendBean friendBean : friendBeanList) {
            boolean isHave = true;
            for (SelectFriendListBean friendListBean : selectFriendList) {
                if (friendBean.getAccountId() == friendListBean.getAccountId()) {
                    isHave = false;
                    break;
                }
            }
            if (isHave) {
                selectFriendList.add(friendBean.getSelectFriendListBean());
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(String.valueOf(friendBean.getAccountId()), friendBean.getRemark() != null ? friendBean.getRemark() : friendBean.getNick(), Uri.parse(BaseCloudApi.getFileUrl(friendBean.getAvatar()))));
            }
        }
    }

    private void initRongCallKitGroupMemberProvider() {
        RongCallKit.setGroupMemberProvider(new RongCallKit.GroupMembersProvider() {
            @Override
            public ArrayList<String> getMemberList(String s, RongCallKit.OnGroupMembersResult onGroupMembersResult) {
                ArrayList<String> strings = new ArrayList<>();
                if (groupUsersList != null) {
                    for (GroupUsersBean groupUsersBean : groupUsersList) {
                        strings.add(String.valueOf(groupUsersBean.getUserId()));
                    }
                }
                return strings;
            }
        });
    }

    /**
     * 设置群成员 Provider
     */
    private void initRongIMGroupMembersProvider() {

        RongIM.getInstance().setGroupMembersProvider(new RongIM.IGroupMembersProvider() {

            @Override
            public void getGroupMembers(String groupId, RongIM.IGroupMemberCallback iGroupMemberCallback) {
                List<UserInfo> userInfoList = new ArrayList<>();

                // Ignores groupId. The current user is added only when the member list is not
                // empty.
                if (!groupUsersList.isEmpty()) {
                    for (GroupUsersBean groupUsersBean : groupUsersList) {
                        UserInfo userInfo = new UserInfo(String.valueOf(groupUsersBean.getUserId()), groupUsersBean.getRemark() != null ? groupUsersBean.getRemark() : groupUsersBean.getNick(), Uri.parse(BaseCloudApi.getFileUrl(String.valueOf(groupUsersBean.getAvatar()))));
                        userInfoList.add(userInfo);
                    }
                    UserInfo userInfo = new UserInfo(String.valueOf(UserData.getInstance().getId()), UserData.getInstance().getNick(), Uri.parse(BaseCloudApi.getFileUrl(UserData.getInstance().getAvatar())));
                    userInfoList.add(userInfo);
                }
                iGroupMemberCallback.onGetGroupMembersResult(userInfoList);
            }
        });
    }

    /**
     * 设置群成员信息 Provider
     */
    private void initRongIMGroupUserInfoProvider() {

        RongIM.setGroupUserInfoProvider(new RongIM.GroupUserInfoProvider() {
            @Override
            public GroupUserInfo getGroupUserInfo(String s, String s1) {
                // The current user's own group name is always their own nickname.
                if (s1.equals(String.valueOf(UserData.getInstance().getId()))) {
                    GroupUserInfo groupUserInfo = new GroupUserInfo(s, s1, UserData.getInstance().getNick());
                    return groupUserInfo;
                }
                if (!groupUsersList.isEmpty()) {
                    for (GroupUsersBean groupUserInfo : groupUsersList) {
                        if (String.valueOf(groupUserInfo.getUserId()).equals(s1)) {
                            // The remark takes priority over the nickname. A null return means the
                            // user has no group-specific name here.
                            GroupUserInfo userInfo = new GroupUserInfo(s, s1, groupUserInfo.getRemark() != null ? groupUserInfo.getRemark() : groupUserInfo.getNick());
                            return userInfo;
                        }
                    }
                }
                return null;
            }
        }, true);
    }

    /**
     * 设置群组信息 Provider
     */
    private void initRongIMGroupInfoProvider() {
        RongIM.setGroupInfoProvider(new RongIM.GroupInfoProvider() {
            @Override
            public Group getGroupInfo(String s) {
                for (GroupListBean myGroupListBean : groupList) {
                    if (String.valueOf(myGroupListBean.getId()).equals(s)) {
                        String groupImage = "";
                        if (myGroupListBean.getImage() != null) {
                            groupImage = myGroupListBean.getImage().toString();
                        }
                        Group group = new Group(s, myGroupListBean.getName(), Uri.parse(BaseCloudApi.getFileUrl(groupImage)));
                        return group;
                    }
                }
                // Groups that are not in the loaded list return null.
                return null;
            }
        }, true);
    }

    /**
     * 设置用户信息 Provider
     */
    private void initRongIMUserInfoProvider() {
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(final String s) {
                if (s.equals(String.valueOf(UserData.getInstance().getId()))) {
                    UserInfo userInfo = new UserInfo(s, UserData.getInstance().getNick(), Uri.parse(BaseCloudApi.getFileUrl(UserData.getInstance().getAvatar())));
                    return userInfo;
                }

                for (SelectFriendListBean selectFriendListBean : selectFriendList) {
                    if (String.valueOf(selectFriendListBean.getAccountId()).equals(s)) {
                        UserInfo userInfo = new UserInfo(s, selectFriendListBean.getRemark() != null ? selectFriendListBean.getRemark() : selectFriendListBean.getNick(), Uri.parse(BaseCloudApi.getFileUrl(selectFriendListBean.getAvatar())));
                        return userInfo;
                    }
                }

                //如果当前用户不存在本地好友列表里（有可能是被删）
                if (s.equals(SYSTEM_ASSISTANT_ID)) {
                    UserInfo userInfo = new UserInfo(s, context.getString(R.string.name_user_system), Uri.parse("https://cdn.example/upload/goods/img/system_avatar.png"));
                    return userInfo;
                }
                // Anyone who is not the current user, a known friend, or the system assistant gets
                // an entry with an empty name and no avatar.
                UserInfo fakeUserInfo = new UserInfo(s, "", null);
                return fakeUserInfo;
            }
        }, true);
    }

    /**
     * 设置好友删除
     */
    public void setDelFriend(String targetId) {
        for (SelectFriendListBean selectFriendListBean : selectFriendList) {
            if (String.valueOf(selectFriendListBean.getAccountId()).equals(targetId)) {
                // Keeps the entry but marks it as not a friend, so isFriend becomes false and its
                // name and avatar stay available.
                selectFriendListBean.setFans(false);
            }
        }
    }

    /**
     * 是否是好友
     */
    public boolean isFriend(String targetId) {
        for (SelectFriendListBean selectFriendListBean : selectFriendList) {
            // An account must be both in the list and have isFans set to count as a friend.
            if (String.valueOf(selectFriendListBean.getAccountId()).equals(targetId) && selectFriendListBean.isFans()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 添加/取消好友后刷新
     */
    public void refreshFriendInfo(SelectFriendListBean selectFriendListBean) {
        boolean isHave = false;
        for (SelectFriendListBean item : selectFriendList) {
            if (item.getAccountId() == selectFriendListBean.getAccountId()) {
                item.setFans(selectFriendListBean.isFans());
                item.setAvatar(selectFriendListBean.getAvatar());
                item.setNick(selectFriendListBean.getNick());
                item.setRemark(selectFriendListBean.getRemark());
                isHave = true;
            }
        }
        // For a new friend not yet in the list, the whole list is reloaded instead of adding this
        // one record.
        if (!isHave && selectFriendListBean.isFans()) {
            refreshUserList(getSessionId());
        }
    }

    /**
     * 获取消息成员信息
     */
    public UserInfo requestUserInfo(String targetId) {
        for (SelectFriendListBean selectFriendListBean : selectFriendList) {
            if (String.valueOf(selectFriendListBean.getAccountId()).equals(targetId)) {
                UserInfo userInfo = new UserInfo(targetId, selectFriendListBean.getRemark() != null ? selectFriendListBean.getRemark() : selectFriendListBean.getNick(), Uri.parse(BaseCloudApi.getFileUrl(selectFriendListBean.getAvatar())));
                return userInfo;

            }
        }
        return null;
    }

    /**
     * 添加消息提醒
     */
    public void setOnSoundAndVibrateListener() {
        MessageNotificationManager.getInstance().setSoundAndVibrateListener(new MessageNotificationManager.OnSoundAndVibrateListener() {
            @Override
            public boolean onSound() {
                return getSoundStatus();
            }

            @Override
            public boolean onVibrate() {
                return getVibrateStatus();
            }
        });
    }

    public boolean getSoundStatus() {
        // Defaults to true when nothing has been stored yet. The key is shared with the setter
        // below.
        return (boolean) SPUtils.get(getActivity(), "RC_Sound", true);
    }

    public boolean getVibrateStatus() {
        return (boolean) SPUtils.get(getActivity(), "RC_Vibrate", true);
    }

    public void setSoundStatus(boolean isSet) {
        SPUtils.put(getActivity(), "RC_Sound", isSet);
    }

    public void setVibrateStatus(boolean isSet) {
        SPUtils.put(getActivity(), "RC_Vibrate", isSet);
    }

    public GroupUsersBean getGroupUserInfo(String targetId) {
        GroupUsersBean usersBean = null;
        for (GroupUsersBean groupUsersBean : groupUsersList) {
            // Integer.valueOf throws on a non-numeric id. The == compares values only if getUserId
            // returns a primitive.
            if (Integer.valueOf(targetId) == groupUsersBean.getUserId()) {
                usersBean = groupUsersBean;
                break;
            }
        }
        return usersBean;
    }

    public void refreshMyEmoji(final RequestCallBack requestCallBack) {
        starUtil.httpEmojiList(1, 999, new RequestCallBack() {
            @Override
            public void success(Object data) {
                myEmojiList.clear();
                myEmojiList.addAll((List<MyEmoticonBean>) data);
                // The list is never null here, so the callback is always called.
                if (myEmojiList != null) {
                    requestCallBack.success(myEmojiList);
                }
            }
        });
    }

    /**
     * 获取我的表情包
     */
    public List<MyEmoticonBean> getMyEmojiList() {
        return myEmojiList;
    }

    public List<SelectFriendListBean> getFriendList() {
        return selectFriendList;
    }


    public void starServiceChat(String referrer, String serviceId, String title) {
        CSCustomServiceInfo.Builder builder = new CSCustomServiceInfo.Builder();
        builder.referrer(referrer);
        CSCustomServiceInfo csCustomServiceInfo = builder.nickName(UserData.getInstance().getNick()).build();
        RongIM.getInstance().startCustomerServiceChat(getActivity(), serviceId, title, csCustomServiceInfo);
    }

    public void starSystemSubConversationList() {
        RongIM.getInstance().startSubConversationList(context, Conversation.ConversationType.SYSTEM);
    }

    public String getNowGroupId() {
        if (groupDetailsBean != null) {
            return String.valueOf(groupDetailsBean.getId());
        } else {
            return "";
        }
    }

    public interface OnHomeRongIMUtilListener {
        void OnRefreshFriend(List<SelectFriendListBean> selectFriendListBeans);

    }
}
