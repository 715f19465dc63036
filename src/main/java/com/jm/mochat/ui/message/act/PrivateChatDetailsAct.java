/*
 * Shows and changes one friend's settings for a private chat. initData reads userId, and
 * initViewAndUtil builds the helpers and the one-column clean-time picker. initNetLink then starts
 * three independent async loads: the server friend data for the blacklist, burn-after-reading and
 * clean-time rows, and the RongIM pin and notification states. Every toggle sends its request
 * first and changes the local flag and switch icon only in the success callback, so the screen
 * follows the confirmed state. friendBean is shared by the load and the server-side toggles, which
 * return early until it has arrived.
 */
package com.jm.mochat.ui.message.act;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jm.api.appupdater.updater.SpUtils;
import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.FriendFansListBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.common.util.FriendInfoUtil;
import com.jm.mochat.ui.message.util.XPFansModuleUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.rongIM.MyRongIMUtil;
import com.jm.mochat.widget.dialog.DeleteChatRecordDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.Arrays;
import java.util.List;

/**
 * 私聊详情: the friend's settings for this chat. Pin and mute live in the local RongIM store; burn
 * after reading, the timed clear and the blacklist live on the server (fans/setRemark, fans/setBlack).
 * The chat screen hears MY_SET_PRIVATE_CLEAN_CHAT_RECORD and DEL_FRIEND.
 */
