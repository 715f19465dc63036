/*
 * Draws CardMsgMessage items in the RongCloud conversation list and handles taps on them. newView
 * inflates one layout that holds both a received (left) card and a sent (right) card, and caches
 * their views in a ViewHolder stored as the view's tag. bindView reads that tag, shows only the
 * half matching the message direction, and fills the avatar, name and number. A tap requests the
 * carded user's data. Based on the reply it opens the user's own profile, a friend profile for a
 * fan, or an add-friend screen for anyone else.
 */
package com.jm.mochat.utils.rongMsg;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.api.util.RequestCallBack;
import com.jm.mochat.R;
import com.jm.mochat.bean.AddFriendInfoBean;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.ui.common.act.FriendInfoAct;
import com.jm.mochat.ui.common.act.UserInfoAct;
import com.jm.mochat.ui.contact.act.AddFriendInfoAct;
import com.jm.mochat.ui.message.util.XPFansModuleUtil;
import com.jm.mochat.utils.GlideUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Registers this provider as the renderer for CardMsgMessage content.
 */
@ProviderTag(messageContent = CardMsgMessage.class)
public class CardMsgProvider extends IContainerItemProvider.MessageProvider<CardMsgMessage> {

    /**
     * Kept from the constructor only to resolve the summary string resource.
     */
    private Context context;
    /**
     * Replaced with a new instance on every tap.
     */
    private XPFansModuleUtil xpFansModuleUtil;

    public CardMsgProvider(Context context) {
        this.context = context;
    }

