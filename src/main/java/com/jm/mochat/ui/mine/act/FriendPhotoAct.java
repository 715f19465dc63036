/*
 * Shows one friend's photo album: the friend's name and avatar, a cover image, and a paged list of
 * that friend's posts. The friend arrives as a parcel in the launch bundle and is stored by
 * initData. initViewAndUtil builds the list, which starts the refresh helper, and fills the
 * header. Each page request fills the shared list through XPRefreshLoadUtil. onEventCallBack edits
 * entries of that same list when like or comment events arrive, then redraws the adapter.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.core.common.widget.scrollview.NoScrollRecyclerView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.CommentBean;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.bean.MyTopicBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.bean.ZanBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.circle.act.DynamicsInfoAct;
import com.jm.mochat.ui.circle.util.CircleOfFriendsUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPRefreshLoadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 好友相册
 */
public class FriendPhotoAct extends MyTitleBarActivity {


    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.recyclerView_content)
    NoScrollRecyclerView recyclerViewContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * 好友对象
     */
    private FriendBean friendBean;

    /**
     * Packs the friend under the key "friendBean", which initData reads back, and starts this
     * screen.
     */
    public static void actionStart(Context context, FriendBean friendBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("friendBean", friendBean);
        IntentUtil.intentToActivity(context, FriendPhotoAct.class, bundle);
    }

    private String imgUrl;

    private CircleOfFriendsUtil circleOfFriendsUtil;

    /**
     * Shared by the adapter and the refresh helper, so pages loaded by the helper and edits made
     * in onEventCallBack land in the one list the adapter draws.
     */
    private List<MyTopicBean> list = new ArrayList<>();
    private XPRefreshLoadUtil<MyTopicBean> xpRefreshLoadUtil;
    private BaseRecyclerAdapter<MyTopicBean> adapter;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // When the parcel is absent, friendBean stays null, and both fillView and requestTopicPage
        // then return without doing anything.
        FriendBean bean = bundle.getParcelable("friendBean");
        if (bean != null) {
            friendBean = bean;
        }

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_friend_photo;
    }

    @Override
    protected void initSetting() {
        super.initSetting();
        // Passing false turns off the floating title for this screen.
        setFloatTitle(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initTitle() {
        setTitleBarBackgroundColor(R.color.colorF5F9F9F9);
        setStatusBarColor(R.color.colorF5F9F9F9);
        setTitle(true, getString(R.string.friendphoto_act_title));
    }

    @Override
    public void initViewAndUtil() {
        // Must be created before initRecyclerView, because starting the refresh leads to
        // requestTopicPage, which uses this helper.
        circleOfFriendsUtil = new CircleOfFriendsUtil(getActivity());

        initRecyclerView();

        //填充view
        fillView();

    }

    @Override
    public void initNetLink() {
    }

    private void fillView() {
        if (friendBean == null)
            return;

        // A non-empty remark takes priority over the nickname, so a friend the user has renamed
        // shows under that name.
        if (TextUtils.isEmpty(friendBean.getRemark())) {
            tvName.setText(friendBean.getNick());
        } else {
            tvName.setText(friendBean.getRemark());
        }

        GlideUtil.loadImageAppUrl(getActivity(), friendBean.getAvatar(), ivHead);
    }

    private void initRecyclerView() {

        // The helper owns the pull-to-refresh and load-more state of refreshLayout and asks for
        // pages through the callback passed to startRefresh.
        xpRefreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), refreshLayout);

        LayoutManagerTool.Builder builder =
                new LayoutManagerTool
                        .Builder(getActivity(), recyclerViewContent)
                        .canScroll(false);
        builder
                .build()
                .linearLayoutMgr();

        adapter =
                new BaseRecyclerAdapter<MyTopicBean>(getActivity(), R.layout.item_my_photo, list) {
                    @Override
                    public void convert(ViewHolder holder, MyTopicBean bean, int position) {
                        TextView tv_day = holder.getView(R.id.tv_day);
                        TextView tv_month = holder.getView(R.id.tv_month);
                        ImageView iv_image = holder.getView(R.id.iv_image);
                        TextView tv_title = holder.getView(R.id.tv_title);
                        TextView tv_content = holder.getView(R.id.tv_content);

                        // The day and month labels are both taken from this one parsed creation
                        // time.
                        Date date = strToDateLong(bean.getCreateTime());

                        tv_day.setText(getDay(date));
                        tv_month.setText(getMonth(date));
                        // Only a null image hides the picture view; any non-null value is handed
                        // to Glide.
                        if (bean.getImage() != null) {
                            iv_image.setVisibility(View.VISIBLE);
                            GlideUtil.loadImageAppUrl(getActivity(), bean.getImage(), iv_image);
                        } else {
                            iv_image.setVisibility(View.GONE);
                        }

                        String title = bean.getCreateTime();

                        tv_content.setText(bean.getContent());

                        // Each row opens the post's detail screen, using the post id captured from
                        // this bind.
                        holder.setOnRootClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //跳转动态详情界面
                                DynamicsInfoAct.actionStart(getActivity(), bean.getId());
                            }
                        });
                    }
                };
        recyclerViewContent.setAdapter(adapter);

        // Whenever the helper needs a page, it calls httpListRecord with a page number and size;
        // that request's success later hands the page back through refreshListData.
        xpRefreshLoadUtil.startRefresh(list, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int pageNum, int pageSize) {
                requestTopicPage(pageNum, pageSize);
            }
        });
    }

    /**
     * Formats the day of month with two digits: a date whose day field is 7 gives "07".
     */
    private String getDay(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
        return simpleDateFormat.format(date);
    }

    /**
     * Formats the month with two digits and the 月 suffix: month 3 gives "03月".
     */
    private String getMonth(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月");
        return simpleDateFormat.format(date);
    }

    /**
     * Uses the ParsePosition overload, which does not throw on bad input; it returns null when the
     * text does not match "yyyy-MM-dd HH:mm:ss". Parsing uses the default time zone.
     */
    public static Date strToDateLong(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strDate, pos);
        return strtodate;
    }

    /**
     * 点赞
     *
     * @param bean
     */
    private void topicZan(MyTopicBean bean) {

        if (bean == null)
            return;

        // On success, the server's ZanBean and the post id are posted as a CLICK_ZAN event, in
        // that order. onEventCallBack reads them back at index 0 and index 1.
        circleOfFriendsUtil.requestTopicZan(bean.getId(), new RequestCallBack() {
            @Override
            public void success(Object json) {
                ZanBean zanBean = (ZanBean) json;
                // 发送更新广播
                postEvent(MessageEvent.CLICK_ZAN, zanBean, bean.getId());
            }
        });
    }

    /**
     * 好友朋友圈
     */
    private void requestTopicPage(int pageNum, int pageSize) {
        if (friendBean == null)
            return;

        // Asks for this friend's posts only, by account id, for the page the refresh helper chose.
        circleOfFriendsUtil.requestTopicPageOnes(pageNum, pageSize, friendBean.getAccountId(), new RequestCallBack() {
            @Override
            public void success(Object json) {
                JSONObject jso = (JSONObject) json;

                // The cover image comes with every page response, so each refresh or load-more
                // also reloads the background.
                imgUrl = jso.optString("wallImg");

                GlideUtil.loadImageAppUrlBG(getActivity(), imgUrl, ivBg);

                // Stops the spinner before the page is merged, so the refresh state is cleared
                // even when the page turns out empty.
                xpRefreshLoadUtil.stopRefreshLoad();

                // The "page" object is parsed into MyTopicBean items and merged into the shared
                // list by the helper.
                xpRefreshLoadUtil.refreshListData(jso.optJSONObject("page"), MyTopicBean.class);

            }

            @Override
            public void error(Object json) {
                super.error(json);
                // Failures also stop the spinner, so the refresh layout is left ready for another
                // pull.
                xpRefreshLoadUtil.stopRefreshLoad();
            }
        });
    }

    @OnClick({R.id.iv_bg, R.id.iv_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

    @Override
    public void onEventCallBack(MessageEvent messageEvent) {
        super.onEventCallBack(messageEvent);
        //点赞成功，刷新数据
        if (messageEvent.getId() == MessageEvent.CLICK_ZAN) {

            // Message layout: index 0 is the ZanBean, or null for an unlike, and index 1 is the
            // boxed long post id.
            ZanBean zanBean = (ZanBean) messageEvent.getMessage()[0];
            long zanId = (long) messageEvent.getMessage()[1];

            // Only the first post with a matching id is changed; every branch that makes a change
            // returns right away.
            for (MyTopicBean topicBean : list) {
                if (topicBean.getId() == zanId) {
                    // A non-null ZanBean means a like: the post is flagged and the bean is added
                    // to its like list.
                    if (zanBean != null) {
                        topicBean.setZan(true);
                        topicBean.getZans().add(zanBean);
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        // For an unlike, the current user's own entry is taken out of the like
                        // list. The removal is followed at once by a return, so the for-each loop
                        // never goes on over the changed list.
                        topicBean.setZan(false);
                        for (ZanBean temp : topicBean.getZans()) {
                            if (temp.getAccountId() == UserData.getInstance().getId()) {
                                topicBean.getZans().remove(temp);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }
            }
        }

        // Index 0 holds the post id. A new empty CommentBean is added so that post's comment list
        // grows by one.
        if (messageEvent.getId() == MessageEvent.REFRESH_COMMENT_NUM) {
            long dynamicId = (long) messageEvent.getMessage()[0];

            for (MyTopicBean topicBean : list) {
                if (topicBean.getId() == dynamicId) {
                    topicBean.getComment().add(new CommentBean());
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
