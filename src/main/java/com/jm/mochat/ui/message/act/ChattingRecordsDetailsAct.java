/*
 * Shows the messages inside a forwarded chat record as a read-only list. The ForwardingMessage
 * arrives in a Bundle under "forwardingMessage", which actionStart writes; initData stores it,
 * initTitle takes the screen title from it, and initViewAndUtil parses each JSON string into a
 * ForwardingMessageBean for a RecyclerView adapter. For each row, the adapter picks one show*
 * helper from the message's object name, and that helper sets which child views are visible. The
 * adapter also attaches a click handler that opens an image preview or the video player. Video
 * rows also download the file and use a view tag to check whether the row still owns that
 * download.
 */
package com.jm.mochat.ui.message.act;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.jm.api.util.IntentUtil;
import com.jm.core.common.http.okhttp.OkHttpUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.ForwardingMessageBean;
import com.jm.mochat.bean.ViewBean;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.rongMsg.ForwardingMessage;
import com.miaoyongjun.mdragvideo.ImageLoaderAdapter;
import com.miaoyongjun.mdragvideo.MVideo;
import com.miaoyongjun.mdragvideo.media.IjkVideoView;
import com.previewlibrary.GPreviewBuilder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//        聊天记录详情页面
public class ChattingRecordsDetailsAct extends MyTitleBarActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;
    private BaseRecyclerAdapter<ForwardingMessageBean> adapter;
    /**
     * Parsed messages in the order of the forwarded JSON list; the adapter reads it both to bind a
     * row and to compare a row's sender with the row above.
     */
    private List<ForwardingMessageBean> messageList;
    /**
     * Source record; initTitle and initViewAndUtil both dereference it, so initData must have set
     * it before either runs.
     */
    private ForwardingMessage forwardingMessage;

    @Override
    public void initNetLink() {

    }

    @Override
    public void initViewAndUtil() {
        // Rebuilt from scratch on each call, keeping the order of getMessageList(); the avatar
        // grouping in convert depends on that order.
        messageList = new ArrayList<>();
        Gson gson = new Gson();
        for (String message : forwardingMessage.getMessageList()) {
            ForwardingMessageBean forwardingMessageBean = gson.fromJson(message, ForwardingMessageBean.class);
            messageList.add(forwardingMessageBean);
        }
        initRecyclerView();
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_chatting_records_details;
    }

    private void initRecyclerView() {
        linearLayoutManager = new LayoutManagerTool.Builder(getActivity(), recyclerView).build().linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<ForwardingMessageBean>(getActivity(), R.layout.item_chatting_records, messageList) {
            @Override
            public void convert(ViewHolder holder, ForwardingMessageBean data, int position) {
                FrameLayout fl_parent = holder.getView(R.id.fl_parent);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_time = holder.getView(R.id.tv_time);
                ImageView iv_select = holder.getView(R.id.iv_select);
                ImageView iv_head = holder.getView(R.id.iv_head);
                CardView cv_img = holder.getView(R.id.cv_img);
                ImageView iv_img = holder.getView(R.id.iv_img);
                // Clears the pending-video tag first, so a download started for an earlier message
                // shown in this recycled row cannot draw into it; showVideoView sets a new tag for
                // video rows.
                iv_img.setTag(R.id.iv_img, null);
                ImageView iv_play = holder.getView(R.id.iv_play);
                // One-element arrays so the anonymous Glide listener can write the frame size and
                // the click handler can read it later; both stay 0 until a frame has loaded.
                int[] videoWH = new int[1];
                int[] videoHW = new int[1];
                TextView tv_msg = holder.getView(R.id.tv_msg);
                LinearLayout ll_audio = holder.getView(R.id.ll_audio);
                TextView tv_audio = holder.getView(R.id.tv_audio);
                TextView tv_not_show = holder.getView(R.id.tv_not_show);

                tv_name.setText(data.getSendName());
                // getSentTime() is read as epoch milliseconds and printed in the device's default
                // time zone.
                String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new java.util.Date(data.getSentTime())).replace("-", "-");
                tv_time.setText(time==null ? "" : time);
                GlideUtil.loadImage(getActivity(), data.getSendHead(), R.drawable.rc_default_portrait,
                        R.drawable.rc_default_portrait, iv_head);
                // Avatar grouping: a row shows its avatar only when it is the first row or its
                // sender differs from the row above, so senders A, A, B give visible, invisible,
                // visible; INVISIBLE rather than GONE keeps the avatar's space in the row.
                if(position == 0){
                    iv_head.setVisibility(View.VISIBLE);
                }else{
                    if(data.getSenderUserId().equals(messageList.get(position-1).getSenderUserId())){
                        iv_head.setVisibility(View.INVISIBLE);
                    }else{
                        iv_head.setVisibility(View.VISIBLE);
                    }
                }
                // Both text object names share one branch, and any name not listed falls to the
                // placeholder notice.
                switch (data.getObjectName()) {
                    case "RC:TxtMsg":
                    case "XP:TxtMsg":       //文本
                        showTextView(data, cv_img, iv_play, tv_msg, ll_audio, tv_not_show);
                        break;
                    case "RC:ImgMsg":       //图片
                        showImageView(data, cv_img, iv_img, iv_play, tv_msg, ll_audio, tv_not_show);
                        break;
                    case "RC:SightMsg":     //小视频
                        showVideoView(data, cv_img, iv_img, iv_play, tv_msg, ll_audio, tv_not_show);
                        // Loads the content URL as a bitmap only to record its width and height
                        // for the player's rotation; submit() has no view target, and returning
                        // false leaves Glide's normal handling in place.
                        Glide.with(getActivity()).asBitmap().load(data.getContent().getContent())
                                .listener(new RequestListener<Bitmap>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                if (resource != null) {
                                    videoWH[0] = resource.getWidth();
                                    videoHW[0] = resource.getHeight();
                                }
                                return false;
                            }

                        }).submit();
                        break;
                    case "RC:VcMsg":        //语音
                        showAudioView(cv_img, iv_img, iv_play, tv_msg, ll_audio, tv_audio, tv_not_show);
                        break;
                    case "XP:EmojiMsg":     //自定义表情
                        showEmojiView(data, cv_img, iv_img, iv_play, tv_msg, ll_audio, tv_not_show);
                        break;
                    default:
                        showNot(cv_img, iv_play, tv_msg, ll_audio, tv_not_show);
                        break;
                }

                // Set again on every bind, so the handler uses this row's data and size arrays;
                // text, voice and emoji rows ignore the tap.
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (data.getObjectName()) {
                            case "RC:TxtMsg":
                            case "XP:TxtMsg":
                                break;
                            case "RC:ImgMsg":
                                // A single-image preview list, opened at index 0.
                                List<ViewBean> imgList = new ArrayList<>();
                                imgList.add(new ViewBean(data.getContent().getContent()));
                                initPhotoClick(getActivity(), imgList, 0);
                                break;
                            case "RC:SightMsg":
                                // The same URL serves as both play path and preview image; the
                                // size arrays hold whatever the Glide listener had recorded by the
                                // time of the tap.
                                initChildVideo(getActivity(), iv_img, data.getContent().getContent(),
                                        data.getContent().getContent(), videoWH, videoHW);
                                break;
                            case "RC:VcMsg":
                                break;
                            case "XP:EmojiMsg":
                                break;
                        }
                    }
                });

            }
        };
        recyclerView.setAdapter(adapter);

    }

    /**
     * Reads a representative frame from the media at path using MediaMetadataRetriever.
     */
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        return media.getFrameAtTime();
    }

    /**
     * Opens the preview screen on list starting at position; the cast requires context to be an
     * Activity.
     */
    private static void initPhotoClick(Context context, List<ViewBean> list, int position) {
        GPreviewBuilder.from((Activity) context)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(true)//是否在黑屏区域点击返回
                .setDrag(false)//是否禁用图片拖拽返回
                .setType(GPreviewBuilder.IndicatorType.Dot)//设置图片显示类型
                .start();//启动
    }

    /**
     * Same preview setup as initPhotoClick, under a separate name for emoji images.
     */
    private static void initEmojiClick(Context context, List<ViewBean> list, int position) {
        GPreviewBuilder.from((Activity) context)
                .setData(list)
                .setCurrentIndex(position)
                .setSingleFling(true)//是否在黑屏区域点击返回
                .setDrag(false)//是否禁用图片拖拽返回
                .setType(GPreviewBuilder.IndicatorType.Dot)//设置图片显示类型
                .start();//启动
    }

    /**
     * Starts the shared MVideo player from imageView, with Glide loading the preview image. The
     * rotation comes from the recorded frame size: a 720x1280 frame (width less than height) plays
     * rotated LEFT, while 1280x720, or 0x0 before any frame has loaded, keeps DEFAULT.
     */
    public static void initChildVideo(Context context, ImageView imageView, String path, String pic, int[] videoWH, int[] videoHW) {
        MVideo.getInstance()
                .setProgressColor(0xff00ff22)//设置进度条颜色
                .setPreviewImage(pic)//设置预览图
                .setRotateDirection(videoWH[0] < videoHW[0] ? IjkVideoView.RotateDirection.LEFT : IjkVideoView.RotateDirection.DEFAULT)
                .bind(new ImageLoaderAdapter() {
                    @Override
                    public void bind(ImageView imageView, String url) {
                        Glide.with(context).load(url).into(imageView);
                    }
                })
                .start((Activity) context, imageView, path);
    }

    /**
     * Fallback for unknown types: hides every content area and shows only the not-shown notice.
     */
    private void showNot(CardView cv_img, ImageView iv_play, TextView tv_msg, LinearLayout ll_audio, TextView tv_not_show) {
        tv_msg.setVisibility(View.GONE);
        ll_audio.setVisibility(View.GONE);
        cv_img.setVisibility(View.GONE);
        iv_play.setVisibility(View.GONE);
        cv_img.setVisibility(View.GONE);
        tv_not_show.setVisibility(View.VISIBLE);

    }

    /**
     * Text rows put the message body in tv_msg and hide all other content areas.
     */
    private void showTextView(ForwardingMessageBean data, CardView cv_img, ImageView iv_play, TextView tv_msg,
                              LinearLayout ll_audio, TextView tv_not_show) {
        tv_msg.setText(data.getContent().getContent());
        tv_msg.setVisibility(View.VISIBLE);
        ll_audio.setVisibility(View.GONE);
        cv_img.setVisibility(View.GONE);
        iv_play.setVisibility(View.GONE);
        cv_img.setVisibility(View.GONE);
        tv_not_show.setVisibility(View.GONE);
    }

    /**
     * Image rows show the card and image, loading the content URL through GlideUtil, and keep the
     * play icon hidden.
     */
    private void showImageView(ForwardingMessageBean data, CardView cv_img, ImageView iv_img, ImageView iv_play
            , TextView tv_msg, LinearLayout ll_audio, TextView tv_not_show) {
        tv_msg.setVisibility(View.GONE);
        cv_img.setVisibility(View.VISIBLE);
        iv_img.setVisibility(View.VISIBLE);
        GlideUtil.loadImage(getActivity(), data.getContent().getContent(), iv_img);
        ll_audio.setVisibility(View.GONE);
        iv_play.setVisibility(View.GONE);
        tv_not_show.setVisibility(View.GONE);
    }

    /**
     * Emoji rows use the same card and image as pictures but load through loadGifAppUrlBG instead
     * of loadImage.
     */
    private void showEmojiView(ForwardingMessageBean data, CardView cv_img, ImageView iv_img, ImageView iv_play
            , TextView tv_msg, LinearLayout ll_audio, TextView tv_not_show) {
        tv_msg.setVisibility(View.GONE);
        cv_img.setVisibility(View.VISIBLE);
        iv_img.setVisibility(View.VISIBLE);
        GlideUtil.loadGifAppUrlBG(getActivity(), data.getContent().getContent(), iv_img);
        ll_audio.setVisibility(View.GONE);
        iv_play.setVisibility(View.GONE);
        tv_not_show.setVisibility(View.GONE);
    }

    /**
     * Video rows show the card with a play icon over it. They then download the video and draw it
     * into iv_img once the download arrives.
     */
    private void showVideoView(ForwardingMessageBean data, CardView cv_img, ImageView iv_img, ImageView iv_play
            , TextView tv_msg, LinearLayout ll_audio, TextView tv_not_show) {
        tv_msg.setVisibility(View.GONE);
        cv_img.setVisibility(View.VISIBLE);
        iv_img.setVisibility(View.VISIBLE);
        iv_play.setVisibility(View.VISIBLE);
        ll_audio.setVisibility(View.GONE);
        tv_not_show.setVisibility(View.GONE);

        // The file goes into the parent of getFilesDir() under a millisecond timestamp name such
        // as <millis>.mp4, so each bind makes a new file name and starts a separate download, even
        // for the same row.
        String path = getFilesDir().getParent();
        String videoName = System.currentTimeMillis() + ".mp4";
        String videoPath = path + File.separator + videoName;
        // The tag records which download this row currently expects; convert clears it on every
        // bind.
        iv_img.setTag(R.id.iv_img, videoPath);
        OkHttpUtil.downFile(data.getContent().getContent(), path, videoName, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(R.string.toast_video_loading_error);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Posts to the UI thread before touching the view.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Loads the file only if the row still carries this download's path; a row
                        // rebound in the meantime has a different or null tag, so the old video is
                        // not drawn into it.
                        if (videoPath.equals(iv_img.getTag(R.id.iv_img))) {
                            Glide.with(getActivity()).load(new File(videoPath)).into(iv_img);
                        }
                    }
                });
            }
        });

    }

    /**
     * Voice rows show only the audio bar and its label; no audio content is loaded here.
     */
    private void showAudioView(CardView cv_img, ImageView iv_img, ImageView iv_play
            , TextView tv_msg, LinearLayout ll_audio, TextView tv_audio, TextView tv_not_show) {
        tv_msg.setVisibility(View.GONE);
        ll_audio.setVisibility(View.VISIBLE);
        tv_audio.setVisibility(View.VISIBLE);
        cv_img.setVisibility(View.GONE);
        iv_play.setVisibility(View.GONE);
        iv_img.setVisibility(View.GONE);
        tv_not_show.setVisibility(View.GONE);
    }

    @Override
    protected void initTitle() {
        // The record's own title becomes the screen title.
        setTitle(true, forwardingMessage.getTitle());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reads the record under the same key actionStart writes; a missing key leaves
        // forwardingMessage null.
        forwardingMessage = savedInstanceState.getParcelable("forwardingMessage");
    }

    /**
     * Packs the record into a Bundle and opens this screen through IntentUtil.
     */
    public static void actionStart(Context context, ForwardingMessage forwardingMessage) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("forwardingMessage", forwardingMessage);
        IntentUtil.intentToActivity(context, ChattingRecordsDetailsAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills recyclerView and the other @BindView fields of this activity.
        ButterKnife.bind(this);

    }
}
