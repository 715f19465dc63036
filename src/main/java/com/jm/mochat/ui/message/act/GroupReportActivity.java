/*
 * Collects a group report: one of four rows picks a report type, the text box holds the
 * description, and Next opens GroupReportNextAct with the group id, type index and text. The Next
 * button's enabled state is recomputed both when the text changes and when a type is picked. The
 * screen closes itself when a report-success event arrives.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群举报第一个界面
 */

public class GroupReportActivity extends MyTitleBarActivity {

    @BindView(R.id.text_report_0)
    TextView textReport0;
    @BindView(R.id.text_report_1)
    TextView textReport1;
    @BindView(R.id.text_report_2)
    TextView textReport2;
    @BindView(R.id.text_report_3)
    TextView textReport3;
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_next)
    Button btnNext;

    private int state = -1;     //选中的举报类型序号，-1 表示未选择
    //群id
    private long groupId;

    /**
     * The "groupId" key must match the one initData reads.
     */
    public static void actionStart(Context context, long groupId) {
        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        IntentUtil.intentToActivity(context, GroupReportActivity.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_report;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "");
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        groupId = bundle.getLong("groupId");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initViewAndUtil() {
        // haveNull resets the counter to "0" and disables Next; allFill updates the counter and
        // re-checks the enabling rule.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnNext.setEnabled(false);
                tvCount.setText("0");
            }

            @Override
            public void allFill() {
                // The counter shows the current character count of the description.
                tvCount.setText(String.valueOf(editContent.getText().length()));
                // Next is enabled only with at least 10 characters and a chosen type. Picking a
                // type runs the same check, so the order of typing and picking does not matter.
                if (String.valueOf(editContent.getText()).length() >= 10 && state != -1) {
                    btnNext.setEnabled(true);
                } else {
                    btnNext.setEnabled(false);
                }
            }
        }, editContent);
    }


    @OnClick({R.id.text_report_0, R.id.text_report_1, R.id.text_report_2, R.id.text_report_3, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_report_0:
                // Each row sets state to its own index 0 to 3, which is the value forwarded as the
                // report type.
                state = 0;
                SelectReport();
                break;
            case R.id.text_report_1:
                state = 1;
                SelectReport();
                break;
            case R.id.text_report_2:
                state = 2;
                SelectReport();
                break;
            case R.id.text_report_3:
                state = 3;
                SelectReport();
                break;
            case R.id.btn_next:
                // Forwards the current state and the description text as they are, together with
                // the group id.
                GroupReportNextAct.actionStart(getActivity(), 1, groupId, state, String.valueOf(editContent.getText()));
                break;
        }
    }

    /**
     * Resets all four rows to the unselected icon and then marks the one matching state, so
     * exactly one row appears selected. For example, typing 12 characters and then tapping row 2
     * enables Next here.
     */
    private void SelectReport() {
        setChangeTvRightDrawable(R.drawable.xx_unsel, textReport0);
        setChangeTvRightDrawable(R.drawable.xx_unsel, textReport1);
        setChangeTvRightDrawable(R.drawable.xx_unsel, textReport2);
        setChangeTvRightDrawable(R.drawable.xx_unsel, textReport3);
        switch (state) {
            case 0:
                setChangeTvRightDrawable(R.drawable.xx_sel, textReport0);
                break;
            case 1:
                setChangeTvRightDrawable(R.drawable.xx_sel, textReport1);
                break;
            case 2:
                setChangeTvRightDrawable(R.drawable.xx_sel, textReport2);
                break;
            case 3:
                setChangeTvRightDrawable(R.drawable.xx_sel, textReport3);
                break;
        }
        btnNext.setEnabled(String.valueOf(editContent.getText()).length() >= 10 && state != -1);
    }


    /**
     * setCompoundDrawables draws the drawable with the bounds it already has, so the bounds are
     * set to its minimum size first.
     */
    private void setChangeTvRightDrawable(int resId, TextView tv) {
        Drawable drawable = ContextCompat.getDrawable(getActivity(), resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Closes this first report screen once the report is confirmed as committed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent eventBean) {
        if (eventBean.getId() == MessageEvent.MY_COMMIT_REPORT_SUCCEED) { //举报成功
                finish();
        }
    }

    @Override
    public void initNetLink() {

    }

}
