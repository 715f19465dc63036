/*
 * Screen for sending a red envelope in a group to members picked one by one. The group id arrives
 * under the key "targetId". Setup fetches the group's member count, wires the money and count
 * inputs to refresh the shown total, and starts in normal mode. Members are picked in
 * SelectUsersAct and come back through an event that refills dataList, which also backs the avatar
 * row and sets the count. Submitting runs the input checks, has UserIsSetPswUtil confirm a payment
 * password, opens a PayWindow, and once the password is entered sends the envelope through RedUtil
 * and closes the screen on success.
 */
package com.jm.mochat.ui.radPacket;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.GroupDetailsBean;
import com.jm.mochat.bean.SelectUserListBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.message.act.SelectUsersAct;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.ui.radPacket.util.RedUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.KeyboardUtil;
import com.jm.mochat.utils.UserIsSetPswUtil;
import com.jm.mochat.widget.paywindow.OnPasswordFinishedListener;
import com.jm.mochat.widget.paywindow.PayWindow;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SendGroupExclusiveRedEnvelopeAct extends MyTitleBarActivity {

    private static final int DECIMAL_DIGITS = 2;//小数的位数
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
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_red_envelope_money)
    TextView tvRedEnvelopeMoney;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_group_num)
    TextView tvGroupNum;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.recyclerView_user)
    RecyclerView recyclerViewUser;
    @BindView(R.id.ll_user)
    LinearLayout llUser;
    @BindView(R.id.ll_red_envelope_root)
    LinearLayout llRedEnvelopeRoot;

    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter<SelectUserListBean> adapter;
    /**
     * Selected members. The adapter is built on this same list, so it is refilled in place rather
     * than replaced.
     */
    private List<SelectUserListBean> dataList;

    private String targetId;//目标id

    private PayWindow payWindow;

    private XPGroupModuleUtil xpGroupModuleUtil;

    private RedUtil redUtil;//红包工具类
    private UserIsSetPswUtil isSetPswUtil;//设置支付密码工具类

    /**
     * false is normal mode, true is lucky mode. changeRedEnvelopeType flips it, and both
     * showPayMoney and the send request read it; the request sends 1 for lucky and 0 for normal.
     */
    private boolean type=false;//手气拼拼相对于普通红包
    /**
     * Stays 0 until the group details request succeeds, and the count check on submit compares
     * against it.
     */
    private int groupNum=0;//群成员总人数
    @Override
    protected int layoutResID() {
        return R.layout.activity_send_group_exclusive_red_envelope;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Same key that actionStart puts in its bundle. A missing id stops setup in
        // initViewAndUtil and also blocks submit.
        targetId = savedInstanceState.getString("targetId");
    }

    @Override
    public void initViewAndUtil() {
        redUtil = new RedUtil(getActivity());
        isSetPswUtil = new UserIsSetPswUtil(getActivity());
        xpGroupModuleUtil = new XPGroupModuleUtil(getActivity());
        dataList = new ArrayList<>();
        // The recycler is set up before the id check, so the adapter exists even when setup
        // returns early; the event handler calls it.
        initRecyclerView();
        if (TextUtils.isEmpty(targetId)) {
            showDataErrorToast();
            return;
        }
        // getGroupUsers passes the id to Long.parseLong, so it must be numeric.
        getGroupUsers(targetId);
        setPoint(mEditMoney);
        // Submit is enabled only while the money field is filled. The count field is not watched
        // here and is checked on submit instead.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText r) {
                btnSubmit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnSubmit.setEnabled(true);
            }
        }, mEditMoney);
        // Starts in normal mode, which matches the initial false of type.
        showOrdinary();
    }
    //显示普通红包内容
    private void showOrdinary() {
        mTvTip1.setText(R.string.red_package_now_normal);
        mTvTip2.setText(R.string.red_package_change_spell_luck);
        tvRedEnvelopeMoney.setText(R.string.red_package_price);
        showPayMoney();
    }
    //初始化头像列表
    private void initRecyclerView(){
        // Horizontal row holding the avatars of the selected members.
        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewUser).orientation(LinearLayoutManager.HORIZONTAL).build().linearLayoutMgr();
        adapter=new BaseRecyclerAdapter<SelectUserListBean>(this, R.layout.item_red_envelope_head,dataList) {
            @Override
            public void convert(ViewHolder holder, SelectUserListBean bean, int position) {
               ImageView ivHead=holder.getView(R.id.iv_head);
                GlideUtil.loadImageAppUrl(getActivity(), String.valueOf(bean.getHead()),ivHead);
            }
        };
        recyclerViewUser.setAdapter(adapter);
    }
    @Override
    protected void initTitle() {
        setTitle(true, "定向红包");
    }

    /**
     * Opens the screen with the group id, under the key that initData reads.
     */
    public static void actionStart(Context mContext, String mTargetId) {
        Bundle mBundle = new Bundle();
        mBundle.putString("targetId", mTargetId);
        IntentUtil.intentToActivity(mContext, SendGroupExclusiveRedEnvelopeAct.class, mBundle);
    }

    /**
     * Checks run in order and stop at the first failure with a toast: count present, count not
     * above the group total, count at most 100, amount present, at least one member selected,
     * amount at least 0.01. Only then is the payment password confirmed and the pay window shown.
     */
    private void httpSendRedEnvelope() {
        if (TextUtils.isEmpty(mEditNum.getText().toString().trim())) {
            showToast(R.string.red_package_input_count);
            return;
        }
        // While groupNum is still 0, any positive count is rejected here.
        if (Integer.parseInt(mEditNum.getText().toString().trim()) >groupNum) {
            showToast(R.string.red_package_count_exceed);
            return;
        }
        if (Integer.parseInt(mEditNum.getText().toString().trim()) >100) {
            showToast(R.string.red_package_count_max);
            return;
        }
        String strMoney = mEditMoney.getText().toString().trim();
        if (TextUtils.isEmpty(strMoney))
        {
            showToast(R.string.red_package_input_money);
            return;
        }
        if(dataList!=null&&dataList.size()>0){
            // Both modes share the 0.01 floor and differ only in the message shown.
            if (type) {//拼手气红包
                if (Double.parseDouble(String.valueOf(mEditMoney.getText())) < 0.01) {
                    showToast(R.string.red_package_money_min);
                   return;
                }
            } else {
                if (Double.parseDouble(String.valueOf(mEditMoney.getText())) < 0.01) {
                    showToast(R.string.red_package_private_money_min);
                    return;
                }
            }
            // A trailing point is dropped before formatting, for example "5." becomes "5".
            if (strMoney.endsWith(".")) {
                strMoney = strMoney.replace(".", "");
            }
            // If formatting throws, the trimmed text is kept and sent as it is.
            try {
                strMoney = DoubleUtil.toFormatString(strMoney);
            } catch (Exception e) {
                e.printStackTrace();
            }
            String strName = mEditContent.getText().toString().trim();//留言
            // An empty message falls back to the field's hint text.
            if (TextUtils.isEmpty(strName)) {
                strName = mEditContent.getHint().toString().trim();
            }
            // Effectively final copies are needed because strMoney and strName are reassigned and
            // the anonymous callback captures them.
            String finalStrMoney = strMoney;
            String finalStrName = strName;
            // The pay window opens only if the password check reports success.
            isSetPswUtil.userIsSetPsw(new RequestCallBack() {
                @Override
                public void success(Object data) {
                    showPayWindow(finalStrMoney, finalStrName);
                }
            });
        }else{
            showToast(R.string.red_package_select_user);
        }

    }

    private void showPayWindow(String strMoney, String strName) {
        // Hides the keyboard before the window slides up from the bottom.
        hideSoftKeyboard();
        payWindow = new PayWindow(this);
        payWindow.setOnPasswordFinishedListener(new OnPasswordFinishedListener() {
            @Override
            public void onFinish(String payPWD) {
                payWindow.dismiss();
                String sendRedEnvelopeMembers="";
                // Joins the member ids with commas and no trailing comma; for example, ids 7 and 9
                // give "7,9".
                for(int i=0;i<dataList.size();i++){
                    if(i==dataList.size()-1){
                        sendRedEnvelopeMembers+=dataList.get(i).getUserId();
                    }else{
                        sendRedEnvelopeMembers+=dataList.get(i).getUserId()+",";
                    }
                }
                // The count is read from mEditNum when the password is entered, and the screen
                // closes only when the send succeeds.
                redUtil.sendToGroup(targetId, strMoney,type?1:0, Integer.parseInt(EditUtil.getEditString(mEditNum)), payPWD, strName,1,sendRedEnvelopeMembers, new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        finish();
                    }
                });
            }
        });
        // Mode label that prefixes the window title.
        String tip=type?"拼手气":"普通";
        // Normal mode charges the amount once per envelope, so the window shows count × amount.
        String payMoney = type ? strMoney : DoubleUtil.toFormatString(Integer.parseInt(EditUtil.getEditString(mEditNum)) * Double.parseDouble(strMoney));
        payWindow.setTip(tip+ getString(R.string.checkprivateredenvelope_act_title))
                .setMoney(payMoney)
                .showAtLocation(llRedEnvelopeRoot, Gravity.BOTTOM, 0, KeyboardUtil.getNavigationBarHeight(getActivity()));
    }

    //获取群成员
    private void getGroupUsers(String groupNum) {
        xpGroupModuleUtil.httpGetGroupDetails(getSessionId(), Long.parseLong(groupNum), new RequestCallBack() {
            @Override
            public void success(Object data) {
                GroupDetailsBean bean = (GroupDetailsBean) data;
                // The parameter groupNum shadows the field, so the callback writes the field
                // through SendGroupExclusiveRedEnvelopeAct.this.
                SendGroupExclusiveRedEnvelopeAct.this.groupNum = bean.getNum();
                tvGroupNum.setText(String.format(getResources().getString(R.string.group_member_count_prefix), bean.getNum()));
            }
        });
    }

    public void setPoint(EditText mEditReceiver) {
        // The money field gets EditUtil's money setup with DECIMAL_DIGITS and refreshes the total
        // on every text change.
        EditUtil.setMoneyEditType(mEditReceiver, DECIMAL_DIGITS, new EditUtil.OnEditTextChangedCallBack() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                showPayMoney();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Count edits trigger a refresh only in normal mode.
                if(!type){
                    showPayMoney();
                }

            }
        });
    }

    /**
     * Lucky mode shows the amount itself. Normal mode shows the amount times the number of
     * selected members; for example, 2.5 with 3 selected gives 7.5, formatted with "#.00". Any
     * parse failure, such as an empty field, shows R.string.text_money_temp instead. The count
     * field is not read here, so the total follows the size of dataList, which the event handler
     * also copies into the count.
     */
    private String showPayMoney() {
        String money = "0.00";
        try {
            if (type) {//拼拼
                money = DoubleUtil.toFormatString(mEditMoney.getText().toString().trim(), "#.00");
                mTvMoney.setText(money);
            } else {
                int mCount = dataList.size();
                money = mEditMoney.getText().toString().trim();
                double moneyTemp = Double.parseDouble(money);
                mTvMoney.setText(DoubleUtil.toFormatString(moneyTemp * mCount, "#.00"));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mTvMoney.setText(R.string.text_money_temp);
        }
        return money;
    }

    @OnClick({R.id.tv_tip2, R.id.btn_submit, R.id.ll_add, R.id.ll_user, R.id.ll_red_envelope_root})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // A missing group id stops the send before any validation runs.
                if (TextUtils.isEmpty(targetId)) {
                    showDataErrorToast();
                    return;
                }
                httpSendRedEnvelope();
                break;
            case R.id.tv_tip2:
                changeRedEnvelopeType();
                break;
            case R.id.ll_red_envelope_root:
                hideSoftKeyboard();
                break;
            case R.id.ll_add:
                // The current selection goes along so it can be shown there.
                SelectUsersAct.actionStart(getActivity(), SelectUsersAct.SEND_GROUP_EXCLUSIVE_REDPACK, Long.valueOf(targetId), dataList);
                break;
            case R.id.ll_user:
                // Tapping the avatar row opens the same picker as the add button, with the current
                // selection.
                SelectUsersAct.actionStart(getActivity(), SelectUsersAct.SEND_GROUP_EXCLUSIVE_REDPACK, Long.valueOf(targetId), dataList);
                break;
        }

    }

    /**
     * After the flip the total is recomputed, because the two modes compute it differently.
     */
    private void changeRedEnvelopeType() {
        type = !type;
        if (type) {//现在拼拼
            mTvTip1.setText(R.string.red_package_now_spell_luck);
            mTvTip2.setText(R.string.red_package_change_normal);
            tvRedEnvelopeMoney.setText(R.string.red_package_sum);
        } else {//现在普通
            mTvTip1.setText(R.string.red_package_now_normal);
            mTvTip2.setText(R.string.red_package_change_spell_luck);
            tvRedEnvelopeMoney.setText(R.string.red_package_price);
        }
        showPayMoney();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {
        // Only the member-selection event is handled. Its payload holds the group id first, then
        // the selected list.
        if (event.getId() == MessageEvent.MY_SELECT_GTOUP_RED_ENVELOPE) {
            //群组id
            String targetId=(String) event.getMessage()[0];
            List<SelectUserListBean> dataListTemp=(List<SelectUserListBean>) event.getMessage()[1];
            // Refilled in place so that the adapter, which holds this list, sees the new members.
            dataList.clear();
            dataList.addAll(dataListTemp);
            adapter.notifyDataSetChanged();
            // With members selected the avatar row replaces the add button; with none, the add
            // button returns.
            if(dataList!=null&&dataList.size()>0){
                llUser.setVisibility(View.VISIBLE);
                llAdd.setVisibility(View.GONE);
            }else{
                llUser.setVisibility(View.GONE);
                llAdd.setVisibility(View.VISIBLE);
            }
            if(dataList!=null&&dataList.size()>0){
                // The count is set to the number of members selected. An empty selection leaves
                // the count field unchanged.
                mEditNum.setText(String.valueOf(dataList.size()));
            }

        }
    }

    @Override
    public void initNetLink() {

    }

}
