/*
 * Shows a contact's profile screen: it reads the contact and an optional group id from the launch
 * bundle, fetches the contact's server record, then fills the avatar, name, mobile, account number
 * and sex icon. When opened with type 1 it also loads the group details, the contact's member
 * record and the current user's member record, in that order. These decide whether the mute and
 * no-red-packet rows appear and which check icon each shows. Taps on those rows send toggle
 * requests and change the local member record only on success. Events from other screens refresh
 * the remark, blacklist flag and album or post visibility, or close the screen on DEL_FRIEND.
 */
package com.jm.mochat.ui.common.act;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.log.LogUtil;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.bean.GroupDetailsBean;
import com.jm.mochat.bean.GroupModuleInfoBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.api.BaseCloudApi;
import com.jm.mochat.ui.common.util.FriendInfoUtil;
import com.jm.mochat.ui.contact.act.AlterRemarkAct;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.ui.mine.act.FriendPhotoAct;
import com.jm.mochat.ui.mine.act.InformationHeadAct;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.rongIM.MyRongIMUtil;
import com.jm.mochat.utils.xp.XPRongIMUtil;
import com.jm.mochat.widget.dialog.SelectItemDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * @Description 好友资料详情
 */

public class FriendInfoAct extends MyTitleBarActivity {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    /**
     * The contact shown, taken from the launch bundle; later server data and events write into
     * this same object, so it is the screen's working copy.
     */
    private FriendBean friendBean;
    private FriendInfoUtil friendInfoUtil;
    private XPRongIMUtil xpRongIMUtil;
    /**
     * The contact's record from httpUserData. initViewData returns early until it is set, so
     * nothing is drawn before that request succeeds.
     */
    private SelectFriendListBean friendDataBean;
    private SelectItemDialog selectItemDialog;
    private SelectItemDialog delDialog;
    private int type; //0是好友界面进来 1是群
    /**
     * Read from the bundle only when type is 1; otherwise it stays 0 and is never sent.
     */
    private long groupId;

    @Override
    public void initViewAndUtil() {
        // friendBean is read below without a null check, so initData must already have filled it
        // from the bundle before this runs.
        friendInfoUtil = new FriendInfoUtil(getActivity());
        xpRongIMUtil = new XPRongIMUtil(getActivity());
        xpGroupModuleUtil = new XPGroupModuleUtil(getActivity());
        // The account id is narrowed to int for this call; an id above Integer.MAX_VALUE would
        // wrap to a different value.
        xpRongIMUtil.httpUserData(getSessionId(), (int) friendBean.getAccountId(), new RequestCallBack() {
            @Override
            public void success(Object o) {
                // Only open1, open2 and mobile are copied into friendBean. Avatar, nick and remark
                // keep the values passed in the bundle, while account number and sex are read from
                // friendDataBean itself.
                friendDataBean = (SelectFriendListBean) o;
                friendBean.setOpen1(friendDataBean.getOpen1());
                friendBean.setOpen2(friendDataBean.getOpen2());
                friendBean.setMobile(friendDataBean.getMobile());
                initViewData();
            }
        });
    }

