/*
 * Shows the user's QR code in one of two modes chosen by the integer passed to actionStart: a
 * payment-receiving code built from the wallet's pay code, or a visiting card built from the
 * account id. actionStart stores the mode in a bundle under "type", and initData reads it back.
 * initViewAndUtil first styles the screen for that mode from cached UserData, then sends a request
 * and encodes the QR bitmap in its callback. The right title button opens a dialog whose save
 * action snapshots the QR frame, writes it as a JPEG into the DCIM folder and hands the file to
 * the media scanner.
 */
package com.jm.mochat.ui.mine.act;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.image.BitmapUtil;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.BalanceInfoBean;
import com.jm.mochat.bean.MineInfoBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.ui.main.util.MineUtil;
import com.jm.mochat.ui.mine.util.WalletDetailUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.widget.dialog.HintToastSucceedDialog;
import com.jm.mochat.widget.dialog.SavePhotoAlbumDialog;

import java.io.File;

public class MyQRcodeAct extends MyTitleBarActivity {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_QRCode)
    ImageView ivQRCode;
    @BindView(R.id.iv_head_qrcode)
    ImageView ivHeadQrcode;
    @BindView(R.id.ll_QRcode_parent)
    LinearLayout llQRcodeParent;
    @BindView(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.ll_title_back)
    LinearLayout llTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.fl_title_parent)
    FrameLayout flTitleParent;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.ll_iv_right)
    LinearLayout llIvRight;
    @BindView(R.id.fl_QRCode)
    FrameLayout flQRCode;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.fl_bg)
    FrameLayout flBg;

    private MineUtil mineUtil;
    private MineInfoBean mineInfoBean;

    /**
     * Mode selector. It stays 0 if the bundle lacks "type", and any value other than the two
     * constants below matches no branch in initWidget or initViewAndUtil, so no QR code is
     * produced.
     */
    private int type = 0;
    public static final int QR_CODE_TYPE_GATHERING = 0X68;
    public static final int QR_CODE_TYPE_CARD = 0X1c1;
    /**
     * Null until a request callback encodes a code; onSave treats null as not ready and shows an
     * error toast instead of saving.
     */
    private Bitmap QRcodeBitmap;
    private static final int WRITE_EXTERNAL_STORAGE = 1;
    private WalletDetailUtil walletDetailUtil;
    private BalanceInfoBean balanceInfoBean;
    public SavePhotoAlbumDialog savePhotoAlbumDialog;
    private HintToastSucceedDialog hintToastSucceedDialog;

    @Override
    protected int layoutResID() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reads the key written by actionStart, so both must use the same "type" string.
        type = savedInstanceState.getInt("type");
    }

    @Override
    public void initViewAndUtil() {
        // initDialog and initWidget run before either request, so the dialog exists and the screen
        // shows cached UserData at once; the callbacks later overwrite the name and avatars with
        // the returned values.
        walletDetailUtil = new WalletDetailUtil(getActivity());
        initDialog();
        initWidget();
        mineUtil = new MineUtil(getActivity());

        if (mineUtil != null) {
            if (type == QR_CODE_TYPE_GATHERING) {
                walletDetailUtil.httpWallet(new RequestCallBack() {
                    @Override
                    public void success(Object o) {
                        balanceInfoBean = (BalanceInfoBean) o;
                        // Encodes a 508 by 508 pixel black QR code whose text is the fixed prefix
                        // followed by the pay code, e.g. pay code 42 gives mochatzhuanzhangNo=42.
                        QRcodeBitmap = QRCodeEncoder
                                .syncEncodeQRCode("mochatzhuanzhangNo=" + balanceInfoBean.getPayCode(), 508, Color.parseColor("#000000"));
                        ivQRCode.setImageBitmap(QRcodeBitmap);
                    }
                });
            } else if (type == QR_CODE_TYPE_CARD) {
                mineUtil.requestUserInfo(new RequestCallBack() {
                    @Override
                    public void success(Object o) {
                        mineInfoBean = (MineInfoBean) o;
                        // A null avatar or nick keeps the value initWidget already set from
                        // UserData.
                        if (mineInfoBean.getAvatar() != null) {
                            GlideUtil.loadImageAppUrl(MyQRcodeAct.this, mineInfoBean.getAvatar(), ivUserHead);
                            GlideUtil.loadImageAppUrl(MyQRcodeAct.this, mineInfoBean.getAvatar(), ivHeadQrcode);
                        }
                        if (mineInfoBean.getNick() != null) {
                            tvName.setText(mineInfoBean.getNick());
                        }
                        // Same 508 pixel black encoding, with the text made of this prefix plus
                        // the account id, e.g. account 42 gives mochatUserNo=42.
                        QRcodeBitmap = QRCodeEncoder
                                .syncEncodeQRCode("mochatUserNo=" + mineInfoBean.getAccountId(), 508, Color.parseColor("#000000"));
                        ivQRCode.setImageBitmap(QRcodeBitmap);
                    }
                });
            }
        }
    }

    private void initWidget() {
        // These three lines are the default look that card mode keeps; the gathering branch below
        // overrides the title colour and both icons.
        tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.black));
        ivBack.setImageResource(R.drawable.login_nav_icon_back_);
        ivMore.setImageResource(R.drawable.p_icon_more);
        if (type == QR_CODE_TYPE_GATHERING) {
            tvTitle.setText(R.string.text_qr_code_gathering);
            tvName.setText(UserData.getInstance().getNick());
            ivHead.setVisibility(View.GONE);
            ivUserHead.setVisibility(View.VISIBLE);
            tvHint.setText(R.string.text_qrcode_pay_hint);
            ivHeadQrcode.setVisibility(View.VISIBLE);
            GlideUtil.loadImageAppUrl(getActivity(), UserData.getInstance().getAvatar(), ivUserHead);
            GlideUtil.loadImageAppUrl(getActivity(), UserData.getInstance().getAvatar(), ivHeadQrcode);
            llIvRight.setVisibility(View.VISIBLE);
            llTitleRight.setVisibility(View.GONE);
            // Gathering mode switches to a coloured background, so the title, back and more icons
            // and the hint are changed to white variants.
            flBg.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color5A93ED));
            ivBack.setImageResource(R.drawable.icon_back);
            tvTitle.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
            ivMore.setImageResource(R.drawable.nav_more);
            tvHint.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
        } else if (type == QR_CODE_TYPE_CARD) {
            tvTitle.setText(R.string.text_qr_code_visiting_card);
            tvName.setText(UserData.getInstance().getNick());
            ivHead.setVisibility(View.GONE);
            ivUserHead.setVisibility(View.VISIBLE);
            tvHint.setText(R.string.text_qrcode_hint);
            ivHeadQrcode.setVisibility(View.VISIBLE);
            GlideUtil.loadImageAppUrl(getActivity(), UserData.getInstance().getAvatar(), ivUserHead);
            GlideUtil.loadImageAppUrl(getActivity(), UserData.getInstance().getAvatar(), ivHeadQrcode);
            llIvRight.setVisibility(View.VISIBLE);
            llTitleRight.setVisibility(View.GONE);
        }


    }

    private void initDialog() {
        savePhotoAlbumDialog = new SavePhotoAlbumDialog(this, new SavePhotoAlbumDialog.OnPhotoListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSave() {
                if (QRcodeBitmap != null) {
                    // Saves the drawn frame rather than QRcodeBitmap, so the image holds whatever
                    // else is drawn inside flQRCode over the code. The cache must be built before
                    // it is read.
                    flQRCode.buildDrawingCache();
                    Bitmap bitmap = flQRCode.getDrawingCache();
                    saveImageByUniversal(bitmap);
                } else {
                    showToast(R.string.myqrcode_act_dialog_save_error);
                }
            }
        });
        savePhotoAlbumDialog.setContent("保存二维码");
        hintToastSucceedDialog = new HintToastSucceedDialog(this);
        hintToastSucceedDialog.setContent(getString(R.string.myqrcode_act_dialog_save_succeed));
    }

    /**
     * 保存图片到相册目录，并通知媒体库扫描
     *
     * @param bitmap
     */
    protected void saveImageByUniversal(Bitmap bitmap) {
        // When the permission is missing, the check starts a request and returns false, so nothing
        // is written on this call.
        if (checkWriteStoragePermission()) {//检查权限
            // Timestamp name, e.g. a millisecond count of 1234 gives 1234.jpg, so successive saves
            // get distinct files unless they fall in the same millisecond.
            String fileName = System.currentTimeMillis() + ".jpg";
            String path = getPhotoAlbumPath();
            File file = new File(path, fileName);
            BitmapUtil.saveBitmapFile(bitmap, file);
            // Plain concatenation gives a valid path because getPhotoAlbumPath ends with a
            // separator.
            scanFile(getActivity(), path + fileName);
        }
    }

    private String getPhotoAlbumPath() {
        // External storage root, then DCIM, then a trailing separator.
        return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
    }

    private void scanFile(Context context, String filePath) {
        String[] paths = new String[]{filePath};
        String[] mimeTypes = new String[]{"image/jpeg"};
        // The success toast is shown when the scan is requested, before onScanCompleted runs.
        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
        // Registers the JPEG with the media scanner so gallery apps can list it.
        MediaScannerConnection.scanFile(context, paths, mimeTypes, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(final String path, Uri uri) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * 检查写存储权限，未授权时发起申请
     *
     * @return
     */
    private boolean checkWriteStoragePermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//未开启
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            return false;
        }
        return true;
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void initTitle() {
        // The base class's status and title bars are hidden; the bound ll_title_back and
        // ll_iv_right containers serve as this screen's title buttons.
        hideStatusBar(true);
        hideTitleBar();
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size with corners rounded by roundPx. The canvas
     * is cleared to transparent and an opaque rounded rectangle is painted. The source is then
     * drawn in SRC_IN mode, so its pixels survive only where that rectangle is opaque and the
     * corners stay transparent. The input bitmap is not drawn on.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap , float roundPx){
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        // Only this colour's alpha matters, since SRC_IN keeps the source colours and takes its
        // alpha from the destination.
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0,0,bitmap.getWidth(),bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        canvas.drawARGB(0,0,0,0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF,roundPx,roundPx,paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap,rect,rect,paint);
        return  output;
    }

    /**
     * Puts the mode in a bundle under "type" and opens this screen; callers pass
     * QR_CODE_TYPE_GATHERING or QR_CODE_TYPE_CARD.
     */
    public static void actionStart(Context context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, MyQRcodeAct.class,bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the window and attaches onViewClicked to the back and
        // right containers.
        ButterKnife.bind(this);
    }

    private void initRightListener() {
        this.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePhotoAlbumDialog.getDialog().show();
            }
        });
    }

    @OnClick({R.id.ll_title_back, R.id.ll_iv_right})
    public void onViewClicked(View view) {
        // Back closes the screen; the right container opens the save dialog built in initDialog.
        switch (view.getId()) {
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ll_iv_right:
                savePhotoAlbumDialog.getDialog().show();
                break;
        }
    }
}
