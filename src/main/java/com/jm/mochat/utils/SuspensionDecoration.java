/*
 * Only forwards the context and the item list to the library decoration, so all of the header
 * drawing is inherited from it.
 */
package com.jm.mochat.utils;

import android.content.Context;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

import java.util.List;

/**
 * 索引列表的字母分组头（黑名单），绘制沿用 indexlib 的 SuspensionDecoration
 */
public class SuspensionDecoration extends com.mcxtzhang.indexlib.suspension.SuspensionDecoration {

    public SuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        super(context, datas);
    }
}
