/*
 * Builds the moments screen. The top area shows the user's nick and avatar from UserData, the
 * cover from requestWallImg, follow and fan counts and an unread badge; two tab fragments sit
 * below it. initViewAndUtil wires the helpers, the publish dialog, the tabs and pull-to-refresh,
 * and initNetLink fetches the cover, the unread count and the follow counts as three independent
 * requests. Events from other screens keep the badge, counts and cover current, and
 * onActivityResult turns picked media or a camera photo into a ReleasePreviewAct launch of the
 * matching type.
 */
package com.jm.mochat.ui.circle.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.utils.FgmSwitchUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.core.common.widget.scrollview.NoScrollRecyclerView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.circle.util.CircleOfFriendsUtil;
import com.jm.mochat.ui.common.act.MyFansAct;
import com.jm.mochat.ui.common.act.MyFollowAct;
import com.jm.mochat.ui.mine.act.MsgAct;
import com.jm.mochat.ui.mine.act.MyPhotoAct;
import com.jm.mochat.ui.mine.act.SetBgAct;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.PhotoUtil;
import com.jm.mochat.utils.matisse.MyMatisseUtil;
import com.jm.mochat.widget.dialog.ReleaseDynamicsDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 朋友圈：上方是封面、头像和未读消息，下方两个标签切换好友动态与热门（CircleOfFriendsFgm）；
 * 标题栏右边发布动态。下拉上方区域刷新封面、未读数和列表。
 */
