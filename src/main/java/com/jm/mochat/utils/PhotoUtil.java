/*
 * Starts the camera or a gallery picker for a result and turns what comes back into a downscaled
 * Bitmap plus a JPEG copy in the cache directory. The crop choice and the camera and crop target
 * files are kept in fields between the start call and onActivityResult, so one instance must serve
 * both ends. When cropping is on, the first result starts the system crop screen under a third
 * request code, and only that crop's result reaches the listener. Each started request gets its
 * own code so results can be routed.
 */
package com.jm.mochat.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jm.api.util.PermissionTools;
import com.jm.core.common.tools.base.FileUtil;
import com.jm.core.common.tools.image.BitmapUtil;
import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 拍照 / 从相册选图，可选裁剪成正方形。结果回到构造时传入的 Activity 的 onActivityResult，
 * 交给 {@link #onActivityResult} 处理：图片缩小后另存为缓存目录下的 JPEG，连同 Bitmap 回调。
 * 不是本工具发出的请求码一律忽略。
 */
public class PhotoUtil extends XPBaseUtil {
    /**
     * The three request codes tell onActivityResult which of camera, gallery or crop produced a
     * result; any other code is ignored.
     */
    private static final int REQUEST_CAMERA = 0x5101;
    private static final int REQUEST_PHOTO = 0x5102;
    private static final int REQUEST_CROP = 0x5103;
    /** 返回图片的最长边 */
    private static final int MAX_SIZE = 1920;
    private static final int CROP_SIZE = 600;

    /**
     * Set by takeCamera or choosePhoto and read when their result arrives; cleared once a crop
     * result comes in so it is not cropped again.
     */
    private boolean crop;
    /** 相机写入的文件（拍照时生成） */
    private File cameraFile;
    /** 裁剪结果写入的文件 */
    private File cropFile;

    public PhotoUtil(Context context) {
        super(context);
    }

    /**
     * 打开系统相机，照片写入缓存目录
     *
     * @param crop 拍完后是否裁剪
     */
    public void takeCamera(boolean crop) {
        this.crop = crop;
        // 声明了相机权限时，相机应用要求本应用已获授权
        new PermissionTools(getContext()).requestPermissionDefault(new PermissionTools.PermissionCallBack() {
            @Override
            public void onSuccess() {
                // The file is created only after the permission is granted, so a denied request
                // leaves cameraFile unchanged and starts nothing.
                cameraFile = FileUtil.createCacheFile(getContext(), "camera_" + System.currentTimeMillis() + ".jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app writes straight to this content URI; the read and write grants
                // let it open the file owned by this app.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, shareUri(cameraFile));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                start(intent, REQUEST_CAMERA);
            }

            @Override
            public void onCancel() {
            }
        }, Manifest.permission.CAMERA);
    }

    /**
     * 打开系统相册选一张图片
     *
     * @param crop 选完后是否裁剪
     */
    public void choosePhoto(boolean crop) {
        this.crop = crop;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        start(intent, REQUEST_PHOTO);
    }

    /**
     * A device with no app for the intent gets a toast instead of a crash.
     */
    private void start(Intent intent, int requestCode) {
        try {
            getActivity().startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            showToast(getContext().getString(R.string.photo_util_no_app));
        }
    }

    /**
     * 在 Activity 的 onActivityResult 中调用；取消、失败或别的请求码时不回调
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data, OnPhotoBackListener listener) {
        // Cancelled or failed results end here, before any field is touched.
        if (resultCode != Activity.RESULT_OK) return;
        Uri uri;
        // A camera result without a prepared file, such as after a restart dropped the field,
        // falls through to the final else and is ignored.
        if (requestCode == REQUEST_CAMERA && cameraFile != null) {
            uri = shareUri(cameraFile);
        } else if (requestCode == REQUEST_PHOTO && data != null) {
            uri = data.getData();
        } else if (requestCode == REQUEST_CROP && cropFile != null) {
            // Turning crop off makes the check below skip startCrop, so the cropped picture goes
            // on to decoding instead of looping back into the crop screen.
            crop = false;
            uri = Uri.fromFile(cropFile);
        } else {
            return;
        }
        // The gallery result may carry no data URI; that case stops quietly.
        if (uri == null) return;
        // If no crop app can take the request, startCrop returns false and the uncropped image is
        // used as is.
        if (crop && startCrop(uri)) return;

        // matrixBitmap limits the image to MAX_SIZE; a failed decode yields null and the method
        // stops at the next line.
        Bitmap bitmap = BitmapUtil.matrixBitmap(decode(uri), MAX_SIZE);
        if (bitmap == null) return;
        File file = FileUtil.createCacheFile(getContext(), "photo_" + System.currentTimeMillis() + ".jpg");
        // The listener is called only when the JPEG was written, so it always gets a file that
        // exists.
        if (BitmapUtil.saveBitmapFile(bitmap, file) && listener != null) {
            listener.onSuccess(bitmap, file);
        }
    }

    /** 交给系统裁剪；没有能裁剪的应用时返回 false，直接用原图 */
    private boolean startCrop(Uri uri) {
        // A new time-stamped file per crop keeps each result apart from earlier ones in the cache.
        cropFile = FileUtil.createCacheFile(getContext(), "crop_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra("crop", "true");
        // Aspect 1:1 with 600 by 600 output makes the crop a square of CROP_SIZE pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP_SIZE);
        intent.putExtra("outputY", CROP_SIZE);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        // Checking resolveActivity first lets the caller fall back to the original image instead
        // of showing a toast.
        if (intent.resolveActivity(getContext().getPackageManager()) == null) return false;
        try {
            getActivity().startActivityForResult(intent, REQUEST_CROP);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** 经 FileProvider 交给别的应用的文件地址（Android 7 起不能传 file:// 地址） */
    private Uri shareUri(File file) {
        // The authority is the package name plus ".fileprovider", which must match the provider
        // the app declares.
        return FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".fileprovider", file);
    }

    /**
     * Returns null when the URI cannot be opened, is not readable, or the stream is not a
     * decodable image; the caller treats null as no result.
     */
    private Bitmap decode(Uri uri) {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    public interface OnPhotoBackListener {
        /**
         * @param bitmap 缩小后的图片
         * @param file   bitmap 另存的 JPEG 文件
         */
        void onSuccess(Bitmap bitmap, File file);
    }
}
