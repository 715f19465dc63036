/*
 * Adds nothing to the library decoration: the constructor passes the context and the indexed item
 * list straight through, so the headers follow whatever that list holds.
 */
package com.jm.mochat.utils;

import android.content.Context;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

import java.util.List;

/**
 * 选人、选群、通讯录等索引列表的字母分组头，绘制沿用 indexlib 的 SuspensionDecoration
 */
public class MySuspensionDecoration extends com.mcxtzhang.indexlib.suspension.SuspensionDecoration {

    public MySuspensionDecoration(Context context, List<? extends ISuspensionInterface> datas) {
        super(context, datas);
    }
}
