/*
 * Lets the user publish a picked video with a text caption. actionStart packs the cover image
 * path, video path and duration text into the bundle, and initData reads them back.
 * initViewAndUtil shows the cover and duration, then starts two background compressions; each one,
 * on success, overwrites videoImgPath or videoPath with its compressed file's path. Pressing
 * finish uploads whatever files those two fields name at that moment, together with the caption.
 * On success it posts MY_RELEASE_VIDEO and closes the screen.
 */
package com.jm.mochat.ui.world.act;

import VideoHandle.OnEditorListener;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.world.util.XPWorldUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.VideoUtil;

import java.io.File;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;


public class ReleaseVideoAct extends MyTitleBarActivity {
    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.iv_video_img)
    ImageView ivVideoImg;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.cv_video)
    CardView cvVideo;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    /**
     * The duration is kept as display text and is only shown, never parsed.
     */
    private String videoDuration;
    private String videoImgPath;
    /**
     * Starts as the picked file and is replaced by the compressed .mp4 on success; on failure the
     * original path stays and that file is uploaded.
     */
    private String videoPath;
    private XPWorldUtil xpWorldUtil;
    private VideoUtil videoUtil;

    @Override
    public void initViewAndUtil() {
        xpWorldUtil = new XPWorldUtil(getActivity());
        videoUtil = new VideoUtil(getActivity());
        initWidget();
    }


    private void initWidget() {
        tvDuration.setText(videoDuration);
        GlideUtil.loadImage(getActivity(),videoImgPath,ivVideoImg);

        // The two compressions start back to back and run independently, and each manages the
        // loading view through its own callbacks.
        setCompressVideoImg();
        setCompressVideo();
    }


    //压缩视频封面
    private void setCompressVideoImg() {
        // The compressed cover is written into the Camera folder under external storage's DCIM
        // directory.
        String dirPath= Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        // ignoreBy(100) tells Luban to leave images under 100 KB uncompressed. The filter returns
        // false for empty paths and GIFs, so those are not compressed either.
        Luban.with(this).load(videoImgPath).ignoreBy(100).setTargetDir(getPath(dirPath)).filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                }).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(File file) {
                        // From here on the upload uses the compressed cover; onError leaves the
                        // original path in place.
                        videoImgPath = file.getPath();
                        hiddenLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hiddenLoading();
                    }
                }
        ).launch();
    }

    private String getPath(String dir) {
        // mkdirs creates the folder when needed. The same dir is returned either way, because
        // false also covers a folder that already exists.
        File file = new File(dir);
        return file.mkdirs() ? dir : dir;
    }

    //压缩视频
    private void setCompressVideo() {
        showLoading();
        // The millisecond timestamp gives each call its own output name, in the form
        // video_<millis>.mp4.
        final String outVideoFile = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM +
                File.separator + "Camera" + File.separator +  "video_" + System.currentTimeMillis() + ".mp4";
        videoUtil.setCompactVideo(videoPath, outVideoFile, new OnEditorListener() {
            @Override
            public void onSuccess() {
                // The upload sends the compressed file from here on; onFailure keeps the original.
                videoPath = outVideoFile;
                hiddenLoading();
            }

            @Override
            public void onFailure() {
                hiddenLoading();
            }

            // Progress is ignored, so the loading view is the only feedback.
            @Override
            public void onProgress(float v) {
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true,"");
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The keys match those written by actionStart; a missing key leaves the field null.
        videoImgPath=bundle.getString("videoImgPath");
        videoPath=bundle.getString("videoPath");
        videoDuration=bundle.getString("videoDuration");
    }

    public static void actionStart(Context context,String videoImgPath,String videoPath,String videoDuration) {
        Bundle bundle=new Bundle();
        bundle.putString("videoImgPath",videoImgPath);
        bundle.putString("videoPath",videoPath);
        bundle.putString("videoDuration",videoDuration);
        IntentUtil.intentToActivity(context, ReleaseVideoAct.class,bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the click handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {

    }


    @Override
    protected int layoutResID() {
        return R.layout.activity_release_video;
    }

    @OnClick({R.id.cv_video, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cv_video:
                // Tapping the video card does nothing.
                break;
            case R.id.btn_finish:
                // Both paths must be non-null here, since new File rejects null. Only success is
                // overridden, so after a failed upload the screen stays open.
                xpWorldUtil.httpReleaseVideo(new File(videoPath), new File(videoImgPath), String.valueOf(editContent.getText()), new RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        showToast(getString(R.string.toast_release_success));
                        // The event is posted before finish, so it goes out while this screen is
                        // still alive.
                        postEvent(MessageEvent.MY_RELEASE_VIDEO);
                        finish();
                    }
                });
                break;
        }
    }
}
