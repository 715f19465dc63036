/*
 * Shows a grid of videos, either friends' videos (type 0) or the user's own (type 1), with
 * pull-to-refresh and paging, and lets the user post a new one. initData reads type before
 * initViewAndUtil builds the helpers, header, picker dialog and list, so both the list request and
 * item taps branch on it. XPRefreshLoadUtil drives paging: it calls back with a page and a page
 * size, the matching XPWorldUtil request fills dataList, and the page values are kept for the
 * detail screen. A video picked from the gallery gets a thumbnail saved to DCIM/Camera and opens
 * the release screen, and delete or release events reload the list.
 */
package com.jm.mochat.ui.world.fgm;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jm.api.util.PermissionTools;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.FileUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.image.BitmapUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarFragment;
import com.jm.mochat.bean.VideoBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.circle.act.RecordingAct;
import com.jm.mochat.ui.world.act.ReleaseVideoAct;
import com.jm.mochat.ui.world.act.VideoDetailsAct;
import com.jm.mochat.ui.world.util.XPWorldUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.matisse.MyMatisseUtil;
import com.jm.mochat.utils.xp.XPRefreshLoadUtil;
import com.jm.mochat.widget.dialog.SelectVideoDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FriendWorldFgm extends MyTitleBarFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_release)
    LinearLayout llRelease;

    Unbinder unbinder;

    /**
     * The same dataList and adapter are handed to this helper in startRefresh, so its list updates
     * appear in the grid.
     */
    private XPRefreshLoadUtil<VideoBean> refreshLoadUtil;
    private BaseRecyclerAdapter<VideoBean> adapter;
    private GridLayoutManager gridLayoutManager;
    private ArrayList<VideoBean> dataList;                    // 数据

    /**
     * These three values are set only after a successful request and are passed to VideoDetailsAct
     * on tap.
     */
    private int nowCurrentPage;                 // 当前页
    private int nowPageSize;                    // 当前页数量
    private int nowTotalPage;                   // 总页数

    private MyMatisseUtil myMatisseUtil;
    private PermissionTools permissionTools;
    private XPWorldUtil xpWorldUtil;
    private SelectVideoDialog selectVideoDialog;


    /**
     * 0 means friends' videos and 1 means the user's own videos; any other value shows no title,
     * loads nothing and ignores taps.
     */
    private int type = 0;

    /**
     * Set in onActivityResult before their paths are passed to ReleaseVideoAct.
     */
    private File videoImg = null;
    private File video = null;


    @Override
    protected int layoutResID() {
        return R.layout.fragment_friend_world_fgm;
    }


    @Override
    protected void initData(Bundle b) {
        super.initData(b);
        // Bundle.getInt returns 0 when the key is missing, so the friends' list is the default.
        type = b.getInt("type");
    }


    @Override
    public void initViewAndUtil(View view) {
        // The helpers are created first because initDialog and initDataList capture them in
        // callbacks.
        myMatisseUtil = new MyMatisseUtil(getActivity());
        permissionTools = new PermissionTools(getActivity());
        xpWorldUtil = new XPWorldUtil(getActivity());



        initWidget();
        initDialog();


        initDataList();
    }

    private void initWidget() {
        switch (type) {
            case 0:     // 朋友圈视频
                break;
            case 1:     // 个人视频
                // Only the personal list shows its title; type 0 keeps the layout's default
                // visibility.
                tvTitle.setVisibility(View.VISIBLE);
                break;
        }
    }



    private void initDialog() {
        selectVideoDialog = new SelectVideoDialog(getActivity(), new SelectVideoDialog.OnSelectVideoClickListener() {
            @Override
            public void onCamera(View iew) {
                // RecordingAct opens only after both audio and camera permissions are granted; a
                // refusal does nothing.
                permissionTools.requestPermissionDefault(new PermissionTools.PermissionCallBack() {
                    @Override
                    public void onSuccess() {
                        RecordingAct.actionStart(getActivity(), 1);
                    }

                    @Override
                    public void onCancel() {
                    }
                }, "android.permission.RECORD_AUDIO", "android.permission.CAMERA");
            }

            @Override
            public void onPhoto(View iew) {
                // The picker is limited to video types, and its result comes back to
                // onActivityResult under REQUEST_CODE_VIDEO.
                myMatisseUtil.openMatisse(9, 1, MimeType.ofVideo(), true, REQUEST_CODE_VIDEO);
            }

            @Override
            public void onCancel(View iew) {

            }
        });
    }



    @Override
    protected void initTitle() {
        // The base class title bar is hidden because this layout has its own back, title and
        // release views.
        hideTitleBar();
    }


    private void initDataList() {
        dataList = new ArrayList<>();

        gridLayoutManager = new LayoutManagerTool.Builder(getActivity(), recyclerView)
                .space(5)
                .size(2).build().gridLayoutMgr();

        // Rows are built from dataList, so changes made through refreshLoadUtil show up when the
        // adapter is refreshed.
        adapter = new BaseRecyclerAdapter<VideoBean>(getActivity(), R.layout.item_world_video, dataList) {
            @Override
            public void convert(ViewHolder holder, final VideoBean vb, final int position) {
                FrameLayout flParent = holder.getView(R.id.fl_parent);
                ImageView ivCover = holder.getView(R.id.iv_cover);
                FrameLayout flInfo = holder.getView(R.id.fl_info);
                TextView tvName = holder.getView(R.id.tv_name);
                ImageView ivHead = holder.getView(R.id.iv_head);

                // A null nickname shows as empty text instead of the word "null".
                tvName.setText(vb.getNick() != null ? vb.getNick() : "");


                // 填充数据

                GlideUtil.loadImageAppUrlBG(getActivity(), vb.getImg(), ivCover);
                GlideUtil.loadImageAppUrl(getActivity(), vb.getAvatar(), ivHead);

                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both types pass the whole list, the tapped position and the last paging
                        // values, so the detail screen can continue from the same page; only the
                        // first int differs.
                        switch (type) {
                            case 0:     // 朋友圈视频
                                VideoDetailsAct.actionStart(getActivity(), 777, dataList, position, nowCurrentPage, nowPageSize, nowTotalPage);
                                break;
                            case 1:     // 个人视频
                                VideoDetailsAct.actionStart(getActivity(), 689, dataList, position, nowCurrentPage, nowPageSize, nowTotalPage);
                                break;
                        }
                    }
                });


            }
        };
        recyclerView.setAdapter(adapter);


        refreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), refreshLayout);
        refreshLoadUtil.startRefresh(dataList, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(final int this_page, final int next_page_count) {
                switch (type) {
                    case 0:     // 朋友圈视频
                        xpWorldUtil.httpFriendVideoList(next_page_count, this_page, new RequestCallBack() {
                            @Override
                            public void success(Object bean) {
                                JSONObject b = (JSONObject) bean;

                                // A response without a "data" object leaves the list unchanged,
                                // but the spinner is still stopped below.
                                if(b.optJSONObject("data") != null) {
                                    refreshLoadUtil.refreshListData(b.optJSONObject("data"), VideoBean.class);
                                }

                                refreshLoadUtil.stopRefreshLoad();

                                // Recorded only on success, so a failed request keeps the earlier
                                // paging values for the detail screen.
                                nowCurrentPage = this_page;
                                nowPageSize = next_page_count;
                                nowTotalPage = refreshLoadUtil.getTotalPage();
                            }

                            @Override
                            public void error(Object bean) {
                                super.error(bean);
                                // The refresh or load indicator is stopped on failure too;
                                // otherwise it would keep spinning.
                                refreshLoadUtil.stopRefreshLoad();
                            }
                        });
                        break;
                    case 1:     // 个人视频
                        // Same flow as the friends' branch, but with the personal video request.
                        xpWorldUtil.httpMyVideoList(next_page_count, this_page, new RequestCallBack() {
                            @Override
                            public void success(Object bean) {
                                JSONObject b = (JSONObject) bean;

                                if(b.optJSONObject("data") != null) {
                                    refreshLoadUtil.refreshListData(b.optJSONObject("data"), VideoBean.class);
                                }

                                refreshLoadUtil.stopRefreshLoad();

                                nowCurrentPage = this_page;
                                nowPageSize = next_page_count;
                                nowTotalPage = refreshLoadUtil.getTotalPage();
                            }

                            @Override
                            public void error(Object bean) {
                                super.error(bean);
                                refreshLoadUtil.stopRefreshLoad();
                            }
                        });
                        break;
                }

            }
        });
    }


    @Override
    public void initNetLink() {

    }


    /**
     * Ties the picker launched in initDialog to the case handled in onActivityResult.
     */
    private static final int REQUEST_CODE_VIDEO = 890;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_VIDEO:    // 视频选择器
                // A null Intent means the picker returned nothing, so there is nothing to post.
                if(data != null) {
                    List<Uri> list = Matisse.obtainResult(data);
                    // Only the first picked Uri is used, turned into a file path for the thumbnail
                    // and the duration lookup.
                    String videoPath = FileUtil.getRealFilePathFromUri(getActivity(), list.get(0));

                    Bitmap videoImage = BitmapUtil.getVideoThumb(videoPath);

                    // 保存
                    String path = Environment.getExternalStorageDirectory() + File.separator +
                            Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
                    // The file is named by the current time in milliseconds, so each pick writes a
                    // new jpg in external DCIM/Camera.
                    File compressedImageFile = new File(path, System.currentTimeMillis() + ".jpg");
                    BitmapUtil.saveBitmapFile(videoImage, compressedImageFile);
                    videoImg = compressedImageFile;

                    video = new File(videoPath);


                    // 跳转
                    ReleaseVideoAct.actionStart(getActivity(), videoImg.getPath(), video.getPath(), StringUtil.getLocalVideoDuration(video.getPath()));
                }
                break;
        }

    }


    /**
     * *********************************************************************************************
     * ****************************             以下是监听               ******************************
     * *********************************************************************************************
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by the base class, so the @BindView fields are ready
        // before initViewAndUtil uses them.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners after the view is gone.
        unbinder.unbind();
    }


    /**
     * Runs on the main thread, so reloadListData can update the list and adapter directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {
        // Deleting or posting a video changes the server list, so the list is loaded again from
        // the start.
        if (event.getId() == MessageEvent.MY_DEL_VIDEO || event.getId() == MessageEvent.MY_RELEASE_VIDEO) {
                refreshLoadUtil.reloadListData();
        }
    }


    @OnClick({R.id.ll_back, R.id.ll_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().finish();
                break;
            case R.id.ll_release:
                // Offers camera recording or gallery picking; the two paths return through
                // RecordingAct and onActivityResult.
                selectVideoDialog.show();
                break;
        }
    }
}