    @Override
    public void bindView(View view, int i, CardMsgMessage cardMsgMessage, UIMessage uiMessage) {
        // Depends on newView having stored the ViewHolder as the tag.
        ViewHolder holder = (ViewHolder) view.getTag();
        // Both halves get their visibility set on every bind, because a recycled view may last
        // have shown a message from the other direction.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) { //显示在右侧
            holder.llRight.setVisibility(View.VISIBLE);
            holder.llLeft.setVisibility(View.GONE);
            GlideUtil.loadImageAppUrl(view.getContext(), cardMsgMessage.getCardUserHead(), holder.ivHeadRight);
            // A null name or number is shown as empty text.
            holder.tvNameRight.setText((cardMsgMessage.getCardUserName() != null) ? cardMsgMessage.getCardUserName() : "");
            holder.tvNoRight.setText((cardMsgMessage.getCardUserNo() != null) ? cardMsgMessage.getCardUserNo() : "");
        } else {
            holder.llRight.setVisibility(View.GONE);
            holder.llLeft.setVisibility(View.VISIBLE);
            GlideUtil.loadImageAppUrl(view.getContext(), cardMsgMessage.getCardUserHead(), holder.ivHeadLeft);
            holder.tvNameLeft.setText((cardMsgMessage.getCardUserName() != null) ? cardMsgMessage.getCardUserName() : "");
            holder.tvNoLeft.setText((cardMsgMessage.getCardUserNo() != null) ? cardMsgMessage.getCardUserNo() : "");
        }

    }

    @Override
    public Spannable getContentSummary(CardMsgMessage cardMsgMessage) {
        // The summary is the same string resource for every card, whatever its contents.
        String title = context.getString(R.string.tv_msg_card);
        return new SpannableString(title);
    }

    @Override
    public void onItemClick(View view, int i, CardMsgMessage cardMsgMessage, UIMessage uiMessage) {

        // Built from the tapped view's context, so any screen it opens starts from there.
        xpFansModuleUtil = new XPFansModuleUtil(view.getContext());
        xpFansModuleUtil.httpUserData(
                UserData.getInstance().getSessionId(),
                Long.valueOf(cardMsgMessage.getCardUserId()),
                new RequestCallBack() {
                    @Override
                    public void success(Object o) {
                        // The callback overrides only success and casts the result to
                        // SelectFriendListBean.
                        SelectFriendListBean tempBeen = (SelectFriendListBean) o;
                        // Parses the card id again and compares it with the signed-in user's id.
                        // For example, a card id of "1001" when the current id is 1001 opens
                        // UserInfoAct.
                        if(Long.valueOf(cardMsgMessage.getCardUserId()) == UserData.getInstance().getId()){//跳转至本人信息
                            FriendBean friendBean = new FriendBean();
                            friendBean.setNick(tempBeen.getNick());
                            friendBean.setAvatar(tempBeen.getAvatar());
                            friendBean.setNo(tempBeen.getNo());
                            friendBean.setAccountId(tempBeen.getAccountId());
                            UserInfoAct.actionStart(view.getContext(), friendBean);
                        }else {
                            // Fans get a FriendBean that also carries mobile, remark and sex, and
                            // open FriendInfoAct.
                            if (tempBeen.isFans()){ //非陌生人
                                FriendBean friendBean = new FriendBean();
                                friendBean.setNo(tempBeen.getNo());
                                friendBean.setNick(tempBeen.getNick());
                                friendBean.setAvatar(tempBeen.getAvatar());
                                friendBean.setNo(tempBeen.getNo());
                                friendBean.setAccountId(tempBeen.getAccountId());
                                friendBean.setMobile(tempBeen.getMobile());
                                friendBean.setRemark(tempBeen.getRemark());
                                friendBean.setSex(tempBeen.getSex());
                                FriendInfoAct.actionStart(view.getContext(), friendBean);
                            }else { //陌生人
                                // Strangers get an AddFriendInfoBean with fans explicitly set to
                                // false, and open AddFriendInfoAct.
                                AddFriendInfoBean addFriendInfoBean = new AddFriendInfoBean();
                                addFriendInfoBean.setNick(tempBeen.getNick());
                                addFriendInfoBean.setFans(false);
                                addFriendInfoBean.setAvatar(tempBeen.getAvatar());
                                addFriendInfoBean.setAccountId(tempBeen.getAccountId());
                                addFriendInfoBean.setSex(tempBeen.getSex());
                                addFriendInfoBean.setNo(tempBeen.getNo());
                                AddFriendInfoAct.actionStart(view.getContext(), addFriendInfoBean);
                            }
                        }

                    }
                });
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflating with a null parent means the layout's root layout params are not applied here.
        View convertView = LayoutInflater.from(context).inflate(R.layout.layout_card_msg, null);
        ViewHolder viewHolder = new ViewHolder();

        viewHolder.llLeft = convertView.findViewById(R.id.ll_left);
        viewHolder.llBgLeft = convertView.findViewById(R.id.ll_bg_left);
        viewHolder.ivHeadLeft = convertView.findViewById(R.id.iv_head_left);
        viewHolder.tvNameLeft = convertView.findViewById(R.id.tv_name_left);
        viewHolder.tvNoLeft = convertView.findViewById(R.id.tv_no_left);

        viewHolder.llRight = convertView.findViewById(R.id.ll_right);
        viewHolder.llBgRight = convertView.findViewById(R.id.ll_bg_right);
        viewHolder.ivHeadRight = convertView.findViewById(R.id.iv_head_right);
        viewHolder.tvNameRight = convertView.findViewById(R.id.tv_name_right);
        viewHolder.tvNoRight = convertView.findViewById(R.id.tv_no_right);

        // The holder is stored as the tag so that bindView can reach the views without looking
        // them up again.
        convertView.setTag(viewHolder);
        return convertView;
    }
    /**
     * Holds both direction variants of the card, since one view serves sent and received messages
     * alike.
     */
    class ViewHolder {
        LinearLayout llLeft;//左侧根布局
        LinearLayout llBgLeft;//左侧内容布局
        ImageView ivHeadLeft;
        TextView tvNameLeft;
        TextView tvNoLeft;

        LinearLayout llRight;//右侧根布局
        LinearLayout llBgRight;//右侧内容布局
        ImageView ivHeadRight;
        TextView tvNameRight;
        TextView tvNoRight;
    }
}
