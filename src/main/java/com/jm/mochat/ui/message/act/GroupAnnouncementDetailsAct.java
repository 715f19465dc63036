/*
 * Shows one group announcement: the author's avatar, name, time and text, all passed in the bundle
 * built by actionStart and read in initData. The isLord flag decides what the title bar's right
 * button does. When it is set, the button opens GroupAnnouncementAct prefilled with the displayed
 * text; otherwise a one-button notice dialog appears. The screen listens for
 * MY_SEND_GROUP_ANNOUNCEMENT, which GroupAnnouncementAct posts after a successful publish, and
 * finishes when it arrives.
 */
package com.jm.mochat.ui.message.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.utils.GlideUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群公告详情
 */

public class GroupAnnouncementDetailsAct extends MyTitleBarActivity {
    private long groupId;
    /**
     * When true, the llIsLord block is hidden and the right button opens the editor instead of the
     * notice dialog.
     */
    private boolean isLord;
    private String userName;
    private String userHead;
    private String time;
    private String content;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_is_lord)
    TextView tvIsLord;
    @BindView(R.id.ll_is_lord)
    LinearLayout llIsLord;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;

    @BindView(R.id.view_user_info)
    View viewUserInfo;

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_announcement_details;
    }

    /**
     * 跳转
     *
     * @param context
     * @param groupId
     * @param isLord
     * @param userName
     * @param userHead
     * @param time
     * @param content
     */
    public static void actionStart(Context context, long groupId, boolean isLord, String userName, String userHead,String time, String content) {

        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        bundle.putBoolean("isLord", isLord);
        bundle.putString("userName", userName);
        bundle.putString("userHead", userHead);
        bundle.putString("time", time);
        bundle.putString("content", content);
        IntentUtil.intentToActivity(context, GroupAnnouncementDetailsAct.class, bundle);
    }


    @Override
    public void initViewAndUtil() {
        initWidget();
    }

    private void initWidget() {
        if (isLord) {
            llIsLord.setVisibility(View.GONE);
        } else {
            llIsLord.setVisibility(View.VISIBLE);
        }

        // An empty head URL hides the whole author block and its companion view, though the name
        // below is still written into tvName.
        if (!StringUtil.isEmpty(userHead)) {
            llUserInfo.setVisibility(View.VISIBLE);
            viewUserInfo.setVisibility(View.VISIBLE);
            GlideUtil.loadImageAppUrl(getActivity(), userHead, ivHead);
        } else {
            llUserInfo.setVisibility(View.GONE);
            viewUserInfo.setVisibility(View.GONE);
        }

        // Empty values leave the layout's default text in place rather than clearing it.
        if (!StringUtil.isEmpty(userName)) {
            tvName.setText(userName);
        }
        if (!StringUtil.isEmpty(time)) {
            tvTime.setText(time);
        }
        if (!StringUtil.isEmpty(content)) {
            tvContent.setText(content);
        }
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.groupannouncementdetails_act_title)
                , getString(R.string.groupannouncementdetails_act_title_right));
        initRightListener();
    }

    @Override
    public void initNetLink() {
    }

    /**
     * 右侧监听
     */
    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (isLord) {
                    // Passes the text on screen, which equals content unless content was empty; in
                    // that case it is whatever text the layout holds.
                    GroupAnnouncementAct.actionStart(getActivity(),
                            groupId,
                            String.valueOf(tvContent.getText()));
                } else {
                    // A new dialog is built on each click, and its single button only dismisses
                    // it.
                    new MySpecificDialog.Builder(getActivity())
                            .strTitle("温馨提示")
                            .strMessage(getString(R.string.dialog_select_group_notice_content))
                            .strLeft("确定")
                            .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                                @Override
                                public void onCenterBtnFun(final Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .buildDialog().show();
                }
            }
        });
    }

    @Override
    protected void initData(final Bundle bundle) {
        super.initData(bundle);

        // These keys must match those written in actionStart; a missing key yields 0, false or
        // null.
        groupId = bundle.getLong("groupId");
        isLord = bundle.getBoolean("isLord");
        userName = bundle.getString("userName");
        userHead = bundle.getString("userHead");
        time = bundle.getString("time");
        content = bundle.getString("content");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    //==========================================EventBus消息处理 start=============================================================================
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {
        // Only the publish event closes this screen; any other id is ignored.
        if (event.getId() == MessageEvent.MY_SEND_GROUP_ANNOUNCEMENT) {
                finish();
        }
    }

    //==========================================EventBus消息处理 end===============================================================================
}
