/*
 * Shows two privacy switches whose starting positions come from the user-info request in
 * initNetLink, and sends each user toggle to the server. The search switch passes its new value to
 * MineUtil as 1 or 0. The topic switch calls an endpoint that carries no value, so the switch and
 * the server setting stay in step only by reverting the switch when that call fails. mineUtil is
 * created in initViewAndUtil and used in initNetLink, so initViewAndUtil must run first.
 */
package com.jm.mochat.ui.setting.act;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.widget.imageview.SwitchButton;
import com.jm.mochat.R;
import com.jm.mochat.bean.MineInfoBean;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.ui.main.util.MineUtil;
import com.jm.mochat.ui.mine.act.BlackListAct;

import org.json.JSONObject;

/**
 * 隐私设置：是否允许通过手机号/ID 搜索到我（account/expand/updateInfo 的 isSearch），
 * 朋友圈管理（topic/setOpenTopic，每次调用切换 openTopic），黑名单入口
 */
public class PrivacyAct extends MyTitleBarActivity {

    @BindView(R.id.sb_search)
    SwitchButton sbSearch;
    @BindView(R.id.sb_topic)
    SwitchButton sbTopic;

    private MineUtil mineUtil;

    /**
     * An empty Bundle is passed because the page reads no extras.
     */
    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, PrivacyAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.privacy_act_title));
    }

    @Override
    public void initViewAndUtil() {
        mineUtil = new MineUtil(getActivity());
        sbSearch.setOnSwitchButtonClick(new SwitchButton.OnSwitchButtonClick() {
            @Override
            public void onClick(boolean isChecked) {
                // Checked maps to 1 and unchecked to 0; no callback is given, so nothing here
                // reacts to the result.
                mineUtil.upDataUserIsSearch(isChecked ? 1 : 0, null);
            }
        });
        sbTopic.setOnSwitchButtonClick(new SwitchButton.OnSwitchButtonClick() {
            @Override
            public void onClick(final boolean isChecked) {
                // Only the session id is sent and isChecked never reaches the server, so each
                // successful call flips the setting relative to what the server already holds.
                HttpCenter.getInstance(getActivity()).getTopicHttpTool().httpSetOpenTopic(getSessionId(), new SimpleErrorResultListener(getActivity()) {
                    // Success needs no work because the switch already shows the new state.
                    @Override
                    public void normal(int what, JSONObject jo, Object[] objects) {
                    }

                    @Override
                    public void error(int what, JSONObject jo, Object[] objects) {
                        // super.error runs first so the listener's default error handling still
                        // happens before the switch is put back.
                        super.error(what, jo, objects);
                        // 服务器未切换，开关恢复原状态
                        sbTopic.setSelected(!isChecked);
                    }
                });
            }
        });
    }

    @Override
    public void initNetLink() {
        // 开关的初始状态取自用户信息
        mineUtil.requestUserInfo(new RequestCallBack() {
            @Override
            public void success(Object object) {
                MineInfoBean bean = (MineInfoBean) object;
                // A flag of 1 turns the switch on; any other value leaves it off. For example,
                // isSearch 0 with openTopic 1 shows search off and topic on.
                sbSearch.setSelected(bean.getIsSearch() == 1);
                sbTopic.setSelected(bean.getOpenTopic() == 1);
            }
        });
    }

    @OnClick(R.id.tv_black_list)
    public void onViewClicked() {
        BlackListAct.actionStart(getActivity());
    }
}
