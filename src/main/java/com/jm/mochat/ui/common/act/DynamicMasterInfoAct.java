/*
 * Reads a FriendBean from the launch bundle, shows its nickname and avatar, and keeps the follow
 * button in step with the bean's ismutual and focus flags. A tap either sends a follow request or,
 * when already following, opens a confirm dialog whose right button sends the unfollow. Both
 * success paths go through setState, which updates the bean, redraws the button and posts the
 * event, so the bean is the single source of the shown state. The dialogs are built in
 * initViewAndUtil and must exist before any click.
 */
package com.jm.mochat.ui.common.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.circle.util.CircleOfFriendsUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.widget.dialog.HintToastSucceedDialog;
import com.jm.mochat.widget.dialog.PublicHintSelectDialog;

import org.json.JSONObject;

/**
 * 朋友圈动态发布者（非好友）的主页：头像、昵称与关注按钮。关注直接发送，取消关注先确认；
 * 结果用 MY_REFRESH_FOLLOW 通知列表（0 未关注，1 已关注，2 互相关注）。
 */
public class DynamicMasterInfoAct extends MyTitleBarActivity {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_follow)
    TextView tvFollow;

    /**
     * Taken from the bundle under the key written by actionStart; if it is null, initViewAndUtil
     * ends the screen.
     */
    private FriendBean friendBean;
    private CircleOfFriendsUtil circleOfFriendsUtil;
    private PublicHintSelectDialog unfollowDialog;
    /**
     * Built once and reused; shown only when a follow request ends with focus set.
     */
    private HintToastSucceedDialog followedDialog;

    public static void actionStart(Context context, FriendBean friendBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("friendBean", friendBean);
        IntentUtil.intentToActivity(context, DynamicMasterInfoAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_dynamic_master_info;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Null when the launcher put no bean, which initViewAndUtil checks.
        friendBean = bundle.getParcelable("friendBean");
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.dynamicmaster_act_title));
    }

    @Override
    public void initViewAndUtil() {
        circleOfFriendsUtil = new CircleOfFriendsUtil(getActivity());
        // Returning right after finish skips the rest of setup, so nothing below runs with a null
        // bean.
        if (friendBean == null) {
            showDataErrorToast();
            finish();
            return;
        }
        tvName.setText(friendBean.getNick());
        GlideUtil.loadImageAppUrl(getActivity(), friendBean.getAvatar(), ivHead);
        showState();
        followedDialog = new HintToastSucceedDialog(getActivity());
        followedDialog.setContent(getString(R.string.msg_act_btn_state_followed));
        unfollowDialog = new PublicHintSelectDialog(getActivity(), new PublicHintSelectDialog.OnPublicHintSelectListener() {
            @Override
            public void onRight(View v) {
                // The unfollow request is sent only after the user presses the right button; the
                // left-button handler does nothing here.
                circleOfFriendsUtil.httpDelFollow(friendBean.getAccountId(), new RequestCallBack() {
                    @Override
                    public void success(Object o) {
                        // On success both flags are cleared, since a user who has been unfollowed
                        // is neither followed nor mutual.
                        setState(false, false);
                    }
                });
            }

            @Override
            public void onLeft(View v) {
            }
        });
        unfollowDialog.setContent(getString(R.string.dynamicmaster_act_unfollow));
        unfollowDialog.setRightContent(getString(R.string.msg_act_dialog_confirm));
        unfollowDialog.setLeftContent(getString(R.string.msg_act_dialog_cancel));
    }

    @Override
    public void initNetLink() {

    }

    @OnClick(R.id.tv_follow)
    public void onViewClicked(View view) {
        // When focus is true, the click only opens the confirmation, so unfollowing never happens
        // without it.
        if (friendBean.isFocus()) {
            unfollowDialog.getDialog().show();
            return;
        }
        circleOfFriendsUtil.httpAddFollow(friendBean.getAccountId(), new RequestCallBack() {
            @Override
            public void success(Object o) {
                // The new flags come from the response's data object; without it the state is left
                // unchanged and no event is posted.
                JSONObject data = ((JSONObject) o).optJSONObject("data");
                if (data == null) return;
                setState(data.optBoolean("ismutual"), data.optBoolean("isFocus"));
                // The bean is checked after setState, so the success toast appears only if the
                // response reports isFocus true.
                if (friendBean.isFocus()) followedDialog.getDialog().show();
            }
        });
    }

    /**
     * The event value is 2 if ismutual is true, otherwise 1 if focus is true, otherwise 0; e.g.
     * (false, true) posts 1 and (true, true) posts 2.
     */
    private void setState(boolean ismutual, boolean focus) {
        friendBean.setIsmutual(ismutual);
        friendBean.setFocus(focus);
        showState();
        postEvent(MessageEvent.MY_REFRESH_FOLLOW, friendBean.getAccountId(), ismutual ? 2 : focus ? 1 : 0);
    }

    /** 互相关注优先于已关注 */
    private void showState() {
        if (friendBean.isIsmutual()) {
            tvFollow.setText(R.string.msg_act_btn_state_meanwhile_follow);
            tvFollow.setBackgroundResource(R.drawable.fillet_all_fe5455_5);
        } else if (friendBean.isFocus()) {
            tvFollow.setText(R.string.msg_act_btn_state_followed);
            tvFollow.setBackgroundResource(R.drawable.fillet_all_8b8b8b_5);
        } else {
            tvFollow.setText(R.string.msg_act_btn_state_follow);
            tvFollow.setBackgroundResource(R.drawable.fillet_all_fe5455_5);
        }
    }
}
