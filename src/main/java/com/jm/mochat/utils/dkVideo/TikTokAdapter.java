/*
 * RecyclerView adapter that binds each VideoBean into item_tik_tok: its thumbnail, author, text,
 * comment and like counts, avatar and like icon. Like and comment taps store the tapped holder's
 * position in the shared nowPosition field. The like callback and the comment dialog later use
 * that field to find the video. Likes go through XPWorldUtil, and on success the adapter flips the
 * bean's like flag and count locally, then updates only that holder's views without rebinding.
 * Comments raise the count the same way.
 */
package com.jm.mochat.utils.dkVideo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;
import com.jm.mochat.bean.VideoBean;
import com.jm.mochat.http.api.BaseCloudApi;
import com.jm.mochat.ui.world.util.XPWorldUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.widget.dialog.CommentDialog;

import java.util.List;

/**
 * des: 仿抖音视频播放adapt
 */
public class TikTokAdapter extends RecyclerView.Adapter<TikTokAdapter.VideoHolder> {

    /**
     * The list is held by reference, and like and comment counts are changed in its beans
     * directly, so the caller's list sees these changes.
     */
    private List<VideoBean> videos;
    private Context context;
    private final XPWorldUtil xpWorldUtil;
    /**
     * Position of the item last tapped for a like or a comment. A single value is shared by every
     * holder and is read later by callbacks and dialogs, so the latest tap decides which video
     * they act on.
     */
    private int nowPosition;

    public TikTokAdapter(List<VideoBean> dataList, Context context) {
        this.videos = dataList;
        this.context = context;
        // One XPWorldUtil per adapter serves every like request.
        xpWorldUtil = new XPWorldUtil(context);
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tik_tok, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        VideoBean videoBean = videos.get(position);
        // The image name is turned into a full URL by BaseCloudApi.getFileUrl. A white placeholder
        // shows until it loads.
        Glide.with(context).load(BaseCloudApi.getFileUrl(videoBean.getImg())).placeholder(android.R.color.white).into(holder.thumb);
        holder.tvName.setText(videos.get(position).getNick() != null ? videos.get(position).getNick() : "");
        holder.tvContent.setText(videos.get(position).getContent() != null ? videos.get(position).getContent() : "");

        holder.tvComment.setText(String.valueOf(videos.get(position).getCommentCount()));
        holder.tvLike.setText(String.valueOf(videos.get(position).getZanNum()));
        GlideUtil.loadImageAppUrl(context, videos.get(position).getAvatar(), holder.ivHead);
        // The icon is chosen again on every bind from the bean's flag, so a recycled holder never
        // keeps the previous item's like state.
        if (videos.get(position).isIsZan()) {
            GlideUtil.loadImage(context, R.drawable.spxq_icon_like_select, holder.ivLike);
        } else {
            GlideUtil.loadImage(context, R.drawable.world_tab_like, holder.ivLike);
        }

        // A new dialog is created on every bind. Its callbacks look the video up through
        // nowPosition, not through the position bound here, so they follow the last tap.
        final CommentDialog commentDialog = new CommentDialog(context, new CommentDialog.OnCommentVideoClickListener() {
            @Override
            public long onGetVideoId() {
                return videos.get(nowPosition).getId();
            }

            @Override
            public void onComment() {
                // Local increment only: a count of 7 becomes 8 and is shown in this holder, with
                // nothing reloaded from the server.
                videos.get(nowPosition).setCommentCount(videos.get(nowPosition).getCommentCount() + 1);
                holder.tvComment.setText(String.valueOf(videos.get(nowPosition).getCommentCount()));
            }

            @Override
            public void onDismiss() {

            }
        });

        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so it points
                // at the holder's current place in the list.
                nowPosition = holder.getAdapterPosition();
                xpWorldUtil.httpLikeVideo(videos.get(nowPosition).getId(), new RequestCallBack() {
                    @Override
                    public void success(Object response) {
                        // The toggle follows the local flag, not the response body. A liked video
                        // with 12 likes becomes unliked with 11 and the plain icon; an unliked one
                        // with 11 becomes liked with 12.
                        if (videos.get(nowPosition).isIsZan()) {
                            videos.get(nowPosition).setIsZan(false);
                            videos.get(nowPosition).setZanNum(videos.get(nowPosition).getZanNum() - 1);
                            GlideUtil.loadImage(context, R.drawable.world_tab_like, holder.ivLike);
                        } else {
                            videos.get(nowPosition).setIsZan(true);
                            videos.get(nowPosition).setZanNum(videos.get(nowPosition).getZanNum() + 1);
                            GlideUtil.loadImage(context, R.drawable.spxq_icon_like_select, holder.ivLike);
                        }
                        holder.tvLike.setText(String.valueOf(videos.get(nowPosition).getZanNum()));
                    }
                });
            }
        });

        holder.llComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowPosition = holder.getAdapterPosition();

                // The dialog gets the tapped video's id, the same id onGetVideoId returns while
                // nowPosition stays unchanged.
                commentDialog.show(videos.get(nowPosition).getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is the live list size, so changes to the list show only after the adapter is
        // notified.
        return videos.size();
    }

    /**
     * Caches the item's view lookups so binding needs no findViewById calls.
     */
    public class VideoHolder extends RecyclerView.ViewHolder {
        private ImageView thumb;//预览图
        //底部ui
        private FrameLayout flInfo;

        //右侧点赞
        private LinearLayout llLike;
        private ImageView ivLike;
        private TextView tvLike;
        //右侧评论
        private LinearLayout llComment;
        private ImageView ivComment;
        private TextView tvComment;

        //视频信息
        private FrameLayout flVideoInfo;
        private CircleImageView ivHead;
        private TextView tvName;
        private TextView tvContent;


        VideoHolder(View view) {
            super(view);
            thumb = view.findViewById(R.id.thumb);
            tvContent = view.findViewById(R.id.tv_content);
            tvName = view.findViewById(R.id.tv_name);
            ivHead = view.findViewById(R.id.iv_head);
            //底部ui
            flInfo = view.findViewById(R.id.fl_info);
            //右侧点赞
            llLike = view.findViewById(R.id.ll_like);
            ivLike = view.findViewById(R.id.iv_like);
            tvLike = view.findViewById(R.id.tv_like);
            //右侧评论
            llComment = view.findViewById(R.id.ll_comment);
            ivComment = view.findViewById(R.id.iv_comment);
            tvComment = view.findViewById(R.id.tv_comment);
            //视频信息区
            flVideoInfo = view.findViewById(R.id.fl_video_info);
        }
    }


}
