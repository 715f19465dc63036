/*
 * Collects the messages checked in a conversation's multi-select mode, turns each into a
 * ForwardingMessageBean, and saves them together as one starred entry through StarUtil. onClick
 * builds the beans and serializes them to JSON strings on a ForwardingMessage. It then asks
 * XPRongIMUtil for the chat partner's or group's details, and the success callback parses the JSON
 * back, fills in sender and target names and avatars, and hands the list with a title to
 * starMessage. obtainDrawable stores the context and creates both helpers, so it has to run before
 * onClick.
 */
package com.jm.mochat.utils.rongIM;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.FileUtil;
import com.jm.mochat.R;
import com.jm.mochat.bean.ForwardingMessageBean;
import com.jm.mochat.bean.GroupDetailsBean;
import com.jm.mochat.bean.GroupUsersBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.http.api.BaseCloudApi;
import com.jm.mochat.ui.mine.util.StarUtil;
import com.jm.mochat.utils.rongMsg.EmojiMessage;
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
 *   description:自定义收藏按钮 点击事件
 */

public class StarClickActions implements IClickActions {

    /**
     * Created in obtainDrawable from the icon's context; onClick uses it to fetch private-chat or
     * group details.
     */
    private XPRongIMUtil xpRongIMUtil;
    /**
     * Overwritten by each private-chat lookup and read only inside that success callback.
     */
    private SelectFriendListBean friendDataBean;
    /**
     * Overwritten by each group lookup and read only inside that success callback.
     */
    private GroupDetailsBean groupDetailsBean;

    /**
     * Id of the other user or group; it is parsed with Integer.valueOf before the lookup, so a
     * non-numeric id throws NumberFormatException.
     */
    private String mTargetId;/**会话类型*/
    /**
     * Compared with "PRIVATE" and "GROUP"; any other value stops onClick once the JSON list is
     * built, and a null value throws in equals.
     */
    private String mConversationType;
    /**
     * Set in obtainDrawable; used for string resources, file-path lookup and the toast.
     */
    private Context context;
    private StarUtil starUtil;
    /**
     * Given by the constructor so starMessage can call resetMoreActionState after the save request
     * finishes.
     */
    private ConversationFragment conversationFragment;

    public StarClickActions(ConversationFragment conversationFragment, String mTargetId, String mConversationType) {
        this.conversationFragment = conversationFragment;
        this.mTargetId = mTargetId;
        this.mConversationType = mConversationType;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        this.context = context;
        xpRongIMUtil = new XPRongIMUtil(context);
        starUtil=new StarUtil(context);
        return context.getResources().getDrawable(R.drawable.sl_sc_sctb);
    }

