/*
 * Shows a profile screen for a friend passed in as a parcelable FriendBean. actionStart packs the
 * bean into a bundle, initData reads it back, and initViewAndUtil asks the server for the friend's
 * extra data by account id. Only when that request succeeds does initViewData fill in the avatar,
 * name, account number and sex icon, combining the passed bean with the fetched
 * SelectFriendListBean.
 */
package com.jm.mochat.ui.common.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.ui.mine.act.MyPhotoAct;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPRongIMUtil;

public class UserInfoAct extends MyTitleBarActivity {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    /**
     * Set in initData from the "friendBean" bundle key; supplies the avatar, remark, nick and
     * account id.
     */
    private FriendBean friendBean;
    /**
     * Fetched profile; it stays null until the request in initViewAndUtil succeeds, so
     * initViewData must not run before then.
     */
    private SelectFriendListBean friendDataBean;
    private XPRongIMUtil xpRongIMUtil;

    @Override
    public void initViewAndUtil() {
        xpRongIMUtil = new XPRongIMUtil(getActivity());
        // Reads friendBean directly, so it depends on initData having already stored it; the long
        // account id is narrowed to int for the request.
        xpRongIMUtil.httpUserData(getSessionId(), (int) friendBean.getAccountId(), new RequestCallBack() {
            @Override
            public void success(Object object) {
                friendDataBean = (SelectFriendListBean) object;
                initViewData();
            }
        });
    }

    private void initViewData() {
        // Returns without touching any view when no bean was passed.
        if (friendBean == null) return;
        GlideUtil.loadImageAppUrl(getActivity(), friendBean.getAvatar(), ivHead);
        // A non-empty remark wins over the nickname; for example, remark "" with nick "Tom" shows
        // "Tom".
        if (TextUtils.isEmpty(friendBean.getRemark())) {
            tvNickname.setText(friendBean.getNick());
        } else {
            tvNickname.setText(friendBean.getRemark());
        }
        // With a number, it is inserted into the friend_info_act_no2 format string; without one,
        // the fixed friend_info_act_no3 text is shown.
        tvAccount.setText(friendDataBean.getNo() != null ? String.format(getResources().getString(R.string.friend_info_act_no2), friendDataBean.getNo()) : getString(R.string.friend_info_act_no3));
        // Sex 0 picks the man icon; any other value, such as 1 or -1, picks the girl icon.
        GlideUtil.loadImage(getActivity(), friendDataBean.getSex() == 0 ? R.drawable.stran_icon_tab_man : R.drawable.stran_icon_tab_girl, ivSex);
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void initTitle() {
        setTitle(true, "详细资料");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The key must match the one written by actionStart.
        friendBean = savedInstanceState.getParcelable("friendBean");
    }

    public static void actionStart(Context context, FriendBean bean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("friendBean", bean);
        IntentUtil.intentToActivity(context, UserInfoAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_user_photo, R.id.btn_chat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_photo:
                MyPhotoAct.actionStart(getActivity());
                break;
            case R.id.btn_chat:
                // The chat button never opens a conversation here; it only shows a toast.
                showToast("不能和自己聊天");
                break;
        }
    }
}
