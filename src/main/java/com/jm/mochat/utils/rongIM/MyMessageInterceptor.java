/*
 * Filters incoming RongIM messages by object name against the current user's ID from UserData. A
 * true result intercepts the message, and several branches also delete the stored copy through
 * RongIM. Information notifications can update local friend state, and for the group currently
 * open they post a member-count event on EventBus. Messages of any other type return false.
 */
package com.jm.mochat.utils.rongIM;

import android.content.Context;
import android.text.TextUtils;

import com.jm.mochat.R;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.utils.rongMsg.JoinGroupTipMessage;
import com.jm.mochat.utils.rongMsg.NotFriendTipMessage;
import com.jm.mochat.utils.rongMsg.RedEnvelopeTipMessage;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.InformationNotificationMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 过滤消息
 */
public class MyMessageInterceptor implements RongIM.MessageInterceptor {

    private Context context;
    public MyMessageInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public boolean intercept(Message message) {
        if (message.getObjectName().equals("XP:JoinGroupTipMsg")) { // 入群提示, 仅管理员可见
            JoinGroupTipMessage joinGroupTipMessage = (JoinGroupTipMessage) message.getContent();
            // Wrapping both sides in commas matches whole IDs only. For admins "12,345" and user
            // 34, ",12,345," has no ",34,", so the tip is deleted and intercepted.
            if (("," + joinGroupTipMessage.getAdminIds() + ",").indexOf("," + UserData.getInstance().getId() + ",") == -1) {
                RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()});
                return true;
            } else {
                return false;
            }
        } else if (message.getObjectName().equals("RC:InfoNtf")) { // 一些提示信息
            final InformationNotificationMessage tipMessage = (InformationNotificationMessage) message.getContent();
            // A friendship-broken notice from someone else marks that sender as deleted locally.
            // The message itself is not intercepted, because this path ends at return false.
            if (tipMessage.getMessage().equals(context.getString(R.string.msg_friendship_is_broken))
                    && !message.getSenderUserId().equals(String.valueOf(UserData.getInstance().getId()))) { // 不是自己发的好友关系破裂消息时, 修改好友的isDel字段
                MyRongIMUtil.getInstance(context).setDelFriend(message.getSenderUserId());
            } else if (!TextUtils.isEmpty(tipMessage.getExtra()) && tipMessage.getExtra().indexOf("_") != -1) {
                if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                    String extra = tipMessage.getExtra();
                    // extra has the form ids_count: for "7,9_15", endId is "7,9" and endCount
                    // below is 15.
                    String endId = extra.substring(0, extra.indexOf("_"));
                    // 退出群聊且退出者不包括自己时, 删除该消息
                    boolean flag = false;
                    // Quit notices are hidden unless the current user is among the listed IDs.
                    // Other group notices keep flag false and are let through.
                    if (tipMessage.getMessage().indexOf("退出了群聊") != -1) {
                        flag = true;
                        String[] endIds = endId.split(",");
                        for (String string : endIds) {
                            if (string.equals(String.valueOf(UserData.getInstance().getId()))) {
                                flag = false;
                            }
                        }
                    }

                    // 只当是当前会话的才发送
                    if (message.getTargetId().equals(MyRongIMUtil.getInstance(context).getNowGroupId())) {
                        int endCount;
                        try {
                            // The count is everything after the first underscore. A non-numeric
                            // suffix, including one with a second underscore, leaves endCount at
                            // 0, and then no event is posted.
                            endCount = Integer.parseInt(extra.substring(extra.indexOf("_") + "_".length(), extra.length()));
                        } catch (NumberFormatException e) {
                            endCount = 0;
                        }
                        if (endCount > 0)
                            EventBus.getDefault().post(new MessageEvent(MessageEvent.MY_REFRESH_GROUP_USER_COUNT, endCount));
                    }

                    if (flag)
                        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()});
                    return flag;
                }
            }
        } else if (message.getObjectName().equals("XP:NotFriendTipMsg")) { // 非好友时的提示信息
            NotFriendTipMessage notFriendTipMessage = (NotFriendTipMessage) message.getContent();

            // The tip is intercepted unless the current user sent it, so only the sender keeps
            // seeing it; it is not deleted.
            return notFriendTipMessage.getSendId() != UserData.getInstance().getId();
        } else if ("XP:RedTipMsg".equals(message.getObjectName())) {
            RedEnvelopeTipMessage redEnvelopeTipMessage = (RedEnvelopeTipMessage) message.getContent();
            // A red-envelope tip is deleted and intercepted when the current user is neither its
            // receiver nor its sender.
            if (!redEnvelopeTipMessage.getReceiveUserId().equals(String.valueOf(UserData.getInstance().getId()))
                    && !redEnvelopeTipMessage.getSendUserId().equals(String.valueOf(UserData.getInstance().getId()))) {
                RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()});
                return true;
            }
        }

        return false;
    }
}
