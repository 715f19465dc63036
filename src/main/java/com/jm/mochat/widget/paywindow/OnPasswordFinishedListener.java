package com.jm.mochat.widget.paywindow;

/**
 * PayWindow 输满 6 位支付密码时回调
 */
public interface OnPasswordFinishedListener {

    /**
     * @param password 输入的 6 位数字密码
     */
    void onFinish(String password);
}
