/*
 * Shows a centred confirmation dialog that previews an item being forwarded (text, image, video
 * thumbnail, gif or chat-record summary) with the target's name and avatar, and lets the user type
 * a message to go with it. The constructor used decides which of the two listeners is set, and
 * confirm and cancel report through whichever is non-null. setShowInfo both renders the preview
 * and stores type, content, thumb and duration. Confirm later hands these to the card listener
 * along with the bean from setBatchBean, so both setters must run before the user confirms.
 * setShowImage only renders and stores nothing.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.bean.StarListBean;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPBaseUtil;

import io.rong.imlib.model.Conversation;

/**
 * 转存小视频、卡片
 */
public class SendStarDialog extends XPBaseUtil {

    /**
     * Each constructor assigns just one of these two listeners and leaves the other null, so the
     * click handlers below null-check both.
     */
    private OnSendImageListener onSendImageListener;

    private OnSendCardListener onSendCardListener;
    private MyCustomDialog dialog;
    /**
     * Copied from the last setShowInfo call; if only setShowImage was used they keep Java defaults
     * (0 and null) and are passed to the card listener as such.
     */
    private int duration, type;
    private String videoThumb, content;
    /**
     * Stays null unless setBatchBean is called; it is forwarded unchanged to
     * OnSendCardListener.onConfirm.
     */
    private StarListBean batchBean;

    public SendStarDialog(Context context, OnSendCardListener onSendCardListener) {
        super(context);
        this.onSendCardListener = onSendCardListener;
        initDialog();
    }

    public SendStarDialog(Context context, OnSendImageListener onSendImageListener) {
        super(context);
        this.onSendImageListener = onSendImageListener;
        initDialog();
    }

