package com.jm.api.util;

import android.content.Context;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;

import java.util.List;

/**
 * 运行时权限（AndPermission）
 */
public class PermissionTools {

    private static final int REQUEST_CODE = 100;
    private final Context context;

    public PermissionTools(Context context) {
        this.context = context;
    }

    public void requestPermission(PermissionListener listener, String... permissions) {
        AndPermission.with(context).requestCode(REQUEST_CODE).permission(permissions).callback(listener).start();
    }

    /**
     * 申请权限：全部同意回调 onSuccess；被拒绝回调 onCancel，若已被“不再询问”则先弹出去设置的对话框
     */
    public void requestPermissionDefault(final PermissionCallBack callBack, String... permissions) {
        requestPermission(new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, List<String> grantPermissions) {
                callBack.onSuccess();
            }

            @Override
            public void onFailed(int requestCode, List<String> deniedPermissions) {
                if (AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions)) {
                    AndPermission.defaultSettingDialog(context).show();
                }
                callBack.onCancel();
            }
        }, permissions);
    }

    public interface PermissionCallBack {
        void onSuccess();

        void onCancel();
    }
}
