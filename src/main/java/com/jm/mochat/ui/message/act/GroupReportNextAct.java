/*
 * Collects evidence for a report as a grid of images plus a required contact field, then submits
 * it. Photos come from the image picker or the camera and are inserted before one trailing
 * placeholder item in photoList, which doubles as the "add" tile. The adapter, the count label and
 * the picker limit all rely on that placeholder always being last. On commit, every file except
 * the placeholder's is compressed on a background thread. The report is then sent from the UI
 * thread with a type name picked from string resources by type and reportType.
 */
package com.jm.mochat.ui.message.act;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.FileUtil;
import com.jm.core.common.tools.image.BitmapUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.core.common.widget.scrollview.NoScrollRecyclerView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.ImageListBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.setting.util.XPSubmitSuggestUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.PhotoUtil;
import com.jm.mochat.utils.matisse.MyMatisseUtil;
import com.jm.mochat.widget.dialog.SelectPhotoDialog;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;

/**
 * Screen reached through actionStart, which carries the report target and reason it is filing.
 */
public class GroupReportNextAct extends MyTitleBarActivity {

    @BindView(R.id.tv_img_count)
    TextView tvImgCount;
    @BindView(R.id.recyclerView_photo)
    NoScrollRecyclerView recyclerViewPhoto;
    @BindView(R.id.edit_mobile)
    MyClearEditText editMobile;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    private BaseRecyclerAdapter<ImageListBean> adapter;
    private GridLayoutManager layoutManager;

    /**
     * Picked images in order, followed by one empty ImageListBean that has no file; the photo
     * count is therefore always size() - 1.
     */
    private List<ImageListBean> photoList;


    private long targetId;
    /**
     * Selects which string table names reportType at submit time; only 0 and 1 lead to a request.
     */
    private int type;

    private int reportType;
    private String reportMsg;

    private SelectPhotoDialog selectPhotoDialog;

    private XPSubmitSuggestUtil xpSubmitSuggestUtil;
    private MyMatisseUtil myMatisseUtil;
    private PhotoUtil photoUtil;

    private int REQUEST_CODE_CHOOSE_IMAGE = 0x2;
    private int REQUEST_CODE_CHOOSE_VIDEO = 0x3;
    /**
     * Upper bound on photos; with the placeholder, the list can reach maxImageCount + 1 items.
     */
    int maxImageCount = 9;//图片视频总选择数量

    @Override
    public void initNetLink() {}

    @Override
    public void initViewAndUtil() {
        // The helpers are created before the dialog and the adapter, because their callbacks call
        // photoUtil, myMatisseUtil and photoList.
        xpSubmitSuggestUtil = new XPSubmitSuggestUtil(getActivity());
        myMatisseUtil = new MyMatisseUtil(getActivity());
        photoUtil = new PhotoUtil(getActivity());
        initWidget();
        initData();
        initRecyclerView();
        initDialog();
    }

    private void initDialog() {
        selectPhotoDialog = new SelectPhotoDialog(getActivity(), new SelectPhotoDialog.OnSelectPhotoClickListener() {
            @Override
            public void onCamera(View v) {
                photoUtil.takeCamera(false);
            }

            @Override
            public void onPhoto(View v) {
                // Asks for the remaining slots: photos held are size - 1, so 3 photos (size 4)
                // gives 9 - 4 + 1 = 6 more.
                myMatisseUtil.openMatisse(maxImageCount-photoList.size()+1, 1, MimeType.ofImage(), true, REQUEST_CODE_CHOOSE_IMAGE);
            }

            @Override
            public void onCancel(View v) {

            }
        });


    }

    private void initWidget() {
        // The commit button is enabled only while editMobile is non-empty, as reported by
        // EditUtil's haveNull and allFill callbacks.
        EditUtil.setEditStatusListener(new EditUtil.EditStatusCallBack() {
            @Override
            public void haveNull(EditText editText) {
                btnCommit.setEnabled(false);
            }

            @Override
            public void allFill() {
                btnCommit.setEnabled(true);
            }
        }, editMobile);
    }