    /**
     * Also re-run from onEventCallBack after a remark change; in group mode that repeats all three
     * group requests.
     */
    private void initViewData() {
        // Both beans are needed: friendBean for avatar, mobile and name, friendDataBean for
        // account number and sex.
        if (friendBean == null || friendDataBean == null) {
            return;
        }
        GlideUtil.loadImageAppUrl(getActivity(), friendBean.getAvatar(), ivHead);
        tvMobile.setText(String.format(getResources().getString(R.string.tv_mobile), friendBean.getMobile()));
        // A remark that is null or empty falls back to the nickname, so a remark of "" shows the
        // nick.
        if (!StringUtil.isEmpty(friendBean.getRemark())) {
            tvNickname.setText(friendBean.getRemark());
        } else {
            tvNickname.setText(friendBean.getNick());
        }

        if (friendDataBean.getNo() != null) {//防止空指针
            tvAccount.setText(String.format(getResources().getString(R.string.friend_info_act_no2), friendDataBean.getNo()));
        } else {
            tvAccount.setText(getString(R.string.friend_info_act_no3));
        }
        // Sex 0 selects the male icon; every other value, including unknown codes, selects the
        // female icon.
        GlideUtil.loadImage(getActivity(), friendDataBean.getSex() == 0 ? R.drawable.stran_icon_tab_man : R.drawable.stran_icon_tab_girl, ivSex);

        if (type == 1) {
            xpGroupModuleUtil.httpGetGroupDetails(UserData.getInstance().getSessionId(), groupId, new RequestCallBack() {
                @Override
                public void success(Object o) {
                    groupDetailsBean = (GroupDetailsBean) o;
                    // The three requests are chained, not parallel: isLordOrAdmin and isAdmin read
                    // groupDetailsBean, groupModuleInfoBean and myGroupModuleInfoBean together, so
                    // all three must be set before the visibility checks below. If any step fails,
                    // the later ones never run and both rows keep their layout visibility.
                    xpGroupModuleUtil.httpGetGroupMember(friendBean.getAccountId(), groupId, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            groupModuleInfoBean = (GroupModuleInfoBean) o;
                            xpGroupModuleUtil.httpGetGroupMember(UserData.getInstance().getId(), groupId, new RequestCallBack() {
                                @Override
                                public void success(Object o) {
                                    myGroupModuleInfoBean = (GroupModuleInfoBean) o;
                                    // Example: the current user is an admin but not the owner, and
                                    // the contact is also an admin. isLord is false, isAdmin is
                                    // true, and isLordOrAdmin for the contact is true, so the else
                                    // branch hides both rows. The owner always sees both rows.
                                    if (isLord(UserData.getInstance().getId())) {
                                        llSetSpeaking.setVisibility(View.VISIBLE);
                                        llNoRedPack.setVisibility(View.VISIBLE);
                                    } else if (isAdmin(UserData.getInstance().getId()) && !isLordOrAdmin(friendBean.getAccountId())) {
                                        llSetSpeaking.setVisibility(View.VISIBLE);
                                        llNoRedPack.setVisibility(View.VISIBLE);
                                    } else {
                                        llSetSpeaking.setVisibility(View.GONE);
                                        llNoRedPack.setVisibility(View.GONE);
                                    }
                                    // The icon reflects the contact's stored state whether or not
                                    // the row is visible: 0 shows the unselected icon, and any
                                    // other value shows the selected one.
                                    if (groupModuleInfoBean.getIsGag() == 0) {
                                        setChangeTvRightDrawable(R.drawable.slxq_unsel, tvSettingSpeaking);
                                    } else {
                                        setChangeTvRightDrawable(R.drawable.slxq_sel, tvSettingSpeaking);
                                    }

                                    if (groupModuleInfoBean.getIsGagRed() == 0) {
                                        setChangeTvRightDrawable(R.drawable.slxq_unsel, tvNoRedPack);
                                    } else {
                                        setChangeTvRightDrawable(R.drawable.slxq_sel, tvNoRedPack);
                                    }
                                }
                            });
                        }
                    });


                }
            });
        } else {
            // In friend mode the group beans stay null; hiding these rows keeps their click
            // handlers, which read groupModuleInfoBean, out of reach.
            llSetSpeaking.setVisibility(View.GONE);
            llNoRedPack.setVisibility(View.GONE);
        }
    }

    /**
     * The owner is whoever groupDetailsBean names as its user. For admin status, the current
     * user's id is checked against myGroupModuleInfoBean, and any other id against
     * groupModuleInfoBean, which holds the viewed contact's record. It is only meaningful for
     * those two ids.
     */
    private boolean isLordOrAdmin(long accountId) {
        if (groupDetailsBean.getUserId() == accountId) {
            return true;
        }
        if (accountId == UserData.getInstance().getId()) {
            if (myGroupModuleInfoBean.getIsAdmin() == 1) {
                return true;
            }
        } else {
            if (groupModuleInfoBean.getIsAdmin() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Owner check only; it needs groupDetailsBean from the first request in the chain.
     */
    private boolean isLord(long accountId) {
        if (groupDetailsBean.getUserId() == accountId) {
            return true;
        }
        return false;
    }

    /**
     * Checks admin status alone, without the owner check. As in isLordOrAdmin, it uses
     * myGroupModuleInfoBean for the current user and groupModuleInfoBean for any other account.
     */
    private boolean isAdmin(long accountId) {
        // Example: with the current user's id and myGroupModuleInfoBean.getIsAdmin() == 1 this
        // returns true even if the user is also the owner, because no owner check happens here.
        if (accountId == UserData.getInstance().getId()) {
            if (myGroupModuleInfoBean.getIsAdmin() == 1) {
                return true;
            }
        } else {
            if (groupModuleInfoBean.getIsAdmin() == 1) {
                return true;
            }
        }
        return false;
    }


    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Bundle.getInt returns 0 when the key is absent, so the single-contact actionStart, which
        // puts no type, opens the screen in friend mode.
        friendBean = bundle.getParcelable("friendBean");
        type = bundle.getInt("type");
        if (type == 1) {
            groupId = bundle.getLong("groupId");
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Binds the @BindView fields, including the group rows declared at the bottom of the
        // class, which the async callbacks in initViewData write to.
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void initTitle() {
        // The right-hand icon opens MoreAct with the contact's id and the shared friendBean.
        setTitle(true, "详细资料", R.drawable.p_icon_more);
        setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MoreAct.actionStart(getActivity(), friendBean.getAccountId(), friendBean);
            }
        });
    }

    private void setChangeTvRightDrawable(int drawableId, TextView textView) {
        Drawable drawable = ContextCompat.getDrawable(getActivity(), drawableId);
        // setCompoundDrawables draws the drawable at its current bounds. Without setting them to
        // the minimum size, the drawable would have empty bounds and show nothing.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Replaces all four compound drawables: only the right slot is set, and any left, top or
        // bottom drawable is cleared.
        textView.setCompoundDrawables(null, null, drawable, null);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_friend_info;
    }

    /**
     * Friend-mode entry: no type or groupId is put, so initData leaves type at 0.
     */
    public static void actionStart(Context context, FriendBean friendBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("friendBean", friendBean);
        IntentUtil.intentToActivity(context, FriendInfoAct.class, bundle);
    }

    /**
     * Group-mode entry when type is 1; groupId is stored for every type but read only for type 1.
     */
    public static void actionStart(Context context, FriendBean friendBean, int type, long groupId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("friendBean", friendBean);
        bundle.putInt("type", type);
        bundle.putLong("groupId", groupId);
        IntentUtil.intentToActivity(context, FriendInfoAct.class, bundle);
    }

    @OnClick({R.id.tv_alter_remark, R.id.btn_chat, R.id.iv_head, R.id.tv_setting_speaking, R.id.tv_no_red_pack, R.id.tv_user_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_photo:
                if (friendBean == null) {
                    showDataErrorToast();
                    return;
                }
                FriendPhotoAct.actionStart(getActivity(), friendBean);
                break;
            case R.id.tv_alter_remark:
                if (friendBean == null) {
                    showDataErrorToast();
                    return;
                }
                AlterRemarkAct.actionStart(getActivity(), friendBean);
                break;
            case R.id.btn_chat:
                // MY_DISSOLVE_GROUP is posted to other screens before the private chat opens.
                postEvent(MessageEvent.MY_DISSOLVE_GROUP);
                // The conversation target id is the contact's account id as a string. The title
                // uses the remark whenever it is non-null, so an empty remark gives an empty
                // title, unlike the nickname row, which checks for empty.
                RongIM.getInstance().startConversation(FriendInfoAct.this,
                        Conversation.ConversationType.PRIVATE,
                        String.valueOf(friendBean.getAccountId()),
                        friendBean.getRemark() != null ? friendBean.getRemark() : friendBean.getNick());
                break;
            case R.id.iv_head:
                // The stored avatar path is turned into a full URL by BaseCloudApi.getFileUrl
                // before it is passed on.
                InformationHeadAct.actionStart(getActivity(), BaseCloudApi.getFileUrl(friendBean.getAvatar()), 2);
                break;
            case R.id.tv_setting_speaking:
                // Disabling the view blocks repeat taps while a request is pending. Both success
                // and error re-enable it, so a failed request never leaves the row dead.
                tvSettingSpeaking.setEnabled(false);
                // The current gag flag in groupModuleInfoBean picks the request: 0 sends a ban,
                // and any other value sends a removal. The row is only shown in group mode, after
                // that bean has loaded.
                if (groupModuleInfoBean.getIsGag() == 0) {
                    xpGroupModuleUtil.httpAddBannedToPost(getSessionId(), groupId, friendBean.getAccountId(), -1L, null, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            // The flag and icon change only after the server accepts the ban, so a
                            // failed request leaves both showing the old state.
                            groupModuleInfoBean.setIsGag(1);
                            setChangeTvRightDrawable(R.drawable.slxq_sel, tvSettingSpeaking);
                            tvSettingSpeaking.setEnabled(true);
                        }

                        @Override
                        public void error(Object bean) {
                            super.error(bean);
                            tvSettingSpeaking.setEnabled(true);
                        }
                    });

                } else {
                    // Removal takes the account id as a string, while the add call takes it as a
                    // long.
                    xpGroupModuleUtil.httpRemoveBannedToPost(getSessionId(), groupId, String.valueOf(friendBean.getAccountId()), new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            groupModuleInfoBean.setIsGag(0);
                            setChangeTvRightDrawable(R.drawable.slxq_unsel, tvSettingSpeaking);
                            tvSettingSpeaking.setEnabled(true);
                        }

                        @Override
                        public void error(Object bean) {
                            super.error(bean);
                            tvSettingSpeaking.setEnabled(true);
                        }
                    });
                }
                break;
            case R.id.tv_no_red_pack:
                // Same pattern as the mute row: disable, pick the request from the stored flag,
                // and update the flag and icon only on success.
                tvNoRedPack.setEnabled(false);
                if (groupModuleInfoBean.getIsGagRed() == 0) {
                    // The third argument is the new flag: 1 turns the red-packet block on here,
                    // and 0 turns it off in the else branch.
                    xpGroupModuleUtil.httpGroupSetGagRedOne(groupId, friendBean.getAccountId(), 1, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            groupModuleInfoBean.setIsGagRed(1);
                            setChangeTvRightDrawable(R.drawable.slxq_sel, tvNoRedPack);
                            tvNoRedPack.setEnabled(true);
                        }

                        @Override
                        public void error(Object bean) {
                            super.error(bean);
                            tvNoRedPack.setEnabled(true);
                        }
                    });
                } else {
                    xpGroupModuleUtil.httpGroupSetGagRedOne(groupId, friendBean.getAccountId(), 0, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            groupModuleInfoBean.setIsGagRed(0);
                            setChangeTvRightDrawable(R.drawable.slxq_unsel, tvNoRedPack);
                            tvNoRedPack.setEnabled(true);
                        }

                        @Override
                        public void error(Object bean) {
                            super.error(bean);
                            tvNoRedPack.setEnabled(true);
                        }
                    });
                }
                break;

        }
    }

    @Override
    public void onEventCallBack(MessageEvent event) {
        super.onEventCallBack(event);
        // The payload is [accountId, remark]. Only an update for this contact is applied, and then
        // the whole view is redrawn.
        if (event.getId() == MessageEvent.UPDATE_REMARK) {
            long accountId = (long) event.getMessage()[0];
            String remark = (String) event.getMessage()[1];
            if (friendBean == null) {
                // This return exits the whole method, so no later event check runs once friendBean
                // is null.
                return;
            }
            if (accountId == friendBean.getAccountId()) {
                friendBean.setRemark(remark);
                initViewData();
            }
        }
        if (event.getId() == MessageEvent.ALTER_IS_BLACK) {
            long accountId = (long) event.getMessage()[0];
            if (friendBean == null) {
                return;
            }
            if (accountId == friendBean.getAccountId()) {
                // The flag is toggled rather than set, so each ALTER_IS_BLACK event for this
                // contact must match exactly one successful blacklist change. Example: 1 becomes
                // 0, and 0 or any other value becomes 1.
                friendBean.setIsBlack(friendBean.getIsBlack() == 1 ? 0 : 1);
            }
        }
        if (event.getId() == MessageEvent.DEL_FRIEND) {
            // Any DEL_FRIEND closes this screen, whichever account id the event carries.
            finish();
        }
        if (event.getId() == MessageEvent.MY_FRIEND_IS_LOOK) {
            // The payload is [album flag, post flag], written into friendBean as open1 and open2.
            int albumOpenStatus=(int)event.getMessage()[0];
            int postOpenStatus=(int)event.getMessage()[1];
           friendBean.setOpen1(albumOpenStatus);
           friendBean.setOpen2(postOpenStatus);
        }
    }

    private void showSelectItemDialog() {
        // The dialog and its listener are built once and reused. Only the labels are refreshed on
        // each show, so they follow the current blacklist flag.
        if (selectItemDialog == null) {
            selectItemDialog = new SelectItemDialog(getActivity());
            selectItemDialog.setSelectItemClickListener(new SelectItemDialog.SelectItemClickListener() {
                @Override
                public void one(Dialog dialog) {
                    dialog.dismiss();
                    if (friendBean != null) {
                        // Only the event is posted here. The isBlack flag flips when this screen
                        // receives ALTER_IS_BLACK in onEventCallBack, so the next dialog label
                        // changes only after that.
                        friendInfoUtil.setBlack(friendBean.getAccountId(), new RequestCallBack() {
                            @Override
                            public void success(Object o) {
                                postEvent(MessageEvent.ALTER_IS_BLACK, friendBean.getAccountId());
                            }
                        });
                    }

                }

                @Override
                public void two(Dialog dialog) {
                    dialog.dismiss();
                    // Delete goes through a second confirmation dialog before any request is made.
                    showDelDialog();
                }
            });
            selectItemDialog.setTextColor(R.color.colorFE5455, R.color.color0A0A0A);
        }
        if (friendBean != null) {
            if (friendBean.getIsBlack() == 1) {
                selectItemDialog.setText("移除黑名单", "删除好友");
            } else {
                selectItemDialog.setText("加入黑名单", "删除好友");
            }
        } else {
            selectItemDialog.setText("加入黑名单", "删除好友");
        }

        selectItemDialog.show();
    }

    private void showDelDialog() {
        // Built once; the first item is the warning text, and only the second item, "删除联系人", runs
        // delFans.
        if (delDialog == null) {
            delDialog = new SelectItemDialog(getActivity());
            delDialog.setSelectItemClickListener(new SelectItemDialog.SelectItemClickListener() {
                @Override
                public void two(Dialog dialog) {
                    dialog.dismiss();
                    delFans();
                }

                @Override
                public void one(Dialog dialog) {
                }
            });
            delDialog.setText("删除联系人，同时删除与该联系人的聊天记录", "删除联系人");
            delDialog.setTextColor(R.color.color999999, R.color.colorFE5455);
        }
        delDialog.show();
    }

    private void delFans() {
        // delFans can run after a dialog is shown, so friendBean is checked again here.
        if (friendBean == null) {
            return;
        }
        friendInfoUtil.delFans(friendBean.getAccountId(), new RequestCallBack() {
            @Override
            public void success(Object o) {
                // The order is: delete on the server, then send the notice into the private chat,
                // then remove the local conversation, then broadcast DEL_FRIEND and close. If the
                // notice fails to send, the local conversation is still removed and the screen
                // closes, since the friend is already deleted on the server.
                MyRongIMUtil.getInstance(getActivity())
                        .sendInformationNotificationMessage(String.valueOf(friendBean.getAccountId()),
                                String.valueOf(UserData.getInstance().getId()), Conversation.ConversationType.PRIVATE,
                                getString(R.string.msg_friendship_is_broken), new IRongCallback.ISendMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {

                                    }

                                    @Override
                                    public void onSuccess(Message message) {
                                        LogUtil.e("发送解除好友关系消息成功");
                                        // Only success is handled here, so DEL_FRIEND is posted
                                        // and the screen closes only after the local conversation
                                        // removal succeeds.
                                        MyRongIMUtil.getInstance(getActivity()).removePrivateConversation(String.valueOf(friendBean.getAccountId()), new RequestCallBack() {
                                            @Override
                                            public void success(Object o) {
                                                postEvent(MessageEvent.DEL_FRIEND, friendBean.getAccountId());
                                                finish();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                        LogUtil.e("发送解除好友关系消息失败");
                                        // Same removal as on success, so a failed notice still
                                        // clears the local conversation and closes the screen.
                                        MyRongIMUtil.getInstance(getActivity()).removePrivateConversation(String.valueOf(friendBean.getAccountId()), new RequestCallBack() {
                                            @Override
                                            public void success(Object o) {
                                                postEvent(MessageEvent.DEL_FRIEND, friendBean.getAccountId());
                                                finish();
                                            }
                                        });
                                    }
                                });
            }
        });
    }

    @BindView(R.id.ll_no_red_pack)
    LinearLayout llNoRedPack;
    @BindView(R.id.tv_setting_speaking)
    TextView tvSettingSpeaking;
    @BindView(R.id.ll_set_speaking)
    LinearLayout llSetSpeaking;
    @BindView(R.id.tv_no_red_pack)
    TextView tvNoRedPack;
    /**
     * Created in initViewAndUtil. It serves the group request chain and both row toggles, which
     * are reached only in group mode.
     */
    private XPGroupModuleUtil xpGroupModuleUtil;
    private GroupModuleInfoBean groupModuleInfoBean; //该群好友信息
    private GroupModuleInfoBean myGroupModuleInfoBean; //本用户信息
    private GroupDetailsBean groupDetailsBean;     //群详情
}
