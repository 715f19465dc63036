/*
 * Shows the popup for a tapped red-envelope chat message and decides whether to show it at all.
 * showDialog stores the message and its UIMessage, resets every view to a default visibility, then
 * asks RedUtil for a pre-read detail. That detail, from either the success or the error callback,
 * fills the avatar, name and content, and then picks a case by its desc text: show the popup with
 * an open button, show it with a tip and a record link, show a toast, or open the private or group
 * detail screen without ever showing. Tapping open claims the envelope with the request that
 * matches the conversation type; on success it opens the detail screen and dismisses.
 */
package com.jm.mochat.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.SharedPreferencesTool;
import com.jm.mochat.R;
import com.jm.mochat.bean.RedDetailBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.ui.radPacket.CheckGroupRedEnvelopeAct;
import com.jm.mochat.ui.radPacket.CheckPrivateRedEnvelopeAct;
import com.jm.mochat.ui.radPacket.util.RedUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.MoreClickUtils;
import com.jm.mochat.utils.rongMsg.RedEnvelopeMessage;

import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Conversation;

public class RedEnvelopeDialog extends BaseCustomDialog implements View.OnClickListener {
    private ImageView ivHead;
    private TextView tvName;
    private TextView tvName2;
    private TextView tvTip;
    private TextView tvTip2;
    private TextView tvContent;
    private ImageView ivOpen;
    private TextView tvRecord;
    /**
     * Both this and uiMessage stay null until showDialog runs, and onClick reads both, so clicks
     * assume showDialog has already been called.
     */
    private RedEnvelopeMessage redEnvelopeMessage;
    private SharedPreferencesTool sharedPreferencesUtil = null;
    /**
     * Field initializers run after super(context) returns, so this getContext() call comes after
     * the base constructor has finished.
     */
    private RedUtil redUtil = new RedUtil(getContext());
    private UIMessage uiMessage;

    public RedEnvelopeDialog(Context context) {
        super(context);
    }

