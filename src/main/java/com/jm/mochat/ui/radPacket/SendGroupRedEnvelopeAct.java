/*
 * Screen for sending a red envelope to a group. It loads the group's member count, checks the
 * count and amount the user typed, and confirms that a payment password has been set. It then
 * collects the password in a PayWindow and posts the envelope through RedUtil, closing itself when
 * the send succeeds. The type flag picks lucky mode, where the amount is the total, or normal
 * mode, where it is a per-envelope price; the checks, the payable preview and the send request all
 * read it. groupNum is filled later by the group-details request and sets the upper limit on the
 * count.
 */
package com.jm.mochat.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.GroupDetailsBean;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.ui.radPacket.util.RedUtil;
import com.jm.mochat.utils.KeyboardUtil;
import com.jm.mochat.utils.UserIsSetPswUtil;
import com.jm.mochat.widget.paywindow.OnPasswordFinishedListener;
import com.jm.mochat.widget.paywindow.PayWindow;

/**
 *
 * Summary 发红包-群
 */

public class SendGroupRedEnvelopeAct extends MyTitleBarActivity {
    @BindView(R.id.edit_num)
    EditText mEditNum;
    @BindView(R.id.edit_money)
    EditText mEditMoney;
    @BindView(R.id.tv_tip1)
    TextView mTvTip1;
    @BindView(R.id.tv_tip2)
    TextView mTvTip2;
    @BindView(R.id.edit_content)
    EditText mEditContent;

    //应付金额
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;

    @BindView(R.id.ll_red_envelope_root)
    LinearLayout llRedEnvelopeRoot;

    // 群id
    private String targetId;
    private RedUtil redUtil;
    private PayWindow payWindow;
    private UserIsSetPswUtil isSetPswUtil;
    /**
     * Changed only by changeRedEnvelopeType; sendToGroup receives it as 1 for lucky and 0 for
     * normal.
     */
    private boolean type = true;//发红包的类型 true 拼手气 false 普通
    @BindView(R.id.tv_red_envelope_money)
    TextView tvRedEnvelopeMoney;
    private XPGroupModuleUtil xpGroupModuleUtil;
    private static final int DECIMAL_DIGITS = 2;
    /**
     * Stays 0 until the group-details response arrives, so until then any count above 0 fails the
     * exceed check in httpSendRedEnvelope.
     */
    private int groupNum = 0;//群成员个数


