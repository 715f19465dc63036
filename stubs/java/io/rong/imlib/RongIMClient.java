/* Stand-in for the RongCloud IM SDK 2.x (io.rong.imlib), which no registry serves. Keeps the conversations
 * and messages of each logged-in user in memory and exchanges messages with the app's backend through form
 * POSTs to http://<mochat.server>/shuliao/api/im/ (connect, send, pull), answered {"code":1,"desc","data"}.
 * While connected it pulls new messages every 500 ms, and also right after connecting and after each send.
 * Network work runs on one background thread; the store and every callback live on the main thread. */
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.message.ImageMessage;
import io.rong.message.InformationNotificationMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class RongIMClient {
    private static final String TAG = "RongIMClient";
    private static final Map<String, Class<? extends MessageContent>> TYPES = new HashMap<>();
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static ConnectionStatusListener connectionStatusListener;
    private static OnReceiveMessageListener onReceiveMessageListener;

    static {
        for (Class<? extends MessageContent> type : Arrays.asList(TextMessage.class, ImageMessage.class,
                VoiceMessage.class, SightMessage.class, InformationNotificationMessage.class)) {
            registerMessageType(type);
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final OkHttpClient http = new OkHttpClient();
    private final ScheduledExecutorService io = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "rong-io");
        thread.setDaemon(true);
        return thread;
    });
    /** One store per server and user id that has logged in during this process. */
    private final Map<String, Store> stores = new HashMap<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    /** The logged-in user's store (an anonymous one after logout); live is it while connected. */
    private Store current = new Store("");
    private volatile Store live;
    /**
     * Counted across all stores and restarted at 1 in each new process, so an id is not stable the
     * way the SDK's database ids are.
     */
    private int nextMessageId = 1;

    private RongIMClient() {
        // Polling starts as soon as the class loads and runs for the life of the process. pull()
        // returns at once while nobody is connected. The SDK instead receives messages over its
        // own long-lived connection.
        io.scheduleWithFixedDelay(this::pull, 500, 500, TimeUnit.MILLISECONDS);
    }

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /** Received messages with this content class's @MessageTag value are rebuilt through its byte[] constructor. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        TYPES.put(type.getAnnotation(MessageTag.class).value(), type);
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /** Hears every received message (it already has its id) before it is stored; true = consumed: it is not stored. */
    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        onReceiveMessageListener = listener;
    }

    /** im/connect: an unknown token gets onTokenIncorrect, an unreachable server onError. */
    public static void connect(final String token, final ConnectCallback callback) {
        INSTANCE.status(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        INSTANCE.io.execute(() -> {
            JSONObject answer = INSTANCE.post("connect", "token", token);
            INSTANCE.main.post(() -> INSTANCE.onConnect(token, answer, callback));
        });
    }

    private void onConnect(String token, JSONObject answer, ConnectCallback callback) {
        JSONObject data = answer == null ? null : answer.optJSONObject("data");
        if (answer == null) {
            status(ConnectionStatusListener.ConnectionStatus.NETWORK_UNAVAILABLE);
            if (callback != null) callback.onError(ErrorCode.RC_NET_UNAVAILABLE);
        } else if (answer.optInt("code") != 1 || data == null) {
            status(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) callback.onTokenIncorrect();
        } else {
            String userId = data.optString("userId");
            // Keyed by server too, so a fresh backend (as in tests) starts with an empty store and seq 0.
            String key = System.getProperty("mochat.server") + "/" + userId;
            current = stores.get(key);
            if (current == null) {
                stores.put(key, current = new Store(userId));
            }
            current.token = token;
            live = current;
            status(ConnectionStatusListener.ConnectionStatus.CONNECTED);
            changed();
            if (callback != null) callback.onSuccess(userId);
            io.execute(this::pull);
        }
    }

    /** Stops pulling; the user's conversations stay readable. */
    public void disconnect() {
        if (live != null) {
            live = null;
            status(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    /** Disconnects and forgets who is logged in; a later connect of the same user finds their conversations again. */
    public void logout() {
        disconnect();
        current = new Store("");
        changed();
    }

    public String getCurrentUserId() {
        return current.userId.isEmpty() ? null : current.userId;
    }

    /**
     * Stores the message (for a content tagged ISPERSISTED), then im/send; status and uid come from the answer.
     * The push texts are for offline push, which the stand-in has none of.
     */
    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        message.setSenderUserId(getCurrentUserId());
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSentStatus(Message.SentStatus.SENDING);
        message.setSentTime(System.currentTimeMillis());
        store(current, message);
        changed();
        main.post(() -> {
            if (callback != null) callback.onAttached(message);
        });
        final Store session = live;
        final String content = Base64.encodeToString(message.getContent().encode(), Base64.NO_WRAP);
        io.execute(() -> {
            JSONObject answer = session == null ? null : post("send", "token", session.token,
                    "type", String.valueOf(message.getConversationType().getValue()), "targetId", message.getTargetId(),
                    "objectName", message.getObjectName(), "content", content);
            main.post(() -> {
                JSONObject data = answer == null || answer.optInt("code") != 1 ? null : answer.optJSONObject("data");
                if (data != null) {
                    message.setUId(data.optString("uid"));
                    message.setSentTime(data.optLong("sentTime", message.getSentTime()));
                }
                message.setSentStatus(data != null ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
                changed();
                if (callback == null) {
                    return;
                }
                if (data != null) {
                    callback.onSuccess(message);
                } else {
                    Log.w(TAG, "send failed: " + (answer == null ? "not connected or no answer" : answer.optString("desc")));
                    callback.onError(message, answer == null ? ErrorCode.RC_NET_UNAVAILABLE : ErrorCode.RC_MSG_SEND_FAIL);
                }
            });
            pull();
        });
    }

    /** im/pull of everything after the highest seq seen; a refused token means another login took the account over. */
    private void pull() {
        final Store session = live;
        if (session == null) {
            return;
        }
        JSONObject answer = post("pull", "token", session.token, "after", String.valueOf(session.after));
        // Any answer whose code is not 1 is taken as a takeover, whatever its desc says; the SDK
        // learns of a kick from its own server.
        if (answer != null && answer.optInt("code") != 1) {
            main.post(() -> {
                if (live == session) {
                    live = null;
                    status(ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT);
                }
            });
        }
        final JSONArray items = answer == null ? null : answer.optJSONArray("data");
        if (items == null || items.length() == 0) {
            return;
        }
        for (int i = 0; i < items.length(); i++) {
            session.after = Math.max(session.after, items.optJSONObject(i).optLong("seq"));
        }
        main.post(() -> deliver(session, items));
    }

    private void deliver(Store session, JSONArray items) {
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.optJSONObject(i);
            String uid = item.optString("uid");
            MessageContent content = decode(item.optString("objectName"), item.optString("content"));
            if (content == null || session.has(uid)) {
                continue;
            }
            Message message = Message.obtain(item.optString("targetId"), ConversationType.setValue(item.optInt("type")), content);
            boolean mine = item.optString("senderUserId").equals(session.userId);
            message.setUId(uid);
            message.setSenderUserId(item.optString("senderUserId"));
            message.setSentTime(item.optLong("sentTime"));
            message.setReceivedTime(System.currentTimeMillis());
            message.setMessageDirection(mine ? Message.MessageDirection.SEND : Message.MessageDirection.RECEIVE);
            message.setSentStatus(mine ? Message.SentStatus.SENT : Message.SentStatus.RECEIVED);
            message.setMessageId(nextMessageId++);
            if (session != current || onReceiveMessageListener == null
                    || !onReceiveMessageListener.onReceived(message, items.length() - 1 - i)) {
                store(session, message);
            }
        }
        changed();
    }

    private static MessageContent decode(String objectName, String base64) {
        try {
            return TYPES.get(objectName).getConstructor(byte[].class).newInstance((Object) Base64.decode(base64, Base64.NO_WRAP));
        } catch (Exception e) {
            Log.w(TAG, "cannot decode a " + objectName + " message", e);
            return null;
        }
    }

    private JSONObject post(String path, String... form) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1] == null ? "" : form[i + 1]);
        }
        Request request = new Request.Builder().post(body.build())
                .url("http://" + System.getProperty("mochat.server") + "/shuliao/api/im/" + path).build();
        try (Response response = http.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            Log.w(TAG, "im/" + path + " failed", e);
            return null;
        }
    }

    private void store(Store session, Message message) {
        if (!flagged(message, MessageTag.ISPERSISTED)) {
            return;
        }
        if (message.getMessageId() == 0) {
            message.setMessageId(nextMessageId++);
        }
        session.messages.add(message);
        conversation(session, message.getConversationType(), message.getTargetId()).setLatestMessage(message);
    }

    private static boolean flagged(Message message, int flag) {
        return (message.getContent().getClass().getAnnotation(MessageTag.class).flag() & flag) != 0;
    }

    private static boolean unread(Message message) {
        return message.getMessageDirection() == Message.MessageDirection.RECEIVE && message.getReadTime() == 0
                && flagged(message, MessageTag.ISCOUNTED);
    }

    private static boolean in(Message message, ConversationType type, String targetId) {
        return message.getConversationType() == type && message.getTargetId().equals(targetId);
    }

    private static String key(ConversationType type, String targetId) {
        return type.getValue() + ":" + targetId;
    }

    private Conversation conversation(Store session, ConversationType type, String targetId) {
        Conversation conversation = session.conversations.get(key(type, targetId));
        if (conversation == null) {
            session.conversations.put(key(type, targetId), conversation = new Conversation(type, targetId));
        }
        return conversation;
    }

    /** The stored conversation with its unread count brought up to date, null if there is none. */
    private Conversation counted(ConversationType type, String targetId) {
        Conversation conversation = current.conversations.get(key(type, targetId));
        if (conversation != null) {
            int count = 0;
            for (Message message : current.messages) {
                if (in(message, type, targetId) && unread(message)) count++;
            }
            conversation.setUnreadMessageCount(count);
        }
        return conversation;
    }

    /** Removes the given message ids, or else the conversation's messages sent at or before `before` (0 = all). */
    private void remove(ConversationType type, String targetId, long before, int[] ids) {
        Set<Integer> idSet = new HashSet<>();
        for (int i = 0; ids != null && i < ids.length; i++) idSet.add(ids[i]);
        for (Iterator<Message> it = current.messages.iterator(); it.hasNext(); ) {
            Message message = it.next();
            if (ids != null ? idSet.contains(message.getMessageId())
                    : in(message, type, targetId) && (before == 0 || message.getSentTime() <= before)) {
                it.remove();
            }
        }
        for (Conversation conversation : current.conversations.values()) conversation.setLatestMessage(null);
        for (Message message : current.messages) {
            Conversation conversation = current.conversations.get(key(message.getConversationType(), message.getTargetId()));
            if (conversation != null) conversation.setLatestMessage(message);
        }
        changed();
    }

    /** Stand-in internal: lets the kit's views redraw after any change of the store (runs on the main thread). */
    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private void changed() {
        for (Runnable listener : new ArrayList<>(changeListeners)) listener.run();
    }

    private void status(ConnectionStatusListener.ConnectionStatus status) {
        main.post(() -> {
            if (connectionStatusListener != null) connectionStatusListener.onChanged(status);
        });
    }

    /**
     * Callbacks here only ever get onSuccess, even for a missing conversation (null) or nothing
     * cleared (false); the SDK reports failures through onError.
     */
    private <T> void result(final ResultCallback<T> callback, final T value) {
        if (callback != null) main.post(() -> callback.onSuccess(value));
    }

    private void done(final OperationCallback callback) {
        if (callback != null) main.post(callback::onSuccess);
    }

    /** The newest `count` messages of the conversation older than oldestMessageId (-1 = from the newest), newest first. */
    public void getHistoryMessages(ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        List<Message> found = new ArrayList<>();
        for (int i = current.messages.size() - 1; i >= 0 && found.size() < count; i--) {
            Message message = current.messages.get(i);
            if (in(message, type, targetId) && (oldestMessageId < 0 || message.getMessageId() < oldestMessageId)) {
                found.add(message);
            }
        }
        result(callback, found);
    }

    /** Text messages of the conversation containing keyword, newest first; count 0 = all, beginTime 0 = up to now. */
    public void searchMessages(ConversationType type, String targetId, String keyword, int count, long beginTime, ResultCallback<List<Message>> callback) {
        List<Message> found = new ArrayList<>();
        for (int i = current.messages.size() - 1; i >= 0 && (count == 0 || found.size() < count); i--) {
            Message message = current.messages.get(i);
            if (in(message, type, targetId) && matches(message, keyword, null)
                    && (beginTime == 0 || message.getSentTime() < beginTime)) {
                found.add(message);
            }
        }
        result(callback, found);
    }

    private static boolean matches(Message message, String keyword, String[] objectNames) {
        return message.getContent() instanceof TextMessage && !keyword.isEmpty()
                && ((TextMessage) message.getContent()).getContent().contains(keyword)
                && (objectNames == null || Arrays.asList(objectNames).contains(message.getObjectName()));
    }

    /** Conversations of these types holding a message of these object names whose text contains keyword. */
    public void searchConversations(String keyword, ConversationType[] types, String[] objectNames, ResultCallback<List<SearchConversationResult>> callback) {
        List<SearchConversationResult> found = new ArrayList<>();
        for (Conversation conversation : current.conversations.values()) {
            if (!Arrays.asList(types).contains(conversation.getConversationType())) {
                continue;
            }
            for (Message message : current.messages) {
                if (in(message, conversation.getConversationType(), conversation.getTargetId()) && matches(message, keyword, objectNames)) {
                    found.add(new SearchConversationResult(conversation));
                    break;
                }
            }
        }
        result(callback, found);
    }

    /** Deletes the conversation's messages sent at or before recordTime (0 = all); the backend keeps no history to clean. */
    public void cleanHistoryMessages(ConversationType type, String targetId, long recordTime, boolean cleanRemote, OperationCallback callback) {
        remove(type, targetId, recordTime, null);
        done(callback);
    }

    public void clearMessages(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        remove(type, targetId, 0, null);
        result(callback, true);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        remove(null, null, 0, messageIds);
        result(callback, true);
    }

    /** Takes the conversation off the list; its messages stay. */
    public void removeConversation(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed = current.conversations.remove(key(type, targetId)) != null;
        changed();
        result(callback, removed);
    }

    public void getConversation(ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        result(callback, counted(type, targetId));
    }

    /** Conversations of these types (all types if none given): pinned first, then newest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, ConversationType... types) {
        List<Conversation> found = new ArrayList<>();
        for (Conversation conversation : current.conversations.values()) {
            if (types.length == 0 || Arrays.asList(types).contains(conversation.getConversationType())) {
                found.add(counted(conversation.getConversationType(), conversation.getTargetId()));
            }
        }
        Collections.sort(found, (a, b) -> a.isTop() != b.isTop() ? (a.isTop() ? -1 : 1) : Long.compare(b.getSentTime(), a.getSentTime()));
        result(callback, found);
    }

    public void getUnreadCount(ResultCallback<Integer> callback, ConversationType... types) {
        int count = 0;
        for (Message message : current.messages) {
            if (Arrays.asList(types).contains(message.getConversationType()) && unread(message)) count++;
        }
        result(callback, count);
    }

    /** Marks the conversation's received messages read. */
    public void clearMessagesUnreadStatus(ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean cleared = false;
        for (Message message : current.messages) {
            if (in(message, type, targetId) && unread(message)) {
                message.setReadTime(System.currentTimeMillis());
                cleared = true;
            }
        }
        if (cleared) changed();
        result(callback, cleared);
    }

    public void setConversationToTop(ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        conversation(current, type, targetId).setTop(isTop);
        changed();
        result(callback, true);
    }

    public void getConversationNotificationStatus(ConversationType type, String targetId, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        result(callback, current.muted.contains(key(type, targetId))
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB : Conversation.ConversationNotificationStatus.NOTIFY);
    }

    public void setConversationNotificationStatus(ConversationType type, String targetId, Conversation.ConversationNotificationStatus status,
                                                  ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        if (status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB) {
            // Kept only in this process's store for the current user, and nothing is sent to the
            // backend; the SDK saves this setting on its server.
            current.muted.add(key(type, targetId));
        } else {
            current.muted.remove(key(type, targetId));
        }
        result(callback, status);
    }

    /** startTime "HH:mm:ss" and the span in minutes; a span of 0 means no quiet hours. */
    public void getNotificationQuietHours(final GetNotificationQuietHoursCallback callback) {
        final String start = current.quietStart;
        final int span = current.quietSpan;
        main.post(() -> callback.onSuccess(start, span));
    }

    public void setNotificationQuietHours(String startTime, int spanMinutes, OperationCallback callback) {
        // Stored as given, unchecked, only so that getNotificationQuietHours can read it back;
        // nothing in this stub holds a notification back because of it.
        current.quietStart = startTime;
        current.quietSpan = spanMinutes;
        done(callback);
    }

    public void removeNotificationQuietHours(OperationCallback callback) {
        setNotificationQuietHours("", 0, callback);
    }

    private static class Store {
        final String userId;
        final List<Message> messages = new ArrayList<>();
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        final Set<String> muted = new HashSet<>();
        String quietStart = "";
        int quietSpan;
        volatile String token;
        /** Highest seq pulled; only the network thread touches it. */
        long after;

        Store(String userId) {
            this.userId = userId;
        }

        boolean has(String uid) {
            for (Message message : messages) {
                if (uid.equals(message.getUId())) return true;
            }
            return false;
        }
    }

    public enum ErrorCode {
        /**
         * Holds only the codes this stub reports; the SDK's ErrorCode has many more.
         */
        UNKNOWN(-1), RC_NET_UNAVAILABLE(30002), RC_MSG_SEND_FAIL(30003);

        private final int value;

        ErrorCode(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class SendMessageCallback {
        public abstract void onSuccess(Integer messageId);

        public abstract void onError(Integer messageId, ErrorCode errorCode);
    }

    public abstract static class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public abstract static class GetNotificationQuietHoursCallback {
        public abstract void onSuccess(String startTime, int spanMinutes);

        public abstract void onError(ErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            NETWORK_UNAVAILABLE, CONNECTED, CONNECTING, DISCONNECTED, KICKED_OFFLINE_BY_OTHER_CLIENT, TOKEN_INCORRECT
        }

        void onChanged(ConnectionStatus status);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
