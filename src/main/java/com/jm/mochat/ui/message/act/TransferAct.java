/*
 * Money transfer screen for either a one-to-one chat or a face-to-face QR transfer, chosen by the
 * type extra. initData reads targetId, type and, for face-to-face, code. initViewAndUtil creates
 * the helpers, fills in the recipient's avatar and name, limits the amount field and enables
 * submit only while the field has text. Submit checks the recipient and the amount, then confirms
 * through UserIsSetPswUtil and shows a PayWindow. The password entered there starts the transfer
 * request that matches type, and the remark set through the dialog is sent along with the amount.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.ui.message.util.TransferUtil;
import com.jm.mochat.ui.message.util.XPFansModuleUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.KeyboardUtil;
import com.jm.mochat.utils.UserIsSetPswUtil;
import com.jm.mochat.utils.rongIM.MyRongIMUtil;
import com.jm.mochat.widget.dialog.AddTransferRemarkDialog;
import com.jm.mochat.widget.paywindow.OnPasswordFinishedListener;
import com.jm.mochat.widget.paywindow.PayWindow;

import io.rong.imlib.model.UserInfo;

import org.json.JSONObject;

/**
 * 转账Activity
 */
public class TransferAct extends MyTitleBarActivity {
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mark)
    TextView tvMark;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.view_blank)
    View viewBlank;
    @BindView(R.id.ll_transfer_root)
    LinearLayout llTransferRoot;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_remark_info)
    TextView tvRemarkInfo;
    @BindView(R.id.view_divider)
    View viewDivider;

    /**
     * A new window is built on each submit; the listener reads this field to dismiss the window
     * that delivered the password.
     */
    private PayWindow transferPayWindow;
    /**
     * Compared with TYPE_CHAT and TYPE_FACE_TO_FACE; for any other value the pay window's password
     * starts no request.
     */
    private int type;
    /**
     * Recipient ID; in face-to-face mode it can be replaced by the accountId returned for the
     * code.
     */
    private String targetId;
    /**
     * QR transfer code; set only for face-to-face transfers and null otherwise.
     */
    private String code;
    /**
     * Stays null when MyRongIMUtil returns no user; the chat call and the result-screen call then
     * send an empty name.
     */
    private UserInfo userInfo;
    /**
     * Created on first use and then reused, so its callback is registered only once.
     */
    private AddTransferRemarkDialog addTransferRemarkDialog;


    private TransferUtil transferUtil;
    private XPFansModuleUtil xpFansModuleUtil;
    private UserIsSetPswUtil isSetPswUtil;

    /**
     * Passed to EditUtil.setMoneyEditType as the decimal-digit limit for the amount field.
     */
    private static final int DECIMAL_DIGITS = 2;
    /**
     * 单聊转账
     */
    public static final int TYPE_CHAT = 539;
    /**
     * 面对面转账
     */
    public static final int TYPE_FACE_TO_FACE = 66;

    @Override
    public void initViewAndUtil() {
        // The helpers are created before setUsesDetail, which needs xpFansModuleUtil.
        isSetPswUtil = new UserIsSetPswUtil(getActivity());
        transferUtil = new TransferUtil(getActivity());
        xpFansModuleUtil = new XPFansModuleUtil(getActivity());
        // Recipient details are fetched only when an ID arrived in the extras.
        if (!TextUtils.isEmpty(targetId)) {
            setUsesDetail();
        }
        setPoint(etNum);

        // Submit is disabled while etNum is empty and enabled once it holds text.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnSubmit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnSubmit.setEnabled(true);
            }
        }, etNum);
    }

    /**
     * 获取用户信息并填充
     */
    private void setUsesDetail() {
        // Tries MyRongIMUtil first; the HTTP requests below run only when it returns null.
        userInfo = MyRongIMUtil.getInstance(getActivity()).requestUserInfo(targetId);
        if (userInfo != null) {
            GlideUtil.loadImage(getActivity(), userInfo.getPortraitUri(), ivHead);
            tvName.setText(userInfo.getName() != null ? userInfo.getName() : "");
        } else {
            if (type == TYPE_FACE_TO_FACE) {
                // Face-to-face: the recipient is fetched using the session and the code, and the
                // response's accountId replaces targetId.
                HttpCenter.getInstance(getActivity()).getTransferHttpTool()
                        .httpQRCodeTransferInfo(getSessionId(), code,
                                new SimpleErrorResultListener(getActivity()) {
                                    @Override
                                    public void normal(int status, JSONObject result, Object[] message) {
                                        SelectFriendListBean selectFriendListBean = GsonUtil.gsonToBean(
                                                result.optJSONObject("data"), SelectFriendListBean.class);
                                        if (selectFriendListBean != null) {
                                            targetId = String.valueOf(selectFriendListBean.getAccountId());
                                            GlideUtil.loadImage(getActivity(),
                                                    selectFriendListBean.getAvatar(), ivHead);
                                            // Shows the remark when there is one, and the nickname
                                            // otherwise.
                                            tvName.setText(selectFriendListBean.getRemark() != null
                                                    ? selectFriendListBean.getRemark() : selectFriendListBean.getNick());
                                        }
                                    }
                                });
            } else {
                // Any other type: targetId must parse as a long, because Long.valueOf throws on
                // anything else.
                xpFansModuleUtil.httpUserData(getSessionId(), Long.valueOf(targetId), new RequestCallBack() {
                    @Override
                    public void success(Object o) {
                        SelectFriendListBean fansAttentionBean = (SelectFriendListBean) o;
                        if (fansAttentionBean != null) {
                            GlideUtil.loadImage(getActivity(), fansAttentionBean.getAvatar(), ivHead);
                            tvName.setText(fansAttentionBean.getRemark() != null ? fansAttentionBean.getRemark() : fansAttentionBean.getNick());
                        }
                    }
                });
            }

        }
    }

    /**
     * 存钱限制
     */
    public void setPoint(EditText etNum) {
        EditUtil.setMoneyEditType(etNum, DECIMAL_DIGITS);
    }

    /**
     * Reads the launch extras; type is 0 when it is missing, which matches neither transfer type.
     */
    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        targetId = bundle.getString("targetId");
        type = bundle.getInt("type");
        if (type == TYPE_FACE_TO_FACE)
            code = bundle.getString("code");
    }

    /**
     * 单聊转账调用
     *
     * @param context  上下文
     * @param targetId 转账用户的融云ID
     */
    public static void actionStart(Context context, String targetId, int type) {
        // This overload stores no code, so code stays null in initData.
        Bundle mBundle = new Bundle();
        mBundle.putString("targetId", targetId);
        mBundle.putInt("type", type);
        IntentUtil.intentToActivity(context, TransferAct.class, mBundle);
    }

    /**
     * 面对面转账调用
     *
     * @param context  上下文
     * @param targetId 转账用户的融云ID
     */
    public static void actionStart(Context context, String targetId, int type, String code) {
        Bundle mBundle = new Bundle();
        mBundle.putString("targetId", targetId);
        mBundle.putInt("type", type);
        mBundle.putString("code", code);
        IntentUtil.intentToActivity(context, TransferAct.class, mBundle);
    }

    /**
     * 检查转账金额
     */
    private boolean checkMoneyMax() {
        // Only checks that the trimmed amount is not empty; for example, "  " trims to "", shows
        // the toast and returns false.
        if (TextUtils.isEmpty(etNum.getText().toString().trim())) {
            showToast(getString(R.string.toast_input_money));
            return false;
        } else {
            return true;
        }
    }


    @Override
    protected void initTitle() {
        setTitle(true, "转账");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_transfer;
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_submit, R.id.tv_mark})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // Without a recipient ID no request can be built, so a data-error toast is shown
                // instead.
                if (TextUtils.isEmpty(targetId)) {
                    showDataErrorToast();
                    break;
                }
                if (!checkMoneyMax())
                    break;
                if (TextUtils.isEmpty(etNum.getText().toString().trim())) {
                    showToast(getString(R.string.toast_input_money));
                    break;
                }
                // The pay window opens only from this callback's success, after the password-setup
                // check.
                isSetPswUtil.userIsSetPsw(new RequestCallBack() {
                    @Override
                    public void success(Object o) {
                        // 弹出支付框
                        showTransferPayWindow();
                    }
                });
                break;
            case R.id.tv_mark:
                // 弹出转账备注
                showTransferDialog();
                break;
        }
    }

    @OnFocusChange(R.id.et_num)
    void onFocusChangeNum(View v, boolean hasFocus) {
        // Passes the focus state to EditUtil, which sets the divider under the amount field to
        // match it.
        EditUtil.setChangeDivider(viewDivider, hasFocus);
    }


    /**
     * 弹出转账备注框
     */
    private void showTransferDialog() {
        if (addTransferRemarkDialog == null) {
            addTransferRemarkDialog = new AddTransferRemarkDialog(getActivity());
            addTransferRemarkDialog.setRequestCallBack(new RequestCallBack() {
                @Override
                public void success(Object o) {
                    String remarkInfo = (String) o;
                    // A non-empty remark is shown, the link is relabelled and the spacer appears;
                    // an empty remark clears the text, restores the add-remark label and hides the
                    // spacer.
                    if (!TextUtils.isEmpty(remarkInfo)) {
                        tvRemarkInfo.setText(remarkInfo);
                        tvMark.setText(R.string.text_change_blank);
                        viewBlank.setVisibility(View.VISIBLE);
                    } else {
                        tvRemarkInfo.setText("");
                        tvMark.setText(R.string.dialog_add_transfer_message);
                        viewBlank.setVisibility(View.GONE);
                    }
                }
            });
        }
        // Each tap shows the same dialog instance.
        addTransferRemarkDialog.show();
    }

    /**
     * 弹出输入框
     */
    private void showTransferPayWindow() {
        hideSoftKeyboard();
        transferPayWindow = new PayWindow(this);
        transferPayWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String inputPsw) {
                // The window is dismissed before the request is sent, so it closes whatever the
                // result of the request.
                transferPayWindow.dismiss();
                switch (type) {
                    case TYPE_FACE_TO_FACE:
                        // Sends the code, amount, remark text and password. On success it opens
                        // PayResultTransferAct with 0, the recipient name and the formatted
                        // amount, shows the response description and closes this screen.
                        HttpCenter.getInstance(getActivity()).getTransferHttpTool()
                                .httpQRCodeTransfer(getSessionId(), code, EditUtil.getEditString(etNum),
                                        String.valueOf(tvRemarkInfo.getText()), inputPsw,
                                        new SimpleErrorResultListener(getActivity()) {
                                            @Override
                                            public void normal(int status, JSONObject result, Object[] message) {
                                                // The amount is parsed with Double.valueOf, so etNum
                                                // must hold a number such as 12.50 at this point.
                                                PayResultTransferAct.actionStart(getActivity(), 0,
                                                        (userInfo == null ? "" : userInfo.getName()),
                                                        DoubleUtil.toFormatString(Double.valueOf(EditUtil.getEditString(etNum))));
                                                showDesc(result);
                                                finish();
                                            }
                                        });
                        break;
                    case TYPE_CHAT:
                        // The chat transfer is handed to TransferUtil with the password,
                        // recipient, amount, remark and name.
                        transferUtil.sendToOne(inputPsw, targetId, EditUtil.getEditString(etNum),
                                String.valueOf(tvRemarkInfo.getText()), userInfo == null ? "" : userInfo.getName());
                        break;
                }
            }
        });
        // Shows the entered amount with the currency sign and unit labels, anchored to the bottom
        // of the root layout and lifted by the navigation bar height.
        transferPayWindow
                .setTip(getString(R.string.text_give))
                .setType("¥")
                .setMoney(EditUtil.getEditString(etNum))
                .setName("元")
                .showAtLocation(llTransferRoot, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(this));
    }

}
