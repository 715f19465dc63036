/*
 * Lets the user take a new cover image from the gallery or the camera, shows it at once and
 * uploads it through SetBgUtil. actionStart puts the current cover URL in the bundle, initData
 * reads it back, and initViewAndUtil creates both helpers and loads that URL into the preview. A
 * tap starts PhotoUtil, and onActivityResult hands every result back to PhotoUtil, which calls
 * onSuccess with the bitmap and the file. The screen closes only when the upload reports success.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.ui.mine.util.SetBgUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.PhotoUtil;

import java.io.File;

/**
 * 更换朋友圈相册封面：显示当前封面，从相册选或拍一张后上传（topic/setWallImg），成功后关闭；
 * 新封面经 ALTER_BG 事件通知其他页面。
 */
public class SetBgAct extends MyTitleBarActivity {
    @BindView(R.id.iv_bg)
    ImageView ivBg;

    private PhotoUtil photoUtil;
    private SetBgUtil setBgUtil;
    /** 当前封面地址，可能为空 */
    private String imgUrl;

    public static void actionStart(Context context, String imgUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", imgUrl);
        IntentUtil.intentToActivity(context, SetBgAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_set_bg;
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The key must match the one written in actionStart; a bundle without it leaves imgUrl
        // null.
        imgUrl = bundle.getString("imgUrl");
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.setbg_act_title));
    }

    @Override
    public void initViewAndUtil() {
        photoUtil = new PhotoUtil(getActivity());
        setBgUtil = new SetBgUtil(getActivity());
        GlideUtil.loadImageAppUrlBG(getActivity(), imgUrl, ivBg);
    }

    @Override
    public void initNetLink() {

    }

    @OnClick({R.id.tv_photo, R.id.tv_camera})
    public void onViewClicked(View view) {
        // Both rows pass false to PhotoUtil; they differ only in choosing the gallery or the
        // camera.
        switch (view.getId()) {
            case R.id.tv_photo:
                photoUtil.choosePhoto(false);
                break;
            case R.id.tv_camera:
                photoUtil.takeCamera(false);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to photoUtil, and only its onSuccess continues to the
        // upload.
        photoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
            @Override
            public void onSuccess(Bitmap bitmap, File file) {
                // The preview changes before the upload starts, and only a successful upload shows
                // the toast and closes the screen.
                ivBg.setImageBitmap(bitmap);
                setBgUtil.setWallImg(file, new RequestCallBack() {
                    @Override
                    public void success(Object result) {
                        showToast(R.string.setbg_act_succeed);
                        finish();
                    }
                });
            }
        });
    }
}
