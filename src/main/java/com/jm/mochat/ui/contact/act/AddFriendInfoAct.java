/*
 * Shows another user's profile (avatar, nickname, sex, number, remark) from a passed
 * AddFriendInfoBean. From it the viewer can open the remark editor or send a friend request. When
 * type is 1 it can also toggle two per-member group flags, muting and red packets. Profile data
 * comes from one request whose callback runs loadView, while group mode starts a chain of three
 * requests that fills groupDetailsBean, groupModuleInfoBean and myGroupModuleInfoBean. Because the
 * two paths can finish in either order, each writes the real number only once the group data
 * allows it. Remark edits come back through an EventBus event posted by AlterRemarkAct.
 */
package com.jm.mochat.ui.contact.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.AddFriendInfoBean;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.bean.GroupDetailsBean;
import com.jm.mochat.bean.GroupModuleInfoBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.api.BaseCloudApi;
import com.jm.mochat.ui.message.act.ApplicationVerificationAct;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.ui.mine.act.InformationHeadAct;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPRongIMUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddFriendInfoAct extends MyTitleBarActivity {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.ll_no)
    LinearLayout llNo;
    @BindView(R.id.tv_no)
    TextView tvNo;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_remark)
    LinearLayout llRemark;
    @BindView(R.id.btn_add_friend)
    Button btnAddFriend;
    /**
     * Profile passed by the caller; initViewAndUtil and the click handlers dereference it without
     * a check, so it must be present in the bundle.
     */
    private AddFriendInfoBean bean;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_muted)
    TextView tvMuted;
    @BindView(R.id.tv_no_red_pack)
    TextView tvNoRedPack;
    /**
     * Null until the user-data callback runs, which is why the group chain checks it before
     * writing tvNo.
     */
    private SelectFriendListBean friendDataBean;
    private XPRongIMUtil xpRongIMUtil;
    /**
     * Only the value 1 selects group mode; any other value selects the plain mode that reads
     * inviteId.
     */
    private int type;
    private long groupId;
    private XPGroupModuleUtil xpGroupModuleUtil;
    private String inviteId;
    /**
     * groupModuleInfoBean is the viewed member's record in the group and myGroupModuleInfoBean the
     * current user's; isAdmin and isLordOrAdmin choose between them by comparing an id with the
     * current user's id.
     */
    private GroupModuleInfoBean groupModuleInfoBean, myGroupModuleInfoBean;
    private GroupDetailsBean groupDetailsBean;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        bean = bundle.getParcelable("AddFriendInfoBean");
        // The two shorter actionStart overloads put no type, so Bundle.getInt yields 0 and the
        // else branch runs; with the first overload inviteId then reads as null.
        type = bundle.getInt("type");
        if (type == 1) {
            groupId = bundle.getLong("groupId");
        } else {
            inviteId = bundle.getString("inviteId");
        }
    }

    @Override
    public void initViewAndUtil() {
        xpRongIMUtil = new XPRongIMUtil(getActivity());
        xpGroupModuleUtil = new XPGroupModuleUtil(getActivity());

        // The account id is narrowed to int for this call; loadView is only reached from this
        // callback, so friendDataBean is non-null whenever loadView reads it.
        xpRongIMUtil.httpUserData(getSessionId(), (int) bean.getAccountId(), new RequestCallBack() {
            @Override
            public void success(Object data) {
                friendDataBean = (SelectFriendListBean) data;
                loadView();
            }
        });
        if (type == 1) {
            // Either flag on the passed bean shows the number row and the add button, otherwise
            // both are hidden and the button disabled; the remark row is hidden in group mode
            // either way.
            if (bean.isAdminUser() || bean.isMasterUser()) {
                llNo.setVisibility(View.VISIBLE);
                btnAddFriend.setVisibility(View.VISIBLE);
                btnAddFriend.setEnabled(true);
                llRemark.setVisibility(View.GONE);
            } else {
                llNo.setVisibility(View.GONE);
                btnAddFriend.setVisibility(View.GONE);
                btnAddFriend.setEnabled(false);
                llRemark.setVisibility(View.GONE);
            }
            // Masked until the chain below decides the number may be shown.
            tvNo.setText("******");
            // The three requests are nested so that groupDetailsBean, groupModuleInfoBean and
            // myGroupModuleInfoBean are all set before isLordOrAdmin, isLord and isAdmin read them.
            // Calling those helpers earlier would dereference null.
            xpGroupModuleUtil.httpGetGroupDetails(UserData.getInstance().getSessionId(), groupId, new RequestCallBack() {
                @Override
                public void success(Object o) {
                    groupDetailsBean = (GroupDetailsBean) o;
                    //获取群成员信息
                    xpGroupModuleUtil.httpGetGroupMember(bean.getAccountId(), groupId, new RequestCallBack() {//群成员
                        @Override
                        public void success(Object o1) {
                            groupModuleInfoBean = (GroupModuleInfoBean) o1;
                            xpGroupModuleUtil.httpGetGroupMember(UserData.getInstance().getId(), groupId, new RequestCallBack() {//自己
                                @Override
                                public void success(Object o) {
                                    myGroupModuleInfoBean = (GroupModuleInfoBean) o;
                                    // The owner sees both toggles for anyone; an admin sees them
                                    // only for a member who is neither owner nor admin, so an
                                    // admin viewing another admin gets both hidden.
                                    if (isLord(UserData.getInstance().getId())) {
                                        tvMuted.setVisibility(View.VISIBLE);
                                        tvNoRedPack.setVisibility(View.VISIBLE);
                                    } else {
                                        if (isAdmin(UserData.getInstance().getId()) && !isLordOrAdmin(bean.getAccountId())) {
                                            tvMuted.setVisibility(View.VISIBLE);
                                            tvNoRedPack.setVisibility(View.VISIBLE);
                                        } else {
                                            tvMuted.setVisibility(View.GONE);
                                            tvNoRedPack.setVisibility(View.GONE);
                                        }
                                    }
                                    // Icons mirror the member's flags: 0 shows the unselected
                                    // icon, any other value the selected one; the click handlers
                                    // change these flags after each successful request.
                                    if (groupModuleInfoBean.getIsGag() == 0) {
                                        setChangeTvRightDrawable(R.drawable.slxq_unsel, tvMuted);
                                    } else {
                                        setChangeTvRightDrawable(R.drawable.slxq_sel, tvMuted);
                                    }
                                    if (groupModuleInfoBean.getIsGagRed() == 0) {
                                        setChangeTvRightDrawable(R.drawable.slxq_unsel, tvNoRedPack);
                                    } else {
                                        setChangeTvRightDrawable(R.drawable.slxq_sel, tvNoRedPack);
                                    }
                                    // Number and add button are allowed when the group's shield
                                    // flag is 0 or when the viewer or the viewed member is owner
                                    // or admin. If the user-data request has not answered yet,
                                    // friendDataBean is null here and loadView writes the number
                                    // later instead.
                                    if (groupDetailsBean.getIsShield() == 0 || isLordOrAdmin(UserData.getInstance().getId()) || isLordOrAdmin(bean.getAccountId())) {
                                        btnAddFriend.setEnabled(true);
                                        if (friendDataBean != null) {
                                            tvNo.setText(String.valueOf(friendDataBean.getNo()));
                                        }
                                    } else {
                                        tvNo.setText("******");
                                        btnAddFriend.setEnabled(false);
                                    }
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    /**
     * True for the owner id; otherwise reads the admin flag, from the current user's record for
     * the current user's id and from the viewed member's record for any other id. Needs all three
     * group beans set.
     */
    private boolean isLordOrAdmin(long userId) {
        if (groupDetailsBean.getUserId() == userId) {
            return true;
        }
        if (userId == UserData.getInstance().getId()) {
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
     * Compares only with the owner id in groupDetailsBean, so only the first request of the chain
     * must have finished.
     */
    private boolean isLord(long userId) {
        if (groupDetailsBean.getUserId() == userId) {
            return true;
        }
        return false;
    }
    /**
     * Same admin check as isLordOrAdmin, but without the owner shortcut.
     */
    private boolean isAdmin(long userId) {
        if (userId == UserData.getInstance().getId()) {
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
     * Fills the profile from the passed bean, plus sex and number from friendDataBean. In group
     * mode tvNo is set only once the group checks allow it, so the mask is not overwritten.
     */
    private void loadView() {
        if (bean != null) {
            GlideUtil.loadImageAppUrl(getActivity(), bean.getAvatar(), ivHead);
            tvNickname.setText(bean.getNick());
            tvRemark.setText(bean.getRemark() != null ? bean.getRemark() : "");
            // Sex 0 selects stran_icon_tab_man and any other value stran_icon_tab_girl.
            GlideUtil.loadImage(getActivity(), friendDataBean.getSex() == 0 ? R.drawable.stran_icon_tab_man : R.drawable.stran_icon_tab_girl, ivSex);
            if (type != 1) {
                tvNo.setText(String.valueOf(friendDataBean.getNo()));
            } else if (myGroupModuleInfoBean != null && (groupDetailsBean.getIsShield() == 0 || isLordOrAdmin(UserData.getInstance().getId()) || isLordOrAdmin(bean.getAccountId()))) {
                tvNo.setText(String.valueOf(friendDataBean.getNo()));
            }
        }
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.addfriendinfo_act_title));
    }

    /**
     * 设置Text的右图标
     * 要设置Text的图标的ID
     */
    private void setChangeTvRightDrawable(int id, TextView TextView) {
        Drawable drawable = ContextCompat.getDrawable(getActivity(), id);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would have zero size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        TextView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Plain mode without an invite id.
     */
    public static void actionStart(Context context, AddFriendInfoBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("AddFriendInfoBean", bean);
        IntentUtil.intentToActivity(context, AddFriendInfoAct.class, bundle);
    }

    /**
     * Plain mode with an invite id, which the add-friend button forwards to
     * ApplicationVerificationAct.
     */
    public static void actionStart(Context context, AddFriendInfoBean bean, String inviteId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("AddFriendInfoBean", bean);
        bundle.putString("inviteId", inviteId);
        IntentUtil.intentToActivity(context, AddFriendInfoAct.class, bundle);
    }

    /**
     * groupId is only read back when type is 1.
     */
    public static void actionStart(Context context, AddFriendInfoBean bean, int type, long groupId) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("AddFriendInfoBean", bean);
        bundle.putInt("type", type);
        bundle.putLong("groupId", groupId);
        IntentUtil.intentToActivity(context, AddFriendInfoAct.class, bundle);
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_head, R.id.ll_remark, R.id.btn_add_friend, R.id.tv_muted, R.id.tv_no_red_pack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                InformationHeadAct.actionStart(getActivity(), BaseCloudApi.getFileUrl(bean.getAvatar()), 2);
                break;
            case R.id.ll_remark:
                // AlterRemarkAct needs a FriendBean, so one is built from the stranger data. Its
                // isBlack flag of 1 (not a friend) makes AlterRemarkAct answer with
                // MY_SET_STRANGER_REMARKS, which this screen listens for.
                FriendBean bean1 = new FriendBean();
                bean1.setIsBlack(1);
                bean1.setAccountId(bean.getAccountId());
                bean1.setAvatar(bean.getAvatar());
                bean1.setFocus(false);
                bean1.setRemark(bean.getRemark());
                bean1.setNick(bean.getNick());
                bean1.setMobile(bean.getMobile());
                AlterRemarkAct.actionStart(getActivity(), bean1);
                break;
            case R.id.btn_add_friend:
                // In group mode inviteId is never read from the bundle, so null is forwarded here.
                ApplicationVerificationAct.actionStart(getActivity(), bean.getAccountId(), inviteId);
                break;
            case R.id.tv_muted://禁言
                // Disabled while the request runs so repeat taps send nothing; success and error
                // both re-enable it, and the local flag changes only on success, so the next tap
                // sends the opposite request.
                tvMuted.setEnabled(false);
                if (groupModuleInfoBean.getIsGag() == 0) {
                    xpGroupModuleUtil.httpAddBannedToPost(getSessionId(), groupId, bean.getAccountId(), -1, null, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            groupModuleInfoBean.setIsGag(1);
                            setChangeTvRightDrawable(R.drawable.slxq_sel, tvMuted);
                            tvMuted.setEnabled(true);
                        }

                        @Override
                        public void error(Object data) {
                            super.error(data);
                            tvMuted.setEnabled(true);
                        }
                    });
                } else {
                    xpGroupModuleUtil.httpRemoveBannedToPost(getSessionId(), groupId, String.valueOf(bean.getAccountId()), new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            groupModuleInfoBean.setIsGag(0);
                            setChangeTvRightDrawable(R.drawable.slxq_unsel, tvMuted);
                            tvMuted.setEnabled(true);
                        }

                        @Override
                        public void error(Object data) {
                            super.error(data);
                            tvMuted.setEnabled(true);
                        }
                    });
                }
                break;
            case R.id.tv_no_red_pack://禁拆红包
                // Same pattern as muting: the request carries 1 when isGagRed is 0 and 0
                // otherwise, and isGagRed takes that value on success.
                tvNoRedPack.setEnabled(false);
                if (groupModuleInfoBean.getIsGagRed() == 0) {
                    xpGroupModuleUtil.httpGroupSetGagRedOne(groupId, bean.getAccountId(), 1, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            groupModuleInfoBean.setIsGagRed(1);
                            setChangeTvRightDrawable(R.drawable.slxq_sel, tvNoRedPack);
                            tvNoRedPack.setEnabled(true);
                        }

                        @Override
                        public void error(Object data) {
                            super.error(data);
                            tvNoRedPack.setEnabled(true);
                        }
                    });
                } else {
                    xpGroupModuleUtil.httpGroupSetGagRedOne(groupId, bean.getAccountId(), 0, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            groupModuleInfoBean.setIsGagRed(0);
                            setChangeTvRightDrawable(R.drawable.slxq_unsel, tvNoRedPack);
                            tvNoRedPack.setEnabled(true);
                        }

                        @Override
                        public void error(Object data) {
                            super.error(data);
                            tvNoRedPack.setEnabled(true);
                        }
                    });
                }
                break;
        }
    }


    /**
     * Runs on the main thread, so the TextView is updated directly. Index 1 of the payload is
     * taken as the new remark; AlterRemarkAct posts the account id and then the edited text.
     * Updating bean keeps the remark current for the next AlterRemarkAct launch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {
        if (event.getId() == MessageEvent.MY_SET_STRANGER_REMARKS) {
                String remarks = (String) event.getMessage()[1];
                bean.setRemark(remarks);
                tvRemark.setText(remarks);
        }
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_add_friend_info;
    }
}
