/*
 * Declares how a screen shows a no-network hint and swaps a placeholder view in or out, given
 * either a layout id or a View.
 */
package com.jm.mochat.base.impl;

import android.view.View;

public interface NetworkInterface {


    /** 设置没有网络的提示View */
    void setNotNetView(int id);
    void setNotNetView(View view);

    void setContentReplaceView();

    void setLayoutReplaceView();

    /** 设置占位View */
    void setReplaceView(View view);
    void setReplaceView(int id);

    void removeReplaceView();
}
