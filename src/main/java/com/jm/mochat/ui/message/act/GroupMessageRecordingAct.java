/*
 * Shows a group's chat-history settings. It fetches the group details, shows the current
 * periodic-clear interval, lets only the group owner pick a new interval, and lets any user clear
 * the group's message history after confirming. Picking an interval computes an expiry time
 * string, sends the new type and expiry to the server, and on success posts an event whose handler
 * here copies both values into the cached group details. The picker is built only inside the
 * details callback, so for the owner, tapping the interval row does nothing until that request
 * succeeds.
 */
package com.jm.mochat.ui.message.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.CountdownBean;
import com.jm.mochat.bean.GroupDetailsBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.utils.rongIM.MyRongIMUtil;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 群聊天记录操作
 */

public class GroupMessageRecordingAct extends MyTitleBarActivity {

    /**
     * Both come from the launch bundle in initData; isLord decides whether the interval row opens
     * the picker or a notice.
     */
    private long groupId;
    private boolean isLord;

    @BindView(R.id.tv_clear_chat_record)
    TextView tvClearChatRecord;
    @BindView(R.id.tv_regularly_clear_chat_history)
    TextView tvRegularlyClearChatHistory;
    @BindView(R.id.ll_regularly_clear_chat_history)
    LinearLayout llRegularlyClearChatHistory;


    /**
     * Stays null until the details request succeeds and initOptionsPicker runs; onViewClicked
     * checks for that.
     */
    private OptionsPickerView pvOptions;
    private int[] typeId;
    /**
     * Labels indexed by the group's time type, so time type 2 shows "36小时"; the picker beans below
     * use the same order, ids and names.
     */
    private String[] typeStr;
    private ArrayList<CountdownBean> countdownBeans;

    private XPGroupModuleUtil xpGroupModuleUtil;
    /**
     * Set by the details callback and later updated by onEventBusListener with the type and expiry
     * the user picked.
     */
    private GroupDetailsBean groupDetailsBean;
    /**
     * Last expiry computed by the picker listener; "" when "永不" is chosen, or null if the date
     * string could not be parsed.
     */
    private String expirationTime;

