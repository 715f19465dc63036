/*
 * Second step of reporting a chat partner. It receives userId and the reason type from
 * actionStart's Bundle and offers two actions. Blocking calls FriendInfoUtil.setBlack and, on
 * success, opens BlackDetailsAct and posts MY_ADD_BLACK. Reporting hands userId and type on to
 * GroupReportNextAct. The screen finishes when a MY_COMMIT_REPORT_SUCCEED event is delivered.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.common.util.FriendInfoUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单聊的举报页面
 */

public class PrivateReportNextAct extends MyTitleBarActivity {

    @BindView(R.id.tv_to_report)
    TextView tvToReport;
    @BindView(R.id.iv_group_invite_confirm)
    ImageView ivGroupInviteConfirm;
    @BindView(R.id.ll_to_black)
    LinearLayout llToBlack;

    /**
     * Reason index from 0 to 5, as chosen on PrivateReportAct. Bundle.getInt gives 0 when the key
     * is absent.
     */
    private int type;
    private long userId;

    private FriendInfoUtil friendInfoUtil;

    @Override
    protected int layoutResID() {
        return R.layout.activity_private_report_next;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "");
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        userId = bundle.getLong("userId");
        type = bundle.getInt("type");
    }

    public static void actionStart(Context context, long userId, int type) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, PrivateReportNextAct.class, bundle);
    }

    @Override
    public void initViewAndUtil() {
        // Created here. onViewClicked relies on it being set before any click on ll_to_black.
        friendInfoUtil = new FriendInfoUtil(getActivity());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {

    }

    @OnClick({R.id.ll_to_black, R.id.tv_to_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_to_black:
                // Only success is overridden here, so a failed request opens nothing and posts no
                // event.
                friendInfoUtil.setBlack(userId, new RequestCallBack() {
                    @Override
                    public void success(Object bean) {
                        BlackDetailsAct.actionStart(getActivity(), userId);
                        // MY_ADD_BLACK is for other subscribers to react to the block. This class
                        // itself only reacts to MY_COMMIT_REPORT_SUCCEED.
                        postEvent(MessageEvent.MY_ADD_BLACK);
                    }
                });
                break;
            case R.id.tv_to_report:
                // Passes 0 as the first argument and an empty string as the last, with the
                // partner's userId and the chosen type in between.
                GroupReportNextAct.actionStart(getActivity(), 0, userId, type, "");
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {
        if (event.getId() == MessageEvent.MY_COMMIT_REPORT_SUCCEED) {
            finish();
        }
    }

}
