/*
 * Puts fragments into one container view of a FragmentActivity. showFragment replaces whatever the
 * container holds when the fragment is new. switchContent keeps fragments alive by hiding the
 * current one and adding or showing the next, so their state survives switching.
 */
package com.jm.core.common.tools.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

/**
 * 在一个容器里显示/切换 Fragment（switchContent 隐藏旧的，首次显示时 add，之后 show）
 */
public class FgmSwitchUtil {

    private final FragmentActivity activity;
    private final int containerId;

    public FgmSwitchUtil(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    /** 显示 fragment；未添加的新 fragment 替换容器里原有的（再次调用即以新实例刷新页面） */
    public void showFragment(Fragment fragment) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // replace removes every fragment currently in the container, including ones added
            // earlier by switchContent.
            transaction.replace(containerId, fragment);
        }
        // commitAllowingStateLoss avoids the exception a commit throws after onSaveInstanceState,
        // but the change may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    public void switchContent(Fragment from, Fragment to) {
        // Same instance: nothing to hide or show, so no transaction is started.
        if (from == to) return;
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        if (from != null) {
            transaction.hide(from);
        }
        if (to.isAdded()) {
            transaction.show(to);
        } else {
            // Unlike replace, add leaves the earlier fragments in the container, just hidden.
            transaction.add(containerId, to);
        }
        transaction.commitAllowingStateLoss();
    }
}
