/*
 * Shows the user's starred (collected) chat messages in one of three modes, chosen by the "type"
 * value that actionStart puts in the launch bundle. Mode 0 lists every starred entry with search,
 * multi-select and delete. Mode 1 shows the items of one merged entry read-only. Mode 2 lets the
 * user pick an entry and send it to the conversation given in the bundle. initData reads the
 * bundle, initViewAndUtil builds the lists, the recycler and the paging loader, and the search box
 * reloads through that loader. Row clicks either preview media, play audio, open mode 1, or fill
 * SendStarDialog, whose confirm callback dispatches to the send methods. The rows, the selection
 * flags on the beans, isEdit and the single MediaPlayer are shared by the adapter callbacks and
 * the click handlers.
 */
package com.jm.mochat.ui.mine.act;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.gson.Gson;
import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.OkHttpUtil;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.net.DownLoadUtil;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.ForwardingMessageBean;
import com.jm.mochat.bean.StarListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.bean.ViewBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.api.BaseCloudApi;
import com.jm.mochat.ui.mine.util.StarUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.TimeUtils;
import com.jm.mochat.utils.rongIM.MyRongIMUtil;
import com.jm.mochat.utils.rongMsg.EmojiMessage;
import com.jm.mochat.utils.rongMsg.ForwardingMessage;
import com.jm.mochat.utils.xp.XPRefreshLoadUtil;
import com.jm.mochat.widget.dialog.SendStarDialog;
import com.miaoyongjun.mdragvideo.ImageLoaderAdapter;
import com.miaoyongjun.mdragvideo.MVideo;
import com.miaoyongjun.mdragvideo.media.IjkVideoView;
import com.previewlibrary.GPreviewBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * The layout comes from layoutResID, and the views below are bound by ButterKnife in onCreate.
 * Which of the two adapters, titles and click paths is active depends only on type.
 */
