/*
 * Gathers the checked messages of a conversation, keeps only text, translation text, voice, image
 * and video ones, and packs them as JSON into a ForwardingMessage that is handed to SelectUsersAct
 * to pick where to forward it. onClick serializes the beans, then fetches the partner's or group's
 * details through XPRongIMUtil. The success callback rewrites each JSON entry in place with sender
 * and target names and avatars and sets a title before opening SelectUsersAct. obtainDrawable
 * stores the context and creates XPRongIMUtil, so it has to run before onClick.
 */
package com.jm.mochat.utils.rongIM;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.google.gson.Gson;
import com.jm.api.util.RequestCallBack;
import com.jm.mochat.R;
import com.jm.mochat.bean.ForwardingMessageBean;
import com.jm.mochat.bean.GroupDetailsBean;
import com.jm.mochat.bean.GroupUsersBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.http.api.BaseCloudApi;
import com.jm.mochat.ui.message.act.SelectUsersAct;
import com.jm.mochat.utils.rongMsg.ForwardingMessage;
import com.jm.mochat.utils.rongMsg.TranslationMessage;
import com.jm.mochat.utils.xp.XPRongIMUtil;

import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.SightMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * description：自定义转发按钮 点击事件
 */

public class TranspondClickActions implements IClickActions {

    /**
     * Made in obtainDrawable and used for the user or group lookup.
     */
    private XPRongIMUtil xpRongIMUtil;
    /**
     * Holds the latest private-chat lookup result; set and read only within that success callback.
     */
    private SelectFriendListBean friendDataBean;
    /**
     * Holds the latest group lookup result; set and read only within that success callback.
     */
    private GroupDetailsBean groupDetailsBean;

    /**
     * User or group id, parsed with Integer.valueOf, so it must be numeric.
     */
    private String mTargetId;/**会话类型*/
    /**
     * Only "PRIVATE" and "GROUP" lead on to SelectUsersAct; it must not be null, since equals is
     * called on it.
     */
    private String mConversationType;
    /**
     * Set in obtainDrawable; needed for resources and to start SelectUsersAct.
     */
    private Context context;

    /**
     * No fragment is stored: onClick receives it as its argument, and nothing here resets the
     * selection afterwards.
     */
    public TranspondClickActions(String mTargetId, String mConversationType) {
        this.mTargetId = mTargetId;
        this.mConversationType = mConversationType;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        this.context = context;
        xpRongIMUtil = new XPRongIMUtil(context);
        return context.getResources().getDrawable(R.drawable.select_multi_star);
    }

