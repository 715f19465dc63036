/*
 * Runs a camera QR scanner that can also decode codes from gallery photos. The ZXingView reports
 * back through the QRCodeView.Delegate methods here, and both camera results and decoded photos
 * arrive in onScanQRCodeSuccess. For type 0 that method strips a marker prefix and opens a user
 * card, a group invite or a transfer screen. The camera starts in onStart and stops in onStop,
 * which also turns the flashlight off, while isOpenLight and the tv_light label track the
 * flashlight state.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.AddFriendInfoBean;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.ui.common.act.FriendInfoAct;
import com.jm.mochat.ui.common.act.UserInfoAct;
import com.jm.mochat.ui.contact.act.AddFriendInfoAct;
import com.jm.mochat.ui.message.act.TransferAct;
import com.jm.mochat.ui.message.util.XPFansModuleUtil;
import com.jm.mochat.utils.PhotoUtil;

import java.io.File;

/**
 * 扫描 二维码
 *
 */
public class ScanQRcodeAct extends MyTitleBarActivity implements QRCodeView.Delegate {
    private static final String TAG = "ScanQRcodeAct";

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_photo)
    LinearLayout llPhoto;
    @BindView(R.id.zxingview)
    ZXingView zxingview;
    @BindView(R.id.tv_light)
    TextView tvLight;
    @BindView(R.id.btn_QRcode)
    Button btnQRcode;

    private PhotoUtil photoUtil;
    // 相册
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    /**
     * Changed only through setChangeLight, so it stays in step with the flashlight and the
     * tv_light label.
     */
    private boolean isOpenLight = false;// 灯光默认未开
    private XPFansModuleUtil xpFansModuleUtil;

    /**
     * Scan mode read from the launch bundle; only 0 has handling in onScanQRCodeSuccess.
     */
    private int type = 0;

    @Override
    public void initViewAndUtil() {
        photoUtil = new PhotoUtil(this);
        xpFansModuleUtil = new XPFansModuleUtil(this);
        initRightListener();
        initScanQRCode();
    }

    @Override
    protected void initTitle() {
        hideStatusBar(true);
        hideTitleBar();
    }

    /**
     * 初始化扫描
     */
    private void initScanQRCode() {
        // Routes scan results, brightness changes and camera errors to this activity's delegate
        // methods.
        zxingview.setDelegate(this);

    }

    /**
     * 相册点击响应
     */
    private void initRightListener() {
        // The title bar's right text opens the photo picker, and the picked photo comes back
        // through onActivityResult.
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                photoUtil.choosePhoto(false);
            }
        });
    }


    @Override
    protected int layoutResID() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reads the value put by actionStart; with no "type" key, getInt returns 0, which is the
        // user-card mode.
        type = savedInstanceState.getInt("type");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {

    }

    /**
     * 启动方法
     *
     * @param act
     */
    public static void actionStart(Context act, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(act, ScanQRcodeAct.class, bundle);
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Opening the camera in onStart and closing it in onStop ties camera use to the screen
        // being visible. startSpotAndShowRect begins recognition and draws the scan box.
        zxingview.startCamera();
        zxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        zxingview.stopCamera();
        // Passing true closes the flashlight and resets the label, so returning to the screen
        // starts with the light off and isOpenLight false.
        setChangeLight(true);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Lets the scanner view release its resources before the activity is torn down.
        zxingview.onDestroy();
        super.onDestroy();
    }

    /**
     * 震动
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Buzzes for 200 milliseconds to confirm a read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        // A null result returns here, before the vibration and before scanning is restarted below.
        if (result == null) {
            showToast(R.string.toast_scan_qr_code_error);
            return;
        }
        switch (type) {
            case 0:
                if (result.contains("mochatUserNo=")) {
                    // For example, a result of mochatUserNo=123 becomes 123 once the marker is
                    // removed, and that text is parsed as the user id for the lookup.
                    String userId = result.replaceAll("mochatUserNo=", "");
                    if (userId == null) {
                        showToast(R.string.toast_scan_qr_code_error);
                        return;
                    }


                    xpFansModuleUtil.httpUserData(getSessionId(), Integer.parseInt(userId), new RequestCallBack() {

                        @Override
                        public void success(Object data) {
                            // 判断是否为自己的名片
                            SelectFriendListBean selectFriendListBean = (SelectFriendListBean) data;
                            // A code carrying the signed-in user's own id opens that user's own
                            // info screen rather than a friend or add-friend screen.
                            if (Integer.parseInt(userId) == UserData.getInstance().getId()) {
                                //构造名片对象
                                FriendBean selfBean = new FriendBean();
                                selfBean.setNick(selectFriendListBean.getNick());
                                selfBean.setAvatar(selectFriendListBean.getAvatar());
                                selfBean.setAccountId(selectFriendListBean.getAccountId());
                                selfBean.setNo(selectFriendListBean.getNo());
                                UserInfoAct.actionStart(ScanQRcodeAct.this, selfBean);
                            } else {
                                // Someone already marked as a fan opens the friend detail screen
                                // with the full contact fields. Anyone else opens the add-friend
                                // screen with fans set to false.
                                if (selectFriendListBean.isFans()) {
                                    FriendBean bean = new FriendBean();
                                    bean.setNo(selectFriendListBean.getNo());
                                    bean.setNick(selectFriendListBean.getNick());
                                    bean.setAvatar(selectFriendListBean.getAvatar());
                                    bean.setAccountId(selectFriendListBean.getAccountId());
                                    bean.setMobile(selectFriendListBean.getMobile());
                                    bean.setRemark(selectFriendListBean.getRemark());
                                    bean.setNo(selectFriendListBean.getNo());
                                    bean.setSex(selectFriendListBean.getSex());
                                    FriendInfoAct.actionStart(ScanQRcodeAct.this, bean);
                                } else {
                                    AddFriendInfoBean bean = new AddFriendInfoBean();
                                    bean.setNick(selectFriendListBean.getNick());
                                    bean.setFans(false);
                                    bean.setAvatar(selectFriendListBean.getAvatar());
                                    bean.setAccountId(selectFriendListBean.getAccountId());
                                    bean.setSex(selectFriendListBean.getSex());
                                    bean.setNo(selectFriendListBean.getNo());
                                    AddFriendInfoAct.actionStart(ScanQRcodeAct.this, bean);
                                }
                            }
                        }
                    });
                } else if (result.contains("mochatGroupNo=")) {
                    // 群号
                    String gnum = result.replaceAll("mochatGroupNo=", "");
                    // The group number left after removing mochatGroupNo= is passed to
                    // InviteGroupChatAct together with 0.
                    if (gnum != null) {
                        InviteGroupChatAct.actionStart(this, gnum, 0);
                    } else {
                        showToast(R.string.toast_scan_true_qr_code);
                    }
                } else if (result.contains("mochatzhuanzhangNo=")) {
                    // 转账
                    String orderNum = result.replaceAll("mochatzhuanzhangNo=", "");
                    if (orderNum != null) {
                        // The number left after removing mochatzhuanzhangNo= is passed to
                        // TransferAct as both the first and the last argument, with 66 between
                        // them.
                        TransferAct.actionStart(getActivity(), orderNum, 66, orderNum);
                    } else {
                        showToast(R.string.toast_scan_true_qr_code);
                    }
                } else {
                    showToast(R.string.toast_scan_qr_code_error);
                }
                break;
            case 1:
                break;
            default:
                break;


        }

        // Every non-null result, matched or not, vibrates and calls startSpot again so the view
        // keeps looking for codes.
        vibrate();
        zxingview.startSpot();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = zxingview.getScanBoxView().getTipText();
        // The hint is appended on a new line so it can be found and cut off later.
        String ambientBrightnessTip = "\n" + getString(R.string.scan_qrcode_open_light);
        if (isDark) {
            // Appending only when the hint is absent stops repeated dark reports from stacking it.
            if (!tipText.contains(ambientBrightnessTip)) {
                zxingview.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cutting at the hint's index restores the earlier text; for example, Scan
                // followed by the hint on a new line goes back to Scan. Anything after the hint is
                // dropped too.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                zxingview.getScanBoxView().setTipText(tipText);
            }
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, getString(R.string.scan_qrcode_camear_error));
    }

    /**
     * 图片识别处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recognition is restarted on return from the picker, before the photo, if any, is handed
        // over.
        zxingview.startSpotAndShowRect();
        photoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
            @Override
            public void onSuccess(Bitmap bitmap, File file) {
                // decodeQRCode reads the picked file, and its result reaches onScanQRCodeSuccess
                // just like a camera scan.
                zxingview.decodeQRCode(file.getPath());
            }
        });
    }

    @OnClick({R.id.ll_back, R.id.ll_photo, R.id.tv_light,R.id.btn_QRcode})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_photo:
                photoUtil.choosePhoto(false);
                break;
            case R.id.tv_light:
                // Passing the current state flips it. With the light off, isOpenLight is false, so
                // the flashlight opens; the next tap passes true and closes it.
                setChangeLight(isOpenLight);
                break;
            case R.id.btn_QRcode:
                MyQRcodeAct.actionStart(getActivity(),449);
                break;
            default:
                break;
        }
    }

    /**
     * 灯光开启
     *
     * @param closeLight
     */
    private void setChangeLight(boolean closeLight) {
        // False opens the flashlight and shows the touch-dark label, while true closes it and
        // shows the touch-light label. Both branches set isOpenLight to match.
        if (!closeLight) {
            zxingview.openFlashlight();
            tvLight.setText(getString(R.string.text_touch_dark));
            isOpenLight = true;
        } else {
            zxingview.closeFlashlight();
            tvLight.setText(getString(R.string.text_touch_light));
            isOpenLight = false;
        }
    }

}
