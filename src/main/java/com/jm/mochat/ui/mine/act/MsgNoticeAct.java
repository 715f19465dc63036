/*
 * Lets the user turn IM message notifications on or off by mapping a switch to RongIM notification
 * quiet hours. On start it reads the current quiet-hours span to set the switch. Each toggle then
 * either removes quiet hours or sets a window covering nearly the whole day. If the library call
 * fails, the error callback puts the switch back to its previous state.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.widget.imageview.SwitchButton;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class MsgNoticeAct extends MyTitleBarActivity {
    @BindView(R.id.sb_switch)
    SwitchButton sbSwitch;

    private static final String TAG = "MsgNoticeAct";

    @Override
    public void initViewAndUtil() {
        RongIM.getInstance().getNotificationQuietHours(new RongIMClient.GetNotificationQuietHoursCallback() {
            @Override
            public void onSuccess(String s, int i) {
                // A span of 0 minutes means no quiet hours are set, so notifications are on and
                // the switch is shown as selected.
                if(i == 0){
                    sbSwitch.setSelected(true);
                }else{
                    sbSwitch.setSelected(false);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        sbSwitch.setOnSwitchButtonClick(new SwitchButton.OnSwitchButtonClick() {
            @Override
            public void onClick(boolean isChecked) {
                // Checking the switch turns notifications on by removing quiet hours.
                if(isChecked){
                    RongIM.getInstance().removeNotificationQuietHours(new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            // Puts the switch back to off when removal fails.
                            sbSwitch.setSelected(false);
                        }
                    });
                }else{
                    // Quiet hours start at midnight and last 23 * 60 + 59 = 1439 minutes, ending
                    // at 23:59. This silences notifications for all but the last minute of the
                    // day.
                    RongIM.getInstance().setNotificationQuietHours("00:00:00", 23 * 60 + 59, new RongIMClient.OperationCallback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                            // Puts the switch back to on when setting quiet hours fails.
                            sbSwitch.setSelected(true);
                        }
                    });
                }
            }
        });
    }

    @Override
    public void initNetLink() {
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.msgnotice_act_title));
    }

    public static void actionStart(Context mContext) {
        Bundle mBundle = new Bundle();
        IntentUtil.intentToActivity(mContext, MsgNoticeAct.class, mBundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_msg_notice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
