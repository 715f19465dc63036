/*
 * Activity that lists system messages in a RecyclerView beneath a search bar. initViewAndUtil
 * fills dataList with temp default TestBean entries and then builds the list. onCreate binds the
 * annotated views, and a tap on the search bar opens SearchAct.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.TestBean;

import java.util.ArrayList;

public class SystemMessageAct extends MyTitleBarActivity {
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.fl_search_bar_parent)
    FrameLayout flSearchBarParent;
    @BindView(R.id.recyclerView_message_list)
    RecyclerView recyclerViewMessageList;

    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter<TestBean> adapter;
    private ArrayList<TestBean> dataList;

    /**
     * Number of TestBean entries put into dataList; with 4 the list gets four entries.
     */
    private int temp = 4;

    @Override
    public void initViewAndUtil() {
        // Creates a new list on every call, so a repeated setup starts again from exactly temp
        // entries instead of appending to the old ones.
        dataList = new ArrayList<>();
        for (int i = 0; i < temp; i++) {
            TestBean testBean = new TestBean();
            dataList.add(testBean);
        }
        initRecyclerView();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewMessageList)
                .build().linearLayoutMgr();
        // Each row uses item_adapter_conversation_list, and the rows are backed by dataList.
        adapter = new BaseRecyclerAdapter<TestBean>(this,
                R.layout.item_adapter_conversation_list, dataList) {

            @Override
            public void convert(ViewHolder holder, TestBean testBean, int position) {
            }
        };
        recyclerViewMessageList.setAdapter(adapter);
    }


    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.systemmessage_act_title));
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_system_message;
    }

    @Override
    public void initNetLink() {

    }

    /**
     * Launches this screen through IntentUtil with an empty Bundle, because it reads no extras.
     */
    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, SystemMessageAct.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate assigns the @BindView fields and registers the click
        // handler below.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_search, R.id.recyclerView_message_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_search:
                // Opens SearchAct with 0 and a null third argument.
                SearchAct.actionStart(this, 0, null);
                break;
            case R.id.recyclerView_message_list:
                break;
        }
    }
}
