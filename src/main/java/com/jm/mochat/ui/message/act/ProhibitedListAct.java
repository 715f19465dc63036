/*
 * Lists the members banned from posting in one group and lets each of them be unbanned from their
 * row. actionStart puts groupId in the Bundle, initData reads it, and initViewAndUtil creates
 * XPGroupModuleUtil and requests the banned list. The layout manager and adapter are built only in
 * that request's success callback, so no list is set up until it succeeds. Each row's button asks
 * the server to lift the ban. On success, that member is removed from dataList and the adapter is
 * told which row went.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.BannedListBean;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 禁止列表
 */

public class ProhibitedListAct extends MyTitleBarActivity {


    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerView;

    /**
     * The group whose bans are listed and lifted. It is 0 if the "groupId" key was missing.
     */
    private long groupId;

    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter<BannedListBean> adapter;
    /**
     * Replaced by the list the server returns. Rows are removed from it, and the adapter is
     * notified of the same index.
     */
    private List<BannedListBean> dataList;

    private XPGroupModuleUtil xpGroupModuleUtil;

    @Override
    protected int layoutResID() {
        return R.layout.activity_prohibited_list;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.prohibitedlist_act_title));
    }

    public static void actionStart(Context context, long groupId) {
        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        IntentUtil.intentToActivity(context, ProhibitedListAct.class, bundle);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        groupId = bundle.getLong("groupId");
    }

    @Override
    public void initViewAndUtil() {
        xpGroupModuleUtil = new XPGroupModuleUtil(getActivity());
        initDataList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {

    }

    private void initDataList() {
        dataList = new ArrayList<>();

        // The callback receives an untyped Object and casts it to List<BannedListBean>. A response
        // of any other type would throw ClassCastException here.
        xpGroupModuleUtil.httpGetBannedToPostUsers(getSessionId(), groupId, new RequestCallBack() {
            @Override
            public void success(Object bean) {
                dataList.clear();
                dataList = (List<BannedListBean>) bean;

                // Building here means the adapter is created with the list that was just received.
                initRecyclerView();
            }
        });
    }

    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool.Builder(this, recyclerView).build().linearLayoutMgr();
        // Each row reuses item_new_friend, with its tv_agree button restyled and relabelled as a
        // remove action.
        adapter = new BaseRecyclerAdapter<BannedListBean>(this, R.layout.item_new_friend, dataList) {
            @Override
            public void convert(final ViewHolder holder, final BannedListBean bean, final int position) {
                TextView tvAgree = holder.getView(R.id.tv_agree);
                ImageView ivHead = holder.getView(R.id.iv_head);

                // A missing head or nick falls back to an empty string. Such a member shows a
                // blank name, and an empty URL is passed to the image loader.
                GlideUtil.loadImageAppUrl(getActivity(), bean.getHead() != null ? String.valueOf(bean.getHead()) : "", ivHead);
                holder.setText(R.id.tv_name, bean.getNick() != null ? bean.getNick() : "");

                tvAgree.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.fillet_all_ff53b434_5));
                tvAgree.setText("移除");

                // The bean is kept as member because, inside the inner callback, that callback's
                // own parameter (also named bean) shadows it.
                final BannedListBean member = bean;
                tvAgree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // At this point bean is still the row's member, and its user id is sent as
                        // a string.
                        xpGroupModuleUtil.httpRemoveBannedToPost(getSessionId(), groupId, String.valueOf(bean.getUserId()), new RequestCallBack() {
                            @Override
                            public void success(Object bean) {
                                // The current index of the member is looked up, since the
                                // position captured when the row was bound can be stale.
                                int index = dataList.indexOf(member);
                                if (index < 0) {
                                    return;
                                }
                                dataList.remove(index);
                                adapter.notifyItemRemoved(index);
                                // Rows after the removed one each move up by one, so they are
                                // marked as changed to rebind them with their new positions. For
                                // example, removing index 2 from five rows leaves four, and the
                                // rows are refreshed from index 2 onward.
                                adapter.notifyItemRangeChanged(index, dataList.size());
                            }
                        });
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

}
