/*
 * Shows a vertically paged, full-screen video feed in which one shared player view is moved into
 * whichever page is selected. The integer type picks the mode: 0 loads pages through
 * httpVideoList, 1 through httpFriendVideoList and 2 through httpMyVideoList. For types 1 and 2,
 * initData seeds the list, start position and paging counters from a Bundle. The pager listener
 * drives startPlay, which records the current video id and position that the report, delete and
 * release-refresh paths later read. The more button opens the release/report dialog for types 0
 * and 1 and the delete dialog for type 2.
 */
package com.jm.mochat.ui.world.fgm;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.jm.api.util.PermissionTools;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.FileUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.image.BitmapUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarFragment;
import com.jm.mochat.bean.VideoBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.http.api.BaseCloudApi;
import com.jm.mochat.ui.circle.act.RecordingAct;
import com.jm.mochat.ui.world.act.ReleaseVideoAct;
import com.jm.mochat.ui.world.act.ReportVideoAct;
import com.jm.mochat.ui.world.util.XPWorldUtil;
import com.jm.mochat.utils.dkVideo.CacheVideoView;
import com.jm.mochat.utils.dkVideo.OnViewPagerListener;
import com.jm.mochat.utils.dkVideo.TikTokAdapter;
import com.jm.mochat.utils.dkVideo.TikTokController;
import com.jm.mochat.utils.dkVideo.VideoCacheManager;
import com.jm.mochat.utils.dkVideo.ViewPagerLayoutManager;
import com.jm.mochat.utils.matisse.MyMatisseUtil;
import com.jm.mochat.utils.xp.XPRefreshLoadUtil;
import com.jm.mochat.widget.dialog.DelVideoDialog;
import com.jm.mochat.widget.dialog.SelectVideoDialog;
import com.jm.mochat.widget.dialog.WorldMoreDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 世界
 */
public class WorldFgm extends MyTitleBarFragment {

    /**
     * Request code passed to the picker in onPhoto and matched in onActivityResult to recognise
     * the returned video selection.
     */
    private final static int REQUEST_CODE_VIDEO = 890;
    Unbinder unbinder;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    private ViewPagerLayoutManager layoutManager;
    private TikTokAdapter tikTokAdapter;
    /**
     * Backing list shared by reference with tikTokAdapter and refreshLoadUtil, so paging results
     * written through refreshLoadUtil are what the pages and startPlay read.
     */
    private List<VideoBean> mVideoList;
    /**
     * The single player instance; startPlay detaches it from its previous page container and
     * re-attaches it to the current one, so only one video plays at a time.
     */
    private CacheVideoView mVideoView;
    private TikTokController mTikTokController;
    /**
     * Index last handled by onPageSelected; it starts at 0, so a selection of page 0 is ignored
     * and the first start comes from onInitComplete instead.
     */
    private int mCurrentPosition;
    private WorldMoreDialog worldMoreDialog;
    private SelectVideoDialog selectVideoDialog;
    private XPRefreshLoadUtil<VideoBean> refreshLoadUtil;
    private XPWorldUtil xpWorldUtil;
    private MyMatisseUtil myMatisseUtil;
    private DelVideoDialog delVideoDialog;
    private File videoImg = null;
    private File video = null;
    private PermissionTools permissionTools;

    /**
     * Paging counters copied from the Bundle for types 1 and 2 and handed to refreshLoadUtil, so
     * loading more continues after the pages the list already holds.
     */
    private int nowCurrentPage;
    private int nowPageSize;
    private int nowTotalPage;
    /**
     * Mode selector read in initData; it stays 0 when nothing sets it.
     */
    private int type;

    @Override
    public void initViewAndUtil(View view) {

        // Keeps a list that initData already filled for types 1 and 2; otherwise the feed starts
        // from an empty list.
        if (mVideoList == null) mVideoList = new ArrayList<>();

        xpWorldUtil = new XPWorldUtil(getActivity());

        myMatisseUtil = new MyMatisseUtil(getActivity());

        permissionTools = new PermissionTools(getActivity());

        initDialog();

        initVideoView();
    }