    private void initData() {
        photoList = new ArrayList<>();
        photoList.clear();
        // the last item is the "add" placeholder
        if (photoList.size() < maxImageCount) {
            ImageListBean imageListBean = new ImageListBean();
            photoList.add(imageListBean);
        }
    }

    private void initRecyclerView() {
        // Three-column grid with 9 spacing.
        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewPhoto).space(9).size(3).build().gridLayoutMgr();
        adapter = new BaseRecyclerAdapter<ImageListBean>(this, R.layout.item_grid_photo, photoList) {
            @Override
            public void convert(ViewHolder holder, ImageListBean dataBean, int position) {
                FrameLayout flParent = holder.getRootView().findViewById(R.id.fl_parent);
                FrameLayout flPhoto = holder.getRootView().findViewById(R.id.fl_photo);
                ImageView ivPhoto = holder.getRootView().findViewById(R.id.iv_photo);
                ImageView ivDel = holder.getRootView().findViewById(R.id.iv_del);
                ImageView ivAdd = holder.getRootView().findViewById(R.id.iv_add);
                // The placeholder has no file, so only real photos are handed to Glide.
                if (position != photoList.size() - 1) {
                    GlideUtil.loadImage(getActivity(), dataBean.getFile(), ivPhoto);
                }
                // A size above maxImageCount means 9 photos plus the placeholder, so the
                // placeholder tile is hidden entirely and no more can be added.
                if (photoList.size() > maxImageCount) {
                    if (photoList.size() - 1 == position) {
                        flPhoto.setVisibility(View.GONE);
                        ivAdd.setVisibility(View.GONE);
                    } else {
                        flPhoto.setVisibility(View.VISIBLE);
                        ivAdd.setVisibility(View.GONE);
                    }
                } else {
                    if (photoList.size() - 1 == position) {
                        flPhoto.setVisibility(View.GONE);
                        ivAdd.setVisibility(View.VISIBLE);
                    } else {
                        flPhoto.setVisibility(View.VISIBLE);
                        ivAdd.setVisibility(View.GONE);
                    }
                }
                ivDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by object rather than index. The range refresh rebinds the later
                        // rows, and the label again excludes the placeholder.
                        photoList.remove(dataBean);
                        adapter.notifyItemRemoved(position);
                        adapter.notifyItemRangeChanged(position, photoList.size());
                        tvImgCount.setText(String.valueOf(photoList.size()-1));
                    }
                });
                ivAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //选择图片
                        selectPhotoDialog.show();
                    }
                });
            }
        };
        recyclerViewPhoto.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        // Empty title; the back arrow below is replaced by a confirmation dialog.
        setTitle(true, "");
        getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MySpecificDialog.Builder(getActivity()).strTitle("温馨提示").strMessage("放弃本次编辑？").strLeft("确定").strRight("取消")
                        .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                            @Override
                            public void onLeftBtnFun(Dialog dialog) {
                                // The left button confirms leaving, which discards the picked
                                // photos and the typed text.
                                finish();
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightBtnFun(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).buildDialog().show();
            }
        });
    }

    /**
     * The bundle keys must match the ones read back in initData(Bundle).
     */
    public static void actionStart(Context activity, int type, long targetId, int reportType, String reportMsg) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("targetId", targetId);
        bundle.putInt("reportType", reportType);
        bundle.putString("reportMsg", reportMsg);
        IntentUtil.intentToActivity(activity, GroupReportNextAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        type = bundle.getInt("type");
        targetId = bundle.getLong("targetId");
        reportType = bundle.getInt("reportType");
        reportMsg = bundle.getString("reportMsg");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and the btn_commit click through ButterKnife's binding class.
        ButterKnife.bind(this);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_report_next;
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {

        // Skips index size - 1, the placeholder, so only real image files are compressed; with no
        // photos the list is empty.
        final List<File> files = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            if(photoList.size() - 1 != i){
                files.add(photoList.get(i).getFile());
            }
        }
        // Luban get() compresses on the calling thread, so it runs on a thread of its own and the
        // report is sent from the UI thread when it is done. Images under 100 KB are left as they
        // are. Output goes under getPath(). A compression failure lands in the catch below and
        // nothing is submitted.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<File> fileList = Luban.with(getActivity()).load(files).ignoreBy(100).setTargetDir(getPath()).get();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (type == 0) {
                                // reportType is an index into this table, and an out-of-range
                                // value leaves type_name empty. For example, reportType 3 selects
                                // R.string.text_report3.
                                int arrayResId3[] = {R.string.text_report0, R.string.text_report1, R.string.text_report2, R.string.text_report3, R.string.text_report4, R.string.text_report5};
                                String type_name = "";

                                for (int i = 0; i < arrayResId3.length; i++) {
                                    if (reportType == i)
                                        type_name = getString(arrayResId3[i]);
                                }

                                xpSubmitSuggestUtil.httpReportAddreport(String.valueOf(targetId), reportMsg, type_name, EditUtil.getEditString(editMobile), type, fileList, new RequestCallBack() {
                                    @Override
                                    public void success(Object data) {
                                        showToast("提交成功");
                                        postEvent(MessageEvent.MY_COMMIT_REPORT_SUCCEED);
                                        finish();
                                    }
                                });

                            } else if (type == 1) {
                                // Same lookup with a four-entry table for type 1; for example,
                                // reportType 2 selects R.string.text_report_3.
                                int arrayResId2[] = {R.string.text_report_5, R.string.text_report_4, R.string.text_report_3, R.string.text_report_2};
                                String type_name = "";

                                for (int i = 0; i < arrayResId2.length; i++) {
                                    if (reportType == i)
                                        type_name = getString(arrayResId2[i]);
                                }

                                xpSubmitSuggestUtil.httpReportAddreport(String.valueOf(targetId), reportMsg, type_name, EditUtil.getEditString(editMobile), type, fileList, new RequestCallBack() {
                                    @Override
                                    public void success(Object data) {
                                        showToast("提交成功");
                                        postEvent(MessageEvent.MY_COMMIT_REPORT_SUCCEED);
                                        finish();
                                    }
                                });
                            }
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();


    }
    private String getPath() {
        // Directory on external storage where Luban writes the compressed images.
        String path = Environment.getExternalStorageDirectory() + "/MoChat/image/";
        File file = new File(path);
        // mkdirs() is false when the directory already exists, so both branches return the same
        // path.
        if (file.mkdirs()) {
            return path;
        }
        return path;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker result: each chosen Uri is resolved to a file, decoded, passed through
        // matrixBitmap with 1500, and saved as a new cache JPEG named by the current time.
        if (REQUEST_CODE_CHOOSE_IMAGE == requestCode) {//photo
            if (data != null) {
                List<Uri> result = Matisse.obtainResult(data);
                List<Bitmap> bmpList = new ArrayList<>();
                for (Uri uri : result) {
                    String filePath = FileUtil.getRealFilePathFromUri(this, uri);
                    File file = new File(filePath);
                    Bitmap bmp = BitmapUtil.getBitmap(file);
                    Bitmap newBmp = BitmapUtil.matrixBitmap(bmp, 1500);

                    File imageFile = FileUtil.createCacheFile(getActivity(), System.currentTimeMillis() + ".jpg");
                    BitmapUtil.saveBitmapFile(newBmp, imageFile);

                    ImageListBean imageListBean = new ImageListBean();
                    imageListBean.setFile(imageFile);
                    // Inserting at size - 1 keeps the placeholder last. For example, with 2 photos
                    // (size 3) the new item lands at index 2 and the placeholder moves to 3.
                    photoList.add(photoList.size() - 1, imageListBean);
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // Updates the label to the photo count, leaving out the placeholder.
                tvImgCount.setText(String.valueOf(photoList.size()-1));
            }

        } else if (REQUEST_CODE_CHOOSE_VIDEO == requestCode) {//video
        } else {
            // Any other request code is passed to PhotoUtil, which handles the camera capture
            // started from the dialog.
            photoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
                @Override
                public void onSuccess(Bitmap bitmap, File photo) {
                    // A null photo adds nothing, but the grid and the label are still refreshed.
                    if (photo != null) {
                        ImageListBean imageListBean = new ImageListBean();
                        imageListBean.setFile(photo);
                        photoList.add(photoList.size() - 1, imageListBean);
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    tvImgCount.setText(String.valueOf(photoList.size()-1));
                }
            });
        }
    }
}
