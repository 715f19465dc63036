/*
 * Opens the Matisse picker from the activity held by the XPBaseUtil base. The picker shows one
 * media type at a time, counts picks, locks to portrait, loads thumbnails with Glide at 0.85 scale
 * and applies size and duration filters. The selection comes back to that activity's
 * onActivityResult under the given request code.
 */
package com.jm.mochat.utils.matisse;

import android.content.Context;
import android.content.pm.ActivityInfo;

import com.jm.mochat.R;
import com.jm.mochat.utils.xp.XPBaseUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.Set;

public class MyMatisseUtil extends XPBaseUtil {

    public MyMatisseUtil(Context context) {
        super(context);
    }

    /**
     * maxImage and maxVideo limit each media type on its own. Videos are capped at 5 * 1024 * 1024
     * = 5242880 bytes and 10 * 1000 = 10000 ms. Images go through ImageSizeFilter with 10 * 1024 *
     * 1024 = 10485760 bytes.
     */
    public void openMatisse(int maxImage ,int maxVideo , Set<MimeType> mimeTypeSet ,boolean onlyShowGif ,int requestCode){
        Matisse.from(getActivity())
                .choose(mimeTypeSet, onlyShowGif)// 选择 mime 的类型
                .showSingleMediaType(true)
                .theme(R.style.Matisse_Zhihu)
                .countable(true)// 显示选择的数量
                .maxSelectablePerMediaType(maxImage,maxVideo) //最大的选择数量
                .gridExpectedSize(
                        getContext().getResources().getDimensionPixelSize(R.dimen.grid_expected_size)) // 图片显示表格的大小
                .addFilter(new VideoSizeFilter(5 * 1024 * 1024, 10 * 1000)) //过滤视频大小和时长
                .addFilter(new ImageSizeFilter(10 * 1024 * 1024)) //过滤图片大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//屏幕定向
                .imageEngine(new GlideEngine())  // 加载方式
                .thumbnailScale(0.85f)
                .forResult(requestCode);
    }

}
