/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves. The kit's entry point:
 * setup (init, message types and item providers), user/group display data from the app's providers,
 * sending through the app's send listener, receiving through its interceptor and listeners, unread-count
 * observers, and opening the app's conversation screens through rong:// Uris. Storage and transport are
 * RongIMClient's; the conversation screens are ConversationFragment and ConversationListFragment. */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.GroupUserInfo;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.notification.MessageNotificationManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.TextMessageItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.CSCustomServiceInfo;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.SightMessage;
import io.rong.message.VoiceMessage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static RongIM instance;

    private final RongIMClient client = RongIMClient.getInstance();
    private final Map<Class<?>, IContainerItemProvider.MessageProvider> templates = new HashMap<>();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Map<String, GroupUserInfo> groupUsers = new HashMap<>();
    private final Map<IUnReadMessageObserver, ConversationType[]> unreadObservers = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Integer> unreadCounts = new HashMap<>();
    private Context context;
    private UserInfoProvider userInfoProvider;
    private GroupInfoProvider groupInfoProvider;
    private GroupUserInfoProvider groupUserInfoProvider;
    private boolean cacheUsers, cacheGroups, cacheGroupUsers;
    private ConversationClickListener conversationClickListener;
    private RongIMClient.OnReceiveMessageListener onReceiveMessageListener;
    private MessageInterceptor messageInterceptor;
    private OnSendMessageListener sendMessageListener;

    private RongIM() {
        // Only text has a built-in provider in this stub, while IMKit also registers its own
        // providers for image, voice and its other built-in message types.
        templates.put(io.rong.message.TextMessage.class, new TextMessageItemProvider());
        RongIMClient.setOnReceiveMessageListener(this::onReceived);
        client.addChangeListener(this::countUnread);
    }

    public static synchronized RongIM getInstance() {
        if (instance == null) {
            instance = new RongIM();
        }
        return instance;
    }

    /** Called once by the app's Application; the extension modules get onInit. */
    public static void init(Context context, String appKey) {
        getInstance().context = context.getApplicationContext();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onInit(appKey);
        }
    }

    /** Logs in with the token the app's backend issued (im/connect); the extension modules get onConnect. */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        getInstance();
        RongIMClient.connect(token, callback);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onConnect(token);
        }
    }

    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    /** Draws messages of the provider's @ProviderTag content class; replaces an earlier provider for it. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider provider) {
        getInstance().templates.put(provider.getClass().getAnnotation(ProviderTag.class).messageContent(), provider);
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        getInstance().onReceiveMessageListener = listener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        getInstance().userInfoProvider = provider;
        instance.cacheUsers = isCacheUserInfo;
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        getInstance().groupInfoProvider = provider;
        instance.cacheGroups = isCacheGroupInfo;
    }

    public static void setGroupUserInfoProvider(GroupUserInfoProvider provider, boolean isCacheGroupUserInfo) {
        getInstance().groupUserInfoProvider = provider;
        instance.cacheGroupUsers = isCacheGroupUserInfo;
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        getInstance().conversationClickListener = listener;
    }

    /** Received messages: interceptor first (true = consumed), then the app's listener, modules, ring/vibrate. */
    private boolean onReceived(Message message, int left) {
        if (messageInterceptor != null && messageInterceptor.intercept(message)) {
            return true;
        }
        if (onReceiveMessageListener != null) {
            onReceiveMessageListener.onReceived(message, left);
        }
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onReceivedMessage(message);
        }
        MessageNotificationManager.getInstance().notifyIfNeed(context, message);
        return false;
    }

    private void countUnread() {
        for (final Map.Entry<IUnReadMessageObserver, ConversationType[]> entry : unreadObservers.entrySet()) {
            client.getUnreadCount(new RongIMClient.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer count) {
                    if (!count.equals(unreadCounts.put(entry.getKey(), count))) {
                        entry.getKey().onCountChanged(count);
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            }, entry.getValue());
        }
    }

    /** The observer hears the unread total of these types now and whenever it changes. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, ConversationType... types) {
        unreadObservers.put(observer, types);
        countUnread();
    }

    /** Names in the stand-in's views always come from the providers, so nothing is attached to outgoing messages. */
    public void setMessageAttachedUserInfo(boolean attached) {
    }

    /** The stand-in's conversation view always scrolls to a new message, so it has no new-message icon. */
    public void enableNewComingMessageIcon(boolean enable) {
    }

    /** The stand-in's conversation view opens at the newest message, so it has no unread-count icon. */
    public void enableUnreadMessageIcon(boolean enable) {
    }

    /** Group members are asked for by @-mention pickers; the stand-in's input has none. */
    public void setGroupMembersProvider(IGroupMembersProvider provider) {
    }

    public void setMessageInterceptor(MessageInterceptor interceptor) {
        messageInterceptor = interceptor;
    }

    public void setSendMessageListener(OnSendMessageListener listener) {
        sendMessageListener = listener;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        refreshUserInfoCache(userInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        users.put(userInfo.getUserId(), userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        groups.put(group.getId(), group);
    }

    public void refreshGroupUserInfoCache(GroupUserInfo groupUserInfo) {
        groupUsers.put(groupUserInfo.getGroupId() + "/" + groupUserInfo.getUserId(), groupUserInfo);
    }

    /** Stand-in internal: the cached user, else the app's provider's answer (cached if asked to), else null. */
    public UserInfo getUserInfo(String userId) {
        UserInfo userInfo = users.get(userId);
        if (userInfo == null && userInfoProvider != null && (userInfo = userInfoProvider.getUserInfo(userId)) != null && cacheUsers) {
            users.put(userId, userInfo);
        }
        return userInfo;
    }

    /** Stand-in internal: as getUserInfo, for groups. */
    public Group getGroupInfo(String groupId) {
        Group group = groups.get(groupId);
        if (group == null && groupInfoProvider != null && (group = groupInfoProvider.getGroupInfo(groupId)) != null && cacheGroups) {
            groups.put(groupId, group);
        }
        return group;
    }

    /** Stand-in internal: the name shown for a sender: group nickname, else user name, else the id. */
    public String getSenderName(ConversationType type, String targetId, String userId) {
        String key = targetId + "/" + userId;
        GroupUserInfo member = type == ConversationType.GROUP ? groupUsers.get(key) : null;
        if (type == ConversationType.GROUP && member == null && groupUserInfoProvider != null
                && (member = groupUserInfoProvider.getGroupUserInfo(targetId, userId)) != null && cacheGroupUsers) {
            groupUsers.put(key, member);
        }
        if (member != null && !TextUtils.isEmpty(member.getNickname())) {
            return member.getNickname();
        }
        UserInfo userInfo = getUserInfo(userId);
        return userInfo == null || TextUtils.isEmpty(userInfo.getName()) ? userId : userInfo.getName();
    }

    /** Stand-in internal: the provider registered for this content class, null if none. */
    public IContainerItemProvider.MessageProvider getMessageTemplate(Class<? extends MessageContent> type) {
        return templates.get(type);
    }

    /** Stand-in internal: the one-line summary of a message body (its provider's, else a built-in one). */
    @SuppressWarnings("unchecked")
    public CharSequence getContentSummary(MessageContent content) {
        IContainerItemProvider.MessageProvider provider = templates.get(content.getClass());
        if (provider != null) {
            return provider.getContentSummary(content);
        } else if (content instanceof InformationNotificationMessage) {
            return ((InformationNotificationMessage) content).getMessage();
        }
        return content instanceof ImageMessage ? "[图片]" : content instanceof VoiceMessage ? "[语音]"
                : content instanceof SightMessage ? "[小视频]" : "[" + content.getClass().getAnnotation(MessageTag.class).value() + "]";
    }

    /** Stand-in internal: the listener set with setConversationClickListener. */
    public ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public void disconnect() {
        client.disconnect();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onDisconnect();
        }
    }

    public void logout() {
        disconnect();
        client.logout();
    }

    /**
     * Sends through the app's send listener, whose onSend may replace the message or drop it (null: nothing is
     * sent and no callback runs); its onSent hears the outcome. callback is one of the send callback types or null.
     */
    private void send(Message message, String pushContent, String pushData, final Object callback) {
        final Message outgoing = sendMessageListener == null ? message : sendMessageListener.onSend(message);
        if (outgoing == null) {
            return;
        }
        client.sendMessage(outgoing, pushContent, pushData, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message m) {
                if (callback instanceof IRongCallback.ISendMessageCallback) {
                    ((IRongCallback.ISendMessageCallback) callback).onAttached(m);
                } else if (callback instanceof RongIMClient.SendImageMessageCallback) {
                    ((RongIMClient.SendImageMessageCallback) callback).onAttached(m);
                }
            }

            @Override
            public void onSuccess(Message m) {
                if (sendMessageListener != null) sendMessageListener.onSent(m, null);
                if (callback instanceof IRongCallback.ISendMessageCallback) {
                    ((IRongCallback.ISendMessageCallback) callback).onSuccess(m);
                } else if (callback instanceof RongIMClient.SendMessageCallback) {
                    ((RongIMClient.SendMessageCallback) callback).onSuccess(m.getMessageId());
                } else if (callback instanceof RongIMClient.SendImageMessageCallback) {
                    ((RongIMClient.SendImageMessageCallback) callback).onProgress(m, 100);
                    ((RongIMClient.SendImageMessageCallback) callback).onSuccess(m);
                }
            }

            @Override
            public void onError(Message m, RongIMClient.ErrorCode errorCode) {
                // Every failure arrives as UNKNOWN in this stub, while IMKit maps errors such as
                // not being in the group or being blacklisted to codes of their own.
                if (sendMessageListener != null) sendMessageListener.onSent(m, SentMessageErrorCode.UNKNOWN);
                if (callback instanceof IRongCallback.ISendMessageCallback) {
                    ((IRongCallback.ISendMessageCallback) callback).onError(m, errorCode);
                } else if (callback instanceof RongIMClient.SendMessageCallback) {
                    ((RongIMClient.SendMessageCallback) callback).onError(m.getMessageId(), errorCode);
                } else if (callback instanceof RongIMClient.SendImageMessageCallback) {
                    ((RongIMClient.SendImageMessageCallback) callback).onError(m, errorCode);
                }
            }
        });
    }

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        send(message, pushContent, pushData, callback);
    }

    public void sendMessage(ConversationType type, String targetId, MessageContent content, String pushContent, String pushData,
                            RongIMClient.SendMessageCallback callback) {
        send(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    /** The image is sent by Uri (there is no upload service): progress jumps to 100 on success. */
    public void sendImageMessage(ConversationType type, String targetId, MessageContent content, String pushContent, String pushData,
                                 RongIMClient.SendImageMessageCallback callback) {
        send(Message.obtain(targetId, type, content), pushContent, pushData, callback);
    }

    public boolean deleteMessages(int[] messageIds) {
        client.deleteMessages(messageIds, null);
        return true;
    }

    public void clearMessages(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        client.clearMessages(type, targetId, callback);
    }

    public void removeConversation(ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        client.removeConversation(type, targetId, callback);
    }

    public void getConversation(ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        client.getConversation(type, targetId, callback);
    }

    public void setConversationToTop(ConversationType type, String targetId, boolean isTop, RongIMClient.ResultCallback<Boolean> callback) {
        client.setConversationToTop(type, targetId, isTop, callback);
    }

    public void getConversationNotificationStatus(ConversationType type, String targetId,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        client.getConversationNotificationStatus(type, targetId, callback);
    }

    public void setConversationNotificationStatus(ConversationType type, String targetId, Conversation.ConversationNotificationStatus status,
                                                  RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        client.setConversationNotificationStatus(type, targetId, status, callback);
    }

    public void getNotificationQuietHours(RongIMClient.GetNotificationQuietHoursCallback callback) {
        client.getNotificationQuietHours(callback);
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, RongIMClient.OperationCallback callback) {
        client.setNotificationQuietHours(startTime, spanMinutes, callback);
    }

    public void removeNotificationQuietHours(RongIMClient.OperationCallback callback) {
        client.removeNotificationQuietHours(callback);
    }

    /** The stand-in backend has no discussions: always an error. */
    public void getDiscussion(String discussionId, final RongIMClient.ResultCallback<Discussion> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onError(RongIMClient.ErrorCode.UNKNOWN));
    }

    /** Opens the app's conversation activity: ACTION_VIEW rong://<package>/conversation/<type>?targetId=&title=. */
    public void startConversation(Context context, ConversationType type, String targetId, String title) {
        start(context, Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversation")
                .appendPath(type.getName()).appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).build());
    }

    /** As startConversation; the conversation opens at its newest message rather than at fixedMsgSentTime. */
    public void startConversation(Context context, ConversationType type, String targetId, String title, long fixedMsgSentTime) {
        startConversation(context, type, targetId, title);
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        startConversation(context, ConversationType.PRIVATE, targetUserId, title);
    }

    public void startGroupChat(Context context, String targetGroupId, String title) {
        startConversation(context, ConversationType.GROUP, targetGroupId, title);
    }

    /** A customer-service conversation; there is no customer-service backend, so its messages fail to send. */
    public void startCustomerServiceChat(Context context, String customerServiceId, String title, CSCustomServiceInfo info) {
        startConversation(context, ConversationType.CUSTOMER_SERVICE, customerServiceId, title);
    }

    /** Opens the app's sub conversation list activity: ACTION_VIEW rong://<package>/subconversationlist?type=<type>. */
    public void startSubConversationList(Context context, ConversationType type) {
        start(context, Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("subconversationlist")
                .appendQueryParameter("type", type.getName()).build());
    }

    private static void start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public interface OnSendMessageListener {
        /** The message to send instead (may be the same one), or null to send nothing. */
        Message onSend(Message message);

        boolean onSent(Message message, SentMessageErrorCode sentMessageErrorCode);
    }

    public enum SentMessageErrorCode { UNKNOWN }

    public interface MessageInterceptor {
        /** true = consumed: the message is dropped (not stored, shown, counted or rung for). */
        boolean intercept(Message message);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    public interface GroupUserInfoProvider {
        GroupUserInfo getGroupUserInfo(String groupId, String userId);
    }

    public interface IGroupMembersProvider {
        void getGroupMembers(String groupId, IGroupMemberCallback callback);
    }

    public interface IGroupMemberCallback {
        void onGetGroupMembersResult(List<UserInfo> members);
    }

    /** Clicks in the conversation view; returning true stops the kit's own handling. */
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, ConversationType type, UserInfo user, String targetId);

        boolean onUserPortraitLongClick(Context context, ConversationType type, UserInfo user, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }
}