    /**
     * The keys "groupId" and "isLord" must match the ones initData reads back.
     */
    public static void actionStart(Context context, long groupId, boolean isLord) {
        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        bundle.putBoolean("isLord", isLord);
        IntentUtil.intentToActivity(context, GroupMessageRecordingAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_message_recording;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.groupmessagerecording_act_title));
    }


    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        groupId = bundle.getLong("groupId");
        isLord = bundle.getBoolean("isLord");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attaches the annotated view fields and click handlers to this activity; the view fields
        // are null before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initViewAndUtil() {
        xpGroupModuleUtil = new XPGroupModuleUtil(getActivity());
        //获取详情传递详情实体类
        xpGroupModuleUtil.httpGetGroupDetails(getSessionId(), groupId, new RequestCallBack() {
            @Override
            public void success(Object data) {
                // initWidget runs only from this success path, so if the request fails the picker
                // is never created.
                groupDetailsBean = (GroupDetailsBean) data;
                initWidget();
            }
        });
    }

    private void initWidget() {
        typeId = new int[]{0, 1, 2, 3, 4};
        typeStr = new String[]{"永不", "24小时", "36小时", "48小时", "72小时"};
        if (groupDetailsBean != null) {
            // The server's time type is used directly as the array index, e.g. time type 4
            // displays "72小时".
            tvRegularlyClearChatHistory.setText(typeStr[groupDetailsBean.getTimeType()]);
        }
        // Five beans with ids "0" to "4"; the ids drive the switch in the picker listener and are
        // sent as the numeric time type.
        countdownBeans = new ArrayList<>();
        CountdownBean countdownBean0 = new CountdownBean();
        countdownBean0.setId("0");
        countdownBean0.setName("永不");
        CountdownBean countdownBean1 = new CountdownBean();
        countdownBean1.setId("1");
        countdownBean1.setName("24小时");
        CountdownBean countdownBean2 = new CountdownBean();
        countdownBean2.setId("2");
        countdownBean2.setName("36小时");
        CountdownBean countdownBean3 = new CountdownBean();
        countdownBean3.setId("3");
        countdownBean3.setName("48小时");
        CountdownBean countdownBean4 = new CountdownBean();
        countdownBean4.setId("4");
        countdownBean4.setName("72小时");
        countdownBeans.add(countdownBean0);
        countdownBeans.add(countdownBean1);
        countdownBeans.add(countdownBean2);
        countdownBeans.add(countdownBean3);
        countdownBeans.add(countdownBean4);
        initOptionsPicker(countdownBeans);
    }

    /**
     * 条件选择器
     */
    private void initOptionsPicker(final List<CountdownBean> optionsItems) {//条件选择器初始化，自定义布局
        // On confirm, the listener shows the chosen label, computes the expiry from the current
        // time, sends the update, and posts an event once the server accepts it.
        pvOptions = new OptionsPickerBuilder(GroupMessageRecordingAct.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // With one column, options1 is the chosen row index into optionsItems, and its id
                // is one of "0" to "4".
                String id = (optionsItems.get(options1)).getId();
                String pickerName = (optionsItems.get(options1)).getName();
                tvRegularlyClearChatHistory.setText(pickerName);
                // The current time is formatted and then parsed back by expriredDate with the same
                // pattern before the offset is added.
                String dateNow = getDate2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
                switch (id) {
                    case "0":
                        expirationTime = "";
                        break;
                    case "1":
                        // 24 * 3600 * 1000 = 86,400,000 ms, so 10:00:00 today becomes 10:00:00
                        // tomorrow; the largest product, 72 hours = 259,200,000 ms, fits in an
                        // int.
                        expirationTime = expriredDate(dateNow, 24 * 3600 * 1000);
                        break;
                    case "2":
                        expirationTime = expriredDate(dateNow, 36 * 3600 * 1000);
                        break;
                    case "3":
                        expirationTime = expriredDate(dateNow, 48 * 3600 * 1000);
                        break;
                    case "4":
                        expirationTime = expriredDate(dateNow, 72 * 3600 * 1000);
                        break;
                }
                // The id doubles as the numeric time type; for type 0 the expiry argument is null
                // rather than the "" stored above.
                xpGroupModuleUtil.httpUpDateGroupMessage(getSessionId(), groupId, null, null, null, Integer.valueOf(id),
                        Integer.valueOf(id) == 0 ? null : expirationTime, new RequestCallBack() {
                            @Override
                            public void success(Object data) {
                                // Message order is type, then expiry; onEventBusListener reads
                                // them back by index 0 and 1. For type 0 this sends "", not null.
                                postEvent(MessageEvent.MY_SET_GROUP_CLEAN_CHAT_RECORD, Integer.valueOf(id), expirationTime);
                            }
                        });
            }
        }).setTitleText("选择倒计时")//标题
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(ContextCompat.getColor(getActivity(), R.color.colorEEEEEE))//设置分割线的颜色
                .setSelectOptions(0)//默认选中项
                .setBgColor(ContextCompat.getColor(getActivity(), R.color.white))
                .setTitleBgColor(ContextCompat.getColor(getActivity(), R.color.white))
                .setTitleColor(ContextCompat.getColor(getActivity(), R.color.color333333))
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.colorCCCCCC))
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.color1C91FF))
                .setTextColorCenter(ContextCompat.getColor(getActivity(), R.color.color333333))
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(false) //是否只显示中间的label
                .setOutSideColor(0x00000000) //设置外部遮罩颜色
                .build();
        // The picker shows the beans' names and starts on row 0 because of setSelectOptions(0).
        pvOptions.setPicker(optionsItems);//添加数据源

    }

    //在时间字符串上加上指定毫秒数，返回同格式的时间字符串，解析失败返回 null
    public static String expriredDate(String dateString, long ms) {
        // Stays null and is returned as null when parsing fails; the exception is only printed.
        String dateLong = null;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parse = simpleDateFormat.parse(dateString);
            // The parsed Date is shifted in place, and then formatted with the same pattern, so
            // the output keeps the "yyyy-MM-dd HH:mm:ss" form.
            parse.setTime(parse.getTime() + ms);
            dateLong = simpleDateFormat.format(parse);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateLong;
    }

    /**
     * 毫秒转化时分秒毫秒
     */
    public static String getDate2String(long milliSecond, String pattern) {
        // Formats an epoch-millisecond value with the given pattern in the default locale.
        Date date = new Date(milliSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(date);
    }


    /**
     * Clearing is open to all users; only the periodic-clear row is limited to the owner.
     */
    @OnClick({R.id.ll_regularly_clear_chat_history, R.id.tv_clear_chat_record})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_clear_chat_record:     //清除聊天记录
                clickChatRecord();
                break;
            case R.id.ll_regularly_clear_chat_history:  //定期清理聊天记录
                // Non-owners get a one-button notice instead of the picker.
                if (isLord) {   //是群主
                    if (pvOptions != null) {
                        pvOptions.show();
                    }
                } else {
                    new MySpecificDialog.Builder(getActivity())
                            .strTitle("温馨提示")
                            .strMessage("只有群主可以设置")
                            .strCenter("确定")
                            .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                                @Override
                                public void onCenterBtnFun(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .buildDialog().show();
                }
                break;
        }
    }

    private void clickChatRecord() {
        // The left button confirms and starts the clear; the right button only closes the dialog.
        new MySpecificDialog.Builder(getActivity()).strTitle("温馨提示")
                .strMessage("确定清除聊天记录")
                .strLeft("确定").strRight("取消")
                .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                    @Override
                    public void onLeftBtnFun(Dialog dialog) {
                        dialog.dismiss();
                        // The group conversation is addressed by the decimal string form of
                        // groupId.
                        MyRongIMUtil.getInstance(getActivity()).cleanHistoryMessages(Conversation.ConversationType.GROUP, String.valueOf(groupId), 0, true, new RongIMClient.OperationCallback() {
                            @Override
                            public void onSuccess() {
                                new MySpecificDialog.Builder(getActivity())
                                        .strTitle("温馨提示")
                                        .strMessage("清除聊天记录成功！")
                                        .strLeft("确定")
                                        .myDialogCenterCallBack(new MySpecificDialog.MyDialogCenterCallBack() {
                                            @Override
                                            public void onCenterBtnFun(Dialog dialog) {
                                                dialog.dismiss();
                                            }
                                        }).buildDialog().show();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                // On error only a toast is shown, and the history is left as it
                                // was.
                                showToast(R.string.toast_clear_chat_record_failure);
                            }
                        });
                    }

                    @Override
                    public void onRightBtnFun(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).buildDialog().show();
    }

    /**
     * Applies the values posted after a successful interval update, so the cached details match
     * what the user picked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent eventBean) {
        if (eventBean.getId() == MessageEvent.MY_SET_GROUP_CLEAN_CHAT_RECORD) {
                // Index 0 holds the Integer time type and index 1 holds the expiry String, in the
                // order postEvent sent them.
                int timeType = (int) eventBean.getMessage()[0];
                String expirationTime = (String) eventBean.getMessage()[1];
                groupDetailsBean.setTimeType(timeType);
                groupDetailsBean.setExpirationTime(expirationTime);
        }
    }

    @Override
    public void initNetLink() {

    }

}
