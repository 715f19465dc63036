/*
 * Lists the accounts the current user follows and lets the user unfollow any of them after
 * confirming. initViewAndUtil creates the helper and dialogs, then requests page 1 with size 9999;
 * the adapter is built over dataList only inside that callback. Each row's button saves its
 * position in selectPosition and opens the shared confirmation dialog. On confirm the unfollow is
 * sent; on success the bean is removed from dataList and the adapter is told which rows moved.
 * changeState renders the mutual flag as 相互关注 or 已关注.
 */
package com.jm.mochat.ui.common.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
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
import com.jm.mochat.bean.MyFansAndMyFollowBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.circle.util.CircleOfFriendsUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.widget.dialog.HintToastSucceedDialog;
import com.jm.mochat.widget.dialog.PublicHintSelectDialog;

import java.util.ArrayList;
import java.util.List;

public class MyFollowAct extends MyTitleBarActivity {
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter<MyFansAndMyFollowBean> adapter;
    private List<MyFansAndMyFollowBean> dataList;
    private CircleOfFriendsUtil circleOfFriendsUtil;

    // 0 关注 1 已关注 2 相互关注
    private int concernState = 0;

    @Override
    public void initViewAndUtil() {
        dataList = new ArrayList<>();

        circleOfFriendsUtil = new CircleOfFriendsUtil(getActivity());
        initDialog();
        circleOfFriendsUtil.httpMyFollow("", 1, 9999, new RequestCallBack() {
            @Override
            public void success(Object data) {
                List<MyFansAndMyFollowBean> strings = (List<MyFansAndMyFollowBean>) data;
                dataList.addAll(strings);
                initRecyclerView();
            }
        });
    }

    // 选择删除关注
    private PublicHintSelectDialog publicHintSelectDialog;
    // 成功提示框
    private HintToastSucceedDialog hintToastSucceedDialog;

    /**
     * Position of the row whose button was clicked last; the dialog's confirm action reads it.
     */
    private int selectPosition;

    private void initDialog() {
        publicHintSelectDialog = new PublicHintSelectDialog(getActivity(), new PublicHintSelectDialog.OnPublicHintSelectListener() {
            @Override
            public void onRight(View v) {
                //点击 确定 请求取消关注

                final MyFansAndMyFollowBean selected = dataList.get(selectPosition);
                // The bean is captured before the request. On success it is located again with
                // indexOf (by equality), not through selectPosition, which another click may have
                // changed in the meantime. If the bean is no longer in the list (-1), nothing is
                // removed.
                circleOfFriendsUtil.httpDelFollow(selected.getAccountId(), new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        postEvent(MessageEvent.REFRESH_TOPIC_LIST);
                        int removedPosition = dataList.indexOf(selected);
                        if (removedPosition < 0) {
                            return;
                        }
                        dataList.remove(removedPosition);
                        // With 5 rows and removal at index 2, the list shrinks to 4. The next call
                        // then rebinds rows 2 and 3 (count 4 - 2), so their click handlers capture
                        // their new positions.
                        adapter.notifyItemRemoved(removedPosition);
                        // 重新绑定后续行，使其记录的位置保持正确
                        adapter.notifyItemRangeChanged(removedPosition, dataList.size() - removedPosition);
                    }
                });
            }

            @Override
            public void onLeft(View v) {
            }
        });
        publicHintSelectDialog.setContent("确定不再关注？");
        publicHintSelectDialog.setRightContent("确定");
        publicHintSelectDialog.setLeftContent("取消");


        hintToastSucceedDialog = new HintToastSucceedDialog(getActivity());
        hintToastSucceedDialog.setContent("已关注");
    }

    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool
                .Builder(this, recyclerViewContent)
                .build()
                .linearLayoutMgr();
        // Rows here show avatar, nick and time only; tv_content is left untouched.
        adapter = new BaseRecyclerAdapter<MyFansAndMyFollowBean>(this, R.layout.item_msg, dataList) {
            @Override
            public void convert(ViewHolder holder, MyFansAndMyFollowBean dataBean, int position) {
                ImageView ivHead = holder.getView(R.id.iv_head);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvTime = holder.getView(R.id.tv_time);
                Button btnFollow = holder.getView(R.id.btn_follow);

                GlideUtil.loadImageAppUrl(MyFollowAct.this, dataBean.getAvatar(), ivHead);
                tvName.setText(dataBean.getNick() != null ? dataBean.getNick() : "");
                tvTime.setText(dataBean.getCreateTime() != null ? dataBean.getCreateTime() : "");
                changeState(btnFollow, dataBean.isIsmutual());

                holder.setOnClickListener(R.id.btn_follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every row goes through the confirmation dialog, whatever its mutual
                        // flag.
                        selectPosition = position;
                        publicHintSelectDialog.getDialog().show();
                    }
                });
            }
        };
        recyclerViewContent.setAdapter(adapter);
    }

    /**
     * true gives 2, shown as 相互关注 on the fillet_all_fe5455_5 background; false gives 1, shown as
     * 已关注 on the grey fillet_all_8b8b8b_5 background.
     */
    private void changeState(Button btnFollow, boolean isMutual) {
        if (isMutual) {
            concernState = 2;
        } else {
            concernState = 1;
        }

        //0 关注 1已关注 2 相互关注
        if (concernState == 0) {
            btnFollow.setText("+关注");
            btnFollow.setBackgroundResource(R.drawable.fillet_all_fe5455_5);
        } else if (concernState == 1) {
            btnFollow.setText("已关注");
            btnFollow.setBackgroundResource(R.drawable.fillet_all_8b8b8b_5);
        } else if (concernState == 2) {
            btnFollow.setText("相互关注");
            btnFollow.setBackgroundResource(R.drawable.fillet_all_fe5455_5);
        }
    }

    @Override
    protected void initTitle() {
        setTitle(true, "关注的人");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills recyclerViewContent through MyFollowAct_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Opens this screen with an empty extras bundle.
     */
    public static void actionStart(Context context) {
        Bundle data = new Bundle();
        IntentUtil.intentToActivity(context, MyFollowAct.class, data);
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        // This layout must contain recyclerView_content, or the binding throws.
        return R.layout.activity_my_follow;
    }
}
