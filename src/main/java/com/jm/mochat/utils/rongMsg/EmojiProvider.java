/*
 * Shows EmojiMessage items as one animated image: on the right for sent messages and on the left
 * for received ones. newView inflates a layout with both ImageViews and caches them in a
 * ViewHolder tag. bindView shows the side that matches the direction and loads the image URL into
 * it. Taps do nothing, long presses go to the base provider, and the conversation summary is a
 * fixed label.
 */
package com.jm.mochat.utils.rongMsg;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jm.mochat.R;
import com.jm.mochat.utils.GlideUtil;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;

/**
 * Registers this provider as the renderer for EmojiMessage content.
 */
@ProviderTag(messageContent = EmojiMessage.class)
public class EmojiProvider extends IContainerItemProvider.MessageProvider<EmojiMessage>{

    class  ViewHolder{
        ImageView messageLeft;//左侧内容布局
        ImageView messageRight;//右侧内容布局
    }
    @Override
    public void bindView(View view, int i, EmojiMessage textMessage, UIMessage uiMessage) {
        ViewHolder holder=(ViewHolder)view.getTag();
        // Both images get their visibility set on every bind, because a recycled view may have
        // last shown the other direction.
        if (uiMessage.getMessageDirection() == Message.MessageDirection.SEND) { //显示在右侧
            holder.messageRight.setVisibility(View.VISIBLE);
            holder.messageLeft.setVisibility(View.GONE);
            // String.valueOf turns a null URL into the text "null" rather than passing null to the
            // loader.
            String urlImg = String.valueOf(textMessage.getImgUrl());
            GlideUtil.loadGifAppUrlBG(view.getContext(),urlImg,holder.messageRight );
        } else {
            holder.messageLeft.setVisibility(View.VISIBLE);
            holder.messageRight.setVisibility(View.GONE);
            String urlImg = String.valueOf(textMessage.getImgUrl());
            GlideUtil.loadGifAppUrlBG(view.getContext(),urlImg,holder.messageLeft );
        }

    }

    @Override
    public Spannable getContentSummary(EmojiMessage textMessage) {
        // Every sticker shows the same fixed summary label, whatever its image.
        return new SpannableString("[动态表情]");
    }

    /**
     * Left empty, so tapping a sticker has no effect.
     */
    @Override
    public void onItemClick(View view, int i, EmojiMessage textMessage, UIMessage uiMessage) {
    }

    @Override
    public void onItemLongClick(View view, int i, EmojiMessage textMessage, UIMessage uiMessage) {
        super.onItemLongClick(view, i, textMessage, uiMessage);
    }

    @Override
    public View newView(Context context, ViewGroup viewGroup) {
        // Inflated without a parent. The holder set as the tag below is what bindView reads back.
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_emoji_message, null);
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.messageLeft = convertView.findViewById(R.id.iv_left);
        viewHolder.messageRight = convertView.findViewById(R.id.iv_right);
        convertView.setTag(viewHolder);
        return convertView;
    }
}