    @Override
    public void onClick(Fragment fragment) {
        /**选中的消息列表*/
        List<Message> messageList = ((ConversationFragment) fragment).getCheckedMessages();
        // A null or empty selection sends no request.
        if (messageList!=null&&messageList.size()>0){
            final ForwardingMessage forwardingMessage = new ForwardingMessage();
            List<ForwardingMessageBean> messageBeans =new ArrayList<>();
            for (int i = 0; i < messageList.size(); i++) {
                Message message = messageList.get(i);
                // Other types, including XP:EmojiMsg, are skipped; with two text messages and one
                // emoji selected, two entries are forwarded. If none match, the list is empty, but
                // the lookup and SelectUsersAct still run.
                if (message.getObjectName().equals("RC:TxtMsg")
                        ||message.getObjectName().equals("XP:TxtMsg")
                        ||message.getObjectName().equals("RC:VcMsg")
                        ||message.getObjectName().equals("RC:ImgMsg")
                         ||message.getObjectName().equals("RC:SightMsg")
                        ){
                    ForwardingMessageBean messageBean=new ForwardingMessageBean();
                    messageBean.setExtra(message.getExtra());
                    messageBean.setSentStatus(message.getSentStatus().name());
                    messageBean.setMessageId(message.getMessageId());
                    messageBean.setSentTime(message.getSentTime());
                    messageBean.setConversationType(message.getConversationType().getName());
                    messageBean.setMessageDirection(message.getMessageDirection().name());
                    messageBean.setTargetId(message.getTargetId());
                    messageBean.setObjectName(message.getObjectName());
                    messageBean.setSenderUserId(message.getSenderUserId());
                    messageBean.setReadTime(message.getReadTime());
                    messageBean.setUId(message.getUId());
                    messageBean.setReceivedTime(message.getReceivedTime());

                    ForwardingMessageBean.Content content=new ForwardingMessageBean.Content();
                    switch (message.getObjectName()){
                        //根据消息类型处理内容
                        case "RC:TxtMsg":
                            content.setContent(((TextMessage)message.getContent()).getContent());
                            break;
                        case "XP:TxtMsg":
                            content.setContent(((TranslationMessage)message.getContent()).getContent());
                            break;
                        // Voice keeps only its duration here; no file path is stored, unlike in
                        // the star action.
                        case "RC:VcMsg":
                            content.setDuration(((VoiceMessage) message.getContent()).getDuration());
                            break;
                        case "RC:ImgMsg":
                            content.setContent(String.valueOf(((ImageMessage)message.getContent()).getMediaUrl()));
                            break;
                        case "RC:SightMsg":
                            SightMessage sightMessage= (SightMessage) message.getContent();
                            // String.valueOf turns a null media Uri into the text "null" instead
                            // of throwing.
                            content.setContent(String.valueOf(sightMessage.getMediaUrl()));
                            content.setDuration(sightMessage.getDuration());
                            content.setSize(sightMessage.getSize());
                            break;
                    }
                    messageBean.setContent(content);
                    messageBeans.add(messageBean);
                }
            }
            // The same Gson instance is reused in the callbacks to parse and re-serialize each
            // entry.
            final Gson gson=new Gson();
            List<String> forwardingMessages=new ArrayList<>();
            for (ForwardingMessageBean messageBean:messageBeans){
                String json = gson.toJson(messageBean);
                forwardingMessages.add(json);
            }
            forwardingMessage.setMessageList(forwardingMessages);
            // SelectUsersAct is opened only from a success callback, so nothing opens unless the
            // lookup succeeds.
            if (mConversationType.equals("PRIVATE")){
                xpRongIMUtil.httpUserData(UserData.getInstance().getSessionId(), Integer.valueOf(mTargetId), new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        friendDataBean= (SelectFriendListBean) data;
                        forwardingMessage.setTitle(String.format(context.getResources().getString(R.string.text_forwarding_msg_private),UserData.getInstance().getNick(),friendDataBean.getNick()));
                        /**替换聊天对象*/
                        for (int i = 0; i < forwardingMessage.getMessageList().size(); i++) {
                            ForwardingMessageBean forwardingMessageBean = gson.fromJson(forwardingMessage.getMessageList().get(i), ForwardingMessageBean.class);
                            // Matching the sender against the current user's id as text decides
                            // direction: own messages get self as sender and the friend as target,
                            // and all others get the reverse.
                            if (forwardingMessageBean.getSenderUserId().equals(String.valueOf(UserData.getInstance().getId()))){
                                forwardingMessageBean.setSendName(UserData.getInstance().getNick());
                                forwardingMessageBean.setSendHead(BaseCloudApi.getFileUrl(UserData.getInstance().getAvatar()));

                                forwardingMessageBean.setTargetName(friendDataBean.getNick());
                                forwardingMessageBean.setTargetHead(BaseCloudApi.getFileUrl(friendDataBean.getAvatar()));
                            }else {
                                forwardingMessageBean.setSendName(friendDataBean.getNick());
                                forwardingMessageBean.setSendHead(BaseCloudApi.getFileUrl(friendDataBean.getAvatar()));

                                forwardingMessageBean.setTargetName(UserData.getInstance().getNick());
                                forwardingMessageBean.setTargetHead(BaseCloudApi.getFileUrl(UserData.getInstance().getAvatar()));
                            }

                            String json = gson.toJson(forwardingMessageBean);
                            // Each entry is replaced at the same index, so the ForwardingMessage
                            // passed on carries the names and avatars in the original order.
                            forwardingMessage.getMessageList().set(i,json);
                        }
                        /**跳转到选择聊天界面*/
                        SelectUsersAct.actionStart(context, SelectUsersAct.SEND_TRANSPOND_MESSAGE,forwardingMessage);
                    }
                });
            }else if (mConversationType.equals("GROUP")){
                // The group title and target fields come from one group lookup.
                xpRongIMUtil.httpGroupData(UserData.getInstance().getSessionId(), Integer.valueOf(mTargetId), new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        groupDetailsBean= (GroupDetailsBean) data;
                        forwardingMessage.setTitle(String.format(context.getResources().getString(R.string.text_forwarding_msg_group),groupDetailsBean.getName()));
                        /**替换聊天对象*/
                        for (int i = 0; i < forwardingMessage.getMessageList().size(); i++) {
                            ForwardingMessageBean forwardingMessageBean = gson.fromJson(forwardingMessage.getMessageList().get(i), ForwardingMessageBean.class);
                            forwardingMessageBean.setTargetName(groupDetailsBean.getName());
                            forwardingMessageBean.setTargetHead(BaseCloudApi.getFileUrl(String.valueOf(groupDetailsBean.getImage())));

                            // Sender nick and avatar are read from MyRongIMUtil's member info for
                            // the sender id; getNick is called on the result directly, so every
                            // sender must be found.
                            GroupUsersBean groupUserInfo = MyRongIMUtil.getInstance(context).getGroupUserInfo(forwardingMessageBean.getSenderUserId());

                            forwardingMessageBean.setSendName(groupUserInfo.getNick());
                            forwardingMessageBean.setSendHead(BaseCloudApi.getFileUrl(String.valueOf(groupUserInfo.getAvatar())));

                            String json = gson.toJson(forwardingMessageBean);
                            // Same in-place replacement as the private branch, keeping each entry
                            // at its index.
                            forwardingMessage.getMessageList().set(i,json);
                        }
                        /**跳转到选择聊天界面*/
                        SelectUsersAct.actionStart(context, SelectUsersAct.SEND_TRANSPOND_MESSAGE,forwardingMessage);
                    }
                });
            }
        }
    }
}