public class PrivateChatDetailsAct extends MyTitleBarActivity {
    /** 定期清理选项对应的小时数, same order as R.array.clean_chat_record_times; index 0 is "never". */
    private static final int[] CLEAN_HOURS = {0, 24, 36, 48, 72};

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.tv_is_top)
    TextView tvIsTop;
    @BindView(R.id.tv_is_hint)
    TextView tvIsHint;
    @BindView(R.id.tv_clear_chat_record)
    TextView tvClearChatRecord;
    @BindView(R.id.tv_black)
    TextView tvBlack;
    @BindView(R.id.ll_regularly_clear_chat_history)
    LinearLayout llRegularlyClearChatHistory;
    @BindView(R.id.tv_report_complaints)
    TextView tvReportComplaints;
    @BindView(R.id.tv_burning_after_reading)
    TextView tvBurningAfterReading;
    @BindView(R.id.tv_regularly_clear_chat_history)
    TextView tvRegularlyClearChatHistory;

    /**
     * Read from the bundle key "userId". It is the RongIM target id (as a string) and the friend
     * id in every server request.
     */
    private long userId;
    private XPFansModuleUtil xpFansModuleUtil;
    private FriendInfoUtil friendInfoUtil;
    private DeleteChatRecordDialog deleteChatRecordDialog;
    /**
     * The picker's options come from cleanTimes, and the chosen index goes straight to
     * setCleanTime as the timeType. The array therefore must not be longer than CLEAN_HOURS.
     */
    private OptionsPickerView<String> pvOptions;
    private List<String> cleanTimes;
    // 好友详情, null until loaded; its fansList holds isBlack, isDestruction and timeType
    private SelectFriendListBean friendBean;
    private boolean isTop = false;//是否置顶
    private boolean isHint = false;//是否免打扰

    public static void actionStart(Context context, long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        IntentUtil.intentToActivity(context, PrivateChatDetailsAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_private_chat_details;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // getLong returns 0 when the key is missing, so launching this screen without actionStart
        // would load user 0.
        userId = bundle.getLong("userId");
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.privatechatdetails_act_title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViewAndUtil() {
        xpFansModuleUtil = new XPFansModuleUtil(getActivity());
        friendInfoUtil = new FriendInfoUtil(getActivity());
        deleteChatRecordDialog = new DeleteChatRecordDialog(getActivity());
        deleteChatRecordDialog.setUserId(String.valueOf(userId));
        cleanTimes = Arrays.asList(getResources().getStringArray(R.array.clean_chat_record_times));
        // The picker has a single column, so only options1 is used; it is the index into
        // cleanTimes.
        pvOptions = new OptionsPickerBuilder(getActivity(), new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                setCleanTime(options1);
            }
        }).setTitleText(getString(R.string.text_select_clean_time)).build();
        pvOptions.setPicker(cleanTimes);
    }

    @Override
    public void initNetLink() {
        xpFansModuleUtil.httpUserData(getSessionId(), userId, new RequestCallBack() {
            @Override
            public void success(Object o) {
                friendBean = (SelectFriendListBean) o;
                // A missing fansList is replaced by an empty bean, so the reads below and the
                // later toggles can call getFansList without null checks.
                if (friendBean.getFansList() == null) {
                    friendBean.setFansList(new FriendFansListBean());
                }
                GlideUtil.loadImageAppUrl(getActivity(), friendBean.getAvatar(), ivHead);
                // Only null is tested, so a remark that is set, even an empty one, is shown
                // instead of the nickname.
                tvName.setText(friendBean.getRemark() != null ? friendBean.getRemark() : friendBean.getNick());
                FriendFansListBean fans = friendBean.getFansList();
                setSwitch(tvBlack, fans.getIsBlack() == 1);
                setSwitch(tvBurningAfterReading, fans.getIsDestruction() == 1);
                int timeType = fans.getTimeType();
                // A timeType outside the list falls back to entry 0 instead of throwing. For
                // example, 7 with five entries shows entry 0.
                tvRegularlyClearChatHistory.setText(cleanTimes.get(timeType >= 0 && timeType < cleanTimes.size() ? timeType : 0));
            }
        });
        RongIM.getInstance().getConversation(Conversation.ConversationType.PRIVATE, String.valueOf(userId), new RongIMClient.ResultCallback<Conversation>() {
            @Override
            public void onSuccess(Conversation conversation) {
                // No local conversation yet means not pinned.
                isTop = conversation != null && conversation.isTop();
                setSwitch(tvIsTop, isTop);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        RongIM.getInstance().getConversationNotificationStatus(Conversation.ConversationType.PRIVATE, String.valueOf(userId), new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus status) {
                // Any status other than DO_NOT_DISTURB counts as notifications on.
                isHint = status == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
                setSwitch(tvIsHint, isHint);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    @OnClick({R.id.tv_search, R.id.tv_is_top, R.id.tv_is_hint, R.id.tv_clear_chat_record, R.id.tv_black,
            R.id.ll_regularly_clear_chat_history, R.id.tv_report_complaints, R.id.tv_burning_after_reading,
            R.id.tv_copy_friend_password, R.id.tv_del_friend})
    public void onViewClicked(View view) {
        // Only the ids listed in @OnClick reach this switch, and each maps to one action.
        switch (view.getId()) {
            case R.id.tv_search:// 查找聊天记录
                SearchAct.actionStart(getActivity(), 1, String.valueOf(userId));
                break;
            case R.id.tv_is_top:
                clickIsTop();
                break;
            case R.id.tv_is_hint:
                clickIsHint();
                break;
            case R.id.tv_clear_chat_record:
                deleteChatRecordDialog.show();
                break;
            case R.id.tv_black:
                clickBlack();
                break;
            case R.id.ll_regularly_clear_chat_history:
                pvOptions.show();
                break;
            case R.id.tv_report_complaints:
                PrivateReportAct.actionStart(getActivity(), userId);
                break;
            case R.id.tv_burning_after_reading:
                clickBurnAfterReading();
                break;
            case R.id.tv_copy_friend_password:
                clickCopyPassword();
                break;
            case R.id.tv_del_friend:
                // The left button confirms the deletion; the right one only closes the dialog.
                new MySpecificDialog.Builder(getActivity()).strTitle(getString(R.string.dialog_title_warm_prompt))
                        .strMessage(getString(R.string.dialog_del_friend))
                        .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                            @Override
                            public void onLeftBtnFun(Dialog dialog) {
                                dialog.dismiss();
                                delFriend();
                            }

                            @Override
                            public void onRightBtnFun(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).buildDialog().show();
                break;
        }
    }

    private void clickIsTop() {
        // The state flips only after RongIM confirms.
        RongIM.getInstance().setConversationToTop(Conversation.ConversationType.PRIVATE, String.valueOf(userId), !isTop, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                isTop = !isTop;
                showToast(isTop ? R.string.toast_group_set_top : R.string.toast_cancel_top);
                setSwitch(tvIsTop, isTop);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    private void clickIsHint() {
        // Requests the opposite of the current state: NOTIFY when muted, DO_NOT_DISTURB otherwise.
        // An error leaves the flag, toast and icon unchanged.
        Conversation.ConversationNotificationStatus status = isHint ? Conversation.ConversationNotificationStatus.NOTIFY
                : Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        RongIM.getInstance().setConversationNotificationStatus(Conversation.ConversationType.PRIVATE, String.valueOf(userId), status, new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
            @Override
            public void onSuccess(Conversation.ConversationNotificationStatus result) {
                isHint = !isHint;
                showToast(isHint ? R.string.toast_opent_not_disturb : R.string.toast_close_not_disturb);
                setSwitch(tvIsHint, isHint);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /**
     * fans/setBlack switches the blacklist state on the server; ALTER_IS_BLACK tells the friend and
     * blacklist screens to flip theirs.
     */
    private void clickBlack() {
        // Until the friend data arrives there is no fansList to flip, so the click does nothing.
        if (friendBean == null) {
            return;
        }
        friendInfoUtil.setBlack(userId, new RequestCallBack() {
            @Override
            public void success(Object o) {
                FriendFansListBean fans = friendBean.getFansList();
                // setBlack is not given a target value, so the local copy mirrors the toggle: 1
                // becomes 0, and any other value becomes 1.
                fans.setIsBlack(fans.getIsBlack() == 1 ? 0 : 1);
                setSwitch(tvBlack, fans.getIsBlack() == 1);
                postEvent(MessageEvent.ALTER_IS_BLACK, userId);
            }
        });
    }

    /**
     * 阅后即焚: sent as isDestruction only, timeType and expirationTime are left as they are.
     */
    private void clickBurnAfterReading() {
        if (friendBean == null) {
            return;
        }
        // Computed once and captured, so the value sent is the value stored on success. 1 becomes
        // 0, and anything else becomes 1.
        final int isDestruction = friendBean.getFansList().getIsDestruction() == 1 ? 0 : 1;
        friendInfoUtil.setRemark(null, userId, isDestruction, -1, null, new RequestCallBack() {
            @Override
            public void success(Object o) {
                friendBean.getFansList().setIsDestruction(isDestruction);
                setSwitch(tvBurningAfterReading, isDestruction == 1);
            }
        });
    }

    /**
     * 定期清理聊天记录: the option index is the timeType (0 = never, sent without an expiration time);
     * the chat screen's heartbeat clears the history once expirationTime has passed.
     */
    private void setCleanTime(final int timeType) {
        // The formatted current time is the starting point for the expiry.
        String now = GroupMessageRecordingAct.getDate2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
        // Example: timeType 2 gives CLEAN_HOURS 36, so the offset is 36 * 3600 * 1000 =
        // 129,600,000 ms from now. The 1000L keeps the product in long. An index of 5 or more
        // would throw here.
        final String expirationTime = timeType == 0 ? null : GroupMessageRecordingAct.expriredDate(now, CLEAN_HOURS[timeType] * 3600 * 1000L);
        friendInfoUtil.setRemark(null, userId, -1, timeType, expirationTime, new RequestCallBack() {
            @Override
            public void success(Object o) {
                // The label and the cached fansList change only after the server accepts the
                // request, so a failed request leaves the old choice shown.
                tvRegularlyClearChatHistory.setText(cleanTimes.get(timeType));
                if (friendBean != null) {
                    friendBean.getFansList().setTimeType(timeType);
                    friendBean.getFansList().setExpirationTime(expirationTime);
                }
                // When clearing is turned off, the event carries an empty string rather than null,
                // so listeners always receive a string.
                postEvent(MessageEvent.MY_SET_PRIVATE_CLEAN_CHAT_RECORD, timeType, expirationTime != null ? expirationTime : "");
            }
        });
    }

    /**
     * 复制好友口令: the text MyTitleBarActivity recognises (this friend's id, then "share:" and the
     * current user's id); it is also saved as MyInvitationPassword so this app does not open it itself.
     */
    private void clickCopyPassword() {
        new MySpecificDialog.Builder(getActivity()).strTitle(getString(R.string.text_password_remind))
                .strMessage(getString(R.string.dialog_friend_password))
                .strCenter(getString(R.string.text_paste_to_friend))
                .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                    @Override
                    public void onCenterBtnFun(Dialog dialog) {
                        // All spaces are removed from the formatted resource string, so the copied
                        // token has none.
                        String content = getString(R.string.t_share_friend_password, String.valueOf(userId),
                                String.valueOf(UserData.getInstance().getId())).replace(" ", "");
                        StringUtil.copy(getActivity(), content);
                        SpUtils.getInstance(getActivity()).putString("MyInvitationPassword", content);//保存到本地
                        dialog.dismiss();
                    }
                }).buildDialog().show();
    }

    /**
     * As on the friend profile: delete on the server, tell the friend in the chat, remove the local
     * conversation, then broadcast DEL_FRIEND (the chat screen closes) and close.
     */
    private void delFriend() {
        // Each step runs only inside the previous one's success callback. The conversation is
        // removed and the screen closes only if the notification was sent. A send failure shows a
        // toast, but the server deletion has already happened.
        friendInfoUtil.delFans(userId, new RequestCallBack() {
            @Override
            public void success(Object o) {
                MyRongIMUtil.getInstance(getActivity()).setDelFriend(String.valueOf(userId));
                MyRongIMUtil.getInstance(getActivity()).sendInformationNotificationMessage(String.valueOf(userId),
                        String.valueOf(UserData.getInstance().getId()), Conversation.ConversationType.PRIVATE,
                        getString(R.string.msg_friendship_is_broken), new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                            }

                            @Override
                            public void onSuccess(Message message) {
                                MyRongIMUtil.getInstance(getActivity()).removePrivateConversation(String.valueOf(userId), new RequestCallBack() {
                                    @Override
                                    public void success(Object o) {
                                        // The event is posted before finish, and it carries the
                                        // friend's id.
                                        postEvent(MessageEvent.DEL_FRIEND, userId);
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                                showToast(R.string.toast_del_friend_failure);
                            }
                        });
            }
        });
    }

    /** 开关图标 on the right of a row. */
    private void setSwitch(TextView textView, boolean on) {
        Drawable drawable = ContextCompat.getDrawable(getActivity(), on ? R.drawable.slxq_sel : R.drawable.slxq_unsel);
        // setCompoundDrawables draws a drawable with the bounds it already has, so they are set to
        // its minimum size first; without them the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, null, drawable, null);
    }
}
