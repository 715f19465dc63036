/*
 * Compresses a video by re-encoding it through EpEditor to a new file, using a fixed output frame
 * rate and bit rate.
 */
package com.jm.mochat.utils;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import VideoHandle.OnEditorListener;

import android.content.Context;

import com.jm.mochat.utils.xp.XPBaseUtil;

/**
 * des: 视频处理工具
 */

public class VideoUtil extends XPBaseUtil {
    public VideoUtil(Context mContext) {
        super(mContext);
    }

    /**
     * 压缩视频
     *
     * @param originalVideoPath 原视频绝对路径
     * @param outVideoPath      输出路径
     */
    public void setCompactVideo(String originalVideoPath, String outVideoPath, OnEditorListener onEditorListener) {
        //创建一个EpVideo履行视频处理
        EpVideo epVideo = new EpVideo(originalVideoPath);
        //创建输出选项，并制定输出参数
        EpEditor.OutputOption outputOption = new EpEditor.OutputOption(outVideoPath);
        outputOption.frameRate = 10;//输出视频帧率
        outputOption.bitRate = 5;//输出视频码率
        // The method returns nothing, so the outcome is reported only through onEditorListener.
        EpEditor.exec(epVideo, outputOption, onEditorListener);
    }
}
