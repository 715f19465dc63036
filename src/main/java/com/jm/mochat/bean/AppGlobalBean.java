/*
 * Lazily created shared instance that holds one boolean flag. The first getInstance call builds
 * it, and later calls return that same object no matter which Context they pass.
 */
package com.jm.mochat.bean;

import android.content.Context;

public class AppGlobalBean {
    private boolean isZheZhu;

    private static AppGlobalBean instance;

    private AppGlobalBean(Context context){

    }

    public static AppGlobalBean getInstance(Context context){
        if (instance == null){
            instance = new AppGlobalBean(context);
        }
        return instance;
    }

    public boolean isZheZhu() {
        return isZheZhu;
    }

    public void setZheZhu(boolean zheZhu) {
        isZheZhu = zheZhu;
    }
}
