/*
 * Collects a new user's nickname, avatar, birthday, sex, region and real-name verification, then
 * uploads them and moves on to the main screen. Every value in informationBean arrives through
 * onEventBusListener, which also updates the result labels. Clicks either open other activities
 * (avatar, nickname, sex, verification) or local pickers (birthday, region). The pickers post
 * their choices as MessageEvents that come back through the same handler. The region ids are kept
 * in separate fields rather than in the bean. After every event the next button is enabled or
 * disabled from the nickname. Its click sends the gathered data through MineInfoUtil and updates
 * the cached UserData only on success.
 */
package com.jm.mochat.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.util.SharedAccount;
import com.jm.core.common.tools.base.DateUtil;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.ImproveInformationBean;
import com.jm.mochat.bean.StateAreaBean;
import com.jm.mochat.bean.StateCityBean;
import com.jm.mochat.bean.StateProvinceBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.config.change.DataConfig;
import com.jm.mochat.ui.mine.util.MineInfoUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.widget.dialog.SelectAddressDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImproveInformationAct extends MyTitleBarActivity {

    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_certification)
    TextView tvCertification;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.tv_nick_result)
    TextView tvNickResult;
    @BindView(R.id.tv_birthday_result)
    TextView tvBirthdayResult;
    @BindView(R.id.tv_sex_result)
    TextView tvSexResult;

    /**
     * Created empty in initViewAndUtil, written only by onEventBusListener and read when the user
     * clicks to navigate or upload.
     */
    private ImproveInformationBean informationBean;

    private MineInfoUtil mineInfoUtil;

    //选择地址
    private SelectAddressDialog selectAddressDialog;

    /**
     * Ids from the last region selection, passed to the upload; they stay null if no region was
     * picked, so the upload then gets nulls.
     */
    private String nowShengId;
    private String nowShiId;
    private String nowQuId;

    /*时间*/
    private TimePickerView pvTime;

    //省
    private List<StateProvinceBean> options1Items = new ArrayList<>();
    //市
    private List<List<StateCityBean>> options2Items = new ArrayList<>();
    //区
    private List<List<List<StateAreaBean>>> options3Items = new ArrayList<>();

    @Override
    protected int layoutResID() {
        return R.layout.activity_improve_information;
    }

    @Override
    public void initNetLink() {

    }

    @Override
    public void initViewAndUtil() {
        informationBean = new ImproveInformationBean();
        mineInfoUtil = new MineInfoUtil(getActivity());
        initWidget();
        // Runs once on the still-empty bean, so the next button starts disabled.
        checkInformationBean();
    }

    private void initWidget() {
        //出生时间选择器
        initBirthday();
        //省市县
        selectAddressDialog = new SelectAddressDialog(getActivity());
    }

    /***
     * 时间控件数据设置
     * */
    private void initBirthday() {
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        //月份从0开始
        int year = DateUtil.getYear();
        int currentMonth = DateUtil.getMonth() - 1;
        int currentDay = DateUtil.getCurrentMonthDay();
        // Calendar months are zero-based, so 9 is October and the range starts on 1 October 1949.
        startDate.set(1949, 9, 1);
        // The range ends today, so no future birthday can be chosen; if DateUtil reports March as
        // 3, the Calendar field gets 2.
        endDate.set(year, currentMonth, currentDay);
        initPickerView(startDate, endDate);
    }

    /**
     * 填写昵称后才可点击下一步
     */
    private void checkInformationBean() {
        // Only a non-null nickname is required, not a non-empty one; every other field is optional
        // for the next step.
        if (informationBean != null && informationBean.getNick() != null) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }

    @Override
    protected void initTitle() {
        setTitle(true,getString(R.string.improveinformation_act_title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the @OnClick handler against this activity's window.
        ButterKnife.bind(this);
    }

    public static void actionStart(Context context) {
        // The bundle stays empty; this screen reads no launch arguments.
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, ImproveInformationAct.class, bundle);
    }

    @OnClick({R.id.tv_head, R.id.tv_nick, R.id.tv_birthday, R.id.tv_sex, R.id.tv_state, R.id.tv_certification, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_head:
                InformationHeadAct.actionStart(getActivity(), informationBean.getHead(), 0);
                break;
            case R.id.tv_nick:
                // The current nickname is handed over for editing, with null turned into an empty
                // string.
                AlterNameAct.actionStart(getActivity(), informationBean.getNick() != null ? informationBean.getNick() : "", 1);
                break;
            case R.id.tv_birthday:
                // The picker opens with today preselected, as set by setDate(endDate) when it was
                // built.
                pvTime.show();
                break;
            case R.id.tv_sex:
                SetSexAct.actionStart(getActivity(), informationBean.getSex(), 0);
                break;
            case R.id.tv_state:
                selectAddressDialog.showDialog(new SelectAddressDialog.OnSelectStateListener() {
                    @Override
                    public void onSelect(String pId, String pName, String cId, String cName, String aId, String aName) {
                        StringBuilder currentStateStr = new StringBuilder();
                        // Display text is the province, city and area names joined by single
                        // spaces.
                        currentStateStr.append(pName).append(" ").append(cName).append(" ").append(aName);
                        nowShengId = pId;
                        nowShiId = cId;
                        nowQuId = aId;
                        // The text goes through the event handler into the bean's state, while the
                        // three ids stay in this activity's fields for the upload.
                        postEvent(MessageEvent.MY_INFORMATION_STATE, String.valueOf(currentStateStr));
                    }
                });
                break;
            case R.id.tv_certification:
                VerifiedAct.actionStart(getActivity(), informationBean.getRealName() != null ? informationBean.getRealName() : "", informationBean.getNumber() != null ? informationBean.getNumber() : "");
                break;
            case R.id.btn_next:
                String birth;
                // An empty or missing birthday is sent as null rather than as an empty string.
                if (TextUtils.isEmpty(informationBean.getBirthday())) {
                    birth = null;
                } else {
                    birth = informationBean.getBirthday();
                }
                File imgFile;
                // head holds a local file path, the one the avatar event also loads as a File, so
                // the upload gets that file or null when no avatar was chosen.
                if (TextUtils.isEmpty(informationBean.getHead())) {
                    imgFile = null;
                } else {
                    imgFile = new File(informationBean.getHead());
                }
                // Only the nickname is guaranteed non-null here by the enabled-state rule; the
                // other arguments may be null or hold the bean's defaults.
                mineInfoUtil.upDataUserInfo(informationBean.getNick(),
                        informationBean.getSex(),
                        imgFile,
                        birth,
                        informationBean.getNumber(),
                        informationBean.getRealName(),
                        nowShengId,
                        nowShiId,
                        nowQuId,
                        new RequestCallBack() {
                            @Override
                            public void success(Object response) {

                                //昵称
                                if (!TextUtils.isEmpty(informationBean.getNick())) {
                                    UserData.getInstance().setNick(informationBean.getNick());
                                }
                                //性别
                                if (informationBean.getSex() != -1) {
                                    UserData.getInstance().setSex(informationBean.getSex());
                                }
                                //生日
                                if (!TextUtils.isEmpty(informationBean.getBirthday())) {
                                    UserData.getInstance().setBirth(informationBean.getBirthday());
                                }
                                // The whole cached user object is serialized to JSON and saved, so
                                // the stored account info matches the upload before navigating
                                // away.
                                String USER_INFO = new Gson().toJson(UserData.getInstance());
                                SharedAccount.getInstance(getActivity()).saveUserInfo(USER_INFO);
                                // Navigation happens only in the success callback; this listener
                                // handles no other outcome.
                                DataConfig.turnToMain(getActivity());
                            }
                        });
                break;
        }
    }

    /**
     * 时间选择器
     *
     * @param startDate
     * @param endDate
     */
    private void initPickerView(Calendar startDate, Calendar endDate) {

        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The chosen date is posted as a birthday event rather than stored directly, so it
                // follows the same update path as values from other activities.
                postEvent(MessageEvent.MY_INFORMATION_BIRTHDAY, getRequestTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText(getString(R.string.tv_cancel))//取消按钮文字
                .setSubmitText(getString(R.string.tv_confirm))//确认按钮文字
                .setContentTextSize(17)//滚轮文字大小
                .setTitleSize(16)//标题文字大小
                .setTitleText(getString(R.string.text_select_birthday))//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(false)//是否循环滚动
                .setTitleColor(ContextCompat.getColor(getActivity(), R.color.color333333))//标题文字颜色
                .setSubmitColor(ContextCompat.getColor(getActivity(), R.color.color1C91FF))//确定按钮文字颜色
                .setCancelColor(ContextCompat.getColor(getActivity(), R.color.colorCCCCCC))//取消按钮文字颜色
                .setTitleBgColor(ContextCompat.getColor(getActivity(), R.color.white))//标题背景颜色
                .setDividerColor(ContextCompat.getColor(getActivity(), R.color.colorEEEEEE))//设置分割线的颜色
                .setTextColorCenter(ContextCompat.getColor(getActivity(), R.color.color333333))
                .setOutSideColor(0)//设置外部遮罩颜色
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel(getString(R.string.date_year), getString(R.string.date_month), getString(R.string.date_day), getString(R.string.date_hour), getString(R.string.date_minute), getString(R.string.date_second))//默认设置为年月日时分秒
                .isCenterLabel(true)
                .isDialog(true)//是否显示为对话框样式
                .setDate(endDate)//时间默认选中
                .build();
        // getDialog is expected to be non-null because isDialog(true) was set above; the steps
        // below stretch the picker across the bottom of the screen.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window window = mDialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                window.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                // A dim amount of 0 leaves the screen behind undimmed, matching the transparent
                // outside color of 0 set on the builder.
                window.setDimAmount(0f);
            }
        }
    }

    private String getTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        return sd.format(date);
    }

    /**
     * Formats in the default time zone as year-month-day, for example 3 May 1990 becomes
     * "1990-05-03", the form later sent as the birthday.
     */
    private String getRequestTime(Date date) {//可根据需要自行截取数据显示
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd");
        return sd.format(date);
    }

    /**
     * MAIN delivery runs this on the UI thread, so labels are updated directly; after any branch
     * the next button's state is re-evaluated at the end.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent messageEvent) {
        //头像
        if (messageEvent.getId() == MessageEvent.MY_INFORMATION_HEAD) {
            // Payloads are untyped Object arrays, so each branch casts by position and the poster
            // must send the matching type or a ClassCastException follows.
            String head = (String) messageEvent.getMessage()[0];
            informationBean.setHead(head);
            GlideUtil.loadImage(getActivity(), new File(head), ivHead);

        }
        //昵称
        if (messageEvent.getId() == MessageEvent.MY_INFORMATION_NICK) {
            String nick = (String) messageEvent.getMessage()[0];
            informationBean.setNick(nick);
            tvNickResult.setText(nick);
        }
        //生日
        if (messageEvent.getId() == MessageEvent.MY_INFORMATION_BIRTHDAY) {
            String birthday = (String) messageEvent.getMessage()[0];
            informationBean.setBirthday(birthday);
            tvBirthdayResult.setText(birthday);
        }
        //性别
        if (messageEvent.getId() == MessageEvent.MY_INFORMATION_SEX) {
            int sex = (int) messageEvent.getMessage()[0];
            informationBean.setSex(sex);
            // 0 shows 男 (male) and any other value shows 女 (female).
            tvSexResult.setText(sex == 0 ? "男" : "女");
        }
        //地址
        if (messageEvent.getId() == MessageEvent.MY_INFORMATION_STATE) {
            String state = (String) messageEvent.getMessage()[0];
            // Stored as text only; no label changes, and the ids for the upload were already set
            // by the region listener.
            informationBean.setState(state);
        }
        //认证
        if (messageEvent.getId() == MessageEvent.MY_INFORMATION_CERTIFICATION) {
            // The verification event carries two entries: the real name at index 0 and the number
            // at index 1.
            String realName = (String) messageEvent.getMessage()[0];
            String number = (String) messageEvent.getMessage()[1];
            informationBean.setRealName(realName);
            informationBean.setNumber(number);
        }
        // Re-checked after every event, so the next button follows the nickname whichever event
        // arrived.
        checkInformationBean();
    }
}