public class CircleOfFriendsAct extends MyTitleBarActivity {
    /**
     * Request code that marks results from the Matisse picker opened by choosePhoto.
     */
    private static final int REQUEST_CODE_CHOOSE = 0x41;

    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    /** 标签栏：好友动态、热门 */
    @BindView(R.id.recyclerView_content)
    NoScrollRecyclerView recyclerViewContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.iv_msg)
    ImageView ivMsg;
    @BindView(R.id.tv_unread_msg_num)
    TextView tvUnreadMsgNum;

    private CircleOfFriendsUtil circleOfFriendsUtil;
    private PhotoUtil photoUtil;
    private MyMatisseUtil myMatisseUtil;
    private ReleaseDynamicsDialog releaseDynamicsDialog;
    private FgmSwitchUtil fgmSwitchUtil;
    /**
     * Both tab fragments are kept in this array and reused on every switch.
     */
    private final Fragment[] fragments = new Fragment[2];
    /**
     * Index of the visible tab, 0 for friends and 1 for hot; it starts at 0, matching the fragment
     * that initTabs shows first.
     */
    private int selectTab;
    /**
     * Latest cover URL, set by the wall image request or an ALTER_BG event; null until one of them
     * arrives, and handed to SetBgAct.
     */
    private String imgUrl;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, CircleOfFriendsAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_circle_of_friends;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.circle_act_title), R.drawable.pic_add);
        setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                releaseDynamicsDialog.show();
            }
        });
    }

    @Override
    public void initViewAndUtil() {
        circleOfFriendsUtil = new CircleOfFriendsUtil(getActivity());
        photoUtil = new PhotoUtil(getActivity());
        myMatisseUtil = new MyMatisseUtil(getActivity());
        tvName.setText(UserData.getInstance().getNick());
        GlideUtil.loadImageAppUrl(getActivity(), UserData.getInstance().getAvatar(), ivHead);
        // The utilities are created first because the dialog's choices call photoUtil and
        // myMatisseUtil.
        initReleaseDialog();
        initTabs();
        initFollowCount();
        // Only pull-down refresh is used; the top area has no paging.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initNetLink();
                // Listeners of REFRESH_TOPIC_LIST reload the feed lists, which this activity does
                // not hold itself.
                postEvent(MessageEvent.REFRESH_TOPIC_LIST);
                // Finished at once rather than when the requests return, so the spinner closes
                // before the new data shows.
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void initReleaseDialog() {
        releaseDynamicsDialog = new ReleaseDynamicsDialog(getActivity());
        releaseDynamicsDialog.setReleaseDynamicsListener(new ReleaseDynamicsDialog.ReleaseDynamicsListener() {
            @Override
            public void text() {
                ReleasePreviewAct.actionStart(getActivity(), ReleasePreviewAct.TEXT);
            }

            @Override
            public void takePhoto() {
                // The camera result comes back through onActivityResult and is handled there by
                // photoUtil.
                photoUtil.takeCamera(false);
            }

            @Override
            public void choosePhoto() {
                // 最多 9 张图片或 1 个视频
                myMatisseUtil.openMatisse(9, 1, MimeType.ofAll(), true, REQUEST_CODE_CHOOSE);
            }
        });
    }

    private void initTabs() {
        fgmSwitchUtil = new FgmSwitchUtil(this, R.id.fl_content);
        // Each feed gets its type through the fragment arguments; index 0 is shown first, matching
        // selectTab's starting value.
        fragments[0] = newFeed(CircleOfFriendsFgm.TYPE_FIREND);
        fragments[1] = newFeed(CircleOfFriendsFgm.TYPE_HOT);
        fgmSwitchUtil.showFragment(fragments[0]);

        List<String> tabs = Arrays.asList(getString(R.string.circle_act_tab_friend), getString(R.string.circle_act_tab_hot));
        new LayoutManagerTool.Builder(getActivity(), recyclerViewContent).size(tabs.size()).canScroll(false).build().gridLayoutMgr();
        recyclerViewContent.setAdapter(new BaseRecyclerAdapter<String>(getActivity(), R.layout.item_circle_tab, tabs) {
            @Override
            public void convert(ViewHolder holder, String title, final int position) {
                TextView tvTab = holder.getView(R.id.tv_tab);
                tvTab.setText(title);
                // The colour marks the selected tab, so after selectTab changes the whole list is
                // rebound through notifyDataSetChanged.
                tvTab.setTextColor(ContextCompat.getColor(getActivity(), position == selectTab ? R.color.app_accent : R.color.app_text));
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the current tab does nothing, which avoids switching from a
                        // fragment to itself.
                        if (position == selectTab) return;
                        // The switch uses the old selectTab as its source, so selectTab may only
                        // be updated after this call; e.g. going from tab 0 to tab 1 switches from
                        // fragments[0] to fragments[1].
                        fgmSwitchUtil.switchContent(fragments[selectTab], fragments[position]);
                        selectTab = position;
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private Fragment newFeed(int type) {
        Fragment fragment = new CircleOfFriendsFgm();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    /** 关注数、粉丝数（绑定类不含这两个视图，这里自己找），点开关注的人 / 我的粉丝 */
    private void initFollowCount() {
        // Only click handlers are set here; requestFollowCount fills in the numbers.
        findViewById(R.id.tv_focus_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFollowAct.actionStart(getActivity());
            }
        });
        findViewById(R.id.tv_fans_num).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyFansAct.actionStart(getActivity());
            }
        });
    }

    private void requestFollowCount() {
        circleOfFriendsUtil.httpFollowCount(new RequestCallBack() {
            @Override
            public void success(Object result) {
                JSONObject data = ((JSONObject) result).optJSONObject("data");
                // A reply without a data object leaves both counts as they were.
                if (data == null) return;
                ((TextView) findViewById(R.id.tv_focus_num)).setText(getString(R.string.circle_act_focus_num, data.optInt("focusNum")));
                ((TextView) findViewById(R.id.tv_fans_num)).setText(getString(R.string.circle_act_fans_num, data.optInt("fansNum")));
            }
        });
    }

    @Override
    public void initNetLink() {
        // The three requests run independently and can finish in any order; each one updates only
        // its own views.
        circleOfFriendsUtil.requestWallImg(new RequestCallBack() {
            @Override
            public void success(Object result) {
                // The result is cast straight to String, so it has to be the URL itself.
                imgUrl = (String) result;
                GlideUtil.loadImageAppUrlBG(getActivity(), imgUrl, ivBg);
            }
        });
        requestUnreadNum();
        requestFollowCount();
    }

    /** 朋友圈未读消息数（data 为数量），为 0 时不显示 */
    private void requestUnreadNum() {
        circleOfFriendsUtil.httpTopicReadNum(new RequestCallBack() {
            @Override
            public void success(Object result) {
                // optInt gives 0 when data is missing or not a number, which hides the badge; e.g.
                // data 3 shows "3".
                int num = ((JSONObject) result).optInt("data");
                tvUnreadMsgNum.setText(String.valueOf(num));
                tvUnreadMsgNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onEventCallBack(MessageEvent event) {
        // Base handling runs first, then each event id is matched on its own.
        super.onEventCallBack(event);
        if (event.getId() == MessageEvent.REFRESH__UNREAD) {
            requestUnreadNum();
        }
        if (event.getId() == MessageEvent.MY_REFRESH_FOLLOW || event.getId() == MessageEvent.REFRESH_TOPIC_LIST) {
            // Follow counts are reloaded both on follow changes and on a feed refresh.
            requestFollowCount();
        }
        if (event.getId() == MessageEvent.ALTER_BG) {
            // message[0] is taken as the new URL string; storing it means a later tap on the cover
            // opens SetBgAct with this URL.
            imgUrl = (String) event.getMessage()[0];
            GlideUtil.loadImageAppUrlBG(getActivity(), imgUrl, ivBg);
        }
    }

    @OnClick({R.id.iv_bg, R.id.iv_head, R.id.iv_msg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bg:
                // imgUrl may still be null if the cover has not loaded yet.
                SetBgAct.actionStart(getActivity(), imgUrl);
                break;
            case R.id.iv_head:
                MyPhotoAct.actionStart(getActivity());
                break;
            case R.id.iv_msg:
                MsgAct.actionStart(getActivity());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE) {
            // A cancelled pick or missing data ends here without launching anything.
            if (resultCode != RESULT_OK || data == null) return;
            List<Uri> uris = Matisse.obtainResult(data);
            // Copied into an ArrayList, the type passed to ReleasePreviewAct below.
            ArrayList<String> paths = new ArrayList<>(Matisse.obtainPathResult(data));
            if (uris.isEmpty() || paths.isEmpty()) return;
            // 与 ReleasePreviewAct 相同：地址里带 video 的是视频，一次只发一个
            if (String.valueOf(uris.get(0)).contains("video")) {
                // Only the first path is sent, as a video file; any other selections are dropped.
                ReleasePreviewAct.actionStart(getActivity(), ReleasePreviewAct.VIDEO, new File(paths.get(0)));
            } else {
                // All selected paths go as images, up to the picker limit of 9.
                ReleasePreviewAct.actionStart(getActivity(), ReleasePreviewAct.IMAGE, paths);
            }
            // Returning here keeps the picker's result away from photoUtil.
            return;
        }
        // Any other result, such as the camera shot from takePhoto, goes to photoUtil, which calls
        // back with the resulting file.
        photoUtil.onActivityResult(requestCode, resultCode, data, new PhotoUtil.OnPhotoBackListener() {
            @Override
            public void onSuccess(Bitmap bitmap, File file) {
                ArrayList<String> paths = new ArrayList<>();
                // A camera shot is sent as a one-item image list, the same route the picker uses
                // for images.
                paths.add(file.getPath());
                ReleasePreviewAct.actionStart(getActivity(), ReleasePreviewAct.IMAGE, paths);
            }
        });
    }
}
