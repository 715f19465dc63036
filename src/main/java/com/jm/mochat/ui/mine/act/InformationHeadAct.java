/*
 * Shows one avatar image full screen and, depending on an int mode passed in the launch bundle,
 * lets the user replace it from camera or gallery, save it to the device's DCIM folder, or both.
 * actionStart packs the image address and the mode, and initData reads them back. initViewAndUtil
 * then builds the photo helper, the option dialog and the title-bar trigger before loading the
 * image. A new picture arrives through onActivityResult, replaces the stored address and is posted
 * as an event whose kind depends on the mode. Saving downloads the current address on a worker
 * thread, then decodes and writes the file on the UI thread.
 */
package com.jm.mochat.ui.mine.act;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.image.BitmapUtil;
import com.jm.core.common.tools.net.DownLoadUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.PhotoUtil;
import com.jm.mochat.widget.dialog.SelectPhotoDialog;

import java.io.File;

public class InformationHeadAct extends MyTitleBarActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;

    /**
     * Launches camera or gallery, and later turns the returned result into a bitmap plus a
     * compressed file inside onActivityResult.
     */
    private PhotoUtil photoUtil;
    private SelectPhotoDialog selectPhotoDialog;

    /**
     * Image address shown and saved; it starts as the launch value and becomes a local file path
     * once the user picks a new picture.
     */
    private String head;
    /**
     * Read from the bundle with getInt, so an absent key reads as 0, the editable own-avatar mode.
     */
    private int type; //0 我的头像 可修改  /1 请求头像 可修改 可保存  /2 不可编辑(可保存)

    @Override
    public void initViewAndUtil() {
        // Created first because the dialog's camera and gallery callbacks and onActivityResult all
        // call into it.
        photoUtil = new PhotoUtil(getActivity());

        initDialog();
        initRightListener();
        initWidget();
    }

    private void initDialog() {
        selectPhotoDialog = new SelectPhotoDialog(getActivity(), new SelectPhotoDialog.OnSelectPhotoClickListener() {
            @Override
            public void onCamera(View view) {
                photoUtil.takeCamera(true);
            }

            @Override
            public void onPhoto(View view) {
                photoUtil.choosePhoto(true);
            }

            @Override
            public void onCancel(View view) {
            }
        });

        // The mode sets the dialog's buttons: 0 hides save, 1 shows save next to the photo
        // options, and 2 switches to the variant set by setOtherShow. Because type is read here,
        // initData has to run before initViewAndUtil.
        if (type == 0) {
            selectPhotoDialog.setSaveShow(false);
        } else if (type == 1) {
            selectPhotoDialog.setSaveShow(true);
        } else if (type == 2) {
            selectPhotoDialog.setOtherShow();
        }
        selectPhotoDialog.setSaveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In mode 0 the save click does nothing.
                if (type == 1) {
                    saveImg();
                } else if (type == 2) {
                    saveImg();
                }
            }
        });
    }

    private void saveImg() {
        // The download runs off the UI thread, and both callbacks hop back with runOnUiThread
        // before decoding, writing files or showing a toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DownLoadUtil.downLoadImage(getActivity(), head, new DownLoadUtil.OnDownLoadImageCallBack() {
                    @Override
                    public void onSuccess(final File file) {
                        // A null file ends silently, with neither a toast nor a save.
                        if (file != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                                    saveImageByUniversal(bitmap);
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast("图片下载失败");
                            }
                        });
                    }
                });
            }
        }).start();

    }

    protected void saveImageByUniversal(Bitmap bitmap) {
        // Without the write permission, this call requests it and saves nothing.
        if (checkWriteStoragePermission()) {
            // 要保存的文件名
            String filename = System.currentTimeMillis() + ".jpg";
            String dirPath = getPhotoAlbumPath();
            // 保存
            BitmapUtil.saveBitmapFile(bitmap, new File(dirPath, filename));
            // dirPath already ends with a separator, so plain concatenation gives the same path as
            // the File written above, which the media scanner needs in order to index it.
            scanFile(getActivity(), dirPath + filename);//刷图库
        }
    }

    private String getPhotoAlbumPath() {
        // Builds the external storage root, then DCIM, then a trailing separator;
        // saveImageByUniversal relies on that trailing separator when it concatenates the file
        // name.
        return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator;
    }

    /**
     * 刷新相册，使刚刚保存的图片立即显示
     */
    private void scanFile(Context context, String filePath) {
        String[] paths = new String[]{filePath};
        String[] mimeTypes = new String[]{"image/jpeg"};
        // The success toast shows as soon as the scan is requested, without waiting for
        // onScanCompleted, whose body is empty.
        Toast.makeText(getActivity(), "保存成功", Toast.LENGTH_SHORT).show();
        MediaScannerConnection.scanFile(context, paths, mimeTypes, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    private boolean checkWriteStoragePermission() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 identifies this permission request.
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            return false;
        }
        return true;
    }

    private void initWidget() {
        // The default portrait drawable is shown while loading and when the address yields no
        // image.
        GlideUtil.loadImage(getActivity(), head, R.drawable.rc_default_portrait, ivHead);
    }

    @Override
    public void initNetLink() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The bundle here carries the values built by actionStart, so the keys must match those
        // used there.
        head = savedInstanceState.getString("head");
        type = savedInstanceState.getInt("type");
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.informationhead_act_title), R.drawable.nav_more);
        setTitleBarBackgroundColor(R.color.color181818);
        setLeftImageResource(R.drawable.back);
        getTitleView().setTextColor(getResources().getColor(R.color.white));
        hideStatusBar(true);
    }

    private void initRightListener() {
        // The more icon placed on the right by initTitle opens the option dialog.
        getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhotoDialog.show();
            }
        });
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_information_head;
    }

    public static void actionStart(Context activity, String head, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("head", head);
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(activity, InformationHeadAct.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result is passed on to photoUtil; onSuccess supplies the new bitmap and
        // its compressed file.
        photoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
            @Override
            public void onSuccess(Bitmap bitmap, File compressFile) {
                head = compressFile.getPath(); //为了后面保存成图片
                GlideUtil.loadImage(getActivity(), compressFile, R.drawable.rc_default_portrait, ivHead);
                // Mode 0 posts MY_INFORMATION_HEAD and keeps save hidden, mode 1 posts
                // MY_REQUEST_2_HEAD, and mode 2 only updates the displayed image.
                if (type == 0) {
                    selectPhotoDialog.setSaveShow(false);
                    postEvent(MessageEvent.MY_INFORMATION_HEAD, head);
                } else if (type == 1) {
                    postEvent(MessageEvent.MY_REQUEST_2_HEAD, head);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up by id, so it runs after super.onCreate has built the screen.
        ButterKnife.bind(this);
    }
}
