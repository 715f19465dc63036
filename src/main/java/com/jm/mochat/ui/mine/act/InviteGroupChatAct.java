/*
 * Shows the group behind a code and joins or enters it. type selects both the lookup and the join
 * request: type 0 sends groupId as given, while type 1 parses it as a number and also sends
 * shareId. The join button stays disabled until showGroup has a group, so the click handler can
 * rely on bean being set.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.StrangeGroupBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.message.util.XPFansModuleUtil;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.widget.dialog.InviteGroupJoinDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.json.JSONObject;

/**
 * 扫群二维码（type 0，group/getInfoByCode + group/joinByCode）或粘贴群口令（type 1，group/getInfo +
 * group/join）后显示群资料并加入；开启了群聊邀请确认（isOpen）的群先填入群理由，提交后等待审核。
 */
public class InviteGroupChatAct extends MyTitleBarActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.btn_join)
    Button btnJoin;

    /** type 0 时为二维码内容，type 1 时为口令里的群 id */
    private String groupId;
    /** 分享口令的人，type 0 时为 null */
    private String shareId;
    private int type;
    private StrangeGroupBean bean;
    private XPFansModuleUtil xpFansModuleUtil;
    private XPGroupModuleUtil xpGroupModuleUtil;

    /**
     * This form leaves shareId null.
     */
    public static void actionStart(Context context, String code, int type) {
        actionStart(context, code, null, type);
    }

    public static void actionStart(Context context, String groupId, String shareId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("groupId", groupId);
        bundle.putString("shareId", shareId);
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, InviteGroupChatAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        groupId = bundle.getString("groupId");
        shareId = bundle.getString("shareId");
        // getInt returns 0 when the key is missing, which selects the code path.
        type = bundle.getInt("type");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_invite_group_chat;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.invitegroupchat_act_title));
    }

    @Override
    public void initViewAndUtil() {
        xpFansModuleUtil = new XPFansModuleUtil(getActivity());
        xpGroupModuleUtil = new XPGroupModuleUtil(getActivity());
        // 群资料到了才能加入
        btnJoin.setEnabled(false);
    }

    @Override
    public void initNetLink() {
        if (type == 0) {
            xpFansModuleUtil.httpGetGroupMessage(getSessionId(), groupId, new RequestCallBack() {
                @Override
                public void success(Object obj) {
                    // The response's "data" object is mapped to the group bean; a null result is
                    // ignored by showGroup.
                    showGroup(GsonUtil.gsonToBean(((JSONObject) obj).optJSONObject("data"), StrangeGroupBean.class));
                }
            });
            // Without this return, the code path would also fall into the numeric parse below.
            return;
        }
        long id;
        try {
            // A non-numeric value such as "abc" shows the password-error toast and closes the
            // screen without sending any request.
            id = Long.parseLong(groupId);
        } catch (NumberFormatException e) {
            showToast(R.string.toast_group_password_error);
            finish();
            return;
        }
        xpGroupModuleUtil.httpGetOthrGroupDetails(getSessionId(), id, new RequestCallBack() {
            @Override
            public void success(Object obj) {
                showGroup((StrangeGroupBean) obj);
            }
        });
    }

    private void showGroup(StrangeGroupBean groupBean) {
        // A null group leaves the button disabled, so no join is possible.
        if (groupBean == null) {
            return;
        }
        bean = groupBean;
        GlideUtil.loadImageAppGroupUrl(getActivity(), bean.getImage(), ivHead);
        tvName.setText(bean.getName());
        tvNum.setText(getString(R.string.invitegroupchat_num, bean.getNum()));
        // Members see "enter" and others see "join"; onViewClicked branches on the same flag.
        btnJoin.setText(bean.isIsIn() ? R.string.invitegroupchat_enter : R.string.invitegroupchat_join);
        btnJoin.setEnabled(true);
    }

    @OnClick(R.id.btn_join)
    public void onViewClicked() {
        // bean is set here because only showGroup enables the button.
        if (bean.isIsIn()) {
            openChat();
        } else if (bean.getIsOpen() != 0) {
            InviteGroupJoinDialog dialog = new InviteGroupJoinDialog(getActivity());
            dialog.setRequestCallBack(new RequestCallBack() {
                @Override
                public void success(Object remark) {
                    join((String) remark);
                }
            });
            dialog.show();
        } else {
            join(null);
        }
    }

    private void join(String remark) {
        // Disabled during the request to block double submission. Only error re-enables it,
        // because success always leaves the screen.
        btnJoin.setEnabled(false);
        RequestCallBack callBack = new RequestCallBack() {
            @Override
            public void success(Object obj) {
                // Uses the same isOpen test as the click: these groups receive only an
                // application, so the screen closes with a toast instead of opening the chat.
                if (bean.getIsOpen() != 0) {
                    // 需群主审核：申请已发出
                    showToast(R.string.toast_join_group_apply);
                    finish();
                } else {
                    // Other screens hear MY_JOIN_GROUP with the group id before the chat opens.
                    postEvent(MessageEvent.MY_JOIN_GROUP, bean.getId());
                    openChat();
                }
            }

            @Override
            public void error(Object obj) {
                btnJoin.setEnabled(true);
                // Only JSONObject error payloads are shown to the user; other errors just
                // re-enable the button.
                if (obj instanceof JSONObject) {
                    showDesc((JSONObject) obj);
                }
            }
        };
        // type 0 joins with the raw code. type 1 joins with the user's id, the loaded group's id,
        // the reason and the sharer.
        if (type == 0) {
            xpFansModuleUtil.httpJoinGroup(getSessionId(), groupId, remark, callBack);
        } else {
            xpGroupModuleUtil.httpApplicationJoinGroup(UserData.getInstance().getId(), bean.getId(), remark, shareId, callBack);
        }
    }

    private void openChat() {
        // The group's numeric id is used as the RongIM target id. finish closes this screen as the
        // chat starts.
        RongIM.getInstance().startConversation(getActivity(), Conversation.ConversationType.GROUP, String.valueOf(bean.getId()), bean.getName());
        finish();
    }
}
