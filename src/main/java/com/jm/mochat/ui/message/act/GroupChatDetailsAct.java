/*
 * Runs the settings screen for one group chat, identified by a group id passed in the launch
 * bundle. initData first requests the group's details, and on success requests its member list.
 * From the two results it sets the role flags, fills the info rows and builds a five-column grid
 * of member heads followed by add and remove tiles. Alongside this it reads the conversation's
 * pinned and notification state from RongIM. Click handlers use the cached GroupDetailsBean and
 * role flags to decide which actions to allow, and EventBus events from other screens patch that
 * cache, reload the data or close the screen. initViewAndUtil must run before initNetLink, because
 * initData uses the helper objects and the list created there.
 */
package com.jm.mochat.ui.message.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.appupdater.updater.SpUtils;
import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.core.common.widget.scrollview.NoScrollRecyclerView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.AddFriendInfoBean;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.bean.GroupDetailsBean;
import com.jm.mochat.bean.GroupUsersBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.common.act.FriendInfoAct;
import com.jm.mochat.ui.common.act.UserInfoAct;
import com.jm.mochat.ui.contact.act.AddFriendInfoAct;
import com.jm.mochat.ui.message.util.XPFansModuleUtil;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.ui.mine.act.AlterNameAct;
import com.jm.mochat.ui.mine.act.GroupQRCodeAct;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.PhotoUtil;
import com.jm.mochat.utils.rongIM.MyRongIMUtil;
import com.jm.mochat.widget.dialog.PublicBottomHintDialog;
import com.jm.mochat.widget.dialog.SelectPhotoDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 群聊详情
 */