public class StarAct extends MyTitleBarActivity {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.edit_search)
    MyClearEditText editSearch;
    @BindView(R.id.tv_not_result)
    TextView tvNotResult;
    @BindView(R.id.tv_not_result_end)
    TextView tvNotResultEnd;
    @BindView(R.id.ll_not_result)
    LinearLayout llNotResult;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.iv_all_select)
    ImageView ivAllSelect;
    @BindView(R.id.ll_edit_menu)
    LinearLayout llEditMenu;

    /**
     * Sends both the paged list request and the delete request, and passes their results back
     * through RequestCallBack.
     */
    private StarUtil starUtil;

    /**
     * Only initRecycler creates this loader, and only in modes 0 and 2. It pages the server list
     * into dataList through adapter.
     */
    private XPRefreshLoadUtil<StarListBean> refreshLoadUtil;
    /**
     * One row per starred entry. An entry whose user collect list has more than one item is a
     * merged batch, and one with a single item is a plain message. The selection flags used in
     * edit mode live on these beans.
     */
    private List<StarListBean> dataList;
    private BaseRecyclerAdapter<StarListBean> adapter;

    private XPRefreshLoadUtil<StarListBean.UserCollectListBean> batchRefreshLoadUtil;
    /**
     * Filled only in mode 1, with the items of batchMsg copied in initDataList, and backed by
     * batchAdapter.
     */
    private List<StarListBean.UserCollectListBean> batchList;
    private BaseRecyclerAdapter<StarListBean.UserCollectListBean> batchAdapter;

    private LinearLayoutManager layoutManager;

    /**
     * Selects the title, the recycler and the click behavior. A value other than 0, 1 or 2 gets no
     * title branch and no recycler.
     */
    private int type;//0：列表  1：批量  2：发送好友消息

    /**
     * Toggled by the right title text. Only the mode 0/2 adapter reads it, to show selection icons
     * and to turn row clicks into select toggles.
     */
    private boolean isEdit = false;//是否编辑状态
    private boolean isAllSelect = false;//是否全选

    /**
     * Read from the bundle only in mode 1. Its create time is used as the time on every row of the
     * batch list.
     */
    private StarListBean batchMsg;

    //用于播放音频
    private MediaPlayer mediaPlayer;
    /**
     * URL of the audio last started by playAudio. It is compared with a tapped URL to tell "stop
     * this one" apart from "switch to another".
     */
    private String nowAudio = "";

    /**
     * 第一次进入页面
     */
    private boolean isFirst = true;

    /**
     * Exists only in mode 2, because initViewAndUtil calls initDialog only then. The row click
     * handler fills and shows it.
     */
    private SendStarDialog sendStarDialog;//发送对话框

    /**
     * Compared with the GROUP value wherever a message is sent. Any other number is sent as a
     * private conversation.
     */
    private int conversationType;
    private String targetId;
    private String recipientName;
    private String recipientHeadUrl;

    /**
     * 开启页面
     *
     * @param context 页面
     */
    public static void actionStart(Context context, int type) {
        // Opens the page with only a mode. This is enough for mode 0, which loads its list from
        // the server.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, StarAct.class, bundle);
    }

    /**
     * 开启页面
     *
     * @param context 页面
     */
    public static void actionStart(Context context, int type, StarListBean batchMsg) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The batch entry goes in as a Parcelable under "batchMsg", which initData reads back only
        // when type is 1. The list's row click uses this to open a merged entry.
        bundle.putParcelable("batchMsg", batchMsg);
        IntentUtil.intentToActivity(context, StarAct.class, bundle);
    }

    /**
     * 开启页面
     *
     * @param context                  页面
     * @param type                     类型：0 列表  2 发送好友消息
     * @param conversationType         会话类型：1 私聊，3 群聊
     * @param targetId                 发送目标ID
     * @param recipientName            发送目标名
     * @param recipientHeadUrl         发送目标头像
     */
    public static void actionStart(Context context, int type, int conversationType, String targetId, String recipientName, String recipientHeadUrl) {
        // The keys written here are the ones initData reads in mode 2 to address every outgoing
        // message.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("conversationType", conversationType);
        bundle.putString("targetId", targetId);
        bundle.putString("recipientName", recipientName);
        bundle.putString("recipientHeadUrl", recipientHeadUrl);
        IntentUtil.intentToActivity(context, StarAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        // Inflated as the content below the title bar supplied by MyTitleBarActivity.
        return R.layout.activity_star;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        // Modes 0 and 2 get the right-hand text that toggles edit mode. Mode 1 gets a different
        // title with no right text. The title depends on type, so it matches the mode only once
        // initData has read it.
        if (type == 0 || type == 2) {
            setTitle(true, getString(R.string.star_act_title), getString(R.string.star_act_title_right));
        } else if (type == 1) {
            setTitle(true, getString(R.string.star_act_title2));
        }
    }

    /*
     * 获取上级传递过来的数据
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The keys read here match those written by the actionStart overloads. Extras that were
        // not put in read as 0 or null.
        type = savedInstanceState.getInt("type");
        if (type == 1) {
            // batchMsg stays null if the caller passed none. initDataList checks for that before
            // copying items.
            batchMsg = savedInstanceState.getParcelable("batchMsg");
        } else if (type == 2) {
            conversationType = savedInstanceState.getInt("conversationType");
            targetId = savedInstanceState.getString("targetId");
            recipientName = savedInstanceState.getString("recipientName");
            recipientHeadUrl = savedInstanceState.getString("recipientHeadUrl");
        }

    }

    @Override
    public void initViewAndUtil() {
        // Order matters here. The two lists must exist before initDataList copies into them and
        // before the adapters wrap them. showNotFind puts the page in its empty state until the
        // first list response arrives. The dialog is only built for the sending mode.
        starUtil = new StarUtil(getActivity());
        dataList = new ArrayList<>();
        batchList = new ArrayList<>();
        // Sets the fixed trailing line of the empty view, which goes under the echoed search text.
        tvNotResultEnd.setText(R.string.text_not_search_content2);
        showNotFind();
        initRightListener();
        initDataList();
        if (type == 2) {
            initDialog();
        }
        initEditListener();
    }

    /**
     * 搜索框
     */
    private void initEditListener() {
        // The IME send action, or a hardware Enter key-down, hides the keyboard and reloads from
        // the first page. The request reads editSearch, so the new text becomes the filter.
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEND || (keyEvent != null && KeyEvent.KEYCODE_ENTER == keyEvent.getKeyCode() && KeyEvent.ACTION_DOWN == keyEvent.getAction())) {
                    hideSoftKeyboard();
                    refreshLoadUtil.reloadListData();//刷新
                    return true;
                }
                return false;
            }
        });
        // When the box becomes empty, for example after the clear button, the unfiltered list is
        // reloaded. isFirst stops this from firing before the first list response has been
        // handled.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                if (!isFirst) {
                    refreshLoadUtil.reloadListData();//刷新
                }
            }

            @Override
            public void allFill() {

            }
        }, editSearch);
    }


    private void initDialog() {
        // The dialog reports the message type (1 text, 2 image, 4 video, 5 emoji, 6 merged batch)
        // and the content in thumb. Audio has no case here, and the row click never shows the
        // dialog for audio. Any leave message goes out afterwards as a separate text with no
        // toast.
        sendStarDialog = new SendStarDialog(getActivity(), new SendStarDialog.OnSendCardListener() {
            @Override
            public void onConfirm(String leaveMsg, int type, String thumb, String videoCoverUrl, int duration, StarListBean starListBean) {

                switch (type) {
                    case 1:
                        // For text, thumb carries the message body itself. The true flag shows the
                        // success toast before the page finishes.
                        sendTextMessage(thumb, true);
                        break;
                    case 2:
                        sendImageMessage(thumb);
                        break;
                    case 4:
                        sendVideoMessage(thumb, videoCoverUrl, duration);
                        break;
                    case 5:
                        sendEmojiMessage(thumb);
                        break;
                    case 6:
                        sendBatchMessage(starListBean);
                        break;
                }
                // The leave message is sent after the main message is dispatched. Its own success
                // callback also finishes the page.
                if (!StringUtil.isEmpty(leaveMsg)) {
                    sendTextMessage(leaveMsg, false);
                }
            }

            @Override
            public void onCancel() {
            }
        });

    }

    /**
     * Packs every item of a merged entry into one ForwardingMessage. Each item becomes a
     * ForwardingMessageBean carrying sender, time, message type name and content, serialized to
     * its own JSON string. The whole message is then sent as a single Rong IM message.
     */
    private void sendBatchMessage(StarListBean msgDate) {

        List<StarListBean.UserCollectListBean> userCollectList = msgDate.getUserCollectList();
        ForwardingMessage forwardingMessage = new ForwardingMessage();
        List<ForwardingMessageBean> messageList = new ArrayList<>();
        for (int i = 0; i < userCollectList.size(); i++) {
            StarListBean.UserCollectListBean bean = userCollectList.get(i);
            ForwardingMessageBean forwardingMessageBean = new ForwardingMessageBean();
            // Set on every pass with the same value. If the item list is empty, the loop never
            // runs and the title stays unset.
            forwardingMessage.setTitle(msgDate.getTitle() != null ? msgDate.getTitle() : "");
            forwardingMessageBean.setSentTime(Long.valueOf(bean.getTime()));
            // Maps the collected item type to a Rong IM object name. Type 5 maps to the app's own
            // emoji message name. Any other type leaves the object name unset.
            switch (bean.getType()) {
                case 1:
                    forwardingMessageBean.setObjectName("RC:TxtMsg");
                    break;
                case 2:
                    forwardingMessageBean.setObjectName("RC:ImgMsg");
                    break;
                case 3:
                    forwardingMessageBean.setObjectName("RC:VcMsg");
                    break;
                case 4:
                    forwardingMessageBean.setObjectName("RC:SightMsg");
                    break;
                case 5:
                    forwardingMessageBean.setObjectName("XP:EmojiMsg");
                    break;
            }
            forwardingMessageBean.setSenderUserId(String.valueOf(bean.getBeiCollectorId()));
            forwardingMessageBean.setSendName(bean.getBeiUserName());
            // The avatar is stored as a file path, and getFileUrl turns it into the full URL that
            // the receiving side loads.
            forwardingMessageBean.setSendHead(BaseCloudApi.getFileUrl(bean.getAvatar()));

            ForwardingMessageBean.Content content = new ForwardingMessageBean.Content();
            content.setContent(bean.getContent());
            content.setDuration(Integer.valueOf(bean.getDuration()));
            // For video items, the cover path goes into thumb so the forwarded preview can show
            // it.
            content.setThumb(bean.getVideoCover());
            forwardingMessageBean.setContent(content);
            messageList.add(forwardingMessageBean);
        }
        // Each bean is serialized on its own. The message holds a list of JSON strings, not one
        // JSON array.
        Gson gson = new Gson();
        List<String> stringList = new ArrayList<>();
        for (ForwardingMessageBean forwardingMessageBean : messageList) {
            stringList.add(gson.toJson(forwardingMessageBean));
        }

        forwardingMessage.setMessageList(stringList);

        if (forwardingMessage != null) {
            // The push content shown in notifications is the forwarded-message string resource,
            // and the push data is empty.
            Message rcMsg = Message.obtain(String.valueOf(targetId), conversationType == Conversation.ConversationType.GROUP.getValue() ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, forwardingMessage);
            RongIM.getInstance().sendMessage(rcMsg, getString(R.string.text_torwarding_msg), "", new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {
                }

                @Override
                public void onSuccess(Message message) {
                    // Success and failure both post the same event and close the page, so the
                    // result is reported only by the toast.
                    showToast("转发成功");
                    postEvent(MessageEvent.MY_SEND_TORWARDING_MESSAGE);
                    finish();
                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    showToast("转发失败");
                    postEvent(MessageEvent.MY_SEND_TORWARDING_MESSAGE);
                    finish();
                }
            });
        }
    }

    /**
     * Sends a starred video in three steps. The video file is downloaded into app-private storage
     * under a millisecond-timestamp name ending in .mp4. The cover image is then downloaded on a
     * separate thread. Finally, back on the UI thread, a sight message is sent with both local
     * Uris and the stored duration.
     */
    private void sendVideoMessage(final String thumb, final String videoCoverUrl, final int duration) {
        showLoading();
        // getFilesDir().getParent() is the app's private data directory, one level above files.
        String dirPath = getFilesDir().getParent();
        // The timestamp keeps each downloaded video under a new name, so repeated sends do not
        // overwrite each other's files.
        String name = System.currentTimeMillis() + ".mp4";
        final String localVideoPath = dirPath + File.separator + name;
        OkHttpUtil.downFile(thumb, dirPath, name, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showToast(R.string.toast_video_loading_error);
                hiddenLoading();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The Uri is built from the path chosen before the download started, not from the
                // response.
                final Uri videoUri = Uri.fromFile(new File(localVideoPath));
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The cover is stored as a path, so getFileUrl builds its URL before
                        // download. The loading indicator shown at the start stays up until one of
                        // the callbacks below hides it.
                        DownLoadUtil.downLoadImage(getActivity(), BaseCloudApi.getFileUrl(videoCoverUrl), new DownLoadUtil.OnDownLoadImageCallBack() {
                            @Override
                            public void onSuccess(final File file) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Uri imageUri = Uri.fromFile(file);
                                        // Both Uris are local files at this point, which is what
                                        // the sight send takes. Group versus private is decided
                                        // from conversationType as elsewhere.
                                        MyRongIMUtil.getInstance(getActivity()).sendVideoMessage(conversationType == Conversation.ConversationType.GROUP.getValue() ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, targetId, imageUri, videoUri, duration, new IRongCallback.ISendMessageCallback() {
                                            @Override
                                            public void onAttached(Message message) {
                                            }

                                            @Override
                                            public void onSuccess(Message message) {
                                                hiddenLoading();
                                                showToast(R.string.toast_send_sight_success);
                                                // Only success closes the page. On failure the page
                                                // stays open with the dialog's choice lost, and the
                                                // user can pick the item again.
                                                finish();
                                            }

                                            @Override
                                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                                showToast(R.string.toast_send_sight_error);
                                                hiddenLoading();
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void onError(Exception e) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                showToast(R.string.text_image_loding_defeated);
                                                hiddenLoading();
                                            }
                                        });
                                    }
                                });
                            }
                        });

                    }
                }).start();
            }
        });
    }

    /**
     * Emoji messages carry the sender's id, avatar and nickname from UserData along with the emoji
     * URL in thumb. The Message is assembled by hand with target and conversation type.
     */
    private void sendEmojiMessage(String thumb) {
        showLoading();
        //表情消息
        EmojiMessage emojiMessage = EmojiMessage.obtain(UserData.getInstance().getId(), UserData.getInstance().getAvatar(), UserData.getInstance().getNick(), thumb);
        Message message = new Message();
        message.setContent(emojiMessage);
        message.setTargetId(targetId);
        message.setConversationType(conversationType == Conversation.ConversationType.GROUP.getValue() ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE);
        // The push content passed is the emoji message's object name, and push data is null.
        RongIM.getInstance().sendMessage(message, "XP:EmojiMsg", null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
            }

            @Override
            public void onSuccess(Message message) {
                hiddenLoading();
                showToast(R.string.toast_send_emoji_success);
                finish();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                showToast(R.string.toast_send_emoji_error);
                hiddenLoading();
            }
        });
    }

    /**
     * Images are sent from a local file. The stored URL in thumb is downloaded on a background
     * thread first, and the send is made back on the UI thread with the downloaded file's Uri.
     */
    private void sendImageMessage(final String thumb) {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownLoadUtil.downLoadImage(getActivity(), thumb, new DownLoadUtil.OnDownLoadImageCallBack() {
                    @Override
                    public void onSuccess(final File file) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Uri uri = Uri.fromFile(file);
                                // onProgress is ignored, so the loading indicator is the only
                                // progress shown until success or error.
                                MyRongIMUtil.getInstance(getActivity()).sendImageMessage(conversationType == Conversation.ConversationType.GROUP.getValue() ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, targetId, uri, new RongIMClient.SendImageMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {

                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        // A failed image send keeps the page open and only hides
                                        // the loading indicator.
                                        showToast(R.string.toast_send_image_error);
                                        hiddenLoading();
                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        hiddenLoading();
                                        showToast(R.string.toast_send_image_success);
                                        finish();
                                    }

                                    @Override
                                    public void onProgress(Message message, int i) {

                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError(Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        showToast(R.string.text_image_loding_defeated);
                                        hiddenLoading();
                                    }
                                });
                            }
                        });
                    }
                });

            }
        }).start();

    }

    /**
     * Used both for the main text message and for the dialog's leave message. isShowToast is false
     * for the latter. Errors are silent. Any success finishes the page, so whichever send succeeds
     * first closes it.
     */
    private void sendTextMessage(String enter, final boolean isShowToast) {
        MyRongIMUtil.getInstance(getActivity()).sendText(targetId, conversationType == Conversation.ConversationType.GROUP.getValue() ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, enter, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {

            }

            @Override
            public void onSuccess(Message message) {
                if (isShowToast) {
                    showToast(R.string.text_send_succeed);
                }
                finish();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {

            }
        });

    }


    /**
     * The right-hand title text toggles edit mode. Leaving edit mode clears every row's selection
     * flag and hides the all-select/delete menu. Entering only shows the menu. The full redraw
     * makes rows show or hide their selection icons.
     */
    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEdit) {
                    setTitle(true, getString(R.string.star_act_title), getString(R.string.star_act_title_right));
                    isEdit = false;
                    for (StarListBean bean : dataList) {
                        bean.setSelect(false);
                    }
                    llEditMenu.setVisibility(View.GONE);
                } else {
                    setTitle(true, getString(R.string.star_act_title), getString(R.string.star_act_title_right2));
                    isEdit = true;
                    llEditMenu.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initNetLink() {

    }

    /*
     * 加载数据
     */
    private void initDataList() {
        // Modes 0 and 2 start empty and are filled by the server loader. Mode 1 has no request and
        // copies the items of the passed batch entry instead.
        if (type == 0 || type == 2) {

        } else if (type == 1) {
            if (batchMsg != null) {
                for (StarListBean.UserCollectListBean bean : batchMsg.getUserCollectList()) {
                    batchList.add(bean);
                }
            }
        }
        // Runs in every mode, after the list contents are ready.
        initRecycler();
    }

    /*
     * 初始化recycler
     */
    private void initRecycler() {
        // Modes 0 and 2 share the starred-list adapter and a paging loader on the
        // SmartRefreshLayout. Mode 1 only gets the static batch adapter and never creates the
        // loader.
        if (type == 0 || type == 2) {
            initStarRecycler();
            refreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), smartRefreshLayout);
            refreshLoadUtil.startRefresh(dataList, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
                @Override
                public void httpListRecord(int page, int pageSize) {
                    // The current search text is read on every page request. A reload after a
                    // search therefore applies the new filter, and later pages keep it.
                    starUtil.httpStarList(EditUtil.getEditString(editSearch), page, pageSize, new RequestCallBack() {
                        @Override
                        public void success(Object obj) {
                            // Set on the first successful response, which arms the "search box
                            // emptied" reload in initEditListener.
                            isFirst = false;
                            JSONObject msg = (JSONObject) obj;
                            JSONObject data = msg.optJSONObject("data");
                            if (data != null) {
                                // The response's data object and the row class are handed to the
                                // loader.
                                refreshLoadUtil.refreshListData(data, StarListBean.class);
                            }
                            // A missing data object shows the empty view with the search text
                            // echoed.
                            if (msg == null || data == null) {
                                showNotFind();
                            } else {
                                // This parses "data.list" again only to choose between content and
                                // the empty view. An empty page keeps the content when earlier
                                // pages are already loaded.
                                List<StarListBean> list = GsonUtil.gsonToList(data.optJSONArray("list"), StarListBean.class);
                                if ((list != null && list.size() > 0) || dataList.size() > 0) {
                                    showContent();
                                } else {
                                    showNotFind();
                                }
                            }
                            // Called on both success and error, so the refresh or load-more
                            // spinner always ends.
                            refreshLoadUtil.stopRefreshLoad();
                        }

                        @Override
                        public void error(Object obj) {
                            super.error(obj);
                            // Any request error switches to the empty view, even when earlier
                            // pages are already shown.
                            showNotFind();
                            refreshLoadUtil.stopRefreshLoad();
                        }
                    });
                }
            });
        } else if (type == 1) {
            initBatchRecycler();
        }
    }

    /*
     * 显示正常内容
     */
    private void showContent() {
        // The two views are mutually exclusive. Exactly one of the result area and the empty view
        // is visible after this call.
        llNotResult.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);
    }

    /*
    * 显示无内容
    */
    private void showNotFind() {
        // The current search text is echoed into the empty view. The content area is made
        // INVISIBLE rather than GONE, so it keeps its space in the layout.
        llNotResult.setVisibility(View.VISIBLE);
        tvNotResult.setText(EditUtil.getEditString(editSearch));
        llContent.setVisibility(View.INVISIBLE);
    }

    /**
     * Read-only list of one merged entry's items. There is no paging, no selection and no edit
     * mode. Clicks only open image previews and the video player. isFirst is cleared right away
     * because no server response is awaited.
     */
    private void initBatchRecycler() {
        layoutManager = new LayoutManagerTool.Builder(getActivity(), recyclerViewContent).build().linearLayoutMgr();
        batchAdapter = new BaseRecyclerAdapter<StarListBean.UserCollectListBean>(getActivity(), R.layout.item_star, batchList) {
            @Override
            public void convert(ViewHolder holder, final StarListBean.UserCollectListBean bean, int position) {
                FrameLayout flParent = holder.getView(R.id.fl_parent);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvTime = holder.getView(R.id.tv_time);
                ImageView ivSelect = holder.getView(R.id.iv_select);
                CardView cvImg = holder.getView(R.id.cv_img);
                final ImageView ivImg = holder.getView(R.id.iv_img);
                ImageView ivPlay = holder.getView(R.id.iv_play);
                // One-element arrays let the cover listener write the size and the later click
                // handler read it. Both stay 0 unless the listener fires, and with 0 and 0
                // initChildVideo picks the default rotation.
                final int[] height = new int[1];
                final int[] width = new int[1];
                TextView tvMsg = holder.getView(R.id.tv_msg);
                TextView tvMsg2 = holder.getView(R.id.tv_msg2);
                TextView tvMsg3 = holder.getView(R.id.tv_msg3);
                LinearLayout llAudio = holder.getView(R.id.ll_audio);
                TextView tvAudio = holder.getView(R.id.tv_audio);

                // Every item row shows the batch entry's create time, not a time of its own.
                tvTime.setText(batchMsg.getCreateTime());

                tvName.setText(bean.getBeiUserName());
                // Same type codes as the main list: 1 text, 2 image, 3 audio, 4 video, 5 emoji.
                // Each show method sets every shared child view, so a recycled row cannot keep the
                // previous type's views.
                switch (bean.getType()) {
                    case 1:
                        showTextView(bean, cvImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                        break;
                    case 2:
                        showImageView(bean, cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                        break;
                    case 3:
                        showAudioView(bean, cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio, tvAudio);
                        break;
                    case 4:
                        showVideoView(bean, cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                        //获取图片宽高
                        Glide.with(getActivity())
                                .asBitmap()
                                .load(BaseCloudApi.getFileUrl(bean.getVideoCover()))
                                .listener(new RequestListener<Bitmap>() {
                                    @Override
                                    public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                                        return false;
                                    }
                                    @Override
                                    public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                        if (resource != null) {
                                            width[0] = resource.getWidth();
                                            height[0] = resource.getHeight();
                                        }
                                        return false;
                                    }
                                });
                        break;
                    case 5:
                        showEmojiView(bean, cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                        break;
                }
                // Selection is never offered in the batch view.
                ivSelect.setVisibility(View.GONE);
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        switch (bean.getType()) {
                            case 2:
                                // A single-image preview list, opened at index 0.
                                List<ViewBean> dataList = new ArrayList<>();
                                dataList.add(new ViewBean(bean.getContent()));
                                StarAct.initPhotoClick(getActivity(), dataList, 0);
                                break;
                            case 4:
                                StarAct.initChildVideo(getActivity(), ivImg, bean.getContent(), bean.getVideoCover(), width, height);
                                break;
                        }
                    }
                });
            }
        };
        recyclerViewContent.setAdapter(batchAdapter);
        isFirst = false;
    }

    /**
     * Main list adapter. An entry with more than one item is drawn as a three-line batch preview.
     * An entry with exactly one item is drawn by that item's type. An entry with no items shows
     * only its time.
     */
    private void initStarRecycler() {
        layoutManager = new LayoutManagerTool.Builder(getActivity(), recyclerViewContent).build().linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<StarListBean>(getActivity(), R.layout.item_star, dataList) {
            @Override
            public void convert(ViewHolder holder, final StarListBean bean, final int position) {
                FrameLayout flParent = holder.getView(R.id.fl_parent);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvTime = holder.getView(R.id.tv_time);
                final ImageView ivSelect = holder.getView(R.id.iv_select);
                CardView cvImg = holder.getView(R.id.cv_img);
                final ImageView ivImg = holder.getView(R.id.iv_img);
                ImageView ivPlay = holder.getView(R.id.iv_play);
                final int[] height = new int[1];
                final int[] width = new int[1];
                TextView tvMsg = holder.getView(R.id.tv_msg);
                TextView tvMsg2 = holder.getView(R.id.tv_msg2);
                TextView tvMsg3 = holder.getView(R.id.tv_msg3);
                LinearLayout llAudio = holder.getView(R.id.ll_audio);
                TextView tvAudio = holder.getView(R.id.tv_audio);
                tvTime.setText(bean.getCreateTime());
                // The name shown for a batch is the first item's sender.
                if (bean.getUserCollectList().size() > 1) {
                    tvName.setText(bean.getUserCollectList().get(0).getBeiUserName());
                    showBatchView(bean, cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                } else if (bean.getUserCollectList().size() > 0) {
                    tvName.setText(bean.getUserCollectList().get(0).getBeiUserName());
                    switch (bean.getUserCollectList().get(0).getType()) {
                        //1:文本   2：图片  3：音频   4：视频  5：表情 6：合并
                        case 1:
                            showTextView(bean.getUserCollectList().get(0), cvImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                            break;
                        case 2:
                            showImageView(bean.getUserCollectList().get(0), cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                            break;
                        case 3:
                            showAudioView(bean.getUserCollectList().get(0), cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio, tvAudio);
                            break;
                        case 4:
                            showVideoView(bean.getUserCollectList().get(0), cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                            //获取图片宽高
                            Glide.with(getActivity())
                                    .asBitmap()
                                    .load(BaseCloudApi.getFileUrl(bean.getUserCollectList().get(0).getVideoCover()))
                                    .listener(new RequestListener<Bitmap>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, boolean isFirstResource) {
                                            return false;
                                        }
                                        @Override
                                        public boolean onResourceReady(Bitmap resource, Object model, com.bumptech.glide.request.target.Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                                            if (resource != null) {
                                                width[0] = resource.getWidth();
                                                height[0] = resource.getHeight();
                                            }
                                            return false;
                                        }
                                    });
                            break;
                        case 5:
                            showEmojiView(bean.getUserCollectList().get(0), cvImg, ivImg, ivPlay, tvMsg, tvMsg2, tvMsg3, llAudio);
                            break;
                    }
                }
                // In edit mode the icon reflects the bean's flag. Outside edit mode it is hidden,
                // which also resets recycled rows.
                if (isEdit) {
                    ivSelect.setVisibility(View.VISIBLE);
                    if (bean.isSelect()) {
                        GlideUtil.loadImage(getActivity(), R.drawable.xx_sel, ivSelect);
                    } else {
                        GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivSelect);
                    }
                } else {
                    ivSelect.setVisibility(View.GONE);
                }
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In edit mode a click only flips the flag. Deselecting any row also
                        // clears the all-select state and its icon, since the list is no longer
                        // fully selected. Selecting a row never sets all-select on its own.
                        if (isEdit) {
                            if (bean.isSelect()) {
                                GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivSelect);
                                bean.setSelect(false);
                                GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivAllSelect);
                                isAllSelect = false;
                                adapter.notifyItemChanged(position);
                            } else {
                                GlideUtil.loadImage(getActivity(), R.drawable.xx_sel, ivSelect);
                                bean.setSelect(true);
                                adapter.notifyItemChanged(position);
                            }
                        } else {
                            // Rows with no items cannot be previewed or sent, so only a toast is
                            // shown.
                            if (bean.getUserCollectList() == null || bean.getUserCollectList().size() < 1) {
                                showToast("数据错误");
                                return;
                            }
                            if (type == 0) {
                                if (bean.getUserCollectList().size() > 1) {
                                    // Opens another instance of this page in mode 1 with this
                                    // entry as the batch to show.
                                    actionStart(getActivity(), 1, bean);
                                } else {
                                    switch (bean.getUserCollectList().get(0).getType()) {
                                        case 2:
                                            List<ViewBean> dataList = new ArrayList<>();
                                            dataList.add(new ViewBean(bean.getUserCollectList().get(0).getContent()));
                                            StarAct.initPhotoClick(getActivity(), dataList, 0);
                                            break;
                                        case 3:
                                            // The voice field is a stored path. Repeated taps go
                                            // through playAudio's toggle logic.
                                            playAudio(BaseCloudApi.getFileUrl(bean.getUserCollectList().get(0).getVoice()));
                                            break;
                                        case 4:
                                            StarAct.initChildVideo(getActivity(), ivImg, bean.getUserCollectList().get(0).getContent(), bean.getUserCollectList().get(0).getVideoCover(), width, height);
                                            break;
                                    }
                                }
                            } else if (type == 2) {
                                // A merged entry goes to the dialog as type 6, with its title as
                                // content and the first item's cover and duration. setBatchBean
                                // hands the whole entry over so the confirm callback can forward
                                // every item.
                                if (bean.getUserCollectList().size() > 1) {//批量消息
                                    sendStarDialog.setShowInfo(6, conversationType, recipientName, recipientHeadUrl, bean.getTitle(), bean.getUserCollectList().get(0).getVideoCover(), Integer.valueOf(bean.getUserCollectList().get(0).getDuration()));
                                    sendStarDialog.setBatchBean(bean);
                                    sendStarDialog.getDialog().show();
                                } else {//单条消息
                                    // A single message passes its own type, content, cover and
                                    // duration. The dialog's confirm callback then dispatches on
                                    // that type.
                                    sendStarDialog.setShowInfo(bean.getUserCollectList().get(0).getType(), conversationType, recipientName, recipientHeadUrl, bean.getUserCollectList().get(0).getContent(), bean.getUserCollectList().get(0).getVideoCover(), Integer.valueOf(bean.getUserCollectList().get(0).getDuration()));
                                    //语音消息不弹出发送框
                                    if (bean.getUserCollectList().get(0).getType() != 3) {
                                        sendStarDialog.getDialog().show();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        };
        recyclerViewContent.setAdapter(adapter);
    }

    /**
     * 播放音频
     *
     * @param url 路径
     */
    private void playAudio(String url) {
        // One MediaPlayer serves the whole page. Tapping the clip that is playing stops and resets
        // it. Tapping another clip while one plays switches to it. When nothing is playing, the
        // tapped URL is loaded and started. For example, tapping A while A plays stops it but
        // leaves nowAudio as A. A second tap on A finds nothing playing and starts A again.
        if (mediaPlayer == null) {//没有播放器
            mediaPlayer = new MediaPlayer();
            try {
                // prepare() is the synchronous MediaPlayer call, so start() runs only once the
                // source is ready. An IOException is only logged, and nowAudio then keeps its
                // previous value.
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepare();
                mediaPlayer.start();
                nowAudio = url;
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {//有播放器
            if (mediaPlayer.isPlaying()) {//正在播放
                if (url.equals(nowAudio)) {//点击的是正在播放的音频
                    mediaPlayer.stop();
                    // reset() returns the player to the idle state, which setDataSource requires
                    // before a new source is set.
                    mediaPlayer.reset();
                } else {//点击的不是正在播放的音频
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    try {
                        mediaPlayer.setDataSource(url);
                        mediaPlayer.prepare();
                        mediaPlayer.start();
                        nowAudio = url;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {//没有播放
                // reset() also covers a player left stopped or completed by an earlier playback or
                // by onStop.
                mediaPlayer.reset();
                try {
                    mediaPlayer.setDataSource(url);
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                    nowAudio = url;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 图片放大展示
     *
     * @param context  上下文
     * @param dataList 数据源
     * @param position 第几个
     */
    private static void initPhotoClick(Context context, List<ViewBean> dataList, int position) {
        // Requires an Activity context, because the preview builder starts from one. Single-fling
        // and no-drag settings apply, with a dot indicator at the given index.
        GPreviewBuilder.from((Activity) context)
                .setData(dataList)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();//启动
    }

    /**
     * 大表情放大展示
     *
     * @param context  上下文
     * @param dataList 数据源
     * @param position 第几个
     */
    private static void initEmojiClick(Context context, List<ViewBean> dataList, int position) {
        // Same preview configuration as initPhotoClick, for emoji images.
        GPreviewBuilder.from((Activity) context)
                .setData(dataList)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();//启动
    }

    /**
     * 打开视频播放器
     *
     * @param context 上下文
     * @param view    控件
     * @param url     视频地址
     * @param img     视频封面
     * @param width   视频宽
     * @param height  视频高
     */
    public static void initChildVideo(final Context context, ImageView view, String url, String img, int[] width, int[] height) {
        // The stored cover path becomes a full URL for the preview image. A portrait size (width
        // smaller than height, e.g. 720 by 1280) rotates the player LEFT, and any other size,
        // including 0 by 0, uses the default. Preview images are loaded through Glide with the
        // given context.
        MVideo.getInstance().setProgressColor(0xff00ff22).setPreviewImage(BaseCloudApi.getFileUrl(img)).setRotateDirection(width[0] < height[0] ? IjkVideoView.RotateDirection.LEFT : IjkVideoView.RotateDirection.DEFAULT).bind(new ImageLoaderAdapter() {
            @Override
            public void bind(ImageView imageView, String url) {
                Glide.with(context).load(url).into(imageView);
            }
        }).start((Activity) context, view, url);
    }

    /**
     * Emoji content may be animated, so it goes through the GIF loader into the image card. All
     * text and audio views are hidden.
     */
    private void showEmojiView(StarListBean.UserCollectListBean bean, CardView cvImg, ImageView ivImg, ImageView ivPlay, TextView tvMsg, TextView tvMsg2, TextView tvMsg3, LinearLayout llAudio) {
        tvMsg.setVisibility(View.GONE);
        cvImg.setVisibility(View.VISIBLE);
        ivImg.setVisibility(View.VISIBLE);
        GlideUtil.loadGifAppUrlBG(getActivity(), bean.getContent(), ivImg);
        llAudio.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        tvMsg2.setVisibility(View.GONE);
        tvMsg3.setVisibility(View.GONE);
    }

    private void showTextView(StarListBean.UserCollectListBean bean, CardView cvImg, ImageView ivImg, TextView tvMsg, TextView tvMsg2, TextView tvMsg3, LinearLayout llAudio) {
        // tvMsg is set visible here, since a recycled row may have hidden it.
        tvMsg.setVisibility(View.VISIBLE);
        tvMsg.setText(bean.getContent());
        tvMsg2.setVisibility(View.GONE);
        tvMsg3.setVisibility(View.GONE);
        llAudio.setVisibility(View.GONE);
        cvImg.setVisibility(View.GONE);
        ivImg.setVisibility(View.GONE);
        cvImg.setVisibility(View.GONE);
    }

    /**
     * Shows the stored image in the card and hides the text, audio, play overlay and extra preview
     * lines.
     */
    private void showImageView(StarListBean.UserCollectListBean bean, CardView cvImg, ImageView ivImg, ImageView ivPlay, TextView tvMsg, TextView tvMsg2, TextView tvMsg3, LinearLayout llAudio) {
        tvMsg.setVisibility(View.GONE);
        cvImg.setVisibility(View.VISIBLE);
        ivImg.setVisibility(View.VISIBLE);
        GlideUtil.loadImage(getActivity(), bean.getContent(), ivImg);
        llAudio.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        tvMsg2.setVisibility(View.GONE);
        tvMsg3.setVisibility(View.GONE);
    }

    /**
     * Videos show their cover image with the play overlay on top. The cover goes through the
     * app-URL loader because it is stored as a path.
     */
    private void showVideoView(StarListBean.UserCollectListBean bean, CardView cvImg, ImageView ivImg, ImageView ivPlay, TextView tvMsg, TextView tvMsg2, TextView tvMsg3, LinearLayout llAudio) {
        tvMsg.setVisibility(View.GONE);
        cvImg.setVisibility(View.VISIBLE);
        ivImg.setVisibility(View.VISIBLE);
        ivPlay.setVisibility(View.VISIBLE);
        GlideUtil.loadImageAppUrlBG(getActivity(), bean.getVideoCover(), ivImg);
        llAudio.setVisibility(View.GONE);
        tvMsg2.setVisibility(View.GONE);
        tvMsg3.setVisibility(View.GONE);
    }

    /**
     * Only the audio bar is shown, labeled with the stored duration formatted by
     * TimeUtils.getTime.
     */
    private void showAudioView(StarListBean.UserCollectListBean bean, CardView cvImg, ImageView ivImg, ImageView ivPlay, TextView tvMsg, TextView tvMsg2, TextView tvMsg3, LinearLayout llAudio, TextView tvAudio) {
        tvMsg.setVisibility(View.GONE);
        llAudio.setVisibility(View.VISIBLE);
        tvAudio.setText(TimeUtils.getTime(Integer.valueOf(bean.getDuration())));
        cvImg.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        ivImg.setVisibility(View.GONE);
        tvMsg2.setVisibility(View.GONE);
        tvMsg3.setVisibility(View.GONE);
    }

    /**
     * 展示批量
     */
    private void showBatchView(StarListBean bean, CardView cvImg, ImageView ivImg, ImageView ivPlay, TextView tvMsg, TextView tvMsg2, TextView tvMsg3, LinearLayout llAudio) {
        // The preview shows at most three lines. Items after the third are not listed, and the
        // lines beyond the item count are hidden.
        tvMsg.setVisibility(View.VISIBLE);
        // For example, a two-item batch shows tvMsg and tvMsg2 and hides tvMsg3.
        tvMsg2.setVisibility(bean.getUserCollectList().size() > 1 ? View.VISIBLE : View.GONE);
        tvMsg3.setVisibility(bean.getUserCollectList().size() > 2 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < bean.getUserCollectList().size(); i++) {
            if (i == 0) {
                tvMsg.setText(getShowBatchStr(bean.getUserCollectList().get(i).getBeiUserName(), bean.getUserCollectList().get(i).getContent(), bean.getUserCollectList().get(i).getType()));
            } else if (i == 1) {
                tvMsg2.setText(getShowBatchStr(bean.getUserCollectList().get(i).getBeiUserName(), bean.getUserCollectList().get(i).getContent(), bean.getUserCollectList().get(i).getType()));
            } else if (i == 2) {
                tvMsg3.setText(getShowBatchStr(bean.getUserCollectList().get(i).getBeiUserName(), bean.getUserCollectList().get(i).getContent(), bean.getUserCollectList().get(i).getType()));
            }
        }
        llAudio.setVisibility(View.GONE);
        cvImg.setVisibility(View.GONE);
        ivPlay.setVisibility(View.GONE);
        ivImg.setVisibility(View.GONE);
    }

    /**
     * Builds one preview line as "sender:body". Text uses its real content, and the media types
     * use a fixed label from resources. An unknown type yields an empty string with no sender.
     */
    private String getShowBatchStr(String name, String msg, int type) {
        switch (type) {
            case 1:
                return name + ":" + msg;
            case 2:
                return name + ":" + getString(R.string.text_torwarding_img_msg);
            case 3:
                return name + ":" + getString(R.string.text_torwarding_vcs_msg);
            case 4:
                return name + ":" + getString(R.string.text_torwarding_sight_msg);
            case 5:
                return name + ":" + getString(R.string.text_torwarding_emoji_msg);
        }
        return "";
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources. The field is not cleared, because the activity is
        // finished here.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @OnClick({R.id.ll_all_select, R.id.tv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_all_select:
                if (isAllSelect) {
                    GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, ivAllSelect);
                    isAllSelect = false;
                    for (StarListBean bean : dataList) {
                        bean.setSelect(false);
                    }
                } else {
                    GlideUtil.loadImage(getActivity(), R.drawable.xx_sel, ivAllSelect);
                    isAllSelect = true;
                    for (StarListBean bean : dataList) {
                        bean.setSelect(true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_del:
                setDelStar();
                break;
        }
    }

    //编辑状态的删除
    private void setDelStar() {
        // Collects the ids of selected entries and does nothing when none are selected. The server
        // is asked to delete them all in one request.
        List<Long> idS = new ArrayList<>();
        for (int i = dataList.size() - 1; i >= 0; i--) {
            if (dataList.get(i).isSelect()) {
                // The entry id is converted to Long for the request list.
                idS.add(Long.valueOf(dataList.get(i).getId()));
            }
        }
        if (idS.size() == 0) {
            return;
        }
        starUtil.httpDelStar(idS, new RequestCallBack() {
            @Override
            public void success(Object obj) {
                // Removes selected rows from the end toward the start, so each removal leaves the
                // indices still to be checked unchanged. For example, with rows 1 and 3 of 5
                // selected, row 3 goes first and row 1 keeps its index.
                for (int i = dataList.size() - 1; i >= 0; i--) {
                    if (dataList.get(i).isSelect()) {
                        dataList.remove(i);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }
}
