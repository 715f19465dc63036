/*
 * Subclasses the indexlib IndexBar with only the (Context, AttributeSet) constructor, the one used
 * when inflating from XML.
 */
package com.jm.mochat.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 字母索引条（黑名单等列表右侧），用法与 indexlib 的 IndexBar 相同
 */
public class IndexBar extends com.mcxtzhang.indexlib.IndexBar.widget.IndexBar {

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
