/*
 * Lets the user pick one friend from a list loaded from the server and then open a private chat
 * with that friend. initViewAndUtil sets up the confirm handler, starts the list request and
 * attaches the search watcher. When the request succeeds, the main and search adapters and the
 * index bar are all built over dataList. Both lists share selectFriendId, so a tap in either list
 * marks the same friend, and the right title button turns that id into a conversation. Typing
 * filters dataList into searchList and swaps which list is visible; clearing the text swaps back.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.ui.message.util.XPFansModuleUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.MySuspensionDecoration;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class LaunchChatAct extends MyTitleBarActivity {
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.fl_search_bar_parent)
    FrameLayout flSearchBarParent;
    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    @BindView(R.id.fl_parent_recyclerContent)
    FrameLayout flParentRecyclerContent;

    private LinearLayoutManager layoutManager; // 主数据布局
    private LinearLayoutManager searchLayoutManager; // 搜索数据布局
    private XPFansModuleUtil xpFansModuleUtil;
    /**
     * The raw request result, kept separately from dataList.
     */
    private List<SelectFriendListBean> friendBeanList; // 请求到的数据
    /**
     * The one list instance held by the main adapter, the suspension decoration and the index bar,
     * so it is refilled in place and never reassigned.
     */
    private List<SelectFriendListBean> dataList; // 显示数据
    /**
     * The subset of dataList shown by searchAdapter, rebuilt from scratch on every non-empty edit
     * of the search box.
     */
    private List<SelectFriendListBean> searchList;
    private BaseRecyclerAdapter<SelectFriendListBean> adapter; // 主数据布局适配器
    private BaseRecyclerAdapter<SelectFriendListBean> searchAdapter; // 搜索数据布局
    private MySuspensionDecoration mySuspensionDecoration; // 索引条head
    private SuspensionDecoration mDecoration; // 索引条

    private static final String INDEX_STRING_TOP = "↑"; // 置顶

    /**
     * -1 means no friend is picked, and the confirm button refuses to start a chat while it holds
     * this value; the first tap on any row replaces it with a real account id.
     */
    private long selectFriendId = -1L; // 选中的好友ID
    /**
     * No extras are needed, so an empty bundle is passed.
     */
    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, LaunchChatAct.class, bundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_launch_chat;
    }

    @Override
    protected void initTitle() {
        // The right-hand title text also acts as the confirm button; its click handler is set in
        // initRightListener and its label is swapped once a friend is picked.
        setTitle(true, getString(R.string.launchchat_act_title), getString(R.string.launchchat_act_title_right));
    }

    @Override
    public void initViewAndUtil() {
        xpFansModuleUtil = new XPFansModuleUtil(this);
        // The lists must exist before initData runs, because its success callback clears dataList
        // and the adapters are built over both lists.
        dataList = new ArrayList<>();
        searchList = new ArrayList<>();
        initRightListener();
        initData();
        initSearchListener();
    }

    @Override
    public void initNetLink() {

    }

    private void initSearchListener() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The adapters only exist after the friend request succeeds, so edits made before
                // then are ignored and are not re-applied when the data arrives.
                if (adapter == null || searchAdapter == null) {
                    return;
                }
                // Going back to the main list refreshes it so that a friend picked while searching
                // shows its check mark there.
                if (TextUtils.isEmpty(edtSearch.getText())) {
                    adapter.notifyDataSetChanged();
                    flParentRecyclerContent.setVisibility(View.VISIBLE);
                    recyclerViewSearch.setVisibility(View.GONE);
                } else {
                    // Matching is a case-sensitive substring test on the nick only, ignoring
                    // remarks; typing "an" keeps "Dana" but not "ANNA". Each edit filters the full
                    // dataList again, so deleting characters widens the results.
                    searchList.clear();
                    for (SelectFriendListBean bean : dataList) {
                        if (bean.getNick().indexOf(edtSearch.getText().toString()) != -1) {
                            searchList.add(bean);
                        }
                    }
                    searchAdapter.notifyDataSetChanged();
                    flParentRecyclerContent.setVisibility(View.GONE);
                    recyclerViewSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void initData() {
        xpFansModuleUtil.httpFansList(getSessionId(), "", new RequestCallBack() {
            @Override
            public void success(Object object) {
                // The callback hands over an Object; unless it is a list of SelectFriendListBean,
                // a ClassCastException appears where elements are read.
                friendBeanList = (List<SelectFriendListBean>) object;
                // Copying in place keeps the instance that the adapters, decoration and index bar
                // will share.
                dataList.clear();
                dataList.addAll(friendBeanList);
                // initIndexBar uses the adapter and layoutManager created here, so this order is
                // required.
                initRecyclerView(); // 初始化主数据布局
                initIndexBar(); // 初始化索引条
            }
        });
    }

    private void initRecyclerView() {
        // This manager is later handed to the index bar, so that touching a letter can scroll this
        // list.
        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewContent).orientation(LinearLayoutManager.VERTICAL).build().linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<SelectFriendListBean>(this, R.layout.item_launch_chat, dataList) {
            @Override
            public void convert(ViewHolder holder, SelectFriendListBean dataBean, int i) {
                LinearLayout llContentParent = holder.getView(R.id.ll_content_parent);
                ImageView ivSelect = holder.getView(R.id.iv_select);
                ImageView ivHead = holder.getView(R.id.iv_head);
                TextView tvName = holder.getView(R.id.tv_name);
                View viewDividerBottom = holder.getView(R.id.view_divider_bottom);
                if (dataBean != null) {
                    // The remark wins over the nick when it is set; with remark "Mom" and nick
                    // "Lily" the row shows "Mom".
                    tvName.setText(dataBean.getRemark() != null ? dataBean.getRemark() : dataBean.getNick());
                }

                if (dataBean.getAvatar() != null) {
                    GlideUtil.loadImageAppUrl(LaunchChatAct.this, dataBean.getAvatar(), ivHead);
                }

                // Only the row whose account id equals selectFriendId shows the mark; INVISIBLE
                // keeps its space so the names stay aligned.
                if (selectFriendId == dataBean.getAccountId()) {
                    ivSelect.setVisibility(View.VISIBLE);
                } else {
                    ivSelect.setVisibility(View.INVISIBLE);
                }

                llContentParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing the id and redrawing the whole list clears the mark from the
                        // previously picked row, then the title button shows the confirm label.
                        selectFriendId = dataBean.getAccountId();
                        adapter.notifyDataSetChanged();
                        getRightTextView().setText(R.string.tv_launch_chat_confirm);
                    }
                });
            }
        };
        recyclerViewContent.setAdapter(adapter);

        searchLayoutManager = new LayoutManagerTool.Builder(this, recyclerViewSearch).orientation(LinearLayoutManager.VERTICAL).build().linearLayoutMgr();
        // Mirrors the main rows but reads from searchList and always shows the nick.
        searchAdapter = new BaseRecyclerAdapter<SelectFriendListBean>(this, R.layout.item_launch_chat, searchList) {
            @Override
            public void convert(ViewHolder holder, SelectFriendListBean dataBean, int i) {
                LinearLayout llContentParent = holder.getView(R.id.ll_content_parent);
                ImageView ivSelect = holder.getView(R.id.iv_select);
                ImageView ivHead = holder.getView(R.id.iv_head);
                TextView tvName = holder.getView(R.id.tv_name);
                View viewDividerBottom = holder.getView(R.id.view_divider_bottom);
                if (dataBean != null) {
                    tvName.setText(dataBean.getNick());
                }
                if (dataBean.getAvatar() != null) {
                    GlideUtil.loadImageAppUrl(LaunchChatAct.this, dataBean.getAvatar(), ivHead);
                }

                if (selectFriendId == dataBean.getAccountId()) {
                    ivSelect.setVisibility(View.VISIBLE);
                } else {
                    ivSelect.setVisibility(View.INVISIBLE);
                }

                llContentParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection is shared with the main list; only this list is redrawn
                        // now, and the main one refreshes when the search is cleared.
                        selectFriendId = dataBean.getAccountId();
                        searchAdapter.notifyDataSetChanged();
                        getRightTextView().setText(R.string.tv_launch_chat_confirm);
                    }
                });
            }
        };
        recyclerViewSearch.setAdapter(searchAdapter);
    }

    /**
     * 初始化索引条
     */
    private void initIndexBar() {
        recyclerViewContent.setAdapter(adapter);
        // The decoration reads its section headers from dataList, the same list the rows come
        // from.
        recyclerViewContent.addItemDecoration(mySuspensionDecoration = new MySuspensionDecoration(this, dataList));

        //indexbar初始化
        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

        //数据处理
        indexBar.setmSourceDatas(dataList)//设置数据
                .invalidate();//刷新数据

        mySuspensionDecoration.setColorTitleBg(Color.parseColor("#F8F8F8"));
        mySuspensionDecoration.setColorTitleFont(Color.parseColor("#666666"));
        // Sizes are converted to pixels for this screen: 11sp uses the scaled density and 16dp
        // uses the density, so at density 3 the title height is 48px.
        mySuspensionDecoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
        mySuspensionDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        mySuspensionDecoration.setmDatas(dataList);
    }

    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a pick there is no one to chat with, so the handler only shows a toast.
                if (selectFriendId == -1L) {
                    showToast(R.string.toast_select_friend);
                    return;
                }

                // 找到选中的chatNickName
                String chatNickName = "";
                // Finds the display name using the same remark-then-nick rule as the rows; if no
                // bean matches, the name stays empty.
                for (SelectFriendListBean bean : dataList) {
                    if (bean.getAccountId() == selectFriendId) {
                        chatNickName = bean.getRemark() != null ? bean.getRemark() : bean.getNick();
                    }
                }

                // The account id is passed as a decimal string as the target id; finish removes
                // this picker so pressing back from the chat skips it.
                RongIM.getInstance().startConversation(LaunchChatAct.this, Conversation.ConversationType.PRIVATE, String.valueOf(selectFriendId), chatNickName);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through LaunchChatAct_ViewBinding from the views in this
        // window; they stay null until this runs.
        ButterKnife.bind(this);
    }
}
