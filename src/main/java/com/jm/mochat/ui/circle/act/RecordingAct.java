/*
 * Opens a single-video picker from a button and, once a video comes back, builds its cover file
 * and duration before handing off to ReleaseVideoAct. The picker result is matched by
 * REQUEST_CODE_VIDEO, so the request and the check must use the same code.
 */
package com.jm.mochat.ui.circle.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.base.FileUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.image.BitmapUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.ui.world.act.ReleaseVideoAct;
import com.jm.mochat.utils.matisse.MyMatisseUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.List;

/**
 * 拍摄短视频。录像要用相机，这里是代替的页面：提示不能录像，改为选一个视频文件；选好后像世界页选视频一样
 * 取第一帧作封面、读出时长，打开 ReleaseVideoAct 发布，本页关闭。
 */
public class RecordingAct extends MyTitleBarActivity {
    /**
     * Used only to recognise the picker's answer in onActivityResult.
     */
    private static final int REQUEST_CODE_VIDEO = 890;
    private MyMatisseUtil myMatisseUtil;

    /**
     * @param type 录像的用途，现在只有 1：发布到世界
     */
    public static void actionStart(Context context, int type) {
        IntentUtil.intentToActivity(context, RecordingAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_recording;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.recording_act_title));
    }

    @Override
    public void initViewAndUtil() {
        // Created during setup so it exists before the choose button can be clicked.
        myMatisseUtil = new MyMatisseUtil(getActivity());
    }

    @Override
    public void initNetLink() {

    }

    @OnClick(R.id.tv_choose)
    public void onViewClicked(View view) {
        myMatisseUtil.openMatisse(9, 1, MimeType.ofVideo(), true, REQUEST_CODE_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other requests, a cancelled pick and a missing intent all return here and leave the
        // screen open, so the user can choose again.
        if (requestCode != REQUEST_CODE_VIDEO || resultCode != RESULT_OK || data == null) return;
        List<String> paths = Matisse.obtainPathResult(data);
        // An empty selection also returns without closing; only the first path is used even if
        // more come back.
        if (paths.isEmpty()) return;
        String videoPath = paths.get(0);
        // The cover is named by the current time in milliseconds, so successive picks do not
        // overwrite each other's cover file.
        File videoImg = FileUtil.createCacheFile(getActivity(), System.currentTimeMillis() + ".jpg");
        BitmapUtil.saveBitmapFile(BitmapUtil.getVideoThumb(videoPath), videoImg);
        ReleaseVideoAct.actionStart(getActivity(), videoImg.getPath(), videoPath, StringUtil.getLocalVideoDuration(videoPath));
        // Finishing after the launch means that going back from the release screen does not return
        // here.
        finish();
    }
}
