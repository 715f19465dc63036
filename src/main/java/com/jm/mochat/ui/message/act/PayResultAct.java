/*
 * Shows the outcome of a payment as a full screen, choosing success or failure views from an int
 * "type" passed in the launch Bundle. Callers use one of the actionStart overloads, which pack the
 * type plus an optional name and money. initData reads these back, ButterKnife binds the views,
 * and initViewAndUtil fills them through showPayResultView. Every button finishes the screen, and
 * check-order first opens the order list. When a success screen is destroyed it posts a close
 * event so other listeners can react.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.num.DoubleUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.mine.act.MyOrderAct;

public class PayResultAct extends MyTitleBarActivity {
    @BindView(R.id.tv_pay_result)
    TextView tvPayResult;
    @BindView(R.id.iv_pay_result)
    ImageView ivPayResult;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_wait)
    TextView tvWait;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_check_order)
    TextView tvCheckOrder;
    @BindView(R.id.tv_carry_on)
    TextView tvCarryOn;
    @BindView(R.id.ll_succeed_btn)
    LinearLayout llSucceedBtn;
    @BindView(R.id.ll_failure_btn)
    LinearLayout llFailureBtn;
    @BindView(R.id.ll_money_parent)
    LinearLayout llMoneyParent;
    /**
     * Starts as FAIL, but initData replaces it with getInt("type"), which yields 0 (SUCCESS) when
     * the key is absent.
     */
    private int type = 1;
    private String name;
    private String money;
    /**
     * SUCCESS and FAIL are the only values showPayResultView handles; any other type leaves the
     * layout exactly as inflated.
     */
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;

    /**
     * Only the type is packed, so name and money read back as null in initData, and a SUCCESS
     * screen then formats a null money value inside its try block.
     */
    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, PayResultAct.class, bundle);
    }

    public static void actionStart(Context context, int type, String money) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("money", money);
        IntentUtil.intentToActivity(context, PayResultAct.class, bundle);
    }

    public static void actionStart(Context context, int type, String name, String money) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("name", name);
        bundle.putString("money", money);
        IntentUtil.intentToActivity(context, PayResultAct.class, bundle);
    }

    @Override
    protected void initData(Bundle data) {
        super.initData(data);
        type = data.getInt("type");
        name = data.getString("name");
        money = data.getString("money");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initViewAndUtil runs, because showPayResultView writes to
        // the bound view fields.
        ButterKnife.bind(this);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_pay_result;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "支付结果");
    }

    @Override
    public void initViewAndUtil() {
        showPayResultView();
    }

    @Override
    public void initNetLink() {

    }

    /**
     * btnConfirm is also routed to onViewClicked(View). The binding calls this method first and
     * then that one, so finish() is reached twice per accepted click.
     */
    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        finish();
    }

    private void showPayResultView() {
        switch (type) {
            case SUCCESS:
                ivPayResult.setImageResource(R.drawable.pay_success);
                tvPayResult.setText("支付成功");
                // Without a name, the wait line keeps whatever text the layout gives it.
                if (name != null) {
                    tvWait.setText("待" + name + "收钱");
                }
                // If formatting throws, the exception is only printed and tvMoney keeps its layout
                // text, yet it is still made visible below.
                try {
                    tvMoney.setText(DoubleUtil.toFormatString(money));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                tvMoney.setVisibility(View.VISIBLE);
                btnConfirm.setText("完成");
                break;
            case FAIL:
                ivPayResult.setImageResource(R.drawable.buy_fail_pic);
                tvPayResult.setText("支付不成功");
                tvPayResult.setVisibility(View.VISIBLE);
                tvWait.setVisibility(View.GONE);
                tvMoney.setVisibility(View.GONE);
                // Failure swaps the success button row for the failure row, which holds
                // check-order and carry-on, and hides the whole money block.
                llSucceedBtn.setVisibility(View.GONE);
                llFailureBtn.setVisibility(View.VISIBLE);
                llMoneyParent.setVisibility(View.GONE);
                break;
        }
    }


    @OnClick({R.id.tv_check_order, R.id.tv_carry_on, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check_order:
                // Opens the order list and then finishes, so this screen is not left beneath it on
                // the back stack.
                MyOrderAct.actionStart(getActivity());
                finish();
                break;
            case R.id.tv_carry_on:
                finish();
                break;
            case R.id.btn_confirm:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The event goes out on any destruction of a success screen, whichever button or back
        // action closed it.
        if (type == SUCCESS)
            postEvent(MessageEvent.MY_CLOSE_PAYMENT_RESULT);
    }
}
