/*
 * Profile tab: initNetLink loads the user's profile through MineUtil into mineInfoBean and the
 * head, nickname and number views, and runs again each time the tab is shown. Clicking the head
 * sets isChangingHead and opens InformationHeadAct. The MY_INFORMATION_HEAD event that comes back
 * then triggers an avatar upload through MineInfoUtil. ALTER_AVATAR and ALTER_NICK events update
 * the head and nickname directly. Replies and events are dropped once onDestroyView has nulled
 * unbinder.
 */
package com.jm.mochat.ui.main.fgm;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jm.api.util.RequestCallBack;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarFragment;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.bean.MineInfoBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.api.BaseCloudApi;
import com.jm.mochat.ui.common.act.UserInfoAct;
import com.jm.mochat.ui.main.util.MineUtil;
import com.jm.mochat.ui.mine.act.AccountSettingAct;
import com.jm.mochat.ui.mine.act.AlterNameAct;
import com.jm.mochat.ui.mine.act.ImproveInformationAct;
import com.jm.mochat.ui.mine.act.InformationHeadAct;
import com.jm.mochat.ui.mine.act.MyOrderAct;
import com.jm.mochat.ui.mine.act.MyQRcodeAct;
import com.jm.mochat.ui.mine.act.MyWalletAct;
import com.jm.mochat.ui.mine.act.StarAct;
import com.jm.mochat.ui.mine.util.MineInfoUtil;
import com.jm.mochat.utils.GlideUtil;

import java.io.File;

/**
 * 我的：头像（点击更换）、昵称（点击修改）、账号；个人信息、二维码名片、钱包、收藏、订单、设置
 */
public class MineFgm extends MyTitleBarFragment {

    Unbinder unbinder;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_no)
    TextView tvNo;

    private MineUtil mineUtil;
    private MineInfoUtil mineInfoUtil;
    /**
     * Null until the first profile reply; until then the ll_user row does nothing and the head
     * screen receives an empty URL.
     */
    private MineInfoBean mineInfoBean;
    /**
     * 由本页打开的换头像页选好图片后（MY_INFORMATION_HEAD）才上传；完善资料页换的头像随资料一起提交
     */
    private boolean isChangingHead = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int layoutResID() {
        return R.layout.fragment_mine_fgm;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil(View view) {
        mineUtil = new MineUtil(getActivity());
        mineInfoUtil = new MineInfoUtil(getActivity());
    }

    @Override
    public void initNetLink() {
        mineUtil.requestUserInfo(new RequestCallBack() {
            @Override
            public void success(Object object) {
                // The reply can arrive after onDestroyView, when the bound views are null.
                if (unbinder == null) return;
                mineInfoBean = (MineInfoBean) object;
                GlideUtil.loadImageAppUrl(getActivity(), mineInfoBean.getAvatar(), ivHead);
                tvNick.setText(mineInfoBean.getNick());
                // A null number shows the friend_info_act_no3 text; otherwise friend_info_act_no2
                // is formatted with the number.
                tvNo.setText(mineInfoBean.getNo() != null ? getString(R.string.friend_info_act_no2, mineInfoBean.getNo())
                        : getString(R.string.friend_info_act_no3));
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads every time the tab becomes visible, so edits made on other screens show up here.
        if (!hidden) initNetLink();
    }

    @OnClick({R.id.ll_user, R.id.iv_head, R.id.tv_nick, R.id.tv_information, R.id.tv_qrcode, R.id.tv_wallet,
            R.id.tv_star, R.id.tv_order, R.id.tv_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_user:
                if (mineInfoBean != null) {
                    // The profile is copied into a FriendBean because UserInfoAct takes one.
                    FriendBean selfBean = new FriendBean();
                    selfBean.setNick(mineInfoBean.getNick());
                    selfBean.setAvatar(mineInfoBean.getAvatar());
                    selfBean.setAccountId(mineInfoBean.getAccountId());
                    selfBean.setNo(mineInfoBean.getNo());
                    selfBean.setSex(mineInfoBean.getSex());
                    UserInfoAct.actionStart(getActivity(), selfBean);
                }
                break;
            case R.id.iv_head:
                // Set before opening, so only a head change started from this page leads to an
                // upload.
                isChangingHead = true;
                // The stored avatar is turned into a full URL with BaseCloudApi.getFileUrl; an
                // empty string is passed before the profile has loaded.
                InformationHeadAct.actionStart(getActivity(), mineInfoBean == null ? "" : BaseCloudApi.getFileUrl(mineInfoBean.getAvatar()), 0);
                break;
            case R.id.tv_nick:
                // The nickname currently shown is passed as the starting value.
                AlterNameAct.actionStart(getActivity(), tvNick.getText().toString(), 0);
                break;
            case R.id.tv_information:
                ImproveInformationAct.actionStart(getActivity());
                break;
            case R.id.tv_qrcode:
                MyQRcodeAct.actionStart(getActivity(), MyQRcodeAct.QR_CODE_TYPE_CARD);
                break;
            case R.id.tv_wallet:
                MyWalletAct.actionStart(getActivity());
                break;
            case R.id.tv_star:
                StarAct.actionStart(getActivity(), 0);
                break;
            case R.id.tv_order:
                MyOrderAct.actionStart(getActivity());
                break;
            case R.id.tv_setting:
                AccountSettingAct.actionStart(getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onEventCallBack(MessageEvent messageEvent) {
        if (unbinder == null) return;
        int id = messageEvent.getId();
        if (id == MessageEvent.MY_INFORMATION_HEAD && isChangingHead) {
            // Reset at once, so a later MY_INFORMATION_HEAD coming from another page is not
            // uploaded.
            isChangingHead = false;
            String path = (String) messageEvent.getMessage()[0];
            // The first message element is the local image path; an empty path skips the upload.
            if (!TextUtils.isEmpty(path)) {
                // No callback is passed; the head view changes only through the ALTER_AVATAR
                // branch below.
                mineInfoUtil.alterAvatar(new File(path), null);
            }
        } else if (id == MessageEvent.ALTER_AVATAR) {
            // The event carries the new avatar address as its first element.
            GlideUtil.loadImageAppUrl(getActivity(), (String) messageEvent.getMessage()[0], ivHead);
        } else if (id == MessageEvent.ALTER_NICK) {
            tvNick.setText((String) messageEvent.getMessage()[0]);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Nulled after unbind so later replies and events see the view as gone.
        unbinder = null;
    }
}
