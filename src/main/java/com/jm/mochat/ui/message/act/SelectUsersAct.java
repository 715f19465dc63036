/*
 * Lets the user pick contacts or group members for one of several actions, chosen by the int type
 * read from the launch Bundle in initData(Bundle). initViewAndUtil creates the shared lists,
 * dialogs, search watcher and title-button listener. initNetLink then runs initData(), which loads
 * friends and/or group members for that type into dataList and only afterwards builds the adapters
 * and the index bar. The full list, the search results and the selected-avatar strip all show the
 * same bean objects, so a bean's select flag and selectedList keep every view in step. The title
 * button joins the selected account ids and acts on them by type: a network call, a confirm
 * dialog, an event or a call.
 */
package com.jm.mochat.ui.message.act;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.click.ClickUtils;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.toast.MyToast;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.GroupDetailsBean;
import com.jm.mochat.bean.GroupUsersBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.SelectUserListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.message.util.XPFansModuleUtil;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.MySuspensionDecoration;
import com.jm.mochat.utils.rongIM.MyRongIMUtil;
import com.jm.mochat.utils.rongMsg.CardMsgMessage;
import com.jm.mochat.utils.rongMsg.ForwardingMessage;
import com.jm.mochat.widget.dialog.ExclusiveRedPackgeDialog;
import com.jm.mochat.widget.dialog.JoinGroupReasonDialog;
import com.jm.mochat.widget.dialog.SendCardDialog;
import com.jm.mochat.widget.dialog.SendStarDialog;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 选择用户列表
 */
public class SelectUsersAct extends MyTitleBarActivity {

