/*
 * Shows six report reasons for a single chat partner and opens the next report step with the
 * chosen reason. The partner's userId arrives in the launch Bundle through actionStart and is read
 * in initData. Each of the six bound TextViews maps to a type from 0 to 5, which is passed on
 * along with the userId. The screen closes itself when a MessageEvent announcing a successful
 * report is delivered.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 单聊的举报页面
 */

public class PrivateReportAct extends MyTitleBarActivity {

    @BindView(R.id.tv_report0)
    TextView tvReport0;
    @BindView(R.id.tv_report1)
    TextView tvReport1;
    @BindView(R.id.tv_report2)
    TextView tvReport2;
    @BindView(R.id.tv_report3)
    TextView tvReport3;
    @BindView(R.id.tv_report4)
    TextView tvReport4;
    @BindView(R.id.tv_report5)
    TextView tvReport5;

    /**
     * The partner id read from the "userId" key. Bundle.getLong yields 0 if that key is missing.
     */
    private long userId;

    @Override
    protected int layoutResID() {
        return R.layout.activity_private_report;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "");
    }

    /**
     * Start the screen through this method so the Bundle carries the "userId" key that initData
     * reads.
     */
    public static void actionStart(Context context, long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("userId", userId);
        IntentUtil.intentToActivity(context, PrivateReportAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        userId = bundle.getLong("userId");
    }

    @Override
    public void initViewAndUtil() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate. bind throws if any of the six report ids is missing from the
        // window's views.
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {

    }


    @OnClick({R.id.tv_report0, R.id.tv_report1, R.id.tv_report2, R.id.tv_report3, R.id.tv_report4, R.id.tv_report5})
    public void onViewClicked(View view) {
        // The view id picks the reason type. For example, tv_report3 opens PrivateReportNextAct
        // with type 3. An id not listed here does nothing.
        switch (view.getId()) {
            case R.id.tv_report0:
                PrivateReportNextAct.actionStart(getActivity(), userId, 0);
                break;
            case R.id.tv_report1:
                PrivateReportNextAct.actionStart(getActivity(), userId, 1);
                break;
            case R.id.tv_report2:
                PrivateReportNextAct.actionStart(getActivity(), userId, 2);
                break;
            case R.id.tv_report3:
                PrivateReportNextAct.actionStart(getActivity(), userId, 3);
                break;
            case R.id.tv_report4:
                PrivateReportNextAct.actionStart(getActivity(), userId, 4);
                break;
            case R.id.tv_report5:
                PrivateReportNextAct.actionStart(getActivity(), userId, 5);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {
        if (event.getId() == MessageEvent.MY_COMMIT_REPORT_SUCCEED) {
            finish();
        }
    }

}
