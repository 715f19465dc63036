/*
 * Handles only portrait taps. For a numeric user id, it requests that user's data with the current
 * session and picks the profile screen in the callback, so the screen opens only after the request
 * returns. Returning true marks the tap as handled at once, before any response arrives. Every
 * other callback returns false, which leaves the kit's default behaviour in place.
 */
package com.jm.mochat.utils.rongIM;

import android.content.Context;
import android.view.View;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.mochat.bean.AddFriendInfoBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.ui.common.act.FriendInfoAct;
import com.jm.mochat.ui.common.act.UserInfoAct;
import com.jm.mochat.ui.contact.act.AddFriendInfoAct;
import com.jm.mochat.ui.message.util.XPFansModuleUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * 会话界面点击监听: a tap on a sender's portrait opens that user's profile, as elsewhere in the app:
 * the own profile for the current user, the friend profile for friends, the add-friend profile for
 * anyone else; in a group both carry the group so the member controls show. Message clicks are left
 * to the kit and the message providers.
 */
public class MyConversationClickListener implements RongIM.ConversationClickListener {

    @Override
    public boolean onUserPortraitClick(final Context context, final Conversation.ConversationType conversationType, UserInfo userInfo, final String targetId) {
        // Only the app's accounts have numeric ids; anything else (e.g. customer service) is left to the kit.
        if (userInfo == null || !StringUtil.isNumeric(userInfo.getUserId())) {
            return false;
        }
        // The numeric check above lets this parse, and userId is final so the callback can use it.
        final long userId = Long.parseLong(userInfo.getUserId());
        new XPFansModuleUtil(context).httpUserData(UserData.getInstance().getSessionId(), userId, new RequestCallBack() {
            @Override
            public void success(Object o) {
                SelectFriendListBean data = (SelectFriendListBean) o;
                // A group is passed on only when its id is numeric as well, because it is parsed
                // to a long for the profile screens. For example, group "1024" opens with 1024,
                // while a private chat never passes a group.
                boolean inGroup = conversationType == Conversation.ConversationType.GROUP && StringUtil.isNumeric(targetId);
                // The current user's own profile is checked before the friend status from the
                // response.
                if (userId == UserData.getInstance().getId()) {
                    UserInfoAct.actionStart(context, data.getFriendBean());
                } else if (data.isFans()) {
                    if (inGroup) {
                        FriendInfoAct.actionStart(context, data.getFriendBean(), 1, Long.parseLong(targetId));
                    } else {
                        FriendInfoAct.actionStart(context, data.getFriendBean());
                    }
                } else {
                    AddFriendInfoBean addFriendInfoBean = new AddFriendInfoBean();
                    addFriendInfoBean.setNick(data.getNick());
                    // Marked as not a friend, matching the branch this is in.
                    addFriendInfoBean.setFans(false);
                    addFriendInfoBean.setAvatar(data.getAvatar());
                    addFriendInfoBean.setAccountId(data.getAccountId());
                    addFriendInfoBean.setSex(data.getSex());
                    addFriendInfoBean.setNo(data.getNo());
                    if (inGroup) {
                        AddFriendInfoAct.actionStart(context, addFriendInfoBean, 1, Long.parseLong(targetId));
                    } else {
                        AddFriendInfoAct.actionStart(context, addFriendInfoBean);
                    }
                }
            }
        });
        return true;
    }

    @Override
    public boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId) {
        return false;
    }

    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link, Message message) {
        return false;
    }

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        return false;
    }
}