    @Override
    public void onClick(Fragment fragment) {
        /**选中的消息列表*/
        List<Message> messageList = ((ConversationFragment) fragment).getCheckedMessages();
        // A null or empty selection does nothing, so no request is sent.
        if (messageList!=null&&messageList.size()>0){
            final ForwardingMessage forwardingMessage = new ForwardingMessage();
            List<ForwardingMessageBean> messageBeans =new ArrayList<>();
            for (int i = 0; i < messageList.size(); i++) {
                Message message = messageList.get(i);
                ForwardingMessageBean messageBean=new ForwardingMessageBean();
                messageBean.setExtra(message.getExtra());
                // Status, conversation type and direction are copied as strings (the enum name or
                // getName()) rather than as SDK objects.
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
                // The object name picks how the content is read, and each cast must match the type
                // named by its case. Names not listed leave the Content empty, but the bean is
                // still added, so the starred list keeps every selected message.
                switch (message.getObjectName()){
                    //根据消息类型处理内容
                    case "RC:TxtMsg":
                        content.setContent(((TextMessage)message.getContent()).getContent());
                        break;
                    case "XP:TxtMsg":
                        content.setContent(((TranslationMessage)message.getContent()).getContent());
                        break;
                    case "RC:VcMsg":
                        VoiceMessage voiceMessage= (VoiceMessage) message.getContent();
                        Uri audioUri= voiceMessage.getUri();
                        // Voice is stored as a local file path resolved from the message Uri,
                        // together with its duration.
                        content.setContent(FileUtil.getRealFilePathFromUri(context,audioUri));
                        content.setDuration(voiceMessage.getDuration());
                        break;
                    case "RC:ImgMsg":
                        // String.valueOf turns a null media Uri into the text "null" instead of
                        // throwing.
                        content.setContent(String.valueOf(((ImageMessage)message.getContent()).getMediaUrl()));
                        break;
                    case "RC:SightMsg":
                        SightMessage sightMessage= (SightMessage) message.getContent();
                        Uri uri= sightMessage.getThumbUri();
                        // Video keeps its thumbnail as a local path from the thumb Uri and its
                        // media Uri as text, with duration and size.
                        content.setThumb(FileUtil.getRealFilePathFromUri(context,uri));
                        content.setContent(String.valueOf(sightMessage.getMediaUrl()));
                        content.setDuration(sightMessage.getDuration());
                        content.setSize(sightMessage.getSize());
                        break;
                    case "XP:EmojiMsg":
                        EmojiMessage emojiMessage = (EmojiMessage) message.getContent();
                        content.setContent(emojiMessage.getImgUrl());
                        break;
                }
                messageBean.setContent(content);
                messageBeans.add(messageBean);

            }

            // The same Gson instance is reused inside the callbacks to read each JSON string back
            // into a fresh bean before names are added.
            final Gson gson=new Gson();
            List<String> forwardingMessages=new ArrayList<>();
            for (ForwardingMessageBean messageBean:messageBeans){
                String json = gson.toJson(messageBean);
                forwardingMessages.add(json);
            }
            forwardingMessage.setMessageList(forwardingMessages);

            // A private chat needs one user lookup; the same nick and avatar then serve for every
            // message.
            if (mConversationType.equals("PRIVATE")){
                xpRongIMUtil.httpUserData(UserData.getInstance().getSessionId(), Integer.valueOf(mTargetId), new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        friendDataBean= (SelectFriendListBean) data;
                        forwardingMessage.setTitle(String.format(context.getResources().getString(R.string.text_forwarding_msg_private),UserData.getInstance().getNick(),friendDataBean.getNick()));
                        /**替换聊天对象*/
                        List<ForwardingMessageBean> messageBeans=new ArrayList<>();
                        for (int i = 0; i < forwardingMessage.getMessageList().size(); i++) {
                            ForwardingMessageBean forwardingMessageBean = gson.fromJson(forwardingMessage.getMessageList().get(i), ForwardingMessageBean.class);
                            // Sender ids are strings, so the current user's id is turned into text
                            // first. For id 42, a sender of "42" marks the message as sent from
                            // this account, making self the sender and the friend the target; any
                            // other sender swaps the two.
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
                            messageBeans.add(forwardingMessageBean);
                        }
                        
                        // The parsed beans that now carry names go to starMessage; the JSON
                        // strings on forwardingMessage are left without them.
                        starMessage(forwardingMessage.getTitle(),messageBeans);
                    }
                });
            }else if (mConversationType.equals("GROUP")){
                // A group chat fetches the group once for the title and target fields, while
                // senders are looked up per message.
                xpRongIMUtil.httpGroupData(UserData.getInstance().getSessionId(), Integer.valueOf(mTargetId), new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        groupDetailsBean= (GroupDetailsBean) data;
                        forwardingMessage.setTitle(String.format(context.getResources().getString(R.string.text_forwarding_msg_group),groupDetailsBean.getName()));
                        /**替换聊天对象*/
                        List<ForwardingMessageBean> messageBeans=new ArrayList<>();
                        for (int i = 0; i < forwardingMessage.getMessageList().size(); i++) {
                            ForwardingMessageBean forwardingMessageBean = gson.fromJson(forwardingMessage.getMessageList().get(i), ForwardingMessageBean.class);
                            forwardingMessageBean.setTargetName(groupDetailsBean.getName());
                            // String.valueOf passes a null group image on as the text "null".
                            forwardingMessageBean.setTargetHead(BaseCloudApi.getFileUrl(String.valueOf(groupDetailsBean.getImage())));
                            // Sender name and avatar come from MyRongIMUtil's group member info
                            // keyed by sender id; getNick is called on the result directly, so
                            // every sender must resolve there.
                            GroupUsersBean groupUserInfo = MyRongIMUtil.getInstance(context).getGroupUserInfo(forwardingMessageBean.getSenderUserId());
                            forwardingMessageBean.setSendName(groupUserInfo.getNick());
                            forwardingMessageBean.setSendHead(BaseCloudApi.getFileUrl(String.valueOf(groupUserInfo.getAvatar())));
                            messageBeans.add(forwardingMessageBean);
                        }
                        starMessage(forwardingMessage.getTitle(),messageBeans);
                    }
                });
            }
        }
    }

    /**
     * Sends the title and the named beans to StarUtil.httpSaveStar; a toast appears only on
     * success.
     */
    private void starMessage(final String title, final List<ForwardingMessageBean> messages) {
        starUtil.httpSaveStar(title, messages, new RequestCallBack() {
            @Override
            public void success(Object data) {
                Toast.makeText(context, R.string.toast_star_succeed, Toast.LENGTH_SHORT).show();
                conversationFragment.resetMoreActionState();
            }

            @Override
            public void error(Object data) {
                super.error(data);
                // resetMoreActionState also runs on error, so a failed save still resets the
                // conversation's more-action state.
                conversationFragment.resetMoreActionState();
            }
        });
    }
}