public class GroupChatDetailsAct extends MyTitleBarActivity {
    /**
     * Grid that shows the first members' heads plus the add and remove tiles built in initData.
     */
    @BindView(R.id.recyclerView_headList)
    NoScrollRecyclerView recyclerViewHeadList;
    @BindView(R.id.iv_groupHead)
    CircleImageView ivGroupHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.ll_name)
    LinearLayout llName;
    @BindView(R.id.ll_id)
    LinearLayout llID;
    @BindView(R.id.tv_id)
    TextView tvID;
    @BindView(R.id.tv_my_group_nick)
    TextView tvMyGroupNick;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_group_notice)
    LinearLayout llGroupNotice;
    @BindView(R.id.tv_group_management)
    TextView tvGroupManagement;
    @BindView(R.id.ll_chat_record)
    LinearLayout llChatRecord;
    @BindView(R.id.ll_QRcode)
    LinearLayout llQRcode;
    @BindView(R.id.ll_search_chat_Record)
    LinearLayout llSearchChatRecord;
    @BindView(R.id.tv_dissolve_group)
    TextView tvDissolveGroup;
    @BindView(R.id.tv_copy_friend_password)
    TextView tvCopyFriendPassword;
    @BindView(R.id.tv_report_complaints)
    TextView tvReportComplaints;
    @BindView(R.id.tv_group_member)
    TextView tvGroupMember;
    /**
     * Handles camera and gallery picks for the group head; its results arrive through
     * onActivityResult.
     */
    private PhotoUtil photoUtil;
    /**
     * Read from the launch bundle under "groupId"; every request, RongIM call and child screen on
     * this page is keyed by it.
     */
    private long groupId;
    private Intent intent;
    private Bundle bundle;
    /**
     * Items the head grid shows: at most ten real members, then the sentinel add tile and, for
     * privileged users, the remove tile. It is cleared and refilled on each member reload.
     */
    private ArrayList<GroupUsersBean> dataList;
    private BaseRecyclerAdapter<GroupUsersBean> adapter;
    private XPGroupModuleUtil xpGroupModuleUtil;
    /**
     * Cached result of the last details request. The click handlers read it, and EventBus events
     * update its flags in place so that child screens launched later get current values.
     */
    private GroupDetailsBean groupDetailsBean;
    /**
     * Set from RongIM: true when the conversation is in do-not-disturb mode, which shows the
     * selected icon.
     */
    private boolean isHint = false;//是否消息提醒
    private boolean isTop = false;//是否置顶
    /**
     * Set only from isMaster(); unlike isGroupMaster, it does not consider admins.
     */
    private boolean isGroupManager = false;//是否群主
    /**
     * True when the details' userId equals the signed-in user's id, or when isMaster() or
     * isAdmin() is true. This flag gates the head, name and remove-member actions.
     */
    private boolean isGroupMaster = false;//是否群主或管理员
    /**
     * Sentinel nick that marks the remove tile; built as the current time in millis plus "Sub",
     * for example "12345Sub", so the adapter can tell it apart from real members by string
     * equality.
     */
    private String subIdentification;
    /**
     * Sentinel nick that marks the add tile, built the same way with the "Add" suffix. It is
     * regenerated on every member reload.
     */
    private String addIdentification;
    private SelectPhotoDialog selectPhotoDialog;
    /**
     * Full member list from the server; only its first ten entries are copied into dataList.
     */
    private List<GroupUsersBean> groupUsersBeanList;
    private GridLayoutManager layoutManager;
    private PublicBottomHintDialog publicBottomHintDialog;
    /**
     * Mirrors the server's showNick value (0 means off, anything else means on) and is flipped
     * only after a successful toggle request.
     */
    private boolean isShowNick = false;  //是否显示群聊昵称
    @BindView(R.id.tv_is_hint)
    TextView tvIsHint;
    @BindView(R.id.tv_is_top)
    TextView tvIsTop;
    @BindView(R.id.tv_show_group_nick)
    TextView tvShowGroupNick;

    @Override
    public void initViewAndUtil() {
        // Must run first, because groupId is read here and every later request uses it.
        initIntent();
        xpGroupModuleUtil = new XPGroupModuleUtil(this);
        xpFansModuleUtil = new XPFansModuleUtil(getActivity());
        dataList = new ArrayList<>();
        photoUtil = new PhotoUtil(this);
    }

    private XPFansModuleUtil xpFansModuleUtil;

    @Override
    public void initNetLink() {
        // Created before initData starts so the dialog exists before any callback could need it.
        publicBottomHintDialog = new PublicBottomHintDialog(this);
        initData();
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.groupchatdetails_act_title));
    }

    /**
     * Starts this screen for a group. The key "groupId" must match the one initIntent reads; if it
     * is missing, Bundle.getLong returns 0.
     */
    public static void actionStart(Context context, long groupId) {
        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        IntentUtil.intentToActivity(context, GroupChatDetailsAct.class, bundle);
    }

    private void initIntent() {
        intent = getIntent();
        bundle = IntentUtil.getBundle(intent);
        // Bundle.getLong yields 0 when the key is absent, so a launch without actionStart queries
        // group 0.
        groupId = bundle.getLong("groupId");
    }

    /**
     * Fires three independent asynchronous requests: group details (with a nested member request),
     * the RongIM pinned state and the RongIM notification status. Their callbacks can finish in
     * any order, and each updates only its own views. This method also runs again after members
     * are added or removed.
     */
    private void initData() {
        xpGroupModuleUtil.httpGetGroupDetails(getSessionId(), groupId, new RequestCallBack() {
            @Override
            public void success(Object data) {
                groupDetailsBean = (GroupDetailsBean) data;
                // Privileged means owner-by-userId, master or admin. For example, with userId 7, a
                // signed-in id of 9, isMaster false and isAdmin true, the condition is false, so
                // isGroupMaster becomes true.
                if (groupDetailsBean.getUserId() != UserData.getInstance().getId() && !groupDetailsBean.isMaster() && !groupDetailsBean.isAdmin()) {
                    isGroupMaster = false;
                } else {
                    isGroupMaster = true;
                }
                // Cached separately so later checks can tell a master apart from the broader
                // privileged set.
                isGroupManager = groupDetailsBean.isMaster();
                if (groupDetailsBean.isMaster()) {
                    // The same button disbands the group for a master and leaves it for everyone
                    // else; clickDissolveGroup branches on the same isMaster() check.
                    tvDissolveGroup.setText(R.string.tv_group_disband);
                } else {
                    tvDissolveGroup.setText(R.string.tv_group_exit);
                }
                if (groupDetailsBean.isMaster() || groupDetailsBean.isAdmin()) {
                    tvGroupManagement.setVisibility(View.VISIBLE);
                } else {
                    tvGroupManagement.setVisibility(View.GONE);
                }
                if (groupDetailsBean.getName() != null) {
                    tvName.setText(groupDetailsBean.getName());
                }
                // The id row keeps its layout default unless the server returns a positive id.
                if (groupDetailsBean.getId() > 0) {
                    tvID.setText(groupDetailsBean.getId() + "");
                }
                if (groupDetailsBean.getImage() != null) {
                    GlideUtil.loadImageAppGroupUrl(GroupChatDetailsAct.this, groupDetailsBean.getImage().toString(), ivGroupHead);
                }
                // The member-count prefix string is formatted with getNum() from the details, not
                // with the size of the member list fetched below.
                tvGroupMember.setText(String.format(getResources().getString(R.string.tv_group_member_prefix), groupDetailsBean.getNum()));
                tvMyGroupNick.setText(groupDetailsBean.getGroupNick() != null ? groupDetailsBean.getGroupNick() : "未设置");
                // Page 1 with a page size of 9999 requests the whole membership in one call. Only
                // the first ten entries are shown, but the full list is kept in
                // groupUsersBeanList.
                xpGroupModuleUtil.httpGroupUsers(getSessionId(), groupId, null, 1, 9999, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        // Expects a response shaped as data.list holding member objects, which
                        // GsonUtil maps to GroupUsersBean.
                        groupUsersBeanList = GsonUtil.gsonToList(((JSONObject) data).optJSONObject("data").optJSONArray("list"), GroupUsersBean.class);
                        dataList.clear();
                        // Caps the visible heads at ten. For example, 25 members gives ten heads
                        // plus add and remove, 12 tiles in total, for a privileged user, and 11
                        // tiles for others. With 4 members, all 4 are copied.
                        if (groupUsersBeanList.size() > 10) {
                            for (int i = 0; i < 10; i++) {
                                dataList.add(groupUsersBeanList.get(i));
                            }
                        } else {
                            dataList.addAll(groupUsersBeanList);
                        }
                        // The sentinel beans carry drawable resource ids as avatars and
                        // time-stamped nicks. These nicks are the only way convert and the click
                        // listener recognise them.
                        GroupUsersBean groupUsersBeanSub = new GroupUsersBean();
                        subIdentification = System.currentTimeMillis() + "Sub";
                        groupUsersBeanSub.setNick(subIdentification);
                        groupUsersBeanSub.setAvatar(R.drawable.qlxq_man_delay);

                        GroupUsersBean groupUsersBeanAdd = new GroupUsersBean();
                        addIdentification = System.currentTimeMillis() + "Add";
                        groupUsersBeanAdd.setNick(addIdentification);
                        groupUsersBeanAdd.setAvatar(R.drawable.qlxq_man_join);

                        // The add tile always precedes the remove tile, and both come after the
                        // real members, so they sit at the end of the grid.
                        if (isGroupMaster) {
                            dataList.add(groupUsersBeanAdd);
                            dataList.add(groupUsersBeanSub);
                        } else {
                            dataList.add(groupUsersBeanAdd);
                        }
                        // Both run only after the member list arrives, so they can rely on
                        // groupDetailsBean and dataList being filled. Each reload builds a new
                        // adapter rather than notifying the old one.
                        initWidget();
                        initRecyclerView();
                    }
                });
            }
        });
        // Pinned state comes from the local RongIM conversation. If no conversation exists (null),
        // isTop keeps its previous value and the icon reflects that value.
        RongIM.getInstance().getConversation(Conversation.ConversationType.GROUP, String.valueOf(groupId), new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                if (conversation != null) {
                    isTop = conversation.isTop();//是否置顶
                }
                if (isTop) {
                    setChangeTvRightDrawable(R.drawable.slxq_sel, tvIsTop);
                } else {
                    setChangeTvRightDrawable(R.drawable.slxq_unsel, tvIsTop);
                }
            }

            // On error the flag and icon stay as they were.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.GROUP, String.valueOf(groupId), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                // RongIM's DO_NOT_DISTURB status has value 0, so 0 means muted and sets isHint
                // true. Any other value, such as NOTIFY, means notifications are on.
                if (conversationNotificationStatus.getValue() != 0) {
                    isHint = false;
                } else {
                    isHint = true;
                }
                if (isHint) {
                    setChangeTvRightDrawable(R.drawable.slxq_sel, tvIsHint);
                } else {
                    setChangeTvRightDrawable(R.drawable.slxq_unsel, tvIsHint);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }

    private void initWidget() {
        // Maps the server integer to a boolean: 0 means off and any other value means on. The icon
        // is then set to match.
        if (groupDetailsBean.getShowNick() == 0) {
            isShowNick = false;
        } else {
            isShowNick = true;
        }
        if (!isShowNick) {
            setChangeTvRightDrawable(R.drawable.slxq_unsel, tvShowGroupNick);
        } else {
            setChangeTvRightDrawable(R.drawable.slxq_sel, tvShowGroupNick);
        }
    }


    /**
     * Builds a five-column grid over dataList. In each tile, convert chooses the badge and the
     * avatar source and wires the tap action. Sentinel tiles are recognised by comparing nicks
     * with addIdentification and subIdentification.
     */
    private void initRecyclerView() {

        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewHeadList)
                .size(5)
                .build().gridLayoutMgr();
        adapter = new BaseRecyclerAdapter<GroupUsersBean>(this, R.layout.item_group_users_head, dataList) {
            @Override
            public void convert(ViewHolder holder, final GroupUsersBean dataBean, int position) {
                LinearLayout ll_head_parent = holder.getView(R.id.ll_head_parent);
                ImageView ivHead = holder.getView(R.id.iv_head);
                ImageView iv_lord = holder.getView(R.id.iv_lord);
                // For non-privileged users, a tile whose nick matches the remove sentinel is
                // hidden and every other tile is shown. Both branches set visibility because view
                // holders are reused. For privileged users, visibility is left as inflated.
                if (!isGroupMaster) {
                    if (dataBean.getNick().equals(subIdentification)) {
                        ll_head_parent.setVisibility(View.GONE);
                    } else {
                        ll_head_parent.setVisibility(View.VISIBLE);
                    }
                }
                // The owner badge wins over the admin badge: a member whose userId equals the
                // group's userId gets the owner icon even if getIsAdmin() is 1.
                if (groupDetailsBean.getUserId() == dataBean.getUserId()) {
                    iv_lord.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(getActivity(), R.drawable.member_icon_mb, iv_lord);
                } else if (dataBean.getIsAdmin() == 1) {
                    //显示管理员标识
                    iv_lord.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(getActivity(), R.drawable.qixx_icon_gly, iv_lord);
                } else {
                    // INVISIBLE rather than GONE keeps the badge's space, so heads stay aligned
                    // across tiles.
                    iv_lord.setVisibility(View.INVISIBLE);
                }
                // Sentinel tiles pass a drawable resource id as the avatar, with the same drawable
                // as placeholder and error image. Real members pass their avatar value as a URL
                // string.
                if (dataBean.getNick().equals(addIdentification)) {
                    GlideUtil.loadImage(GroupChatDetailsAct.this, dataBean.getAvatar(), R.drawable.qlxq_man_join, R.drawable.qlxq_man_join, ivHead);
                } else if (dataBean.getNick().equals(subIdentification)) {
                    GlideUtil.loadImage(GroupChatDetailsAct.this, dataBean.getAvatar(), R.drawable.qlxq_man_delay, R.drawable.qlxq_man_delay, ivHead);
                } else {
                    GlideUtil.loadImageAppUrl(GroupChatDetailsAct.this, String.valueOf(dataBean.getAvatar()), ivHead);
                }
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The nick decides the action. The add sentinel opens member selection in
                        // add mode, the remove sentinel opens it in remove mode, and any other
                        // tile loads that user's profile before choosing a screen.
                        if (dataBean.getNick().equals(addIdentification)) {
                            //添加群组成员
                            if (groupDetailsBean != null) {
                                // getIsOpen() != 0 turns the cached integer flag into the boolean
                                // the selection screen expects.
                                SelectUsersAct.actionStart(GroupChatDetailsAct.this, SelectUsersAct.ADD_GROUP_USERS, groupId, isGroupMaster, groupDetailsBean.getIsOpen() != 0);
                            }
                        } else if (dataBean.getNick().equals(subIdentification)) {
                            SelectUsersAct.actionStart(GroupChatDetailsAct.this, SelectUsersAct.REMOVE_GROUP_USERS, groupId);
                        } else {
                            // The user's data is fetched first because the choice of screen
                            // depends on the returned fans flag. That choice is the user's own
                            // page, a friend page, or an add-friend page.
                            xpFansModuleUtil.httpUserData(getSessionId(), dataBean.getUserId(), new RequestCallBack() {
                                @Override
                                public void success(Object o) {
                                    SelectFriendListBean data = (SelectFriendListBean) o;
                                    // Tapping your own head opens your user info page, carrying
                                    // only nick, avatar, account id and number.
                                    if (dataBean.getUserId() == UserData.getInstance().getId()) {
                                        // 进入自己个人信息页面
                                        FriendBean friendBean = new FriendBean();
                                        friendBean.setNick(data.getNick());
                                        friendBean.setAvatar(data.getAvatar());
                                        friendBean.setAccountId(data.getAccountId());
                                        friendBean.setNo(data.getNo());
                                        UserInfoAct.actionStart(getActivity(), friendBean);
                                    } else {
                                        // When data.isFans() is true, the friend page is opened
                                        // with the extended profile fields and groupId as context.
                                        if (data.isFans()) {
                                            FriendBean friendBean = new FriendBean();
                                            friendBean.setNo(data.getNo());
                                            friendBean.setNick(data.getNick());
                                            friendBean.setAvatar(data.getAvatar());
                                            friendBean.setAccountId(data.getAccountId());
                                            friendBean.setMobile(data.getMobile());
                                            friendBean.setRemark(data.getRemark());
                                            friendBean.setNo(data.getNo());
                                            friendBean.setSex(data.getSex());
                                            FriendInfoAct.actionStart(getActivity(), friendBean, 1, groupId);//1：这个数据是从群聊里面添加的朋友
                                        } else {
                                            // Non-fans get the add-friend page. Shield, master and
                                            // admin flags come from this screen's cached state:
                                            // isGroupMaster is passed as the master flag and
                                            // isGroupManager as the admin flag.
                                            AddFriendInfoBean addFriendInfoBean = new AddFriendInfoBean();
                                            addFriendInfoBean.setNick(data.getNick());
                                            addFriendInfoBean.setFans(false);
                                            addFriendInfoBean.setAvatar(data.getAvatar());
                                            addFriendInfoBean.setAccountId(data.getAccountId());
                                            addFriendInfoBean.setSex(data.getSex());
                                            addFriendInfoBean.setShield(groupDetailsBean.getIsShield() != 0);
                                            addFriendInfoBean.setNo(data.getNo());
                                            addFriendInfoBean.setMasterUser(isGroupMaster);
                                            addFriendInfoBean.setAdminUser(isGroupManager);
                                            AddFriendInfoAct.actionStart(getActivity(), addFriendInfoBean, 1, groupId);//1：这个数据是从群聊里面添加的朋友
                                        }
                                    }
                                }
                            });

                        }
                    }
                });
            }
        };
        // A new adapter is attached on every reload, replacing any earlier one.
        recyclerViewHeadList.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns. The @BindView fields are null before
        // this point, so anything that touches them must run afterwards.
        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only photos produced by clickHead's camera or gallery flow reach the success listener.
        // The chosen file is uploaded as the group image, with the other update arguments passed
        // as null or -1.
        photoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
            @Override
            public void onSuccess(Bitmap bitmap, final File file) {
                xpGroupModuleUtil.httpUpDateGroupMessage(getSessionId(), groupId, null, null, file, -1, null, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        // The local file is shown only after the server accepts the upload, so a
                        // failed request leaves the old head in place.
                        GlideUtil.loadImage(GroupChatDetailsAct.this, file, ivGroupHead);
                        showToast(R.string.toast_change_head_succeet);
                    }
                });
            }
        });
    }

    /**
     * Runs on the main thread, so it can update views directly. Each event id is checked on its
     * own, and payloads are read from getMessage() by position with casts. The name and nick
     * events carry a value whose toString() is shown, flag events carry a boolean, and the
     * clean-record event carries an int and a String.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent messageEvent) {
        if (messageEvent.getId() == MessageEvent.MY_EDIT_GROUP_NAME) {
            tvName.setText(messageEvent.getMessage()[0].toString());
        }
        // Adding or removing members changes both the count and the grid, so the whole screen
        // reloads, including the RongIM state.
        if (messageEvent.getId() == MessageEvent.MY_ADD_GROUP_USERS) {
            initData();
        } else if (messageEvent.getId() == MessageEvent.MY_REMOVE_GROUP_USERS) {
            initData();
        }
        // These events only patch the cached details, so later GroupManagementAct or member
        // screens get the current flags without a reload. Each boolean is stored as 1 or 0.
        if (messageEvent.getId() == MessageEvent.MY_CHANGE_ISOPEN) {
            boolean check = (boolean) messageEvent.getMessage()[0];
            groupDetailsBean.setIsOpen(check ? 1 : 0);
        }
        if (messageEvent.getId() == MessageEvent.MY_CHANGE_SCREEN_NOTICE) {
            groupDetailsBean.setIsScreenshots(((boolean) messageEvent.getMessage()[0]) ? 1 : 0);
        }
        if (messageEvent.getId() == MessageEvent.MY_CHANGE_BANNED) {
            groupDetailsBean.setGagType(((boolean) messageEvent.getMessage()[0]) ? 1 : 0);
        }
        if (messageEvent.getId() == MessageEvent.MY_CHANGE_IS_DONOTADD) {
            groupDetailsBean.setIsShield(((boolean) messageEvent.getMessage()[0]) ? 1 : 0);
        }
        // Both of these events close this screen.
        if (messageEvent.getId() == MessageEvent.MY_GROUP_LOAD_REMOVE) {
            finish();
        }
        if (messageEvent.getId() == MessageEvent.MY_SEND_GROUP_ANNOUNCEMENT) {
            finish();
        }
        if (messageEvent.getId() == MessageEvent.MY_EDIT_GROUP_NICK) {
            tvMyGroupNick.setText(messageEvent.getMessage()[0].toString());
        }
        if (messageEvent.getId() == MessageEvent.MY_SET_GROUP_CLEAN_CHAT_RECORD) {
            // Stores the retention type and its expiry string on the cached details; nothing on
            // this screen shows them.
            int timeTime = (int) messageEvent.getMessage()[0];
            String expirationTime = (String) messageEvent.getMessage()[1];
            groupDetailsBean.setTimeType(timeTime);
            groupDetailsBean.setExpirationTime(expirationTime);
        }
    }

    /**
     * One handler serves every clickable row. The ids listed here must match the case labels
     * below, and an id with no case does nothing.
     */
    @OnClick({R.id.ll_group_notice, R.id.ll_chat_record, R.id.ll_search_chat_Record, R.id.tv_dissolve_group, R.id.tv_copy_friend_password, R.id.tv_report_complaints, R.id.tv_group_member, R.id.ll_name, R.id.ll_head, R.id.tv_group_management, R.id.ll_QRcode, R.id.ll_my_group_nick, R.id.tv_is_hint, R.id.tv_is_top, R.id.tv_show_group_nick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_is_hint:
                clickIsHint();
                break;
            case R.id.tv_is_top:
                clickIsTop();
                break;
            case R.id.ll_QRcode:
                GroupQRCodeAct.actionStart(getActivity(), groupId);
                break;
            case R.id.ll_chat_record:
                GroupMessageRecordingAct.actionStart(getActivity(), groupId, isGroupMaster);
                break;
            case R.id.ll_search_chat_Record:
                // The search screen receives 2 and the group id as a string.
                SearchAct.actionStart(this, 2, String.valueOf(groupId));
                break;
            case R.id.tv_group_management:
                // The action is blocked only when the user is neither privileged nor a master. The
                // management screen gets the cached open, screenshot, gag and shield integers as
                // booleans, plus the master and admin flags.
                if (!isGroupMaster && !isGroupManager) {
                    //不是群主 和 群管理员
                    new MySpecificDialog.Builder(getActivity()).strTitle("温馨提示")
                            .strMessage("只有群主可以进行群管理")
                            .strCenter("确定")
                            .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                                @Override
                                public void onCenterBtnFun(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            }).buildDialog().show();
                } else {
                    GroupManagementAct.actionStart(getActivity(), groupId, groupDetailsBean.getIsOpen() != 0,
                            groupDetailsBean.getIsScreenshots() != 0, groupDetailsBean.getGagType() != 0,
                            groupDetailsBean.getIsShield() != 0, groupDetailsBean.isMaster(), groupDetailsBean.isAdmin());
                }
                break;
            case R.id.ll_name:
                clickName();
                break;
            case R.id.ll_group_notice:
                clickGroupNotice();
                break;
            case R.id.tv_dissolve_group:
                clickDissolveGroup();
                break;
            case R.id.ll_head:
                clickHead();
                break;
            case R.id.tv_copy_friend_password:
                // The share text comes from a format string filled with the group id and the
                // signed-in user's id, with every space removed. It is copied to the clipboard and
                // also saved in SpUtils under "MyInvitationPassword".
                new MySpecificDialog.Builder(getActivity()).strTitle("口令提醒")
                        .strMessage("【舒聊提醒】群口令已生成，请粘贴发送或打开其他聊天工具粘贴发送给好友")
                        .strLeft("粘贴给好友")
                        .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                            @Override
                            public void onCenterBtnFun(Dialog dialog) {
                                String content = getString(R.string.t_share_group_password, groupId, UserData.getInstance().getId()).replace(" ", "");
                                StringUtil.copy(getActivity(), content);
                                SpUtils.getInstance(getActivity()).putString("MyInvitationPassword", content);//保存到本地
                                dialog.dismiss();
                            }
                        }).buildDialog().show();
                break;
            case R.id.tv_report_complaints:
                GroupReportActivity.actionStart(getActivity(), groupId);
                break;
            case R.id.tv_group_member:
                //群成员
                if (groupDetailsBean != null) {
                    // The shield flag goes to the member list as a boolean; any non-zero value
                    // counts as true.
                    GroupMembersAct.actionStart(this, groupId, !(groupDetailsBean.getIsShield() == 0));
                }
                break;
            case R.id.ll_my_group_nick: //我的群昵称
                if (groupDetailsBean != null) {
                    // An unset group nick is passed as an empty string so the edit screen never
                    // receives null. The value 2 goes to the edit screen together with the group
                    // id.
                    AlterNameAct.actionStart(getActivity(), groupDetailsBean.getGroupNick() != null ? groupDetailsBean.getGroupNick() : "", 2, groupId);
                }
                break;
            case R.id.tv_show_group_nick: //显示群昵称 0不显示，1显示
                // Sends the opposite of the current state (1 to show, 0 to hide). The local flag
                // and icon flip only in the success callback, and the new value is then broadcast
                // as MY_CHANGE_SHOW_NICK.
                xpGroupModuleUtil.httpSetGroupUserNick(groupId, null, !isShowNick ? 1 : 0, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        if (!isShowNick) {
                            isShowNick = true;
                            setChangeTvRightDrawable(R.drawable.slxq_sel, tvShowGroupNick);
                        } else {
                            isShowNick = false;
                            setChangeTvRightDrawable(R.drawable.slxq_unsel, tvShowGroupNick);
                        }
                        postEvent(MessageEvent.MY_CHANGE_SHOW_NICK, isShowNick);
                    }
                });
                break;
        }
    }

    //头像
    private void clickHead() {
        // Only privileged users may change the head. Camera and gallery both call photoUtil with
        // true, and each closes the dialog after starting its flow. The picked image comes back
        // through onActivityResult.
        if (isGroupMaster) {
            selectPhotoDialog = new SelectPhotoDialog(this, new SelectPhotoDialog.OnSelectPhotoClickListener() {
                @Override
                public void onCamera(View v) {
                    photoUtil.takeCamera(true);
                    selectPhotoDialog.close();
                }

                @Override
                public void onPhoto(View v) {
                    photoUtil.choosePhoto(true);
                    selectPhotoDialog.close();
                }

                @Override
                public void onCancel(View v) {
                    selectPhotoDialog.close();
                }
            });
            selectPhotoDialog.show();
        } else {
            new MySpecificDialog.Builder(getActivity()).strTitle("温馨提示")
                    .strMessage(getString(R.string.dialog_select_group_head_content))
                    .strLeft("确定")
                    .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                        @Override
                        public void onCenterBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).buildDialog().show();
        }
    }

    //群名称
    private void clickName() {
        // Privileged users edit the name, starting from the text currently shown. An incoming
        // MY_EDIT_GROUP_NAME event updates tvName.
        if (isGroupMaster) {
            EditGroupNameAct.actionStart(this, groupId, tvName.getText().toString());
        } else {
            new MySpecificDialog.Builder(getActivity()).strTitle("温馨提示")
                    .strMessage(getString(R.string.dialog_select_group_name_content))
                    .strLeft("确定")
                    .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                        @Override
                        public void onCenterBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).buildDialog().show();
        }
    }

    //群公告
    private void clickGroupNotice() {
        // When the details carry announcement info, everyone sees the announcement details, and
        // the privileged flag is passed along. If there is none, privileged users go to the
        // compose screen with empty text and others just get a toast. A null nick or avatar is
        // replaced by an empty string.
        if (isGroupMaster) {
            if (groupDetailsBean != null && groupDetailsBean.getInfo() != null) {
                GroupAnnouncementDetailsAct.actionStart(getActivity(), groupId,
                        isGroupMaster,
                        groupDetailsBean.getInfo().getNick() != null ? groupDetailsBean.getInfo().getNick() : "",
                        groupDetailsBean.getInfo().getAvatar() != null ? groupDetailsBean.getInfo().getAvatar() : "",
                        groupDetailsBean.getUpdateTime(),
                        groupDetailsBean.getNotice());
            } else {
                GroupAnnouncementAct.actionStart(getActivity(), groupId, "");
            }
        } else {
            if (groupDetailsBean != null && groupDetailsBean.getInfo() != null) {
                GroupAnnouncementDetailsAct.actionStart(getActivity(), groupId,
                        isGroupMaster,
                        groupDetailsBean.getInfo().getNick() != null ? groupDetailsBean.getInfo().getNick() : "",
                        groupDetailsBean.getInfo().getAvatar() != null ? groupDetailsBean.getInfo().getAvatar() : "",
                        groupDetailsBean.getUpdateTime(),
                        groupDetailsBean.getNotice());
            } else {
                showToast("群主还未发布群公告");
            }
        }
    }

    //解散或退出群聊
    private void clickDissolveGroup() {
        // Returns early until details have loaded, because the dialog text and request depend on
        // isMaster().
        if (groupDetailsBean == null) {
            return;
        }
        if (groupDetailsBean.isMaster()) {
            new MySpecificDialog.Builder(getActivity()).strTitle("温馨提示")
                    .strMessage("确定解散该群？")
                    .strLeft("确定")
                    .strRight("取消")
                    .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(final Dialog dialog) {
                            // Order matters: the server disband happens first, then the local
                            // RongIM conversation is removed, and only then is the event posted
                            // and the screen closed. If either step fails, the dialog stays open
                            // and the screen remains.
                            xpGroupModuleUtil.httpDissolveGroup(getSessionId(), groupId, new RequestCallBack() {
                                @Override
                                public void success(Object data) {
                                    MyRongIMUtil.getInstance(getActivity()).removeGroupConversation(String.valueOf(groupId), new RequestCallBack() {
                                        @Override
                                        public void success(Object data) {
                                            showToast(R.string.toast_dissolve_group_succeed);
                                            postEvent(MessageEvent.MY_DISSOLVE_GROUP);
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                                }
                            });
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).buildDialog().show();
        } else {
            new MySpecificDialog.Builder(getActivity()).strTitle("温馨提示")
                    .strMessage("确定退出该群？")
                    .strLeft("确定")
                    .strRight("取消")
                    .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(final Dialog dialog) {
                            // Leaving the group follows the same order: the server exit, then
                            // local conversation removal through RongIM directly, then the event
                            // and finish. A RongIM error leaves everything as it was.
                            xpGroupModuleUtil.httpExitGroup(getSessionId(), groupId, new RequestCallBack() {
                                @Override
                                public void success(Object data) {
                                    RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP,
                                            String.valueOf(groupId),
                                            new RongIMClient.ResultCallback<Boolean>() {
                                                @Override
                                                public void onSuccess(Boolean aBoolean) {
                                                    showToast(R.string.toast_dissolve_group_succeed2);
                                                    postEvent(MessageEvent.MY_DISSOLVE_GROUP);
                                                    dialog.dismiss();
                                                    finish();
                                                }

                                                @Override
                                                public void onError(RongIMClient.ErrorCode errorCode) {

                                                }
                                            });
                                }
                            });
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).buildDialog().show();
        }
    }

    //清除聊天记录
    private void clickChatRecord() {
        // The confirm dialog closes before the clean request starts. Messages for this group are
        // cleaned with a timestamp of 0 and the flag true, and success or failure is reported
        // separately.
        new MySpecificDialog.Builder(getActivity()).strTitle("温馨提示")
                .strMessage("确定清除聊天记录")
                .strLeft("确定")
                .strRight("取消")
                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(final Dialog dialog) {
                        dialog.dismiss();
                        MyRongIMUtil.getInstance(getActivity()).cleanHistoryMessages(Conversation.ConversationType.GROUP, String.valueOf(groupId), 0, true, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                new MySpecificDialog.Builder(getActivity() ).strTitle("温馨提示")
                                        .strMessage("清除聊天记录成功！")
                                        .strLeft("确定")
                                        .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                                            @Override
                                            public void onCenterBtnFun(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        }).buildDialog().show();                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                showToast(R.string.toast_clear_chat_record_failure);
                            }
                        });
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).buildDialog().show();
    }

    /**
     * Pinning and unpinning call the same RongIM method with the opposite boolean. isTop and the
     * icon change only in onSuccess, so a failed call leaves the current state shown.
     */
    private void clickIsTop() {
        if (isTop) {
            //取消置顶
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, String.valueOf(groupId), false, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    showToast(R.string.toast_cancel_top);
                    setChangeTvRightDrawable(R.drawable.slxq_unsel, tvIsTop);
                    isTop = false;
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        } else {
            //置顶
            RongIM.getInstance().setConversationToTop(Conversation.ConversationType.GROUP, String.valueOf(groupId), true, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    showToast(R.string.toast_group_set_top);
                    setChangeTvRightDrawable(R.drawable.slxq_sel, tvIsTop);
                    isTop = true;
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        }
    }

    /**
     * setCompoundDrawables uses the drawable's existing bounds, so bounds are set first from its
     * minimum size. Without that, the icon would have empty bounds. The drawable is placed on the
     * right, and the other sides are cleared.
     */
    private void setChangeTvRightDrawable(int resId, TextView textView) {
        Drawable llMessageHintDrawable = ContextCompat.getDrawable(getActivity(), resId);
        llMessageHintDrawable.setBounds(0, 0, llMessageHintDrawable.getMinimumWidth(), llMessageHintDrawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, llMessageHintDrawable, null);
    }

    /**
     * Toggles between NOTIFY and DO_NOT_DISTURB according to isHint. The flag and icon flip only
     * after RongIM reports success, and errors leave them unchanged.
     */
    private void clickIsHint() {
        if (isHint) {
            // 如果当前是免打扰状态
            RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, String.valueOf(groupId), Conversation.ConversationNotificationStatus.NOTIFY, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    showToast(R.string.toast_close_not_disturb);
                    setChangeTvRightDrawable(R.drawable.slxq_unsel, tvIsHint);
                    isHint = false;
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });

        } else {
            // 如果当前是消息提醒状态
            //开启免打扰
            RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.GROUP, String.valueOf(groupId), Conversation.ConversationNotificationStatus.DO_NOT_DISTURB, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                @Override
                public void onSuccess(Conversation.ConversationNotificationStatus conversationNotificationStatus) {
                    showToast(R.string.toast_opent_not_disturb);
                    setChangeTvRightDrawable(R.drawable.slxq_sel, tvIsHint);
                    isHint = true;
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }

    @Override
    protected int layoutResID() {
        // Layout used for this screen; the @BindView ids above must exist in it.
        return R.layout.activity_group_chat_details;
    }
}
