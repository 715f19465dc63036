/*
 * Reads the friend's account id and FriendBean from the launch bundle and shows two switches whose
 * starting state comes from the bean's open1 and open2. Each switch gets a listener built by
 * toggle, which sends the matching request. On success the listener writes the new value into the
 * bean and posts MY_FRIEND_IS_LOOK with both values. On a server error or a failed call it sets
 * the switch back to the opposite of the state the click reported, so the bean changes only after
 * the server accepts the change.
 */
package com.jm.mochat.ui.common.act;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.http.okhttp.SimpleErrorResultListener;
import com.jm.core.common.widget.imageview.SwitchButton;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.HttpCenter;
import com.jm.mochat.http.tool.TopicHttpTool;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 好友的朋友圈权限：不看他的朋友圈（topic/setOpenOthers，对应 open1）、不让他看我的朋友圈
 * （topic/setOpenMe，对应 open2）。两个接口每次调用都切换状态；open 为 1 时可见，开关打开表示屏蔽。
 */
public class MoreAct extends MyTitleBarActivity {

    @BindView(R.id.sb_not_see)
    SwitchButton sbNotSee;
    @BindView(R.id.sb_not_let_see)
    SwitchButton sbNotLetSee;

    /**
     * The account sent with both topic requests; getLong gives 0 when the bundle lacks it.
     */
    private long accountId;
    /**
     * Required: initViewAndUtil reads open1 and open2 from it directly.
     */
    private FriendBean friendBean;

    public static void actionStart(Context context, long accountId, FriendBean friendBean) {
        Bundle bundle = new Bundle();
        bundle.putLong("accountId", accountId);
        bundle.putParcelable("friendBean", friendBean);
        IntentUtil.intentToActivity(context, MoreAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        accountId = bundle.getLong("accountId");
        friendBean = bundle.getParcelable("friendBean");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_more;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.more_act_title));
    }

    @Override
    public void initViewAndUtil() {
        // A value of 0 means hidden, so the switch starts selected; e.g. open1 = 1 leaves sbNotSee
        // unselected.
        sbNotSee.setSelected(friendBean.getOpen1() == 0);
        sbNotLetSee.setSelected(friendBean.getOpen2() == 0);
        // true selects the setOpenOthers request and the open1 field; false selects setOpenMe and
        // open2.
        sbNotSee.setOnSwitchButtonClick(toggle(sbNotSee, true));
        sbNotLetSee.setOnSwitchButtonClick(toggle(sbNotLetSee, false));
    }

    @Override
    public void initNetLink() {
    }

    /**
     * 点击开关即请求切换；成功后记下新状态并通知好友资料页，失败时开关恢复原状态
     */
    private SwitchButton.OnSwitchButtonClick toggle(final SwitchButton switchButton, final boolean others) {
        return new SwitchButton.OnSwitchButtonClick() {
            @Override
            public void onClick(final boolean isChecked) {
                // A new listener is made for each click so its callbacks capture that click's
                // isChecked.
                SimpleErrorResultListener listener = new SimpleErrorResultListener(getActivity()) {
                    @Override
                    public void normal(int what, JSONObject jo, Object[] objects) {
                        if (others) {
                            // isChecked true stores 0 (hidden) and false stores 1 (visible), the
                            // same mapping used when the switches were first set.
                            friendBean.setOpen1(isChecked ? 0 : 1);
                        } else {
                            friendBean.setOpen2(isChecked ? 0 : 1);
                        }
                        // Both current values are posted together, whichever switch changed.
                        postEvent(MessageEvent.MY_FRIEND_IS_LOOK, friendBean.getOpen1(), friendBean.getOpen2());
                    }

                    @Override
                    public void error(int what, JSONObject jo, Object[] objects) {
                        // The base class handles the error first, then the switch is set to the
                        // opposite of isChecked, which is its state before the click.
                        super.error(what, jo, objects);
                        switchButton.setSelected(!isChecked);
                    }

                    @Override
                    public void fail(int what, Call call, Exception e, Object[] objects) {
                        super.fail(what, call, e, objects);
                        switchButton.setSelected(!isChecked);
                    }
                };
                TopicHttpTool topicHttpTool = HttpCenter.getInstance(getActivity()).getTopicHttpTool();
                // Only the session id and account id are sent, never isChecked.
                if (others) {
                    topicHttpTool.httpSetOpenOthers(getSessionId(), accountId, listener);
                } else {
                    topicHttpTool.httpSetOpenMe(getSessionId(), accountId, listener);
                }
            }
        };
    }
}