    @Override
    public void initViewAndUtil() {
        redUtil = new RedUtil(getActivity());
        isSetPswUtil = new UserIsSetPswUtil(getActivity());
        xpGroupModuleUtil = new XPGroupModuleUtil(getActivity());
        // The helpers are created before this check, but with no group id the member request,
        // input watchers and submit-enable listener are never installed.
        if (TextUtils.isEmpty(targetId)) {//没有拿到群id
            showDataErrorToast();
            return;
        }

        // getGroupUsers runs Long.parseLong on targetId, so the id must be numeric text.
        getGroupUsers(targetId); // 获取群成员数量
        setPoint(mEditMoney);
        setLimitEnterKeyListener();

        // Submit is enabled only while both the money and count fields are non-empty; either field
        // going empty disables it again.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText text) {
                btnSubmit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnSubmit.setEnabled(true);
            }
        }, mEditMoney, mEditNum);

    }

    private void setLimitEnterKeyListener(){
        // Returning true for an Enter key event consumes it, so pressing Enter in the greeting
        // field does nothing; IME actions with a null event and other keys return false and keep
        // their default handling.
        mEditContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true, "发红包");
    }



    /**
     * Checks run in this order and stop at the first failure: count present, count not above
     * groupNum, count not above 100, amount present, amount at least 0.01 (the toast differs by
     * mode). Only after all pass is the amount normalised and the password check started.
     */
    private void httpSendRedEnvelope(){

        if (TextUtils.isEmpty(mEditNum.getText().toString().trim())) {
            showToast(R.string.red_package_input_count);
            return;
        }
        if (Integer.parseInt(mEditNum.getText().toString().trim()) > groupNum) {
            showToast(R.string.red_package_count_exceed);
            return;
        }
        if (Integer.parseInt(mEditNum.getText().toString().trim()) > 100) {
            showToast(R.string.red_package_count_max);
            return;
        }
        String strMoney = mEditMoney.getText().toString().trim();
        if (TextUtils.isEmpty(strMoney)) {
            showToast(R.string.red_package_input_money);
            return;
        }
        if (type){
            if (Double.parseDouble(mEditMoney.getText() + "") < 0.01) {
                showToast(R.string.red_package_money_min);
                return;
            }
        }else {

            if (Double.parseDouble(mEditMoney.getText() + "") < 0.01) {
                showToast(R.string.red_package_private_money_min);
                return;
            }
        }


        // A trailing decimal point is dropped before formatting, e.g. "12." becomes "12".
        if (strMoney.endsWith(".")){
            strMoney = strMoney.replace(".", "");
        }
        // If formatting throws, the trimmed string is sent unchanged.
        try {
            strMoney= DoubleUtil.toFormatString(strMoney);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty greeting falls back to the field's hint text.
        String name = mEditContent.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CharSequence hint = mEditContent.getHint();
            name = hint.toString().trim();
        }

        final String finalStrMoney = strMoney;
        final String finalStrName = name;
        // The pay window opens only from the success callback, that is, once the user is known to
        // have a payment password.
        isSetPswUtil.userIsSetPsw(new RequestCallBack() {
            @Override
            public void success(Object result) {
                showPayWindow(finalStrMoney,finalStrName);
            }
        });

    }

    private void showPayWindow(final String finalStrMoney, final String finalStrName) {
        // Hiding the keyboard first lets the window sit above the navigation bar rather than the
        // IME.
        hideSoftKeyboard();
        payWindow = new PayWindow(this);
        payWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String pwd) {
                // The window is dismissed first. The call then sends the group id, amount string,
                // type code, the count parsed again from the field, the password, the greeting, -1
                // and null; the activity finishes only when the request succeeds.
                payWindow.dismiss();
                redUtil.sendToGroup(targetId,finalStrMoney, type ? 1 : 0, Integer.parseInt(EditUtil.getEditString(mEditNum)),pwd,finalStrName, -1, null, new RequestCallBack() {
                    @Override
                    public void success(Object result) {
                        finish();
                    }
                });
            }
        });

        String typeText = type ? "拼手气" : "普通";
        // Normal mode charges the amount once per envelope, so the window shows count × amount.
        String payMoney = type ? finalStrMoney : DoubleUtil.toFormatString(Integer.parseInt(EditUtil.getEditString(mEditNum)) * Double.parseDouble(finalStrMoney));
        // Lucky mode shows finalStrMoney unchanged; normal mode with count 3 and amount 2.50 shows
        // the formatted product 7.5.
        payWindow.setTip(typeText+getString(R.string.checkprivateredenvelope_act_title))
                .setMoney(payMoney)
                .showAtLocation(llRedEnvelopeRoot, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(this));
    }
    /**
     * On success this stores the member count in groupNum and shows it through the
     * group_member_count_prefix format string; if the request fails, groupNum stays 0.
     */
    private void getGroupUsers(String targetId) {

        xpGroupModuleUtil.httpGetGroupDetails(getSessionId(), Long.parseLong(targetId), new RequestCallBack() {



            @Override
            public void success(Object result) {
                GroupDetailsBean bean = (GroupDetailsBean) result;
                groupNum = bean.getNum();
                tvGroupNum.setText(String.format(getResources().getString(
                        R.string.group_member_count_prefix), bean.getNum()));
            }
        });

    }

    @Override
    protected void initData(Bundle initData) {
        super.initData(initData);
        // The key must match the "targetId" key written by actionStart.
        targetId = initData.getString("targetId");//群id
    }

    public static void actionStart(Context context,String targetId) {
        Bundle bundle = new Bundle();
        bundle.putString("targetId",targetId);
        IntentUtil.intentToActivity(context, SendGroupRedEnvelopeAct.class,bundle);
    }

    /**
     * Two watchers are installed. The money field, limited to 2 decimals, refreshes the payable
     * total on each change. The count field refreshes it only in normal mode, because the
     * lucky-mode total does not depend on the count.
     */
    public void setPoint(EditText v) {//小数点
        EditUtil.setMoneyEditType(v, 2,new EditUtil.OnEditTextChangedCallBack() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPayMoney();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!type)
                showPayMoney();
            }
        });
    }

    /**
     * Lucky mode shows the amount formatted with "#.00", or the placeholder text when that result
     * is empty. Normal mode shows count × amount: count 4 and amount 1.25 give 5.0, which is then
     * formatted with "#.00". Any parse failure, such as an empty field, shows the placeholder.
     */
    private String showPayMoney(){
        String strMoney = "0.00";
        try {
            if (type) {
                strMoney =  mEditMoney.getText().toString().trim();
                strMoney = DoubleUtil.toFormatString(strMoney, "#.00");
                if (StringUtil.isEmpty(strMoney)){
                    mTvMoney.setText(R.string.text_money_temp);
                }else {
                    mTvMoney.setText(strMoney);
                }
            } else {
                String strNum =  mEditNum.getText().toString().trim();
                int num = Integer.parseInt(strNum);
                strMoney =  mEditMoney.getText().toString().trim();
                double predictMoney = num * Double.parseDouble(strMoney);
                mTvMoney.setText(DoubleUtil.toFormatString(predictMoney, "#.00"));
            }
        }catch (Exception e){
            e.printStackTrace();
            mTvMoney.setText(R.string.text_money_temp);
        }
        return strMoney;
    }

    @OnClick({R.id.tv_tip2, R.id.btn_submit, R.id.ll_red_envelope_root})
    public void onViewClicked(View view) {
        // A tap on the root view only dismisses the keyboard.
        switch (view.getId()) {
            case R.id.tv_tip2://切换红包类型
                changeRedEnvelopeType();
                break;
            case R.id.btn_submit:
                // The group id is checked again here because the send request needs it.
                if (TextUtils.isEmpty(targetId)) {//没有拿到群id
                    showDataErrorToast();
                    return;
                }
                httpSendRedEnvelope();
                break;
            case R.id.ll_red_envelope_root:
                hideSoftKeyboard();
                break;
        }
    }

    /**
     * 切换红包类型
     */
    private void changeRedEnvelopeType() {
        // The two labels change to name the new mode and the way back, and the amount caption
        // switches between total and per-envelope price; the preview is then recomputed for the
        // new mode.
        type = !type;

        if (type) {//拼手气
            mTvTip1.setText(R.string.red_package_now_spell_luck);
            mTvTip2.setText(R.string.red_package_change_normal);
            tvRedEnvelopeMoney.setText(R.string.red_package_sum);
        }else {
            mTvTip1.setText(R.string.red_package_now_normal);
            mTvTip2.setText(R.string.red_package_change_spell_luck);
            tvRedEnvelopeMoney.setText(R.string.red_package_price);
        }
        showPayMoney();
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_send_group_red_envelope;
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and onViewClicked through
        // SendGroupRedEnvelopeAct_ViewBinding.
        ButterKnife.bind(this);
    }
}
