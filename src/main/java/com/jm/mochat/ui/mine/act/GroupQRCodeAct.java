/*
 * Shows a group's QR card and lets the user save it or share it. initViewAndUtil fetches the group
 * details, then initQRCode fetches the group's code string. That string is encoded into the bitmap
 * and the web share link, and the share button becomes visible. Saving snapshots the whole card
 * layout to a JPEG in DCIM. The resulting file is then either confirmed with a hint dialog or
 * offered to friends or groups through the select dialog. Sharing to WeChat sends the web link
 * instead of the image.
 */
package com.jm.mochat.ui.mine.act;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.util.ShareUtil;
import com.jm.core.common.tools.click.ClickUtils;
import com.jm.core.common.tools.image.BitmapUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.GroupDetailsBean;
import com.jm.mochat.http.api.GroupCloudApi;
import com.jm.mochat.ui.message.act.SelectGroupAct;
import com.jm.mochat.ui.message.act.SelectUsersAct;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.widget.dialog.HintToastSucceedDialog;
import com.jm.mochat.widget.dialog.SavePhotoAlbumDialog;
import com.jm.mochat.widget.dialog.SelectItemDialog;
import com.jm.mochat.widget.dialog.ShareDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 群二维码
 */
public class GroupQRCodeAct extends MyTitleBarActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_QRCode)
    ImageView ivQRCode;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    /**
     * 群id
     */
    private long groupId;
    /**
     * Set only once the QR code request succeeds; savePhoto treats null as "code not loaded yet".
     */
    private Bitmap QRcodeBitmap;
    private XPGroupModuleUtil xpGroupModuleUtil;
    private ShareUtil shareUtil;
    private String qrCode;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_qrColor_head)
    ImageView ivQrColorHead;
    @BindView(R.id.ll_iv_right)
    LinearLayout llIvRight;
    @BindView(R.id.ll_title_right)
    LinearLayout llTitleRight;
    @BindView(R.id.ll_QRcode_parent)
    LinearLayout llQRcodeParent;

    /**
     * 保存二维码
     */
    public SavePhotoAlbumDialog savePhotoAlbumDialog;
    private HintToastSucceedDialog hintToastSucceedDialog;

    private ShareDialog shareDialog;

    @BindView(R.id.btn_share)
    Button btnShare;
    @BindView(R.id.fl_QRCode)
    FrameLayout flQRCode;

    private SelectItemDialog selectPrivateOrGroup;

    /**
     * The last image written by saveImageByUniversal. The friend or group send actions read its
     * path, so they do nothing until a save has happened.
     */
    private File file;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // getLong gives 0 when the key is missing, so a launch without actionStart asks for group
        // 0.
        groupId = bundle.getLong("groupId");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_qrcode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        // 隐藏状态栏
        hideStatusBar(true);
        // 隐藏标题栏
        hideTitleBar();
        tvTitle.setText(R.string.groupqrcode_act_title);
    }

    @Override
    public void initViewAndUtil() {
        xpGroupModuleUtil = new XPGroupModuleUtil(this);
        shareUtil = new ShareUtil(getActivity());
        // INVISIBLE rather than GONE keeps the button's space in the layout. It is made visible
        // only after the QR code arrives, so shareDialog cannot be opened before shareLink is
        // built.
        btnShare.setVisibility(View.INVISIBLE);
        //查看群信息
        xpGroupModuleUtil.httpGetGroupDetails(getSessionId(), groupId, new RequestCallBack() {
            @Override
            public void success(Object object) {
                groupDetailsBean = (GroupDetailsBean) object;

                if (groupDetailsBean.getImage() != null) {
                    GlideUtil.loadImageAppGroupUrl(GroupQRCodeAct.this, groupDetailsBean.getImage().toString(), ivHead);
                    GlideUtil.loadImageAppGroupUrl(GroupQRCodeAct.this, groupDetailsBean.getImage().toString(), ivQrColorHead);
                }

                if (groupDetailsBean.getName() != null) {
                    tvName.setText(groupDetailsBean.getName());
                }

                // The QR code request starts only after the details succeed, so if the details
                // fail, no code is loaded and saving shows the error toast.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initQRCode();
                    }
                });
            }
        });


        llIvRight.setVisibility(View.VISIBLE);
        llTitleRight.setVisibility(View.GONE);

        initDialog();
    }

    private GroupDetailsBean groupDetailsBean;

    private void initDialog() {


        savePhotoAlbumDialog = new SavePhotoAlbumDialog(this, new SavePhotoAlbumDialog.OnPhotoListener() {
            @Override
            public void onSave() {
                // 防抖动
                if (!ClickUtils.isFastClick())
                    return;

                // 保存相片
                savePhoto(true);
            }

            @Override
            public void onCancel() {
            }
        });

        savePhotoAlbumDialog.setContent("保存二维码");

        //成功
        hintToastSucceedDialog = new HintToastSucceedDialog(this);
        hintToastSucceedDialog.setContent(getString(R.string.myqrcode_act_dialog_save_succeed));
        shareDialog = new ShareDialog(getActivity(), new ShareDialog.OnShareDialogListener() {
            @Override
            public void onApp(View view) {
                shareAPP();
            }

            @Override
            public void onWeChat(View view) {
                shareWeChat();
            }

            @Override
            public void onCancel(View view) {
                shareDialog.getDialog().dismiss();
            }
        });

        // The null check builds this dialog only once, even if initDialog runs again.
        if (selectPrivateOrGroup == null) {
            selectPrivateOrGroup = new SelectItemDialog(getActivity());
            selectPrivateOrGroup.setSelectItemClickListener(new SelectItemDialog.SelectItemClickListener() {
                @Override
                public void one(Dialog dialog) {
                    // Sends the saved file's path to the friend picker. Without a file that has a
                    // non-empty parent directory, the dialog only closes.
                    if (file != null)
                        if (!TextUtils.isEmpty(file.getParent()))
                            SelectUsersAct.actionStart(getActivity(), SelectUsersAct.SEND_GROUP_QRCode, file.getPath());

                    dialog.dismiss();
                }

                @Override
                public void two(Dialog dialog) {
                    // Same as above, but the path goes to the group picker.
                    if (file != null)
                        if (!TextUtils.isEmpty(file.getParent()))
                            SelectGroupAct.actionStart(getActivity(), SelectGroupAct.SEND_GROUP_QRCode, file.getPath());
                    dialog.dismiss();
                }
            });

            selectPrivateOrGroup.setText("分享到好友", "分享到群组");
        }
    }

    /**
     * 保存图片到相册
     */
    private void savePhoto(boolean isShow) {
        if (QRcodeBitmap != null) {
            // Snapshots llQRcodeParent rather than QRcodeBitmap, so the saved image has the whole
            // card, not just the bare code.
            llQRcodeParent.buildDrawingCache();
            Bitmap bitmap = llQRcodeParent.getDrawingCache();
            saveImageByUniversal(bitmap, isShow);
        } else {
            showToast(R.string.myqrcode_act_dialog_save_error);
        }
    }

    private void shareWeChat() {
        // shareLink is "" until initQRCode succeeds; the share button stays invisible until then.
        shareUtil.shareUrl(SHARE_MEDIA.WEIXIN, shareLink, "邀请您加入舒聊群聊", R.drawable.share_logo, "针对社群电商、私域流量运营社群打造的社交软件");
    }

    private void shareAPP() {
        // Passing false makes a successful save open the friend/group choice dialog instead of the
        // success hint.
        savePhoto(false);
    }

    private String shareLink = "";

    private void initQRCode() {
        xpGroupModuleUtil.httpGetGroupQRCode(getSessionId(), groupId, new RequestCallBack() {
            @Override
            public void success(Object object) {
                qrCode = (String) object;

                // The payload is "mochatGroupNo=" followed by the server's code, drawn as a
                // 508-pixel black code.
                QRcodeBitmap = QRCodeEncoder.syncEncodeQRCode("mochatGroupNo=" + qrCode, 508, Color.parseColor("#000000"));

                ivQRCode.setImageBitmap(QRcodeBitmap);

                btnShare.setVisibility(View.VISIBLE);

                String url = qrCode;
                // URL-encodes the code for the query string, for example "a b&c" becomes
                // "a+b%26c". If encoding throws, the raw code is used.
                try {
                    url = URLEncoder.encode(qrCode, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                shareLink = GroupCloudApi.H5_SHARE + "?code=" + url;
            }
        });
    }

    @Override
    public void initNetLink() {

    }

    public static void actionStart(Context context, long groupId) {
        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        IntentUtil.intentToActivity(context, GroupQRCodeAct.class, bundle);
    }

    private static final int WRITE_EXTERNAL_STORAGE = 0x01;

    protected void saveImageByUniversal(Bitmap bitmap, boolean isShowSaveHintDialog) {
        // Without the write permission, this call only asks for it and returns false. Nothing is
        // saved until a later call finds the permission granted.
        if (checkWriteStoragePermission()) {
            String path = getPhotoAlbumPath();
            // The current time in milliseconds is used as the file name, so each save makes a new
            // file and does not overwrite an earlier one.
            String fileName = System.currentTimeMillis() + ".jpg";
            File filePath = new File(path, fileName);
            // Recorded before writing, so the select dialog's handlers use this newest path.
            file = filePath;
            BitmapUtil.saveBitmapFile(bitmap, filePath);
            // path already ends in a separator, so joining it with the file name gives the same
            // file as filePath.
            scanFile(getActivity(), path + fileName);
            if (isShowSaveHintDialog) {
                hintToastSucceedDialog.getDialog().show();
            } else {
                selectPrivateOrGroup.show();
            }
        }
    }

    /**
     * 获取相册的根目录
     *
     * @return 相册根目录
     */
    private String getPhotoAlbumPath() {
        // The trailing separator is needed because saveImageByUniversal joins this path and the
        // file name by plain string concatenation.
        return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
    }

    @OnClick({R.id.ll_title_back, R.id.ll_iv_right, R.id.btn_share})
    public void onViewClicked(View view) {
        // btn_share opens the share sheet, ll_title_back closes the screen, and ll_iv_right opens
        // the save dialog.
        switch (view.getId()) {
            case R.id.btn_share:
                shareDialog.getDialog().show();
                break;
            case R.id.ll_title_back:
                finish();
                break;
            case R.id.ll_iv_right:
                savePhotoAlbumDialog.getDialog().show();
                break;
        }
    }

    private boolean checkWriteStoragePermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    0);
            return false;
        }
        return true;
    }

    private void scanFile(Context context, String filePath) {
        // Tells the media scanner about the new JPEG so gallery apps list it. Nothing is done when
        // the scan completes.
        MediaScannerConnection.scanFile(
                context,
                new String[]{filePath},
                new String[]{"image/jpeg"},
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }
}