    @Override
    public void initDialogView(View view) {
        // The close button is only wired for clicks and is not kept in a field, because nothing
        // else changes it.
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        ivHead = view.findViewById(R.id.iv_head);
        tvName = view.findViewById(R.id.tv_name);
        tvName2 = view.findViewById(R.id.tv_name2);
        tvTip = view.findViewById(R.id.tv_tip);
        tvTip2 = view.findViewById(R.id.tv_tip2);
        tvContent = view.findViewById(R.id.tv_content);
        ivOpen = view.findViewById(R.id.iv_open);
        tvRecord = view.findViewById(R.id.tv_record);
        ivOpen.setOnClickListener(this);
        tvRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.iv_open:
                // When MoreClickUtils reports a fast repeated tap, no claim request is sent.
                if (!MoreClickUtils.isFastDoubleClick()) {
                    // Only PRIVATE and GROUP are handled; for any other conversation type a tap on
                    // open does nothing.
                    if (uiMessage.getConversationType() == Conversation.ConversationType.PRIVATE) {
                        redUtil.requestRedReceiptOne(redEnvelopeMessage.getRedId(), new RequestCallBack() {
                            @Override
                            public void success(Object bean) {
                                // Only success is overridden, so opening the detail screen and
                                // dismissing wait for the claim request to succeed.
                                CheckPrivateRedEnvelopeAct.actionStart(getContext(), redEnvelopeMessage.getRedId());
                                dismiss();
                            }
                        });
                    } else if (uiMessage.getConversationType() == Conversation.ConversationType.GROUP) {
                        redUtil.requestReceiptFromGroup(redEnvelopeMessage.getRedId(), new RequestCallBack() {
                            @Override
                            public void success(Object bean) {
                                CheckGroupRedEnvelopeAct.actionStart(getContext(), redEnvelopeMessage.getRedId());
                                dismiss();
                            }
                        });
                    }
                }
                break;
            case R.id.tv_record:
                if (uiMessage.getConversationType() == Conversation.ConversationType.PRIVATE) {
                    CheckPrivateRedEnvelopeAct.actionStart(getContext(), redEnvelopeMessage.getRedId());
                } else if (uiMessage.getConversationType() == Conversation.ConversationType.GROUP) {
                    CheckGroupRedEnvelopeAct.actionStart(getContext(), redEnvelopeMessage.getRedId());
                }
                // The record link dismisses the popup whatever the conversation type, even when
                // neither detail screen was opened.
                dismiss();
                break;
        }
    }

    public void showDialog(RedEnvelopeMessage redEnvelopeMessage, UIMessage uiMessage) {
        this.redEnvelopeMessage = redEnvelopeMessage;
        this.uiMessage = uiMessage;
        // The same dialog can be shown for several messages, and showRedDialog only turns views
        // on, so without this reset the visibility from the previous envelope would carry over.
        tvTip.setVisibility(View.GONE);
        ivOpen.setVisibility(View.GONE);
        tvRecord.setVisibility(View.GONE);
        tvContent.setVisibility(View.VISIBLE);
        tvTip2.setVisibility(View.GONE);
        tvName.setVisibility(View.VISIBLE);
        tvName2.setVisibility(View.GONE);

        // 接口请求，根据情况显示不同的内容
        requestPrivateRedDetail(redEnvelopeMessage.getRedId(), uiMessage.getConversationType());
    }

    /**
     * Error is handled exactly like success: both cast the payload to RedDetailBean and run the
     * same two steps, so the desc text decides what the user sees either way.
     */
    private void requestPrivateRedDetail(String redId, final Conversation.ConversationType conversationType) {
        redUtil.requestRedPrereadRed(redId, new RequestCallBack() {
            @Override
            public void success(Object bean) {
                RedDetailBean redDetailBean = (RedDetailBean) bean;
                // setUserInfo runs first so that, for mode 1, showRedDialog can then hide tvName
                // and show the suffixed name in tvName2 instead.
                setUserInfo(redDetailBean, conversationType);
                showRedDialog(redDetailBean, conversationType);
            }

            @Override
            public void error(Object bean) {
                super.error(bean);
                RedDetailBean redDetailBean = (RedDetailBean) bean;
                setUserInfo(redDetailBean, conversationType);
                showRedDialog(redDetailBean, conversationType);
            }
        });
    }

    private void showRedDialog(RedDetailBean redDetailBean, Conversation.ConversationType conversationType) {
        // Mode 1 swaps the name line: tvName2 gets the nick formatted into
        // red_package_name_suffix, and the tip line is shown.
        if (redDetailBean.getMode() == 1) {
            tvName2.setText(String.format(tvName2.getResources().getString(R.string.red_package_name_suffix),
                    redDetailBean.getNick()));
            tvTip.setVisibility(View.VISIBLE);
            tvName2.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
        }

        // A String switch matches by equals on the exact desc text, so any text not listed here
        // runs the default branch.
        switch (redDetailBean.getDesc()) {
            case "可以打开":
                ivOpen.setVisibility(View.VISIBLE);
                // The record link is added only when the detail's user id equals the logged-in
                // user's id from UserData.
                if (redDetailBean.getUserId() == UserData.getInstance().getId()) {
                    tvRecord.setVisibility(View.VISIBLE);
                }
                // The popup becomes visible only in three places: the can-open case, the default
                // branch, and the expired case with state 2. Every other branch navigates or
                // toasts without showing it.
                show();
                break;
            // An envelope the user has already claimed skips the popup and goes straight to its
            // detail screen.
            case "您已领取过了":
                if (conversationType == Conversation.ConversationType.PRIVATE) {
                    CheckPrivateRedEnvelopeAct.actionStart(getContext(), redEnvelopeMessage.getRedId());
                } else if (conversationType == Conversation.ConversationType.GROUP) {
                    CheckGroupRedEnvelopeAct.actionStart(getContext(), redEnvelopeMessage.getRedId());
                }
                break;
            case "红包不存在":
                showToast(redDetailBean.getDesc());
                break;
            case "这是你自己的红包":
                // State 2 stores true in the "RedEnvelopeId" preferences under "timeOut" plus the
                // id; for redId "42" the key is "timeOut42".
                if (redDetailBean.getState() == 2) {
                    SharedPreferencesTool sharedPreferencesUtil = new SharedPreferencesTool(getContext(), "RedEnvelopeId");
                    sharedPreferencesUtil.setParam("timeOut" + redEnvelopeMessage.getRedId(), true);
                }
                if (conversationType == Conversation.ConversationType.PRIVATE) {
                    CheckPrivateRedEnvelopeAct.actionStart(getContext(), redEnvelopeMessage.getRedId());
                } else if (conversationType == Conversation.ConversationType.GROUP) {
                    CheckGroupRedEnvelopeAct.actionStart(getContext(), redEnvelopeMessage.getRedId());
                }
                break;
            // The explicit "ran out" text shares the default body, so its popup looks the same as
            // one for any unknown desc.
            case "手慢了，红包领完了":
            default:
                tvContent.setVisibility(View.GONE);
                tvTip2.setVisibility(View.VISIBLE);
                // TextView.setTextSize(float) takes scaled-pixel units, so this is 15sp.
                tvTip2.setTextSize(15);
                tvTip2.setText(redDetailBean.getDesc());
                tvRecord.setVisibility(View.VISIBLE);
                show();
                break;
            // Placing a case after default does not change matching: an exact match on this text
            // still lands here and not in default.
            case "红包已超过24小时，如已领取，可在红包记录中查看":
                if (redDetailBean.getState() == 2) {
                    tvContent.setVisibility(View.GONE);
                    tvTip2.setVisibility(View.VISIBLE);
                    tvTip2.setTextSize(15);
                    // With no arguments, String.format returns the resource text unchanged apart
                    // from any % escapes in it.
                    tvTip2.setText(String.format(tvTip2.getResources().getString(R.string.red_package_system_expired2)));
                    SharedPreferencesTool sharedPreferencesUtil = new SharedPreferencesTool(getContext(), "RedEnvelopeId");
                    sharedPreferencesUtil.setParam("timeOut" + redEnvelopeMessage.getRedId(), true);
                    show();
                } else if (conversationType == Conversation.ConversationType.PRIVATE) {
                    CheckPrivateRedEnvelopeAct.actionStart(getContext(), redEnvelopeMessage.getRedId());
                } else if (conversationType == Conversation.ConversationType.GROUP) {
                    CheckGroupRedEnvelopeAct.actionStart(getContext(), redEnvelopeMessage.getRedId());
                }
                break;
        }
    }

    /*设置红包内容*/
    private void setUserInfo(RedDetailBean redDetailBean, Conversation.ConversationType conversationType) {
        // Content gets the envelope name; private chats show the bare nick, while all other types
        // wrap it in red_package_name_suffix.
        tvContent.setText(redDetailBean.getName());
        GlideUtil.loadImageAppUrl(getContext(), redDetailBean.getAvatar(), ivHead);
        if (conversationType == Conversation.ConversationType.PRIVATE)
            tvName.setText(redDetailBean.getNick());
        else
            tvName.setText(String.format(tvName.getResources().getString(R.string.red_package_name_suffix),
                    redDetailBean.getNick()));
    }

    @Override
    public int requestLayoutId() {
        return R.layout.dialog_red_envelope;
    }
}
