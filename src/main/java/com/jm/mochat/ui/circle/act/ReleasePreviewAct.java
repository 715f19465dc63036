/*
 * Lets the user compose a post of text, images or a single video, preview the attached media in a
 * grid, and publish it through ReleasePreviewUtil. A caller starts it with actionStart, which
 * packs the post type and an optional video file or image paths into the bundle; initData turns
 * image paths into scaled cache copies, and initViewAndUtil builds the grid and loads those files
 * into arrayList. arrayList is the state every step shares: in IMAGE mode its last entry is an
 * empty-path add tile, and in VIDEO mode it holds the video or a File("add") placeholder. Picker
 * and camera results rewrite arrayList and can switch type, and submitting dispatches on type and
 * compresses images or a video thumbnail with Luban before publishing. requestCallBack closes the
 * screen once a publish succeeds.
 */
package com.jm.mochat.ui.circle.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.base.FileUtil;
import com.jm.core.common.tools.image.BitmapUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.ui.circle.util.ReleasePreviewUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.PhotoUtil;
import com.jm.mochat.utils.matisse.MyMatisseUtil;
import com.jm.mochat.widget.dialog.SelectItemDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReleasePreviewAct extends MyTitleBarActivity {

    @BindView(R.id.edit_content)
    EditText editContent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ReleasePreviewUtil releasePreviewUtil;
    private PhotoUtil photoUtil;
    private MyMatisseUtil myMatisseUtil;
    private SelectItemDialog selectItemDialog;
    /**
     * Displays arrayList directly, so every change to that list must be followed by
     * notifyDataSetChanged for the grid to match.
     */
    private BaseRecyclerAdapter<File> recyclerAdapter;

    public static final int TEXT = 0;
    public static final int IMAGE = 1;
    public static final int VIDEO = 2;
    /**
     * Read from the bundle in initData and later reassigned by onActivityResult; it picks the
     * title, how grid cells are drawn and which submit method runs.
     */
    private int type = TEXT; //0文字，1图片，2视频
    private MySpecificDialog cancelDialog;
    private int REQUEST_CODE_CHOOSE_IMAGE = 2;
    private int REQUEST_CODE_CHOOSE_VIDEO = 3;


    private File file; //每次只有一个视频
    /**
     * Holds scaled cache copies made in initData rather than the caller's originals; initViewType
     * moves them into arrayList.
     */
    private ArrayList<File> fileList; //每次能选多张图片
    /**
     * Counted against arrayList including the add tile, which is why the tile click rejects a size
     * of 10 and picker limits add one back.
     */
    private int maxImage = 9; //最多选择图片
    /**
     * Shared by all three publish calls; the only reaction to success is closing the screen, so a
     * failed publish leaves the draft in place.
     */
    private RequestCallBack requestCallBack = new RequestCallBack() {
        @Override
        public void success(Object result) {
            finish();
        }
    };


    @Override
    protected int layoutResID() {
        return R.layout.activity_release_preview;
    }

    @Override
    public void initViewAndUtil() {
        releasePreviewUtil = new ReleasePreviewUtil(getActivity());
        photoUtil = new PhotoUtil(getActivity());
        myMatisseUtil = new MyMatisseUtil(this);

        // The recycler must be set up first: initViewType calls notifyDataSetChanged on
        // recyclerAdapter and inserts images in front of the tile that initRecyclerView appends.
        initRecyclerView();
        initViewType();

    }

    @Override
    public void initNetLink() {

    }

    private void initViewType() {
        //视频或多文件选择，图片list,普通选择一个文件，或者指定类型

        //根据类型判断是否控制类型和展示
        switch (type) {
            case TEXT:
                //默认是文字
                recyclerView.setVisibility(View.GONE);
                setTitle(true, getString(R.string.releasepreview_act_title), getString(R.string.releasepreview_act_title_right));
                break;

            case IMAGE:
                //默认是图片
                recyclerView.setVisibility(View.VISIBLE);
                setTitle(true, getString(R.string.releasepreview_act_title2), getString(R.string.releasepreview_act_title_right));
                break;

            case VIDEO:
                //默认是视频
                recyclerView.setVisibility(View.VISIBLE);
                setTitle(true, getString(R.string.releasepreview_act_title2), getString(R.string.releasepreview_act_title_right));
                break;
            default:
        }

        //加载选择文件

        if (file != null && file.exists()) {
            //视频选择，只有一个视频
            arrayList.add(0, file);
            // In VIDEO mode nothing has been added to arrayList yet, so the video becomes its
            // single entry, the shape submitVideoData requires.
            recyclerAdapter.notifyDataSetChanged();

        } else if (fileList != null && !fileList.isEmpty()) {
            //图片list
            for (int i = 0; i < fileList.size(); i++) {
                // Each image goes just before the last entry, the add tile appended for IMAGE
                // mode, so the tile stays at the end; for example with two paths the list becomes
                // image1, image2, tile.
                arrayList.add(arrayList.size() - 1, fileList.get(i));
            }
            recyclerAdapter.notifyDataSetChanged();
        }


    }

    @Override
    protected void initTitle() {
        //默认是文字
        setTitle(true, getString(R.string.releasepreview_act_title), getString(R.string.releasepreview_act_title_right));
        // Closes without asking only when the text is empty and arrayList holds nothing but its
        // last entry; any text or attached image brings up the confirmation dialog instead.
        setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断编辑内容是否为空

                if (TextUtils.isEmpty(editContent.getText()) && (getImageListPath().isEmpty() || getImageListPath() == null)) {
                    finish();
                } else {
                    showCancelDialog();
                }
            }
        });

        setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //提交数据
                submitData();
            }
        });
    }

    /**
     * Dispatches on the current type, which may differ from the launch type after the user picked
     * a video or images.
     */
    private void submitData() {
        switch (type) {
            case TEXT:
                submitTextData();
                break;
            case IMAGE:
                submitImageData();
                break;
            case VIDEO:
                submitVideoData();
                break;
            default:
        }
    }

    private void submitTextData() {
        // Passes the EditText itself, so the util reads the text at publish time.
        releasePreviewUtil.publishText(editContent, requestCallBack);
    }

    private void submitImageData() {
        // Excludes the trailing add tile so only real images are compressed and uploaded.
        List<File> imageListPath = getImageListPath();
        try {
            // get() compresses synchronously on the calling thread, so the publish call below runs
            // only after every file has been handled; files under the 100 KB ignoreBy threshold
            // are not compressed.
            List<File> fileList = Luban.with(getActivity())
                    .load(imageListPath)
                    .ignoreBy(100)
                    .setTargetDir(getPath())//设置压缩后文件存储位置
                    .get();

            // If Luban returns null or an empty list, the uncompressed cache copies are published
            // instead.
            if (fileList != null && !fileList.isEmpty() && fileList.size() > 0) {
                releasePreviewUtil.publishImage(editContent, fileList, requestCallBack);
            } else {
                releasePreviewUtil.publishImage(editContent, imageListPath, requestCallBack);
            }
        } catch (IOException e) {
            // On an IOException nothing is published and the screen stays open with the draft
            // intact.
            e.printStackTrace();
        }
    }

    private String getPath() {
        // mkdirs returns false when the folder already exists, so both branches return the same
        // path and the result does not depend on creation succeeding.
        String path = Environment.getExternalStorageDirectory() + "/MoChat/image/";
        File file = new File(path);
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }

    private List<File> getImageListPath() {

        // Works on a copy so dropping the last entry never alters arrayList; an empty list yields
        // an empty result.
        List<File> paths = new ArrayList<>();
        paths.addAll(arrayList);
        if (!paths.isEmpty()) {
            paths.remove(arrayList.size() - 1);
        }
        return paths;
    }

    private void submitVideoData() {
        // A video post needs exactly one entry, the video. When only the "add" sentinel remains
        // the entry is not a real video, so nothing is published.
        if (arrayList.size() != 1 || arrayList.get(0).getPath().equals("add")) {
            return;
        }
        // Only the thumbnail is compressed; the video file itself is sent as picked.
        Bitmap bitmap = getVideoThumb(arrayList.get(0).getPath());
        String defaultPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        // The thumbnail file is named by the current time in milliseconds, placed in the DCIM
        // Camera folder.
        File file = new File(defaultPath, System.currentTimeMillis() + ".jpg");

        BitmapUtil.saveBitmapFile(bitmap, file);

        // launch() runs asynchronously, so publishing happens only inside onSuccess once
        // compression finishes.
        Luban.with(this)
                .load(file)
                .ignoreBy(100)
                .setTargetDir(getPath())//设置压缩后文件存储位置
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Paths for which this returns false, empty ones or GIFs, are not
                        // compressed; the .jpg thumbnail always passes.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // Sends the original video from arrayList together with the compressed
                        // thumbnail file Luban hands back.
                        releasePreviewUtil.publishVideo(editContent, arrayList.get(0), file, requestCallBack);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }).launch();
    }

    //获取视频第一帧
    public static Bitmap getVideoThumb(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        // setDataSource takes a local file path here; getFrameAtTime with no argument lets the
        // retriever pick the frame.
        media.setDataSource(path);
        return media.getFrameAtTime();
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // These keys match the ones written by the actionStart overloads; a caller using the
        // type-only overload leaves file null and fileList absent.
        type = bundle.getInt("type");
        file = (File) bundle.getSerializable("file");
        ArrayList<String> paths = bundle.getStringArrayList("fileList");

        if (paths != null && !paths.isEmpty()) {
            //是多文件，图片集合

            fileList = new ArrayList<>();
            for (int i = 0; i < paths.size(); i++) {
                // Every picked image is decoded, passed through BitmapUtil.matrixBitmap with 1500,
                // and written as a new cache file named by the current time in milliseconds.
                Bitmap bitmap = BitmapUtil.matrixBitmap(BitmapUtil.getBitmap(new File(paths.get(i) + "")), 1500);
                File cacheFile = FileUtil.createCacheFile(getActivity(), System.currentTimeMillis() + ".jpg");
                BitmapUtil.saveBitmapFile(bitmap, cacheFile);
                fileList.add(cacheFile);
            }
        }
    }

    private void showCancelDialog() {
        // Built once and reused on later calls.
        if (cancelDialog == null) {
            cancelDialog = new MySpecificDialog.Builder(getActivity())
                    .strTitle(getString(R.string.dialog_title_warm_prompt))
                    .strMessage(getString(R.string.dialog_is_leave))
                    .strLeft(getString(R.string.tv_confirm))
                    .strRight(getString(R.string.tv_cancel))
                    .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            // The left button is the confirm action and leaves the screen; the
                            // right one only closes the dialog.
                            dialog.dismiss();
                            finish();
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).buildDialog();
        }
        cancelDialog.showDialog();
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation, even for an empty draft, unlike the title bar's left
        // button.
        showCancelDialog();
    }

    //供外部调用Activity
    public static void actionStart(Context context, int type) {
        // Three overloads: type only, type with one video file, or type with image paths.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        IntentUtil.intentToActivity(context, ReleasePreviewAct.class, bundle);
    }

    //供外部调用Activity
    public static void actionStart(Context context, int type, File file) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putSerializable("file", file);
        IntentUtil.intentToActivity(context, ReleasePreviewAct.class, bundle);
    }

    //供外部调用Activity
    public static void actionStart(Context context, int type, List<String> paths) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        // The cast requires callers to pass an ArrayList; another List type throws
        // ClassCastException here.
        bundle.putStringArrayList("fileList", (ArrayList<String>) paths);
        IntentUtil.intentToActivity(context, ReleasePreviewAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields, which the init methods use.
        ButterKnife.bind(this);
    }

    private void initRecyclerView() {
        // Lays the attachments out as a grid of three columns.
        new LayoutManagerTool.Builder(getActivity(), recyclerView)
                .size(3)
                .build()
                .gridLayoutMgr();
        recyclerAdapter = new BaseRecyclerAdapter<File>(getActivity(), R.layout.item_release_pic, arrayList) {
            @Override
            public void convert(ViewHolder holder, final File file, final int position) {
                ImageView imageView = holder.getView(R.id.iv_pic);
                ImageView delete = holder.getView(R.id.iv_close);
                // The play icon is hidden on every bind because recycled holders may still show it
                // from a video cell.
                holder.getView(R.id.iv_play).setVisibility(View.GONE);

                //图片集合时
                if (position == arrayList.size() - 1 && type == IMAGE) {
                    delete.setVisibility(View.GONE);
                    imageView.setImageResource(R.drawable.pic_add);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //选择图片
                            if (arrayList.size() >= 10) {
                                showToast("上传的图片不得超过9张");
                                return;
                            } else {
                                showTakePhotoDialog();
                            }
                        }
                    });
                } else if (type == IMAGE) {
                    //如果不是最后一个图片，关闭菜单，删除图片
                    GlideUtil.loadImage(getActivity(), file, imageView);
                    delete.setVisibility(View.VISIBLE);

                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the clicked image; the tile keeps its last position because
                            // it is never removed here.
                            arrayList.remove(file);
                            if (recyclerAdapter != null) {
                                recyclerAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                } else {
                    //视频时
                    if (file.getPath().equals("add")) {
                        imageView.setImageResource(R.drawable.pic_add);
                    } else {
                        GlideUtil.loadImage(getActivity(), file, imageView);
                    }
                    // After these two calls the delete icon is visible both for the video and for
                    // the add placeholder.
                    delete.setVisibility(View.GONE);
                    holder.getView(R.id.iv_play).setVisibility(View.VISIBLE);
                    delete.setVisibility(View.VISIBLE);

                    delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            arrayList.remove(file);
                            // Replaces the deleted video with a File("add") placeholder so the
                            // grid keeps one cell that reopens the picker, while submitVideoData
                            // rejects it.
                            arrayList.add(new File("add"));
                            if (recyclerAdapter != null) {
                                recyclerAdapter.notifyDataSetChanged();
                            }
                        }
                    });
                    holder.setOnRootClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (file.getPath().equals("add")) {
                                // The count passed is the room left under maxImage: with the
                                // single placeholder entry it is 9 - 1 + 1 = 9.
                                myMatisseUtil.openMatisse(maxImage - arrayList.size() + 1, 1, MimeType.ofAll(), true, REQUEST_CODE_CHOOSE_IMAGE);
                            }
                        }
                    });
                }
            }
        };

        recyclerView.setAdapter(recyclerAdapter);

        if (type == IMAGE) {
            // Only IMAGE mode gets the empty-path add tile; TEXT and VIDEO start with an empty
            // list.
            arrayList.add(new File(""));
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    private List<File> arrayList = new ArrayList<>();

    private void showTakePhotoDialog() {
        if (selectItemDialog == null) {
            selectItemDialog = new SelectItemDialog(getActivity());
            // The first option opens the camera and the second the album picker.
            selectItemDialog.setText(getString(R.string.text_shoot), getString(R.string.text_from_photo));

            selectItemDialog.setTextColor(R.color.color0A0A0A, R.color.color0A0A0A);
            selectItemDialog.setSelectItemClickListener(new SelectItemDialog.SelectItemClickListener() {
                @Override
                public void one(Dialog dialog) {
                    dialog.dismiss();
                    // The camera result comes back through the photoUtil branch of
                    // onActivityResult, not the picker branch.
                    photoUtil.takeCamera(false);
                }

                @Override
                public void two(Dialog dialog) {
                    dialog.dismiss();
                    //从相册中选择

                    if (arrayList.size() > 1) {
                        // With at least one image already beside the tile only images may be
                        // picked; an image-free list allows any type, so a video can still be
                        // chosen; three images plus the tile give 9 - 4 + 1 = 6.
                        myMatisseUtil.openMatisse(maxImage - arrayList.size() + 1, 1, MimeType.ofImage(), true, REQUEST_CODE_CHOOSE_IMAGE);
                    } else {
                        myMatisseUtil.openMatisse(maxImage - arrayList.size() + 1, 1, MimeType.ofAll(), true, REQUEST_CODE_CHOOSE_IMAGE);
                    }
                }
            });
        }

        selectItemDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择图片的回调
        if (requestCode == REQUEST_CODE_CHOOSE_IMAGE) {
            // A null intent leaves arrayList and type unchanged.
            if (data != null) {
                List<Uri> value = Matisse.obtainResult(data);
                for (Uri uri : value) {
                    File file = new File(FileUtil.getRealFilePathFromUri(this, uri));

                    // The video test looks only at the first URI's string, so every selected item
                    // is handled as a video or as an image according to that one result.
                    if ((value.get(0) + "").indexOf("video") != -1) {
                        //选择的是视频
                        type = VIDEO;

                        // A video replaces the whole list, so after the loop only the last
                        // selected file remains as the single entry.
                        arrayList.clear();
                        arrayList.add(0, file);
                    } else {
                        type = IMAGE;
                        //展示图片列表
                        for (File f : arrayList) {
                            // A placeholder left from video mode means the list is switching to
                            // images, so it is emptied before the tile is added.
                            if (f.getPath().equals("add")) {
                                arrayList.clear();
                                break;
                            }
                        }
                        // Guarantees the tile exists so the insert below has a last entry to go in
                        // front of.
                        if (arrayList.size() < 1) {
                            arrayList.add(new File(""));
                        }

                        Bitmap bitmap = BitmapUtil.matrixBitmap(BitmapUtil.getBitmap(file), 1500);
                        File file1 = FileUtil.createCacheFile(getActivity(), System.currentTimeMillis() + ".jpg");
                        BitmapUtil.saveBitmapFile(bitmap, file1);
                        // The scaled cache copy, not the picked original, is stored just before
                        // the tile.
                        arrayList.add(arrayList.size() - 1, file1);

                    }
                }

                if (recyclerAdapter != null) {
                    recyclerAdapter.notifyDataSetChanged();
                }
            }
        } else {
            // Any other request code, including camera results, is handed to photoUtil, which
            // calls back with the captured bitmap.
            photoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {

                @Override
                public void onSuccess(Bitmap bitmap, File file) {
                    Bitmap bmp = BitmapUtil.matrixBitmap(bitmap, 1500);
                    File file1 = FileUtil.createCacheFile(getActivity(), System.currentTimeMillis() + ".jpg");
                    BitmapUtil.saveBitmapFile(bmp, file1);
                    // Inserted before the last entry, which in IMAGE mode keeps the add tile at
                    // the end.
                    arrayList.add(arrayList.size() - 1, file1);
                    if (recyclerAdapter != null) {
                        recyclerAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }
}
