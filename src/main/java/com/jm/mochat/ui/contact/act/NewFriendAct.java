/*
 * Shows incoming friend requests in a paged, pull-to-refresh list and lets the user accept pending
 * ones. XPRefreshLoadUtil drives paging: it asks for a page through httpListRecord, requestList
 * fetches that page via NewFriendUtil, and the reply goes into dataList, the same list the adapter
 * draws from. Accepting a request updates its row in place and tells other screens through events
 * instead of reloading the page.
 */
package com.jm.mochat.ui.contact.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.contact.util.NewFriendUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPRefreshLoadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的朋友：好友申请分页列表（fans/pageNews），点“接受”通过申请（fans/examineNews）
 */
public class NewFriendAct extends MyTitleBarActivity {

    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;

    /**
     * Shared by the adapter and refreshLoadUtil. Only refreshLoadUtil fills it, so rows appear
     * only after a page has arrived.
     */
    private final List<NewsBean> dataList = new ArrayList<>();
    private BaseRecyclerAdapter<NewsBean> adapter;
    private XPRefreshLoadUtil<NewsBean> refreshLoadUtil;
    private NewFriendUtil newFriendUtil;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, NewFriendAct.class, new Bundle());
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_new_friend;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.newfriend_act_title));
    }

    @Override
    public void initViewAndUtil() {
        newFriendUtil = new NewFriendUtil(getActivity());
        new LayoutManagerTool.Builder(this, recyclerViewContent).build().linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<NewsBean>(this, R.layout.item_new_friend_apply, dataList) {
            @Override
            public void convert(ViewHolder holder, final NewsBean bean, int position) {
                GlideUtil.loadImageAppUrl(getActivity(), bean.avatar, (ImageView) holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_name, bean.nick);
                holder.setText(R.id.tv_content, bean.content != null ? bean.content : "");
                // 只有待处理（state 0）的申请可以接受
                TextView tvAgree = holder.getView(R.id.tv_agree);
                // A disabled view receives no clicks, so the listener below only fires for pending
                // requests.
                tvAgree.setEnabled(bean.state == 0);
                tvAgree.setText(bean.state == 0 ? R.string.newfriend_agree : R.string.newfriend_added);
                // Rows are recycled, so the listener is rebound on every convert to point at the
                // bean for the current row.
                tvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        agree(bean);
                    }
                });
            }
        };
        recyclerViewContent.setAdapter(adapter);
        refreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), smartRefreshLayout);
        // Hands over the shared list and adapter, so the util updates the same data the adapter
        // shows. The callback is its only way to fetch a page.
        refreshLoadUtil.startRefresh(dataList, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int page, int pageSize) {
                requestList(page, pageSize);
            }
        });
        // 打开列表即视为已读，首页的新朋友角标清零
        postEvent(MessageEvent.MY_CLEAR_UNREAD_NEW_FRIEND_COUNT);
    }

    @Override
    public void initNetLink() {
    }

    /**
     * Passes the reply's "data" object, with the NewsBean class, to refreshLoadUtil.
     * stopRefreshLoad runs on both success and error, so the refresh or load-more indicator always
     * ends.
     */
    private void requestList(int page, int pageSize) {
        newFriendUtil.requestNewFriendApplyList(page, pageSize, new RequestCallBack() {
            @Override
            public void success(Object obj) {
                refreshLoadUtil.refreshListData(((JSONObject) obj).optJSONObject("data"), NewsBean.class);
                refreshLoadUtil.stopRefreshLoad();
            }

            @Override
            public void error(Object obj) {
                // Keeps the callback's default error handling before stopping the indicator.
                super.error(obj);
                refreshLoadUtil.stopRefreshLoad();
            }
        });
    }

    /**
     * Only success changes the bean. On failure, state stays 0, the button stays enabled, and the
     * user can tap again. On success, state is set to 1 locally and the whole adapter is redrawn,
     * so the row shows the added text with a disabled button. REFRESH_FRIEND_LIST then lets the
     * friend list reload.
     */
    private void agree(final NewsBean bean) {
        newFriendUtil.agreeFriendApply(bean.id, new RequestCallBack() {
            @Override
            public void success(Object obj) {
                bean.state = 1;
                adapter.notifyDataSetChanged();
                postEvent(MessageEvent.REFRESH_FRIEND_LIST);
            }
        });
    }

    /**
     * 一条好友申请：id 为申请记录 id（审核时作 faId 发送），state 0待处理 1已通过
     */
    static class NewsBean {
        long id;
        String nick;
        String avatar;
        String content;
        int state;
    }
}
