/*
 * Lets the user report a video by picking one of six fixed reasons from a single-choice list and
 * tapping the title bar's right text. initData reads videoId from the bundle written by
 * actionStart. initViewAndUtil wires the right-text click and builds the reason list with its
 * adapter. The adapter and the click listener share the select index: tapping a row moves it, and
 * the report sends the name of the reason at that index with the user's mobile number and videoId.
 * The screen closes on success.
 */
package com.jm.mochat.ui.world.act;

import android.content.Context;
import android.os.Bundle;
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
import com.jm.mochat.bean.TestBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.ui.world.util.XPWorldUtil;
import com.jm.mochat.utils.GlideUtil;

import java.util.ArrayList;

/**
 * 举报
 */


public class ReportVideoAct extends MyTitleBarActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private XPWorldUtil xpWorldUtil;
    private LinearLayoutManager linearLayoutManager;
    private BaseRecyclerAdapter<TestBean> adapter;
    private ArrayList<TestBean> dataList;
    /**
     * Index into dataList of the chosen reason. It starts at 0, so the first reason is selected
     * before any tap.
     */
    private int select=0;
    private long videoId;

    @Override
    public void initViewAndUtil() {
        xpWorldUtil = new XPWorldUtil(getActivity());
        initRightListener();
        initDataList();
    }


    private void initDataList() {
        dataList=new ArrayList<>();
        // The radio state that gets drawn comes from the select field, not from the beans' own
        // select flags.
        TestBean testBean=new TestBean();
        testBean.setName("存在人身攻击行为言论");
        testBean.setSelect(false);
        dataList.add(testBean);
        TestBean testBean1=new TestBean();
        testBean1.setName("发布网络钓鱼信息或广告");
        testBean1.setSelect(false);
        dataList.add(testBean1);
        TestBean testBean2=new TestBean();
        testBean2.setName("传播谣言信息");
        testBean2.setSelect(false);
        dataList.add(testBean2);
        TestBean testBean3=new TestBean();
        testBean3.setName("传播色情淫秽信息");
        testBean3.setSelect(false);
        dataList.add(testBean3);
        TestBean testBean4=new TestBean();
        testBean4.setName("侵犯他人权利");
        testBean4.setSelect(false);
        dataList.add(testBean4);
        TestBean testBean5=new TestBean();
        testBean5.setName("政治敏感话题");
        testBean5.setSelect(false);
        dataList.add(testBean5);

        // The list is filled before the adapter is made, because the adapter is built on this
        // list.
        initRecyclerView();
    }

    private void initRecyclerView(){
        linearLayoutManager = new LayoutManagerTool.Builder(getActivity(),recyclerView).build().linearLayoutMgr();
        adapter=new BaseRecyclerAdapter<TestBean>(getActivity(),R.layout.item_report_cause,dataList) {
            @Override
            public void convert(ViewHolder holder, TestBean testBean, int position) {
                TextView tvContent=holder.getView(R.id.tv_content);
                ImageView ivSelect=holder.getView(R.id.iv_select);
                // A null name is shown as empty text.
                tvContent.setText(testBean.getName()==null?"":testBean.getName());
                // Only the row whose position equals select gets the selected icon.
                if(select==position){
                    GlideUtil.loadImage(getActivity(),R.drawable.report_icon_radio_select,ivSelect);
                }else {
                    GlideUtil.loadImage(getActivity(),R.drawable.report_icon_radio_nor,ivSelect);
                }
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both the old and the new row are refreshed. For example, moving from row
                        // 0 to row 3 redraws row 0 with the plain icon and row 3 with the selected
                        // one.
                        int lastIndex=select;
                        select=position;
                        adapter.notifyItemChanged(lastIndex);
                        adapter.notifyItemChanged(position);
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initTitle() {
        setTitle(true,getString(R.string.reportvideo_act_title),getString(R.string.reportvideo_act_title_right));
    }


    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Defaults to 0 if the key is absent.
        videoId=bundle.getLong("videoId");
    }

    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reason is sent as its display text, not as an index. Only success is
                // overridden, so after a failed report the screen stays open.
                xpWorldUtil.httpReport(dataList.get(select).getName(), UserData.getInstance().getMobile(), videoId, 5, new RequestCallBack() {
                    @Override
                    public void success(Object object) {
                        showToast(R.string.toast_report_succeed);
                        finish();
                    }
                });
            }
        });
    }

    public static void actionStart(Context context, long videoId) {
        Bundle bundle=new Bundle();
        bundle.putLong("videoId",videoId);
        IntentUtil.intentToActivity(context, ReportVideoAct.class,bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_report_video;
    }

}