    /**
     * Views bound by ButterKnife in onCreate; they stay null until ButterKnife.bind(this) has run.
     */
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.fl_search_bar_parent)
    FrameLayout flSearchBarParent;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.recyclerView_selected)
    RecyclerView recyclerViewSelected;
    /**
     * Parent of the full list and the index bar; hidden while the search box has text and shown
     * again when it is emptied.
     */
    @BindView(R.id.fl_parent_recyclerContent)
    FrameLayout flParentRecyclerContent;
    /**
     * Side letter bar; initIndexBar gives it tvSideBarHint, the content list's layoutManager and
     * dataList as its source.
     */
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;

    @Override
    protected int layoutResID() {
        return R.layout.activity_select_users;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resolves the @BindView fields against the activity's content view, so the layout must
        // already be set when this runs.
        ButterKnife.bind(this);
    }

    /**
     * Adapter for the full list over dataList; it stays null until initRecyclerView runs after the
     * first successful load, which the search watcher checks before using it.
     */
    private BaseRecyclerAdapter<SelectFriendListBean> adapter;
    private LinearLayoutManager layoutManager;

    /**
     * Adapter for the search results over searchList, built alongside the main adapter.
     */
    private BaseRecyclerAdapter<SelectFriendListBean> searchAdapter;
    private LinearLayoutManager searchLayoutManager;

    /**
     * Filtered subset of dataList, rebuilt on each edit of the search box; it holds the same bean
     * objects, so a selection made in the search results also shows in the full list.
     */
    private List<SelectFriendListBean> searchList;

    /**
     * Horizontal avatar strip backed directly by selectedList, so it shows the selection in the
     * order it was made.
     */
    private BaseRecyclerAdapter<SelectFriendListBean> selectAdapter;
    private LinearLayoutManager selectedLayoutManager;
    private List<SelectFriendListBean> selectedList; //存放被选中的数据

    /**
     * Sticky-header decoration over dataList, added to recyclerViewContent and styled in
     * initIndexBar.
     */
    private MySuspensionDecoration mySuspensionDecoration;

    /**
     * Group members parsed with Gson from the data.list array of the member response.
     */
    private List<GroupUsersBean> groupUsersBeanList;
    private List<SelectFriendListBean> friendBeanList; //存放总数据
    private List<SelectFriendListBean> dataList; //最终显示出来的数据
    /**
     * Members already chosen for the exclusive red packet, passed in by the launcher; they are
     * marked selected once the member list loads.
     */
    private List<SelectUserListBean> groupUsersBeans;
    private static final String INDEX_STRING_TOP = "↑";
    private SuspensionDecoration mDecoration;

    /**
     * Network helpers for the group and friend endpoints, created in initViewAndUtil before any
     * load starts.
     */
    private XPGroupModuleUtil xpGroupModuleUtil;
    private XPFansModuleUtil xpFansModuleUtil;

    /**
     * type decides which list is loaded, the title, the selection rules and the title-button
     * action; mediaType is read only for SEND_GROUP_FACETIME, where 0 means an audio call and any
     * other value a video call.
     */
    private int type, mediaType;

    /**
     * Group id for the group actions; for SEND_CARD_USERS the same extra is used as the id of the
     * user whose card is sent, see initData().
     */
    private long groupId;
    /**
     * Holds the ids string while the join-reason dialog is open, so its confirm callback invites
     * the same users that were selected on the click.
     */
    private String nowIds = ""; //被选中的id
    /**
     * Comma-separated account ids of selectedList, rebuilt from scratch on each accepted
     * title-button click.
     */
    private String ids = ""; //入群传递给服务器

    private boolean isLord, isOpen; //加群条件，是否是群主 //是否开启了群邀请确认

    /**
     * mTargetId is the conversation that receives card messages, leave-message text and QR-share
     * text; mTargetHead and mTargetName fill the confirm dialogs.
     */
    private ForwardingMessage forwardingMessage;
    private String filePath;
    private String mTargetHead;
    private long mTargetId;
    private String mTargetName;

    /**
     * Request types passed in the "type" extra; each is a case label in initData(), so the values
     * must stay distinct.
     */
    public static final int ADD_GROUP_USERS = 0x357; //添加群成员
    public static final int REMOVE_GROUP_USERS = 0x010; //删除群成员
    public static final int SEND_CARD_USERS = 0x3AA; //发送名片
    public static final int SEND_TRANSPOND_MESSAGE = 0x0F2; //转发
    public static final int SEND_GROUP_PASSWORD = 0x2A3; //发送群口令
    public static final int CREATE_GROUP_CHAT = 0x0F7; //创建群聊
    public static final int SET_NO_RED_PACK = 0x135; //设置免红包成员
    public static final int SEND_MANAGEMENT_GRANT = 0x11B; //发送群管理授予
    public static final int SEND_MANAGEMENT_TRANSFER = 0x1C8; //发送群管理转移
    public static final int SEND_GROUP_QRCode = 0x366; //发送群二维码
    public static final int SEND_GROUP_CARD_USERS = 0x3D5; //发送群名片群聊
    public static final int SEND_GROUP_EXCLUSIVE_REDPACK = 0x24B; //发送群专属红包
    public static final int SEND_GROUP_FACETIME = 0x3A4; //发起群内多人通话

    /**
     * Confirm dialogs built once in initDialog(); their callbacks read selectedList and the target
     * fields when confirmed, not when built.
     */
    private JoinGroupReasonDialog joinGroupReasonDialog;
    private SendCardDialog sendCardDialog, sendForwardingMsgDialog, sendPassword;
    private SendStarDialog sendStarDialog;

    private ExclusiveRedPackgeDialog exclusiveRedPackgeDialog;


    private void initDialog() {
        // Card dialog: on confirm, any leave-message text goes to mTargetId first, then one card
        // message per selected user goes to the same conversation, group type for
        // SEND_GROUP_CARD_USERS and private otherwise.
        sendCardDialog = new SendCardDialog(this, new SendCardDialog.OnSendCardListener() {
            @Override
            public void onConfirm(String msg) {
                if (!StringUtil.isEmpty(msg)) {
                    // 构建消息内容，传入要发送的文字信息
                    MyRongIMUtil.getInstance(getActivity()).sendText(String.valueOf(mTargetId),
                            type == SEND_GROUP_CARD_USERS ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE,
                            msg, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onSuccess(Message message) {
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                }

                                @Override
                                public void onAttached(Message message) {

                                }
                            });

                }
                // One card send per selected user, each carrying that user's account id, nick,
                // number and avatar; each send reports back through its own callback.
                for (int i = 0; i < selectedList.size(); i++) {
                    CardMsgMessage cardMsgMessage = CardMsgMessage.obtain(String.valueOf(selectedList.get(i).getAccountId()),
                            selectedList.get(i).getNick(), selectedList.get(i).getNo(), selectedList.get(i).getAvatar());
                    Message data = Message.obtain(String.valueOf(mTargetId),
                            type == SEND_GROUP_CARD_USERS ? Conversation.ConversationType.GROUP : Conversation.ConversationType.PRIVATE, cardMsgMessage);
                    RongIM.getInstance().sendMessage
                            (data, getString(R.string.tv_card), "", new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onSuccess(Message message) {
                                    CardMsgMessage cardMsgMessage1 = (CardMsgMessage) message.getContent();
                                    // Success is acted on only for the card whose user id matches
                                    // the last entry in selectedList; e.g. with users 7 and 9
                                    // selected, the toast, MY_SEND_CARD_MESSAGE event and finish
                                    // happen when card 9 succeeds, whatever happens to card 7.
                                    String id = String.valueOf(selectedList.get(selectedList.size() - 1).getAccountId());
                                    if (cardMsgMessage1.getCardUserId().equals(id)) {
                                        showToast("发送名片成功");
                                        postEvent(MessageEvent.MY_SEND_CARD_MESSAGE);
                                        finish();
                                    }
                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                    // Each failed card toasts on its own and leaves the screen
                                    // open.
                                    showToast("发送名片失败");
                                }

                                @Override
                                public void onAttached(Message message) {

                                }
                            });
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Password dialog: sends the confirmed text as a private message to every selected user,
        // then finishes at once without waiting for the send callbacks; empty text sends nothing
        // but still finishes.
        sendPassword = new SendCardDialog(getActivity(), new SendCardDialog.OnSendCardListener() {
            @Override
            public void onConfirm(String msg) {
                if (!StringUtil.isEmpty(msg)) {
                    for (int i = 0; i < selectedList.size(); i++) {
                        MyRongIMUtil.getInstance(getActivity()).sendText(String.valueOf(selectedList.get(i).getAccountId()),
                                Conversation.ConversationType.PRIVATE, msg, new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onSuccess(Message message) {
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                    }

                                    @Override
                                    public void onAttached(Message message) {

                                    }
                                });
                    }
                }
                finish();
            }

            @Override
            public void onCancel() {

            }
        });
        // Forward dialog: sends forwardingMessage privately to the first selected user, then any
        // leave-message text to the same user.
        sendForwardingMsgDialog = new SendCardDialog(getActivity(), new SendCardDialog.OnSendCardListener() {
            @Override
            public void onConfirm(String msg) {
                // Only index 0 is used; SEND_TRANSPOND_MESSAGE is kept to a single selection by
                // setClickSelectItem.
                Message message = Message.obtain(String.valueOf(selectedList.get(0).getAccountId()), Conversation.ConversationType.PRIVATE, forwardingMessage);
                RongIM.getInstance().sendMessage(message, getString(R.string.text_torwarding_msg), "", new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onSuccess(Message message) {
                        showToast("转发成功");
                        postEvent(MessageEvent.MY_SEND_TORWARDING_MESSAGE);
                        finish();
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        // Failure also posts MY_SEND_TORWARDING_MESSAGE and finishes, exactly like
                        // success, so the screen closes either way.
                        showToast("转发失败");
                        postEvent(MessageEvent.MY_SEND_TORWARDING_MESSAGE);
                        finish();
                    }

                    @Override

                    public void onAttached(Message message) {

                    }
                });
                // The text send starts right after the forward is handed to the SDK, not from its
                // callback, so the two are not ordered by this code.
                if (!StringUtil.isEmpty(msg)) {
                    MyRongIMUtil.getInstance(getActivity()).sendText(String.valueOf(selectedList.get(0).getAccountId()),
                            Conversation.ConversationType.PRIVATE, msg, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }

                        @Override
                        public void onAttached(Message message) {

                        }
                    });
                }

            }

            @Override
            public void onCancel() {

            }
        });
        // Reason dialog, shown by the title button when the user is not the owner and invite
        // confirmation is on; it invites the ids stored in nowIds with the typed reason.
        joinGroupReasonDialog = new JoinGroupReasonDialog(getActivity(), new JoinGroupReasonDialog.OnJoinGroupReasonListener() {
            @Override
            public void onConfirm(String reason) {
                /**
                 * 邀请好友至本群
                 * */
                getRightTextView().setEnabled(false);
                // The title button was disabled just above to block repeat invites; only the error
                // path re-enables it, since success closes the screen.
                xpGroupModuleUtil.httpInvitationJoinGroup(getSessionId(), groupId, reason, nowIds, new RequestCallBack() {
                    @Override
                    public void success(Object obj) {
                        showToast(R.string.toast_join_group_succeed2);
                        postEvent(MessageEvent.MY_ADD_GROUP_USERS);
                        finish();
                    }

                    @Override
                    public void error(Object obj) {
                        super.error(obj);
                        getRightTextView().setEnabled(true);
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        exclusiveRedPackgeDialog = new ExclusiveRedPackgeDialog(getActivity(), new ExclusiveRedPackgeDialog.OnExclusiveRedPackgeListener() {
            @Override
            public void onConfirm(String payPwd) {

            }

            @Override
            public void onCancel() {

            }
        });

        // Image-share dialog for SEND_GROUP_QRCode: any text goes to mTargetId, which the title
        // button set to the first selected user, then the file at filePath is sent as an image to
        // that same user.
        sendStarDialog = new SendStarDialog(this, new SendStarDialog.OnSendImageListener() {
            @Override
            public void onConfirm(String text) {
                if (!StringUtil.isEmpty(text)) {
                    // 构建消息内容，传入要发送的文字信息
                    MyRongIMUtil.getInstance(getActivity()).sendText(String.valueOf(mTargetId),
                            Conversation.ConversationType.PRIVATE, text, new IRongCallback.ISendMessageCallback() {
                                @Override
                                public void onSuccess(Message message) {

                                }

                                @Override
                                public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                                }

                                @Override
                                public void onAttached(Message message) {

                                }
                            });
                }
                // filePath is written only by the three-argument actionStart and read only for
                // SEND_GROUP_QRCode launches.
                android.net.Uri uri = Uri.fromFile(new File(filePath));
                MyRongIMUtil.getInstance(getActivity()).sendImageMessage(Conversation.ConversationType.PRIVATE,
                        String.valueOf(selectedList.get(0).getAccountId()), uri, new RongIMClient.SendImageMessageCallback() {
                            @Override
                            public void onAttached(Message message) {

                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                // Re-enables the title button that was disabled when this dialog
                                // opened, so the user can try again.
                                showToast("分享失败");
                                getRightTextView().setEnabled(true);
                            }

                            @Override
                            public void onSuccess(Message message) {
                                showToast("分享成功");
                                finish();
                            }

                            @Override
                            public void onProgress(Message message, int i) {

                            }
                        });
            }

            @Override
            public void onCancel() {

            }
        });


    }

    /**
     * Client-side search over the already loaded dataList; nothing is fetched from the network.
     */
    private void initSearchListener() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Edits made before the first load finishes are ignored, because both adapters are
                // created only in initRecyclerView.
                if (adapter == null || searchAdapter == null) {
                    return;
                }
                // Empty box: return to the full list, refreshed so any selection made in the
                // search results shows there.
                if (TextUtils.isEmpty(edtSearch.getText())) {
                    adapter.notifyDataSetChanged();
                    flParentRecyclerContent.setVisibility(View.VISIBLE);
                    recyclerViewSearch.setVisibility(View.GONE);
                } else {
                    // searchList is rebuilt on every edit; the match is a case-sensitive substring
                    // of the nick only, so typing "an" matches "Joan" but not "Ann", and a remark
                    // is never searched.
                    searchList.clear();
                    for (SelectFriendListBean dataBean : dataList) {
                        //从所有的数据中找出.
                        if (dataBean.getNick().indexOf(edtSearch.getText().toString()) != -1) {
                            searchList.add(dataBean);
                        }
                    }
                    // Results list shown, full list and index bar hidden until the box is emptied.
                    searchAdapter.notifyDataSetChanged();
                    flParentRecyclerContent.setVisibility(View.GONE);
                    recyclerViewSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void initViewAndUtil() {
        // Helpers must exist before initNetLink, since initData() calls them.
        xpGroupModuleUtil = new XPGroupModuleUtil(this);
        xpFansModuleUtil = new XPFansModuleUtil(this);
        initRightListener();

        // Lists created once; the adapters keep these references, so the loaders clear and refill
        // them, except the ADD_GROUP_USERS path, which points dataList at the fetched friend list.
        dataList = new ArrayList<>();
        searchList = new ArrayList<>();
        selectedList = new ArrayList<>();

        initDialog();

        initSearchListener();

        // Title button starts disabled; setChangeRightText turns it on once something is selected.
        getRightTextView().setEnabled(false);
    }


    /**
     * Loads the candidates for the current type into dataList, pre-fills selectedList for some
     * types, then builds the adapters and the index bar; only the success callbacks go on to build
     * the lists.
     */
    private void initData() {
        switch (type) {
            case ADD_GROUP_USERS:
                // Page 1 with page size 9999 asks for the whole member list in one request; the
                // friend list is fetched inside this success callback so both are known when
                // filtering.
                xpGroupModuleUtil.httpGroupUsers(getSessionId(), groupId, null, 1, 9999, new RequestCallBack() {
                    @Override
                    public void success(Object obj) {
                        JSONObject jsonObject = (JSONObject) obj;
                        groupUsersBeanList = GsonUtil.gsonToList(jsonObject.optJSONObject("data").optJSONArray("list"), GroupUsersBean.class);
                        //调用好友列表接口，想办法和群成员列表比对过滤
                        xpFansModuleUtil.httpFansList(getSessionId(), "", new RequestCallBack() {
                            @Override
                            public void success(Object obj) {
                                friendBeanList = (List<SelectFriendListBean>) obj;
                                dataList.clear();
                                // dataList now refers to the same list object as friendBeanList,
                                // so the removals below shrink both; the clear() above only
                                // empties the list object dataList held before.
                                dataList = friendBeanList;
                                // Drops friends whose accountId equals a member's userId; e.g.
                                // friends 1, 2, 3 with members 2 and 5 leave 1 and 3 to invite.
                                for (int i = 0; i < groupUsersBeanList.size(); i++) {
                                    for (int j = 0; j < friendBeanList.size(); j++) {
                                        if (groupUsersBeanList.get(i).getUserId() == friendBeanList.get(j).getAccountId()) {
                                            dataList.remove(friendBeanList.get(j));
                                        }
                                    }
                                }

                                initRecyclerView();
                                initIndexBar();
                            }
                        });
                    }
                });
                break;


            case SEND_GROUP_CARD_USERS:
                // Group details supply the name and avatar shown in the card dialog, and mTargetId
                // becomes the group so the cards are sent into it.
                xpGroupModuleUtil.httpGetGroupDetails(getSessionId(), groupId, new RequestCallBack() {
                    @Override
                    public void success(Object obj) {
                        GroupDetailsBean groupDetailsBean = (GroupDetailsBean) obj;
                        mTargetHead = (String) groupDetailsBean.getImage();
                        mTargetName = groupDetailsBean.getName();
                        mTargetId = groupId;
                        xpFansModuleUtil.httpFansList(getSessionId(), "", new RequestCallBack() {
                            @Override
                            public void success(Object obj) {
                                friendBeanList = (List<SelectFriendListBean>) obj;
                                dataList.clear();
                                // Keeps every friend whose account id differs from the group id.
                                for (SelectFriendListBean friendBean : friendBeanList) {
                                    //去掉群
                                    if (friendBean.getAccountId() != mTargetId)
                                        dataList.add(friendBean);
                                }
                                initRecyclerView();
                                initIndexBar();
                            }
                        });
                    }
                });
                break;

            // These five types fall through to one branch that loads the friend list; only
            // SEND_CARD_USERS first fetches the card owner's profile.
            case CREATE_GROUP_CHAT:
                //创建群聊
            case SEND_TRANSPOND_MESSAGE:
            case SEND_CARD_USERS:
            case SEND_GROUP_PASSWORD:
            case SEND_GROUP_QRCode:
                if (SEND_CARD_USERS == type) {
                    // groupId here carries the card owner's user id; the name shown prefers the
                    // remark and falls back to the nick when the remark is null.
                    xpFansModuleUtil.httpUserData(getSessionId(), groupId, new RequestCallBack() {
                        @Override
                        public void success(Object obj) {
                            SelectFriendListBean friendBean = (SelectFriendListBean) obj;
                            mTargetHead = friendBean.getAvatar();
                            mTargetName = friendBean.getRemark() != null ? friendBean.getRemark() : friendBean.getNick();
                            mTargetId = groupId;
                            xpFansModuleUtil.httpFansList(getSessionId(), "", new RequestCallBack() {
                                @Override
                                public void success(Object obj) {
                                    friendBeanList = (List<SelectFriendListBean>) obj;
                                    dataList.clear();
                                    // Leaves out the card owner, so they are not offered as a
                                    // recipient of their own card.
                                    for (SelectFriendListBean friendBean : friendBeanList) {
                                        //去掉名片对象本人
                                        if (friendBean.getAccountId() != mTargetId)
                                            dataList.add(friendBean);
                                    }
                                    initRecyclerView();
                                    initIndexBar();
                                }
                            });

                        }
                    });

                } else {
                    xpFansModuleUtil.httpFansList(getSessionId(), "", new RequestCallBack() {
                        @Override
                        public void success(Object obj) {
                            friendBeanList = (List<SelectFriendListBean>) obj;
                            dataList.clear();
                            // The other fall-through types show the whole friend list unfiltered.
                            dataList.addAll(friendBeanList);
                            initRecyclerView();
                            initIndexBar();
                        }
                    });

                }
                break;


            case REMOVE_GROUP_USERS:
                // Member list for removal; the current user is always skipped and nobody starts
                // selected.
                xpGroupModuleUtil.httpGroupUsers(getSessionId(), groupId, "", 1, 9999, new RequestCallBack() {
                    @Override
                    public void success(Object obj) {
                        JSONObject jsonObject = (JSONObject) obj;
                        groupUsersBeanList = GsonUtil.gsonToList(jsonObject.optJSONObject("data").optJSONArray("list"), GroupUsersBean.class);
                        dataList.clear();
                        if (groupUsersBeanList != null && !groupUsersBeanList.isEmpty()) {
                            boolean isOwer = false;
                            // The code treats the first member in the response as the owner;
                            // isOwer is true when that member is the current user.
                            isOwer = groupUsersBeanList.get(0).getUserId() == UserData.getInstance().getId() ? true : false;
                            for (GroupUsersBean bean : groupUsersBeanList) {
                                if (UserData.getInstance().getId() == bean.getUserId()) {
                                    continue;
                                }
                                SelectFriendListBean selectFriendListBean = new SelectFriendListBean();
                                selectFriendListBean.setAccountId(bean.getUserId());
                                selectFriendListBean.setAvatar(bean.getAvatar().toString());
                                selectFriendListBean.setNick(bean.getNick());
                                selectFriendListBean.setSelect(false);
                                // A non-owner is offered only plain members: admins (isAdmin 1)
                                // and the first member are left out; the owner sees every member
                                // except themselves.
                                if (!isOwer) {
                                    if (bean.getIsAdmin() == 1 || bean.getUserId() == groupUsersBeanList.get(0).getUserId()) {
                                    } else {
                                        dataList.add(selectFriendListBean);
                                    }
                                } else {
                                    dataList.add(selectFriendListBean);
                                }

                            }
                        }
                        initRecyclerView();
                        initIndexBar();
                    }
                });
                break;

            case SEND_GROUP_FACETIME:
                // Call candidates: every member except the current user, none selected at first.
                xpGroupModuleUtil.httpGroupUsers(getSessionId(), groupId, "", 1, 9999, new RequestCallBack() {
                    @Override
                    public void success(Object obj) {
                        JSONObject jsonObject = (JSONObject) obj;
                        groupUsersBeanList = GsonUtil.gsonToList(jsonObject.optJSONObject("data").optJSONArray("list"), GroupUsersBean.class);
                        dataList.clear();
                        if (groupUsersBeanList != null && !groupUsersBeanList.isEmpty()) {
                            for (GroupUsersBean bean : groupUsersBeanList) {
                                if (UserData.getInstance().getId() == bean.getUserId()) {
                                    continue;
                                }
                                SelectFriendListBean selectFriendListBean = new SelectFriendListBean();
                                selectFriendListBean.setAccountId(bean.getUserId());
                                selectFriendListBean.setAvatar(bean.getAvatar().toString());
                                selectFriendListBean.setNick(bean.getNick());
                                selectFriendListBean.setSelect(false);
                                dataList.add(selectFriendListBean);
                            }
                        }
                        initRecyclerView();
                        initIndexBar();
                    }
                });
                break;

            case SEND_MANAGEMENT_TRANSFER:
                // Transfer candidates: every member except the current user; a single choice is
                // enforced in setClickSelectItem.
                xpGroupModuleUtil.httpGroupUsers(getSessionId(), groupId, "", 1, 9999, new RequestCallBack() {
                    @Override
                    public void success(Object obj) {
                        JSONObject jsonObject = (JSONObject) obj;
                        groupUsersBeanList = GsonUtil.gsonToList(jsonObject.optJSONObject("data").optJSONArray("list"), GroupUsersBean.class);
                        dataList.clear();
                        if (groupUsersBeanList != null && !groupUsersBeanList.isEmpty()) {
                            for (GroupUsersBean bean : groupUsersBeanList) {
                                if (UserData.getInstance().getId() == bean.getUserId()) {
                                    continue;
                                }
                                SelectFriendListBean selectFriendListBean = new SelectFriendListBean();
                                selectFriendListBean.setAccountId(bean.getUserId());
                                selectFriendListBean.setAvatar(bean.getAvatar().toString());
                                selectFriendListBean.setNick(bean.getNick());
                                selectFriendListBean.setSelect(false);
                                dataList.add(selectFriendListBean);
                            }
                        }
                        initRecyclerView();
                        initIndexBar();
                    }
                });
                break;

            case SET_NO_RED_PACK:
                // Same owner and admin filtering as REMOVE_GROUP_USERS, but members whose isGagRed
                // is non-zero start selected and are put in selectedList.
                xpGroupModuleUtil.httpGroupUsers(getSessionId(), groupId, "", 1, 9999, new RequestCallBack() {
                    @Override
                    public void success(Object obj) {
                        JSONObject jsonObject = (JSONObject) obj;
                        groupUsersBeanList = GsonUtil.gsonToList(jsonObject.optJSONObject("data").optJSONArray("list"), GroupUsersBean.class);
                        dataList.clear();
                        if (groupUsersBeanList != null && !groupUsersBeanList.isEmpty() && groupUsersBeanList.size() > 0) {
                            boolean isOwer = false;
                            isOwer = groupUsersBeanList.get(0).getUserId() == UserData.getInstance().getId() ? true : false;
                            for (GroupUsersBean bean : groupUsersBeanList) {
                                if (UserData.getInstance().getId() == bean.getUserId()) {
                                    continue;
                                }
                                SelectFriendListBean selectFriendListBean = new SelectFriendListBean();
                                selectFriendListBean.setAccountId(bean.getUserId());
                                selectFriendListBean.setAvatar(bean.getAvatar().toString());
                                selectFriendListBean.setNick(bean.getNick());
                                selectFriendListBean.setIsAdmin(bean.getIsAdmin());
                                if (0 != bean.getIsGagRed()) {
                                    selectFriendListBean.setSelect(true);
                                    // The pre-selected member enters selectedList before the
                                    // non-owner filter runs, so it is counted in the title and the
                                    // ids even when it is not shown in dataList.
                                    selectedList.add(selectFriendListBean);
                                } else {
                                    selectFriendListBean.setSelect(false);
                                }
                                if (!isOwer) {
                                    if (bean.getIsAdmin() == 1 || bean.getUserId() == groupUsersBeanList.get(0).getUserId()) {
                                    } else {
                                        dataList.add(selectFriendListBean);
                                    }
                                } else {
                                    dataList.add(selectFriendListBean);
                                }
                            }
                        }
                        initRecyclerView();
                        initIndexBar();
                    }
                });
                break;

            // Members except the current user; afterwards those listed in groupUsersBeans are
            // marked selected and added to selectedList.
            case SEND_GROUP_EXCLUSIVE_REDPACK:
                xpGroupModuleUtil.httpGroupUsers(getSessionId(), groupId, "", 1, 9999, new RequestCallBack() {
                    @Override
                    public void success(Object obj) {
                        JSONObject jsonObject = (JSONObject) obj;
                        groupUsersBeanList = GsonUtil.gsonToList(jsonObject.optJSONObject("data").optJSONArray("list"), GroupUsersBean.class);
                        dataList.clear();
                        if (groupUsersBeanList != null && !groupUsersBeanList.isEmpty()) {
                            for (GroupUsersBean bean : groupUsersBeanList) {
                                if (UserData.getInstance().getId() == bean.getUserId()) {
                                    continue;
                                }
                                SelectFriendListBean selectFriendListBean = new SelectFriendListBean();
                                selectFriendListBean.setAccountId(bean.getUserId());
                                selectFriendListBean.setAvatar(bean.getAvatar().toString());
                                selectFriendListBean.setNick(bean.getNick());
                                selectFriendListBean.setSelect(false);
                                dataList.add(selectFriendListBean);
                            }
                        }
                        if (groupUsersBeans != null && groupUsersBeans.size() > 0) {
                            for (SelectFriendListBean bean : dataList) {
                                for (SelectUserListBean bean1 : groupUsersBeans) {
                                    // userId is a String here and is parsed with Long.valueOf; the
                                    // == compares by value because the Long is unboxed against the
                                    // long accountId, and a non-numeric id throws
                                    // NumberFormatException.
                                    if (Long.valueOf(bean1.getUserId()) == bean.getAccountId()) {
                                        bean.setSelect(true);
                                        selectedList.add(bean);
                                    }
                                }
                            }
                        }
                        initRecyclerView();
                        initIndexBar();
                    }
                });
                break;


            case SEND_MANAGEMENT_GRANT:
                // Grant candidates: every member except the current user; current admins (isAdmin
                // non-zero) start selected, so the ids sent on confirm include the admins the user
                // left selected.
                xpGroupModuleUtil.httpGroupUsers(getSessionId(), groupId, "", 1, 9999, new RequestCallBack() {
                    @Override
                    public void success(Object obj) {
                        JSONObject jsonObject = (JSONObject) obj;
                        groupUsersBeanList = GsonUtil.gsonToList(jsonObject.optJSONObject("data").optJSONArray("list"), GroupUsersBean.class);
                        dataList.clear();
                        if (groupUsersBeanList != null && !groupUsersBeanList.isEmpty()) {
                            for (GroupUsersBean bean : groupUsersBeanList) {
                                if (UserData.getInstance().getId() == bean.getUserId()) {
                                    continue;
                                }
                                SelectFriendListBean selectFriendListBean = new SelectFriendListBean();
                                selectFriendListBean.setAccountId(bean.getUserId());
                                selectFriendListBean.setAvatar(bean.getAvatar().toString());
                                selectFriendListBean.setNick(bean.getNick());
                                selectFriendListBean.setIsAdmin(bean.getIsAdmin());
                                if (0 != bean.getIsAdmin()) {
                                    selectFriendListBean.setSelect(true);
                                    selectedList.add(selectFriendListBean);
                                } else {
                                    selectFriendListBean.setSelect(false);
                                }
                                dataList.add(selectFriendListBean);
                            }
                        }
                        initRecyclerView();
                        initIndexBar();
                    }
                });
                break;
        }
    }

    /**
     * Builds the full, search and selected adapters over dataList, searchList and selectedList;
     * called once per successful load, after the lists are filled.
     */
    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewContent)
                .orientation(LinearLayoutManager.VERTICAL).build().linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<SelectFriendListBean>(this, R.layout.item_select_users, dataList) {
            @Override
            public void convert(ViewHolder holder, SelectFriendListBean dataBean, int position) {
                LinearLayout linearLayout = holder.getView(R.id.ll_content_parent);
                ImageView ivSelect = holder.getView(R.id.iv_select);
                ImageView imageView = holder.getView(R.id.iv_head);
                TextView textView = holder.getView(R.id.tv_name);
                View viewBottomLine = holder.getView(R.id.view_divider_bottom);
                // Shows the remark when one is set, otherwise the nick; the selected icon differs
                // for REMOVE_GROUP_USERS.
                if (dataBean != null)
                    textView.setText(dataBean.getRemark() != null ? dataBean.getRemark() : dataBean.getNick());
                if (dataBean.getAvatar() != null)
                    GlideUtil.loadImageAppUrl(SelectUsersAct.this, dataBean.getAvatar(), imageView);

                if (dataBean.isSelect())
                    GlideUtil.loadImage(SelectUsersAct.this, type == REMOVE_GROUP_USERS ? R.drawable.sel_delay : R.drawable.xx_sel, ivSelect);
                else
                    GlideUtil.loadImage(SelectUsersAct.this, R.drawable.xx_unsel, ivSelect);

                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks in both lists go to setClickSelectItem with the bound bean, so
                        // the selection state lives on the bean itself.
                        setClickSelectItem(position, dataBean, ivSelect);
                    }
                });
            }
        };
        recyclerViewContent.setAdapter(adapter);


        searchLayoutManager = new LayoutManagerTool.Builder(this, recyclerViewSearch)
                .orientation(LinearLayoutManager.VERTICAL).build().linearLayoutMgr();
        searchAdapter = new BaseRecyclerAdapter<SelectFriendListBean>(this, R.layout.item_select_users, searchList) {
            @Override
            public void convert(ViewHolder holder, SelectFriendListBean dataBean, int position) {
                LinearLayout linearLayout = holder.getView(R.id.ll_content_parent);
                ImageView ivSelect = holder.getView(R.id.iv_select);
                ImageView imageView = holder.getView(R.id.iv_head);
                TextView textView = holder.getView(R.id.tv_name);
                View viewBottomLine = holder.getView(R.id.view_divider_bottom);
                // Search rows show the nick only, matching what the search filters on.
                if (dataBean != null)
                    textView.setText(dataBean.getNick());
                if (dataBean.getAvatar() != null)
                    GlideUtil.loadImageAppUrl(SelectUsersAct.this, dataBean.getAvatar(), imageView);

                if (dataBean.isSelect())
                    GlideUtil.loadImage(SelectUsersAct.this, type == REMOVE_GROUP_USERS ? R.drawable.sel_delay : R.drawable.xx_sel, ivSelect);
                else
                    GlideUtil.loadImage(SelectUsersAct.this, R.drawable.xx_unsel, ivSelect);

                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setClickSelectItem(position, dataBean, ivSelect);
                    }
                });
            }
        };
        recyclerViewSearch.setAdapter(searchAdapter);


        selectedLayoutManager = new LayoutManagerTool.Builder(this, recyclerViewSelected)
                .orientation(LinearLayoutManager.HORIZONTAL).build().linearLayoutMgr();
        // Avatar strip over selectedList, refreshed on every toggle.
        selectAdapter = new BaseRecyclerAdapter<SelectFriendListBean>(this, R.layout.item_select_users_head, selectedList) {
            @Override
            public void convert(ViewHolder holder, SelectFriendListBean dataBean, int position) {
                ImageView imageView = holder.getView(R.id.iv_head);
                if (dataBean.getAvatar() != null)
                    GlideUtil.loadImageAppUrl(SelectUsersAct.this, dataBean.getAvatar(), imageView);
            }
        };
        recyclerViewSelected.setAdapter(selectAdapter);
    }


    /**
     * 选中数据
     */
    private void setClickSelectItem(int position, SelectFriendListBean dataBean, ImageView ivSelect) {

        // Toggles one bean: deselecting removes it from selectedList, selecting first applies the
        // per-type rules and then adds it; all three adapters are refreshed because they share the
        // beans.
        if (dataBean.isSelect()) {
            dataBean.setSelect(false);
            selectedList.remove(dataBean);
            GlideUtil.loadImage(this, R.drawable.xx_unsel, ivSelect);
            setChangeRightText();

            // The tapped row's icon was set directly above; the notifies bring the other list and
            // the strip in line.
            adapter.notifyDataSetChanged();
            searchAdapter.notifyDataSetChanged();
            selectAdapter.notifyDataSetChanged();
        } else {
            // Single-choice types: clearing every flag in dataList and emptying selectedList
            // before the add makes the new tap the only selection.
            if (type == SEND_TRANSPOND_MESSAGE || type == SEND_MANAGEMENT_TRANSFER || type == SEND_GROUP_QRCode) {
                for (SelectFriendListBean bean : dataList) {
                    bean.setSelect(false);
                }
                selectedList.clear();
            }

            if (type == SEND_MANAGEMENT_GRANT) {
                // Cap of five admins, counting those pre-selected on load: with 5 already
                // selected, size 5 > 4 refuses the tap; with 4, the tap makes 5.
                if (selectedList.size() > 4) {
                    showToast("群管理员最多不超过5人");
                    return;
                }
            }

            dataBean.setSelect(true);
            selectedList.add(dataBean);
            GlideUtil.loadImage(this, type == REMOVE_GROUP_USERS ? R.drawable.sel_delay : R.drawable.xx_sel, ivSelect);
            setChangeRightText();
            getRightTextView().setEnabled(true);
            adapter.notifyDataSetChanged();
            searchAdapter.notifyDataSetChanged();
            selectAdapter.notifyDataSetChanged();
        }
    }


    private void setChangeRightText() {
        // With anything selected the title shows the count, e.g. three selected users format
        // tv_confirm_count with 3.
        if (selectedList.size() != 0) {
            getRightTextView().setText(String.format(getResources().getString(R.string.tv_confirm_count), selectedList.size()));
            getRightTextView().setEnabled(true);
        } else {
            // For grant and no-red-pack an empty selection stays confirmable, so the user can
            // submit with nobody chosen; every other type disables the button at zero.
            if (selectedList.size() == 0 && (type == SEND_MANAGEMENT_GRANT || type == SET_NO_RED_PACK)) {
                getRightTextView().setText(R.string.tv_confirm);
                getRightTextView().setEnabled(true);
            } else {
                getRightTextView().setText(R.string.tv_confirm);
                getRightTextView().setEnabled(false);
            }
        }
    }

    private void initIndexBar() {

        // Sets the adapter again and adds a new suspension decoration over dataList, then feeds
        // the same list to the index bar so letters and headers match the rows.
        recyclerViewContent.setAdapter(adapter);
        recyclerViewContent.addItemDecoration(mySuspensionDecoration = new MySuspensionDecoration(this, dataList));

        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

        //indexbar init
        indexBar.setmSourceDatas(dataList).invalidate();

        // Header text size of 14sp and header height of 28dp are converted to pixels with the
        // current display metrics.
        mySuspensionDecoration.setColorTitleBg(0xFFF9F9F9)//设置背景色
                .setColorTitleFont(0xFF0A0A0A)//设置字体颜色
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()))
                .setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics()))
                .setmDatas(dataList);

    }


    @Override
    protected void initData(Bundle b) {
        super.initData(b);
        type = b.getInt("type");
        groupId = b.getLong("groupId");
        isLord = b.getBoolean("isLord");
        isOpen = b.getBoolean("isOpen");

        // Type-specific extras are read only for the type that needs them, under the keys the
        // matching actionStart overload writes.
        if (SEND_TRANSPOND_MESSAGE == type)
            forwardingMessage = b.getParcelable("forwardingMessage");
        if (SEND_GROUP_EXCLUSIVE_REDPACK == type)
            groupUsersBeans = b.getParcelableArrayList("groupUsersBeans");
        if (SEND_GROUP_FACETIME == type) {
            mediaType = b.getInt("mediaType");
        }
        if (SEND_GROUP_QRCode == type) {
            filePath = b.getString("filePath");
        }

    }

    @Override
    public void initNetLink() {
        // Starts the per-type load; type must already have been read from the Bundle.
        initData();
    }


    @Override
    protected void initTitle() {

        // Title text by type; every type not listed shares selectusers_act_title.
        if (REMOVE_GROUP_USERS == type) {
            setTitle(true, getString(R.string.selectusers_act_title2), getString(R.string.selectusers_act_title_right));
        } else if (ADD_GROUP_USERS == type) {
            setTitle(true, getString(R.string.selectusers_act_title3), getString(R.string.selectusers_act_title_right));
        } else if (SEND_MANAGEMENT_GRANT == type) {
            setTitle(true, getString(R.string.selectusers_act_title4), getString(R.string.selectusers_act_title_right));
        } else if (SET_NO_RED_PACK == type) {
            setTitle(true, getString(R.string.selectusers_act_title6), getString(R.string.selectusers_act_title_right));
        } else if (SEND_MANAGEMENT_TRANSFER == type) {
            setTitle(true, getString(R.string.selectusers_act_title5), getString(R.string.selectusers_act_title_right));
        } else {
            setTitle(true, getString(R.string.selectusers_act_title), getString(R.string.selectusers_act_title_right));
        }
    }

    private void initRightListener() {
        // One handler for the title button: check the selection, build ids, then act by type.
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes on when something is selected, or always for grant and no-red-pack, which
                // may submit an empty ids string; otherwise a toast asks for a selection.
                if (selectedList != null && !selectedList.isEmpty() && selectedList.size() > 0
                        || type == SEND_MANAGEMENT_GRANT || type == SET_NO_RED_PACK) {
                    // When ClickUtils.isFastClick() returns false the click is refused with a
                    // toast, so quick repeated taps do not repeat the action.
                    if (!ClickUtils.isFastClick()) {
                        showToast(R.string.t_not_click);
                        return;
                    }
                    ids = "";
                    // Joins the ids with commas and no trailing comma, e.g. accounts 12, 34 and 56
                    // give "12,34,56"; an empty selection gives "".
                    for (int i = 0; i < selectedList.size(); i++) {
                        if (i == selectedList.size() - 1) {
                            ids += selectedList.get(i).getAccountId();
                        } else {
                            ids += selectedList.get(i).getAccountId() + ",";
                        }
                    }

                    if (CREATE_GROUP_CHAT == type) {
                        // Hands the ids to CreateGroupAct; this screen closes when MY_CREATE_GROUP
                        // arrives in onEventBusListener.
                        CreateGroupAct.actionStart(SelectUsersAct.this, ids);
                    } else if (ADD_GROUP_USERS == type) {
                        // A non-owner in a group with invite confirmation on must give a reason,
                        // so the ids are kept in nowIds for the dialog; otherwise the invite goes
                        // out directly with a null reason.
                        if (!isLord && isOpen) {
                            nowIds = ids;
                            joinGroupReasonDialog.getDialog().show();
                        } else {
                            getRightTextView().setEnabled(false); //添加群成员
                            // Direct invite: success toasts, posts MY_ADD_GROUP_USERS and closes;
                            // an error re-enables the button.
                            xpGroupModuleUtil.httpInvitationJoinGroup(getSessionId(), groupId, null, ids, new RequestCallBack() {
                                @Override
                                public void success(Object obj) {
                                    showToast(R.string.toast_add_succeed);
                                    postEvent(MessageEvent.MY_ADD_GROUP_USERS);
                                    finish();
                                }

                                @Override
                                public void error(Object obj) {
                                    super.error(obj);
                                    getRightTextView().setEnabled(true);
                                }
                            });
                        }
                    } else if (REMOVE_GROUP_USERS == type) {
                        // Button disabled while the removal runs; success finishes, an error
                        // re-enables it.
                        getRightTextView().setEnabled(false);
                        //移除群成员
                        xpGroupModuleUtil.httpRemoveGroupUsers(getSessionId(), groupId, ids, new RequestCallBack() {
                            @Override
                            public void success(Object obj) {
                                MyToast.showToast(getActivity(), getActivity().getResources().getString(R.string.toast_remove_succeed), true);
                                showToast(R.string.toast_remove_succeed);
                                postEvent(MessageEvent.MY_REMOVE_GROUP_USERS);
                                finish();
                            }

                            @Override
                            public void error(Object obj) {
                                super.error(obj);
                                getRightTextView().setEnabled(true);
                            }
                        });
                    } else if (SEND_TRANSPOND_MESSAGE == type) {
                        // Nothing happens if the launch carried no forwarding message.
                        if (forwardingMessage != null) {
                            sendForwardingMsgDialog.setShowInfo(selectedList.get(0).getNick(), selectedList.get(0).getAvatar(), ""
                                    , "[合并转发]" + forwardingMessage.getTitle());
                            sendForwardingMsgDialog.getDialog().show();
                        }
                    } else if (SEND_CARD_USERS == type || SEND_GROUP_CARD_USERS == type) {
                        // Only the first selected user's nick is shown, although confirming sends
                        // a card for every selected user.
                        sendCardDialog.setShowInfo(type, mTargetName, mTargetHead, selectedList.get(0).getNick());
                        sendCardDialog.getDialog().show();

                    } else if (SEND_GROUP_PASSWORD == type) {
                        nowIds = ids;
                        // Shows the target name and head with a fixed text line; what is sent is
                        // the text the user confirms in the dialog.
                        sendPassword.setShowInfo(mTargetName, mTargetHead, "### XXChat：JoinChatGroup：群的ID ###", "", true);
                        sendPassword.getDialog().show();

                    } else if (SEND_MANAGEMENT_GRANT == type) {
                            // Confirm first; the left button sends the ids to httpAddAdmin, and
                            // its success only posts MY_GROUP_MANAGEMENT, which closes this screen
                            // through onEventBusListener.
                            new MySpecificDialog.Builder(getActivity())
                                    .strTitle("温馨提示")
                                    .strLeft("确定").strRight("取消")
                                    .strMessage("设置管理员后，该好友能有群主一样的管理权限；")
                                    .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                                        @Override
                                        public void onLeftBtnFun(Dialog dialog) {
                                            /**
                                             * 群设置-设置群管理员
                                             * */
                                            dialog.dismiss();
                                            getRightTextView().setEnabled(false);
                                            xpGroupModuleUtil.httpAddAdmin(groupId, ids, new RequestCallBack() {
                                                @Override
                                                public void success(Object obj) {
                                                    //刷新页面
                                                    postEvent(MessageEvent.MY_GROUP_MANAGEMENT);
                                                }

                                                @Override
                                                public void error(Object obj) {
                                                    super.error(obj);
                                                    getRightTextView().setEnabled(true);
                                                }
                                            });
                                        }

                                        @Override
                                        public void onRightBtnFun(Dialog dialog) {
                                            // Cancel keeps the selection and re-enables the
                                            // button.
                                            getRightTextView().setEnabled(true);
                                            dialog.dismiss();
                                        }
                                    }).buildDialog().show();

                    } else if (SET_NO_RED_PACK == type) {
                        //设置禁抢红包
                        getRightTextView().setEnabled(false);
                        // Sends the ids, possibly empty, in one batch call; success toasts and
                        // closes, an error re-enables the button.
                        xpGroupModuleUtil.httpGroupBatchSetGagRed(groupId, ids, new RequestCallBack() {
                            @Override
                            public void success(Object obj) {
                                showToast("设置成功");
                                finish();
                            }

                            @Override
                            public void error(Object obj) {
                                super.error(obj);
                                getRightTextView().setEnabled(true);
                            }
                        });
                    } else if (SEND_MANAGEMENT_TRANSFER == type) {
                        //群转让
                        new MySpecificDialog.Builder(getActivity())
                                .strTitle("温馨提示")
                                .strLeft("确定").strRight("取消")
                                .strMessage("\n设置新的群主后，\n你的群主身份将失效")
                                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                                    @Override
                                    public void onLeftBtnFun(Dialog dialog) {
                                        dialog.dismiss();
                                        getRightTextView().setEnabled(false);
                                        // The new owner is the first selected user; success posts
                                        // MY_GROUP_LOAD_REMOVE, which closes this screen through
                                        // onEventBusListener.
                                        xpGroupModuleUtil.httpTransferGroupManagerial(groupId, selectedList.get(0).getAccountId(), new RequestCallBack() {
                                            @Override
                                            public void success(Object obj) {
                                                postEvent(MessageEvent.MY_GROUP_LOAD_REMOVE);
                                            }

                                            @Override
                                            public void error(Object obj) {
                                                super.error(obj);
                                                getRightTextView().setEnabled(true);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onRightBtnFun(Dialog dialog) {
                                        dialog.dismiss();
                                        getRightTextView().setEnabled(true);
                                    }
                                }).buildDialog().show();

                    } else if (SEND_GROUP_EXCLUSIVE_REDPACK == type) {
                        // No network call: the selection goes out as a
                        // MY_SELECT_GTOUP_RED_ENVELOPE event carrying the ids string and a list of
                        // id and avatar pairs, then the screen closes.
                        List<SelectUserListBean> list = new ArrayList<>();
                        for (SelectFriendListBean bean : selectedList) {
                            SelectUserListBean selectUserListBean = new SelectUserListBean();
                            selectUserListBean.setUserId(String.valueOf(bean.getAccountId()));
                            selectUserListBean.setHead(bean.getAvatar());
                            list.add(selectUserListBean);
                        }
                        postEvent(MessageEvent.MY_SELECT_GTOUP_RED_ENVELOPE, ids, list);
                        finish();

                    } else if (SEND_GROUP_QRCode == type) {
                        // mTargetId becomes the chosen user so the dialog's optional text reaches
                        // the same user as the image; the button stays disabled until the image
                        // send fails.
                        mTargetId = selectedList.get(0).getAccountId();
                        sendStarDialog.setShowImage(Conversation.ConversationType.GROUP.getValue(),
                                selectedList.get(0).getRemark() != null ? selectedList.get(0).getRemark() : selectedList.get(0).getNick(),
                                selectedList.get(0).getAvatar(), new File(filePath));
                        sendStarDialog.getDialog().show();
                        getRightTextView().setEnabled(false);
                    } else if (SEND_GROUP_FACETIME == type) {
                        // Callees are the selected account ids as strings, passed with the group
                        // id and the media type; the screen closes right after the call is
                        // started.
                        ArrayList<String> list = new ArrayList<>();
                        for (SelectFriendListBean bean : selectedList) {
                            list.add(String.valueOf(bean.getAccountId()));
                        }
                        MyRongIMUtil.getInstance(getActivity()).startMultiCall(String.valueOf(groupId),
                                mediaType == 0 ? RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO : RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO, list);
                        finish();
                    }
                } else {
                    showToast(R.string.toast_select_user);
                    return;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent msgEvent) {
        if (msgEvent.getId() == MessageEvent.MY_CREATE_GROUP) {
            finish();
        }
        if (msgEvent.getId() == MessageEvent.MY_GROUP_LOAD_REMOVE) {
            finish();
        }

        if (msgEvent.getId() == MessageEvent.MY_GROUP_MANAGEMENT) {
            finish();
        }
    }


    /**
     * Launch with the type only; groupId then reads as 0 and both flags as false.
     */
    public static void actionStart(Context context, int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, b);
    }


    /**
     * For SEND_GROUP_QRCode, the only type that reads filePath.
     */
    public static void actionStart(Context context, int type, String filePath) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putString("filePath", filePath);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, b);
    }


    /**
     * For SEND_TRANSPOND_MESSAGE, the only type that reads forwardingMessage.
     */
    public static void actionStart(Context context, int type, ForwardingMessage forwardingMessage) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putParcelable("forwardingMessage", forwardingMessage);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, b);
    }

    /**
     * For types that need only a group id, or for SEND_CARD_USERS, a user id under the same key.
     */
    public static void actionStart(Context context, int type, long groupId) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putLong("groupId", groupId);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, b);
    }

    /**
     * For ADD_GROUP_USERS, where isLord and isOpen decide whether a join reason is asked.
     */
    public static void actionStart(Context context, int type, long groupId, boolean isLord, boolean isOpen) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putLong("groupId", groupId);
        b.putBoolean("isLord", isLord);
        b.putBoolean("isOpen", isOpen);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, b);
    }

    /**
     * For SEND_GROUP_EXCLUSIVE_REDPACK; the list is cast to ArrayList, so callers must pass an
     * ArrayList or the cast throws ClassCastException.
     */
    public static void actionStart(Context context, int type, long groupId, List<SelectUserListBean> groupUsersBeans) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putLong("groupId", groupId);
        b.putParcelableArrayList("groupUsersBeans", (ArrayList<? extends Parcelable>) groupUsersBeans);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, b);
    }

    /**
     * For SEND_GROUP_FACETIME; mediaType 0 starts an audio call and any other value a video call.
     */
    public static void actionStart(Context context, int type, long groupId, int mediaType) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putLong("groupId", groupId);
        b.putInt("mediaType", mediaType);
        IntentUtil.intentToActivity(context, SelectUsersAct.class, b);
    }


}
