/*
 * Shows the result of a transfer payment under its own full-screen header, in place of the base
 * title bar. The launch Bundle carries the type plus an optional name, money, header title and
 * moneyName, which initData copies into fields. initTitle hides the status bar and the base title
 * bar and writes the title, then initViewAndUtil fills the result views by type. Both the confirm
 * button and the back area only finish the screen, and nothing is posted on destroy.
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

public class PayResultTransferAct extends MyTitleBarActivity {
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
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Defaults to FAIL but is overwritten from the Bundle, where a missing "type" reads as 0,
     * which is SUCCESS.
     */
    private int type = 1;
    private String name;
    private String money;
    private String title;
    /**
     * Read from the launch Bundle but not used by any method here.
     */
    private String moneyName;
    public static final int SUCCESS = 0;
    public static final int FAIL = 1;

    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, PayResultTransferAct.class, bundle);
    }

    public static void actionStart(Context context, int type, String name, String money) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("name", name);
        bundle.putString("money", money);
        IntentUtil.intentToActivity(context, PayResultTransferAct.class, bundle);
    }

    /**
     * In this overload title comes before type, unlike the others; both extra strings travel in
     * the same Bundle as name and money.
     */
    public static void actionStart(Context context, String title, int type, String name, String money, String moneyName) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("name", name);
        bundle.putString("money", money);
        bundle.putString("title", title);
        bundle.putString("moneyName", moneyName);

        IntentUtil.intentToActivity(context, PayResultTransferAct.class, bundle);
    }


    @Override
    protected void initData(Bundle data) {
        super.initData(data);
        type = data.getInt("type");
        name = data.getString("name");
        money = data.getString("money");
        title = data.getString("title");
        moneyName = data.getString("moneyName");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_pay_resul_transfer;
    }

    @Override
    protected void initTitle() {
        // Both bars are hidden because the layout supplies its own header, made of tvTitle and
        // llBack.
        hideStatusBar(true);
        hideTitleBar();
        // tvTitle must already be bound here, so this relies on ButterKnife.bind in onCreate
        // having run before initTitle. With a null title the layout's header text stays.
        if (title != null)
            tvTitle.setText(title);
    }

    @Override
    public void initViewAndUtil() {
        showPayResultView();
    }

    @Override
    public void initNetLink() {

    }


    @OnClick({R.id.btn_confirm, R.id.ll_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                finish();
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    private void showPayResultView() {
        switch (type) {
            case SUCCESS:
                ivPayResult.setImageResource(R.drawable.pay_success2);
                tvPayResult.setText(getString(R.string.text_pay_succeed));
                tvWait.setVisibility(View.VISIBLE);
                // The wait text is a format string resource that takes name as its argument. If no
                // name was passed, null is substituted, and String.format renders it as "null".
                tvWait.setText(getString(R.string.transfer_wait_xx_confirm_transfer, name));
                // A formatting failure is only printed, leaving the layout's money text, which is
                // still made visible.
                try {
                    tvMoney.setText(DoubleUtil.toFormatString(money));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tvMoney.setVisibility(View.VISIBLE);
                btnConfirm.setText(getString(R.string.tv_finish));
                break;
            case FAIL:
                ivPayResult.setImageResource(R.drawable.pay_fail);
                tvPayResult.setText(getString(R.string.text_pay_failure));
                tvWait.setVisibility(View.GONE);
                tvMoney.setVisibility(View.GONE);

                // On failure the button is relabelled to invite another transfer, but
                // onViewClicked still just finishes and returns to the caller.
                btnConfirm.setText(getString(R.string.text_again_transfer));
                break;
        }
    }
}
