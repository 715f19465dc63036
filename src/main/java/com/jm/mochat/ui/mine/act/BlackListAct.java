/*
 * Shows the user's blacklist with floating letter headers and a side index bar, fetched through
 * BlackListUtil with the search box text as the keyword. Pull-to-refresh, the keyboard search
 * action and the search listener all re-run the same request, and its result replaces the contents
 * of mList in place. mList is the single list shared by the adapter, the header decoration and the
 * index bar, so all three read the same data. Events from other screens edit mList directly: a
 * changed remark is written into the matching entry, and deleting a friend or changing black
 * status removes the entry.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.layout.RefreshLoadTool;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.common.act.FriendInfoAct;
import com.jm.mochat.ui.mine.util.BlackListUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.SuspensionDecoration;
import com.jm.mochat.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 黑名单
 */
public class BlackListAct extends MyTitleBarActivity {

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, BlackListAct.class, new Bundle());
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //suspension
    private BaseRecyclerAdapter<FriendBean> mAdapter;
    private SuspensionDecoration mDecoration;
    /**
     * Only ever cleared and refilled, never reassigned, because the adapter and the decoration
     * hold this same instance.
     */
    private List<FriendBean> mList = new ArrayList<>();
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.edit_search)
    MyClearEditText editSearch;

    private BlackListUtil blackListUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_black_list;
    }

    @Override
    public void initViewAndUtil() {
        // Created first because the search listeners and the request at the end of this method
        // call it.
        blackListUtil=new BlackListUtil(getActivity());
        initEdit();
        // loadList must run before requestListBlack, because the success path calls
        // refreshFriendList, which uses mAdapter and mDecoration.
        loadList();
        initRefreshLayout();
        requestListBlack();
    }

    private void initEdit() {
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    requestListBlack();
                    hideSoftKeyboard();
                }
                // Returns false even after a search, so the editor action is not marked as
                // consumed.
                return false;
            }
        });
       EditUtil.setSearchAndNullListener(editSearch, new EditUtil.SearchListener() {
           @Override
           public void search(String key) {
                // The key argument is not used; requestListBlack reads the box text itself.
                requestListBlack();
           }
       });
    }

    private void initRefreshLayout() {
        // Only pull-to-refresh is used; with load-more off, onLoadMore below is left empty.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableRefresh(true);
        RefreshLoadTool.initRefreshLoad(refreshLayout, new RefreshLoadTool.RefreshLoadListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestListBlack();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    private void requestListBlack(){
        blackListUtil.requestBlackList(EditUtil.getEditString(editSearch), new RequestCallBack() {
            @Override
            public void success(Object o) {
                // The refresh animation is stopped on both success and error, so a failed pull
                // does not leave the spinner running.
                RefreshLoadTool.finish(refreshLayout);
                // Expects a JSONObject whose "data" array holds the blacklisted friends.
                List<FriendBean> list = GsonUtil.gsonToList(((JSONObject) o).optJSONArray("data"), FriendBean.class);
                refreshFriendList(list);
            }

            @Override
            public void error(Object o) {
                super.error(o);
                RefreshLoadTool.finish(refreshLayout);
            }
        });
    }

    private void refreshFriendList(List<FriendBean> list) {
        // Replaces the contents rather than the reference, then tells the adapter, the index bar
        // and the decoration about the new data.
        mList.clear();
        mList.addAll(list);
        mAdapter.notifyDataSetChanged();
        indexBar.setmSourceDatas(mList)
                .invalidate();
        mDecoration.setmDatas(mList);
    }

    private void loadList() {
        LayoutManagerTool.Builder builder=new LayoutManagerTool.Builder(getActivity(),recyclerView);
        LinearLayoutManager mManager = builder.build()
                .linearLayoutMgr();
        mAdapter = new BaseRecyclerAdapter<FriendBean>(getActivity(), R.layout.item_black_list, mList) {
            @Override
            public void convert(ViewHolder helper, final FriendBean item, final int position) {
                ImageView imageView = (ImageView) helper.getView(R.id.iv_head);
                GlideUtil.loadImageAppUrl(BlackListAct.this.getActivity(), item.getAvatar(), imageView);
                // Shows the remark when set and the nickname otherwise; for example, remark "" and
                // nick "Tom" shows Tom.
                if (TextUtils.isEmpty(item.getRemark())) {
                    helper.setText(R.id.tv_name, item.getNick());
                } else {
                    helper.setText(R.id.tv_name, item.getRemark());
                }
                helper.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Looks up the entry by the position captured when this row was bound.
                        FriendInfoAct.actionStart(BlackListAct.this.getActivity(), mList.get(position));
                    }
                });
            }
        };
        mDecoration = new SuspensionDecoration(getActivity(), mList);
        // Header height of 28dp and font size of 14sp are converted to pixels for the current
        // screen; at a density of 3.0, 28dp becomes 84px.
        mDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics()));
        mDecoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mDecoration.setColorTitleBg(getResources().getColor(R.color.colorF9F9F9));
        mDecoration.setColorTitleFont(getResources().getColor(R.color.color0A0A0A));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(mDecoration);
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(mManager);
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void initTitle() {
        setTitle(true,getString(R.string.blacklist_act_title));
    }

    @Override
    public void onEventCallBack(MessageEvent event) {
        super.onEventCallBack(event);
        if(event.getId()== MessageEvent.UPDATE_REMARK){
            // message[0] must be a boxed Long and message[1] a String, or these casts throw.
            long userId = (long) event.getMessage()[0];
            String remark = (String) event.getMessage()[1];
            // Only the first entry with that account id is changed.
            for(FriendBean friendBean:mList){
                if(userId==friendBean.getAccountId()){
                    friendBean.setRemark(remark);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }else if(event.getId()== MessageEvent.DEL_FRIEND){
            long userId = (long) event.getMessage()[0];
            for(FriendBean friendBean:mList){
                if(userId==friendBean.getAccountId()){
                    // The break right after remove is needed: continuing the for-each loop after
                    // changing mList would throw ConcurrentModificationException.
                    mList.remove(friendBean);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }else if(event.getId()== MessageEvent.ALTER_IS_BLACK){
            // A change to black status is handled like a deletion, since that user leaves this
            // list.
            long userId = (long) event.getMessage()[0];
            for(FriendBean friendBean:mList){
                if(userId==friendBean.getAccountId()){
                    mList.remove(friendBean);
                    mAdapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
