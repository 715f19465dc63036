/*
 * Lets a user edit and publish a group announcement. The group id and current text arrive in the
 * bundle built by actionStart, and the text prefills the edit box. The title bar's right text
 * button opens a confirmation dialog. Confirming first saves the text to the server through
 * XPGroupModuleUtil. Only after that request reports success is the text sent as an IM group
 * message through MyRongIMUtil. Once the message is sent, the screen posts
 * MY_SEND_GROUP_ANNOUNCEMENT and closes.
 */
package com.jm.mochat.ui.message.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.utils.rongIM.MyRongIMUtil;

import io.rong.imlib.RongIMClient;

/**
 * 群公告
 */

public class GroupAnnouncementAct extends MyTitleBarActivity {
    /**
     * Read from the bundle; used as a number for the server update and, converted to a string, as
     * the IM target.
     */
    private long groupId;
    private String content;
    private XPGroupModuleUtil xpGroupModuleUtil;
    private MyRongIMUtil myRongIMUtil;
    /**
     * Built once in initDialog and reused for every publish click.
     */
    private MySpecificDialog mySpecificDialog;
    private Intent intent;
    private Bundle bundle;
    @BindView(R.id.edt_content)
    EditText edtContent;

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_announcement;
    }

    @Override
    public void initViewAndUtil() {
        xpGroupModuleUtil = new XPGroupModuleUtil(this);
        myRongIMUtil = MyRongIMUtil.getInstance(this);

        // initIntent sets the prefilled text before initEdtListener registers its watcher, so that
        // setText triggers no watcher. initRightListener also disables the right button, so it
        // stays disabled until the user edits the box, even when text was prefilled.
        initIntent();
        initRightListener();
        initEdtListener();
        initDialog();
    }

    private void initDialog() {
        mySpecificDialog = new MySpecificDialog.Builder(getActivity())
                .strTitle("温馨提示")
                .strMessage("该公告会通知全部群成员，是否发布？")
                .strLeft("发布")
                .strRight("取消")
                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(final Dialog dialog) {
                        // The text is read from the box at the moment of confirming, so that is
                        // the version sent to the server.
                        xpGroupModuleUtil.httpUpDateGroupMessage(
                                getSessionId(), groupId, null, edtContent.getText().toString(),
                                null, -1, null, new RequestCallBack() {
                                    @Override
                                    public void success(Object data) {
                                        // Runs only after the server update succeeds; the IM
                                        // message is the announcement prefix string followed by
                                        // the box text, read again here.
                                        myRongIMUtil.sendGroupAnnouncementMessage(
                                                String.valueOf(groupId),
                                                getString(R.string.group_of_announcement_prefix) + edtContent.getText().toString(),
                                                new RongIMClient.SendMessageCallback() {
                                                    @Override
                                                    public void onError(Integer integer, RongIMClient.ErrorCode errorCode) {
                                                        Log.e("TAG", getString(R.string.loge_release_failure));
                                                        showToast(R.string.loge_release_failure);
                                                    }

                                                    @Override
                                                    public void onSuccess(Integer integer) {
                                                        showToast(R.string.toast_release_success);
                                                        // GroupAnnouncementDetailsAct subscribes to this
                                                        // event and finishes as well, so both screens close
                                                        // after a successful publish.
                                                        postEvent(MessageEvent.MY_SEND_GROUP_ANNOUNCEMENT);
                                                        finish();
                                                    }
                                                });
                                    }
                                });

                        // Dismisses at once, before either request completes; the callbacks above
                        // run later and report the outcome by toast.
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightBtnFun(final Dialog dialog) {
                        dialog.dismiss();
                    }
                }).buildDialog();
    }

    private void initIntent() {
        intent = getIntent();
        bundle = IntentUtil.getBundle(intent);
        groupId = bundle.getLong("groupId");
        content = bundle.getString("content");

        edtContent.setText(content);
        // Puts the cursor after the prefilled text; content must be non-null here, since its
        // length is read.
        edtContent.setSelection(content.length());
    }

    private void initEdtListener() {
        // 编辑框监听
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Runs after every edit, so the right button is enabled only while the box holds
                // text.
                if (TextUtils.isEmpty(edtContent.getText())) {
                    getRightTextView().setEnabled(false);
                } else {
                    getRightTextView().setEnabled(true);
                }
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.groupannouncement_act_title),
                getString(R.string.groupannouncement_act_title_right));

    }

    @Override
    public void initNetLink() {

    }

    private void initRightListener() {
        // 发布
        getRightTextView().setEnabled(false);
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The empty check is repeated on click, showing a prompt toast instead of the
                // dialog.
                if (TextUtils.isEmpty(edtContent.getText())) {
                    showToast(R.string.toast_input_group_of_announcement);
                } else {
                    mySpecificDialog.show();
                }
            }
        });
    }

    /**
     * 跳转
     *
     * @param context
     * @param groupId
     * @param content
     */
    public static void actionStart(Context context, long groupId, String content) {

        // These keys must match the ones read in initIntent.
        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        bundle.putString("content", content);
        IntentUtil.intentToActivity(context, GroupAnnouncementAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