    /**
     * Outside taps do not close the dialog, so it only closes through the confirm, cancel or
     * ll_parent handlers below.
     */
    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_send_star)
                .gravity(MyCustomDialog.DialogGravity.CENTER)
                .alpha(0.4f)
                .isClickOutSide(false)
                .viewOnclick(R.id.btn_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The message is read when confirm is tapped, so it includes everything
                        // typed so far; a null getText() is sent as an empty string.
                        EditText editText = dialog.getRootView().findViewById(R.id.edit_msg);
                        if (onSendCardListener != null)
                            onSendCardListener.onConfirm(editText.getText() != null ? String.valueOf(editText.getText()) : "", type, content, videoThumb, duration, batchBean);
                        if (onSendImageListener != null)
                            onSendImageListener.onConfirm(editText.getText() != null ? String.valueOf(editText.getText()) : "");
                        dialog.dismiss();
                    }
                }).viewOnclick(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onSendCardListener != null)
                            onSendCardListener.onCancel();
                        if (onSendImageListener != null)
                            onSendImageListener.onCancel();
                        dialog.dismiss();
                    }
                }).viewOnclick(R.id.ll_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping ll_parent closes the dialog without calling onCancel on either
                        // listener.
                        dialog.dismiss();
                    }
                })
                .build();
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Previews an arbitrary image object (anything GlideUtil.loadImage accepts): the chat-record
     * panel and the play overlay are hidden and only the image card shows.
     */
    public void setShowImage(int conversationType, String sendName, String sendHeadImg, Object image) {
        TextView tvName = dialog.getRootView().findViewById(R.id.tv_select_name);
        ImageView ivHead = dialog.getRootView().findViewById(R.id.iv_head);
        LinearLayout llRecords = dialog.getRootView().findViewById(R.id.ll_chat_records);
        CardView cvImg = dialog.getRootView().findViewById(R.id.cv_img);
        ImageView ivImg = dialog.getRootView().findViewById(R.id.iv_img);
        ImageView ivPlayShadow = dialog.getRootView().findViewById(R.id.iv_play_shadow);
        ImageView ivPlay = dialog.getRootView().findViewById(R.id.iv_play);
        tvName.setText(sendName);
        llRecords.setVisibility(View.GONE);
        cvImg.setVisibility(View.VISIBLE);
        ivImg.setVisibility(View.VISIBLE);
        ivPlayShadow.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        GlideUtil.loadImage(getActivity(), image, ivImg);
        // Only the PRIVATE conversation type loads the avatar through loadImageAppUrl; every other
        // type value uses the group loader.
        if (conversationType == Conversation.ConversationType.PRIVATE.getValue())
            GlideUtil.loadImageAppUrl(getContext(), sendHeadImg, ivHead);
        else
            GlideUtil.loadImageAppGroupUrl(getContext(), sendHeadImg, ivHead);
    }

    /**
     * Example: type 4 with a thumb URL shows the image card with play shadow and icon and loads
     * the thumb, while content is not displayed. A type such as 3 falls to default: only the name
     * and avatar change and the preview views keep their earlier visibility.
     */
    public void setShowInfo(int type, int conversationType, String sendName, String sendHeadImg, String content, String thumb, int duration) {
        // type：1 文本，2 图片，4 视频（显示缩略图），5 gif，6 聊天记录
        TextView tvName = dialog.getRootView().findViewById(R.id.tv_select_name);
        ImageView ivHead = dialog.getRootView().findViewById(R.id.iv_head);
        LinearLayout llRecords = dialog.getRootView().findViewById(R.id.ll_chat_records);
        TextView tvRecords = dialog.getRootView().findViewById(R.id.tv_chat_records);
        TextView tvTitle = dialog.getRootView().findViewById(R.id.tv_title);
        CardView cvImg = dialog.getRootView().findViewById(R.id.cv_img);
        ImageView ivImg = dialog.getRootView().findViewById(R.id.iv_img);
        ImageView ivPlayShadow = dialog.getRootView().findViewById(R.id.iv_play_shadow);
        ImageView ivPlay = dialog.getRootView().findViewById(R.id.iv_play);
        tvName.setText(sendName);
        // Cases 1 and 6 differ only in whether tvRecords shows; cases 2 and 5 differ only in the
        // loader used for content.
        switch (type) {
            case 1:
                llRecords.setVisibility(View.VISIBLE);
                tvRecords.setVisibility(View.GONE);
                tvTitle.setVisibility(View.VISIBLE);
                cvImg.setVisibility(View.GONE);
                tvTitle.setText(content);
                break;
            case 2:
                llRecords.setVisibility(View.GONE);
                cvImg.setVisibility(View.VISIBLE);
                ivImg.setVisibility(View.VISIBLE);
                ivPlayShadow.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                GlideUtil.loadImage(getActivity(), content, ivImg);
                break;
            case 4:
                llRecords.setVisibility(View.GONE);
                cvImg.setVisibility(View.VISIBLE);
                ivImg.setVisibility(View.VISIBLE);
                ivPlayShadow.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                GlideUtil.loadImageAppUrlBG(getActivity(), thumb, ivImg);
                break;
            case 5:
                llRecords.setVisibility(View.GONE);
                cvImg.setVisibility(View.VISIBLE);
                ivImg.setVisibility(View.VISIBLE);
                ivPlayShadow.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
                GlideUtil.loadGifAppUrlBG(getActivity(), content, ivImg);
                break;
            case 6:
                llRecords.setVisibility(View.VISIBLE);
                tvRecords.setVisibility(View.VISIBLE);
                tvTitle.setVisibility(View.VISIBLE);
                cvImg.setVisibility(View.GONE);
                tvTitle.setText(content);
                break;
            default:
        }
        if (conversationType == Conversation.ConversationType.PRIVATE.getValue())
            GlideUtil.loadImageAppUrl(getContext(), sendHeadImg, ivHead);
        else
            GlideUtil.loadImageAppGroupUrl(getContext(), sendHeadImg, ivHead);
        // These are stored after rendering for every type, including unmatched ones, so that
        // confirm can forward them.
        this.duration = duration;
        this.videoThumb = thumb;
        this.content = content;
        this.type = type;
    }

    public void setBatchBean(StarListBean batchBean) {
        this.batchBean = batchBean;
    }

    public interface OnSendCardListener {
        void onConfirm(String message, int type, String content, String videoThumb, int duration, StarListBean batchBean);

        void onCancel();
    }

    public interface OnSendImageListener {
        void onConfirm(String message);

        void onCancel();
    }
}