    /**
     * Builds the player, adapter and pager, and wires the refresh/load callback to the endpoint
     * that matches type.
     */
    private void initVideoView() {
        mVideoView = new CacheVideoView(getActivity());
        mVideoView.setCacheEnabled(false);
        mVideoView.setLooping(true);

        mTikTokController = new TikTokController(getActivity());
        mVideoView.setVideoController(mTikTokController);

        tikTokAdapter = new TikTokAdapter(mVideoList, getActivity());

        layoutManager = new ViewPagerLayoutManager(getActivity(), RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(tikTokAdapter);

        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                // Fires once the pager has laid out its first page; type 0 starts at the top,
                // while types 1 and 2 scroll to and play the position received in initData, e.g.
                // position 3 of the handed-over list.
                if (type == 0) {
                    startPlay(0);
                } else if (type == 1 || type == 2) {
                    recyclerView.smoothScrollToPosition(nowPosition);
                    startPlay(nowPosition);
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases the player only when the page leaving the screen is the one it was
                // playing, so releasing a neighbouring page does not stop the current video.
                if (mCurrentPosition == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isNext) {
                // Skips re-selection of the page already playing, which would otherwise restart
                // it.
                if (mCurrentPosition == position) return;
                startPlay(position);
                mCurrentPosition = position;
            }
        });

        refreshLoadUtil = new XPRefreshLoadUtil<>(getContext(), smartRefreshLayout);
        // Restores the caller's paging state so the next load-more asks for the page after the
        // handed-over ones rather than starting over.
        if (type == 1 || type == 2) {
            refreshLoadUtil.setCurrentPage(nowCurrentPage);
            refreshLoadUtil.setPageSize(nowPageSize);
            refreshLoadUtil.setTotalPage(nowTotalPage);
        }
        smartRefreshLayout.setEnableHeaderTranslationContent(false);
        smartRefreshLayout.setEnableAutoLoadmore(false);

        refreshLoadUtil.startRefresh(mVideoList, tikTokAdapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int currentPage, int pageSize) {
                if (type == 0) {
                    xpWorldUtil.httpVideoList(pageSize, currentPage, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            JSONObject object = (JSONObject) o;
                            // A response without a data object leaves the list unchanged but still
                            // ends the spinner.
                            if (object.optJSONObject("data") != null) {
                                refreshLoadUtil.refreshListData(object.optJSONObject("data"), VideoBean.class);
                            }
                            refreshLoadUtil.stopRefreshLoad();
                        }

                        @Override
                        public void error(Object o) {
                            super.error(o);
                            refreshLoadUtil.stopRefreshLoad();
                        }
                    });

                } else if (type == 1) {
                    // the first refresh is skipped: the list was handed over in the arguments
                    if (!isRefresh) {
                        isRefresh = true;
                        return;
                    }
                    xpWorldUtil.httpFriendVideoList(pageSize, currentPage, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            JSONObject object = (JSONObject) o;
                            if (object.optJSONObject("data") != null) {
                                refreshLoadUtil.refreshListData(object.optJSONObject("data"), VideoBean.class);
                            }
                            refreshLoadUtil.stopRefreshLoad();
                        }

                        @Override
                        public void error(Object o) {
                            super.error(o);
                            refreshLoadUtil.stopRefreshLoad();
                        }
                    });
                } else if (type == 2) {
                    // Same one-time skip as type 1.
                    if (!isRefresh) {
                        isRefresh = true;
                        return;
                    }
                    xpWorldUtil.httpMyVideoList(pageSize, currentPage, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            JSONObject object = (JSONObject) o;
                            if (object.optJSONObject("data") != null) {
                                refreshLoadUtil.refreshListData(object.optJSONObject("data"), VideoBean.class);
                            }
                            refreshLoadUtil.stopRefreshLoad();
                        }

                        @Override
                        public void error(Object o) {
                            super.error(o);
                            refreshLoadUtil.stopRefreshLoad();
                        }
                    });

                }
            }
        });

    }


    /**
     * Creates only the dialogs the mode uses: release/report for types 0 and 1, delete for type 2;
     * the other fields stay null, which is why onViewClicked branches on the same type values.
     */
    private void initDialog() {
        if (type == 0 || type == 1) {
            worldMoreDialog = new WorldMoreDialog(getActivity(), new WorldMoreDialog.OnWorldMoreClickListener() {
                @Override
                public void onRelease(View view) {
                    selectVideoDialog.show();
                }

                @Override
                public void onReport(View view) {
                    // Reports the video last started by startPlay.
                    ReportVideoAct.actionStart(getActivity(), videoId);
                }
            });
            selectVideoDialog = new SelectVideoDialog(getActivity(), new SelectVideoDialog.OnSelectVideoClickListener() {
                @Override
                public void onCancel(View view) {
                }

                @Override
                public void onCamera(View view) {
                    // Recording needs both microphone and camera permission; a refusal ends the
                    // action with no effect.
                    permissionTools.requestPermissionDefault(new PermissionTools.PermissionCallBack() {
                        @Override
                        public void onSuccess() {
                            RecordingAct.actionStart(getActivity(), 1);
                        }

                        @Override
                        public void onCancel() {
                        }
                    }, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
                }

                @Override
                public void onPhoto(View view) {
                    myMatisseUtil.openMatisse(9, 1, MimeType.ofVideo(), true, REQUEST_CODE_VIDEO);
                }
            });
        } else if (type == 2) {
            delVideoDialog = new DelVideoDialog(getActivity(), new DelVideoDialog.OnDelVideoClickListener() {
                @Override
                public void onDel(View view) {
                    // Nothing to delete on an empty list.
                    if (mVideoList.size() == 0) return;
                    mVideoView.pause();
                    // Deletes the video last started by startPlay; on success MY_DEL_VIDEO is
                    // posted for subscribers and the cache entry for the video at nowPosition is
                    // cleared before the screen closes.
                    xpWorldUtil.httpDelVideo(videoId, new RequestCallBack() {
                        @Override
                        public void success(Object o) {
                            showToast(getString(R.string.toast_del_succeed));
                            postEvent(MessageEvent.MY_DEL_VIDEO);
                            VideoCacheManager.clearDefaultCache(getActivity(), BaseCloudApi.getFileUrl(mVideoList.get(nowPosition).getVideo()));
                            getActivity().finish();
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    private long videoId;
    private int nowPosition = 0;

    /**
     * Plays the item at position: records its id and index for the dialogs and event handler,
     * shows its cover in the controller thumbnail, moves the shared player into the page's
     * container and starts the video URL built from the item's path.
     */
    private void startPlay(int position) {
         videoId = mVideoList.get(position).getId();

         nowPosition = position;

        // Takes the RecyclerView's first attached child as the page that hosts the player, relying
        // on the pager keeping the selected page at child index 0.
        FrameLayout playerContainer = (FrameLayout) recyclerView.getChildAt(0).findViewById(R.id.container);

        Glide.with(this).load(BaseCloudApi.getFileUrl(mVideoList.get(position).getImg()))
                .placeholder(android.R.color.white)
                .into(mTikTokController.getThumb());

        // A view can have only one parent, so the player must be removed from the previous page's
        // container before addView, which would otherwise throw.
        ViewParent parent = mVideoView.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mVideoView);
        }
        playerContainer.addView(mVideoView);
        mVideoView.setUrl(BaseCloudApi.getFileUrl(mVideoList.get(position).getVideo())); //设置视频地址
        mVideoView.setScreenScale(5);
        mVideoView.start();
    }

    /**
     * After a release, reloads the list, then returns to and replays the page that was showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent messageEvent) {
        if (messageEvent.getId() == MessageEvent.MY_RELEASE_VIDEO) {
            refreshLoadUtil.reloadListData();
            recyclerView.smoothScrollToPosition(nowPosition);
            startPlay(nowPosition);
        }
    }

    @Override
    public void initNetLink() {

    }

    private boolean isRefresh = false;

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reads the mode and, for types 1 and 2, the list, start position and paging counters from
        // this Bundle; getInt yields 0 for a missing key, which selects type 0.
        type = savedInstanceState.getInt("type");
        if (type == 1 || type == 2) {
            List list = savedInstanceState.getParcelableArrayList("videoBeanList");
            int nowPosition = savedInstanceState.getInt("position");

            nowCurrentPage = savedInstanceState.getInt("nowCurrentPage");
            nowPageSize = savedInstanceState.getInt("nowPageSize");
            nowTotalPage = savedInstanceState.getInt("nowTotalPage");

            // A fresh list is made here, and the null check in initViewAndUtil keeps it rather
            // than replacing it.
            mVideoList = new ArrayList<>();
            mVideoList.addAll(list);

            // The field is assigned through this because the local of the same name shadows it.
            this.nowPosition = nowPosition;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int layoutResID() {
        return R.layout.fragment_world_fgm;
    }

    /**
     * Pauses the player while the fragment is hidden and resumes it when shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mVideoView.pause();
        } else {
            mVideoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only when visible, so a hidden fragment stays paused after the host returns to
        // the foreground.
        if (isVisible()) mVideoView.resume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player is released before the bound views are cleared.
        mVideoView.release();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code with returned data is handled, and only the first
        // selected video is used.
        if (requestCode == REQUEST_CODE_VIDEO && data != null) {
            List<Uri> mSelected = Matisse.obtainResult(data);
            String videoPath = FileUtil.getRealFilePathFromUri(getActivity(), mSelected.get(0));

            Bitmap bitmap = BitmapUtil.getVideoThumb(videoPath);
            // The generated cover is written to DCIM/Camera as <current time in ms>.jpg, so each
            // pick gets a new file name.
            String filePathName = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM +
                    File.separator + "Camera" + File.separator;
            File file = new File(filePathName, System.currentTimeMillis() + ".jpg");
            BitmapUtil.saveBitmapFile(bitmap, file);

            videoImg = file;
            video = new File(videoPath);

            String videoLong = StringUtil.getLocalVideoDuration(video.getPath());

            // Hands the cover path, video path and duration text to the release screen.
            ReleaseVideoAct.actionStart(getActivity(), videoImg.getPath(), video.getPath(), videoLong);
        }
    }

    @OnClick({R.id.ll_back, R.id.ll_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                getActivity().finish();
                break;
            case R.id.ll_more:
                // Matches initDialog: worldMoreDialog exists only for types 0 and 1,
                // delVideoDialog only for type 2.
                if (type == 0 || type == 1) {
                    worldMoreDialog.show();
                } else if (type == 2) {
                    delVideoDialog.show();
                }
                break;
        }
    }
}
