/*
 * Renders a forwarded chat-record message as a chat bubble. newView inflates one layout holding a
 * left and a right column, each with a title and three preview rows, and keeps their views in a
 * ViewHolder stored as the view's tag. bindView reads that tag and shows the right column for
 * messages this user sent and the left column for received ones. It then parses each JSON string
 * in the message list with Gson and writes a preview line into at most the first three rows. The
 * conversation summary is a fixed string resource, and tapping the bubble opens the chat-records
 * detail screen with this message content.
 */
package com.jm.mochat.utils.rongMsg;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jm.mochat.R;
import com.jm.mochat.bean.ForwardingMessageBean;
import com.jm.mochat.ui.message.act.ChattingRecordsDetailsAct;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * 聊天记录，聊天详情provider
 */
@ProviderTag(messageContent = ForwardingMessage.class)
public class ForwardingProvider extends IContainerItemProvider.MessageProvider<ForwardingMessage> {

    /**
     * The Context given at construction is used for the summary string and for starting the detail
     * activity, not the context of the bound view.
     */
    private Context context;

    public ForwardingProvider(Context context) {
        this.context = context;
    }

    @Override
    public void bindView(View view, int position, ForwardingMessage content, UIMessage uiMessage) {
        // The tag is the ViewHolder attached in newView, so bindView only works on views created
        // by this provider's newView.
        ViewHolder viewHolder = (ViewHolder) view.getTag();
        // A single Gson instance parses every entry of the list in this bind call.
        Gson gson = new Gson();
        //自己的
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) {
            // Both columns get their visibility set on every bind, so exactly one column shows
            // whatever state the view had before.
            viewHolder.llRight.setVisibility(View.VISIBLE);
            viewHolder.llLeft.setVisibility(View.GONE);
            // A null title is shown as an empty string rather than passed to setText.
            viewHolder.tvTitleRight.setText(content.getTitle() != null ? content.getTitle() : "");
            // The content rows are hidden first; a null or empty message list leaves only the
            // title shown.
            viewHolder.tvContentRight1.setVisibility(View.GONE);
            viewHolder.tvContentRight2.setVisibility(View.GONE);
            viewHolder.tvContentRight3.setVisibility(View.GONE);
            // All entries are parsed, but showRightView fills only indices 0 to 2, so a list of
            // five entries shows three rows and drops the last two.
            if (content.getMessageList() != null && content.getMessageList().size() > 0) {
                for (int position1 = 0; position1 < content.getMessageList().size(); position1++) {
                    // Each list element is a JSON string for one forwarded message; its objectName
                    // decides which preview text is built.
                    ForwardingMessageBean forwardingMessageBean = gson.fromJson(content.getMessageList().get(position1), ForwardingMessageBean.class);
                    // A switch on a String throws NullPointerException when getObjectName()
                    // returns null, so each entry needs an object name.
                    switch (forwardingMessageBean.getObjectName()) {
                        case "RC:TxtMsg":
                        case "XP:TxtMsg":
                            // Text messages preview as the sender name, a full-width colon and the
                            // message text, for example sendName + "：" + text.
                            showRightView(position1, viewHolder, forwardingMessageBean.getSendName() + "：" + forwardingMessageBean.getContent().getContent());
                            break;
                        case "RC:VcMsg":
                            // Voice, image, video, emoji and other messages show the sender name
                            // followed by a fixed label from string resources instead of their
                            // content.
                            showRightView(position1, viewHolder, forwardingMessageBean.getSendName() + "：" + view.getContext().getString(R.string.text_torwarding_vc_msg));
                            break;
                        case "RC:ImgMsg":
                            showRightView(position1, viewHolder, forwardingMessageBean.getSendName() + "：" + view.getContext().getString(R.string.text_torwarding_img_msg));
                            break;
                        case "RC:SightMsg":
                            showRightView(position1, viewHolder, forwardingMessageBean.getSendName() + "：" + view.getContext().getString(R.string.text_torwarding_sight_msg));
                            break;
                        case "XP:EmojiMsg":
                            showRightView(position1, viewHolder, forwardingMessageBean.getSendName() + "：" + view.getContext().getString(R.string.text_torwarding_emoji_msg));
                            break;
                        // Any object name not listed above, including other custom types, falls
                        // back to the generic "other message" label.
                        default:
                            showRightView(position1, viewHolder, forwardingMessageBean.getSendName() + "：" + view.getContext().getString(R.string.text_torwarding_other_msg));
                            break;
                    }
                }
            }
        } else {
            //别人的
            viewHolder.llRight.setVisibility(View.GONE);
            viewHolder.llLeft.setVisibility(View.VISIBLE);
            viewHolder.tvTitleLeft.setText(content.getTitle() != null ? content.getTitle() : "");
            // These rows start hidden and are shown again only for the indices the loop reaches,
            // so an empty or null list leaves just the title.
            viewHolder.tvContentLeft1.setVisibility(View.GONE);
            viewHolder.tvContentLeft2.setVisibility(View.GONE);
            viewHolder.tvContentLeft3.setVisibility(View.GONE);
            if (content.getMessageList() != null && content.getMessageList().size() > 0) {
                for (int position1 = 0; position1 < content.getMessageList().size(); position1++) {
                    ForwardingMessageBean forwardingMessageBean = gson.fromJson(content.getMessageList().get(position1), ForwardingMessageBean.class);
                    switch (forwardingMessageBean.getObjectName()) {
                        case "RC:TxtMsg":
                        case "XP:TxtMsg":
                            showLeftView(position1, viewHolder, forwardingMessageBean.getSendName() + "：" + forwardingMessageBean.getContent().getContent());
                            break;
                        case "RC:VcMsg":
                            showLeftView(position1, viewHolder, forwardingMessageBean.getSendName() + "：" + view.getContext().getString(R.string.text_torwarding_vc_msg));
                            break;
                        case "RC:ImgMsg":
                            showLeftView(position1, viewHolder, forwardingMessageBean.getSendName() + "：" + view.getContext().getString(R.string.text_torwarding_img_msg));
                            break;
                        case "RC:SightMsg":
                            showLeftView(position1, viewHolder, forwardingMessageBean.getSendName() + "：" + view.getContext().getString(R.string.text_torwarding_sight_msg));
                            break;
                        case "XP:EmojiMsg":
                            showLeftView(position1, viewHolder, forwardingMessageBean.getSendName() + "：" + view.getContext().getString(R.string.text_torwarding_emoji_msg));
                            break;
                        default:
                            showLeftView(position1, viewHolder, forwardingMessageBean.getSendName() + "：" + view.getContext().getString(R.string.text_torwarding_other_msg));
                            break;
                    }
                }
            }
        }

    }

    /**
     * 显示右边的view（自己发的）
     */
    private void showRightView(int position, ViewHolder viewHolder, String nameContent) {
        // The list index picks the row: 0 goes to the first row, 1 to the second, 2 to the third,
        // and any higher index is ignored.
        if (position == 0) {
            viewHolder.tvContentRight1.setVisibility(View.VISIBLE);
            viewHolder.tvContentRight1.setText(nameContent);
        } else if (position == 1) {
            viewHolder.tvContentRight2.setVisibility(View.VISIBLE);
            viewHolder.tvContentRight2.setText(nameContent);
        } else if (position == 2) {
            viewHolder.tvContentRight3.setVisibility(View.VISIBLE);
            viewHolder.tvContentRight3.setText(nameContent);
        }
    }

    /**
     * 显示左边的view（别人发的）
     */
    private void showLeftView(int position, ViewHolder viewHolder, String nameContent) {
        // Uses the same index-to-row mapping as showRightView, applied to the left column's three
        // rows.
        if (position == 0) {
            viewHolder.tvContentLeft1.setVisibility(View.VISIBLE);
            viewHolder.tvContentLeft1.setText(nameContent);
        } else if (position == 1) {
            viewHolder.tvContentLeft2.setVisibility(View.VISIBLE);
            viewHolder.tvContentLeft2.setText(nameContent);
        } else if (position == 2) {
            viewHolder.tvContentLeft3.setVisibility(View.VISIBLE);
            viewHolder.tvContentLeft3.setText(nameContent);
        }
    }

    @Override
    public Spannable getContentSummary(ForwardingMessage data) {
        // The summary ignores the message data and always returns the same resource string.
        String content = context.getString(R.string.tv_msg_chatting_records);
        return new SpannableString(content);
    }

    @Override
    public void onItemClick(View view, int position, ForwardingMessage content, UIMessage uiMessage) {
        // The detail activity receives the whole ForwardingMessage and is started with the
        // provider's stored context.
        ChattingRecordsDetailsAct.actionStart(context, content);
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflating with a null parent means the layout's root layout_* attributes are not applied
        // against the list container.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_forwarding_msg, null);
        // Every view looked up here is cached in the holder, so bindView never calls findViewById
        // again for a reused view.
        ViewHolder holder = new ViewHolder();
        holder.llLeft = view.findViewById(R.id.ll_left);
        holder.llBgLeft = view.findViewById(R.id.ll_bg_left);
        holder.tvTitleLeft = view.findViewById(R.id.tv_title_left);
        holder.tvContentLeft1 = view.findViewById(R.id.tv_content_left_1);
        holder.tvContentLeft2 = view.findViewById(R.id.tv_content_left_2);
        holder.tvContentLeft3 = view.findViewById(R.id.tv_content_left_3);

        holder.llRight = view.findViewById(R.id.ll_right);
        holder.llBgRight = view.findViewById(R.id.ll_bg_right);
        holder.tvTitleRight = view.findViewById(R.id.tv_title_right);
        holder.tvContentRight1 = view.findViewById(R.id.tv_content_right_1);
        holder.tvContentRight2 = view.findViewById(R.id.tv_content_right_2);
        holder.tvContentRight3 = view.findViewById(R.id.tv_content_right_3);

        // This tag is the link to bindView, which casts it back to ViewHolder.
        view.setTag(holder);
        return view;
    }

    /**
     * Holds direct references to both columns so one inflated layout can show either direction.
     */
    class ViewHolder {
        LinearLayout llLeft;
        LinearLayout llBgLeft;
        TextView tvTitleLeft;
        TextView tvContentLeft1;
        TextView tvContentLeft2;
        TextView tvContentLeft3;

        LinearLayout llRight;
        LinearLayout llBgRight;
        TextView tvTitleRight;
        TextView tvContentRight1;
        TextView tvContentRight2;
        TextView tvContentRight3;
    }
}
