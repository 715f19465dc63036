/*
 * Shows the current user's followers in a list and lets the user follow one back or drop a mutual
 * follow. initViewAndUtil builds the helper and both dialogs, then requests followers page 1 with
 * size 9999. Only when that callback returns does initRecyclerView create the adapter over
 * dataList, so the list stays empty until data arrives. A row click either sends the follow
 * request directly, or saves selectPosition and selectBtn for the confirmation dialog, whose
 * confirm callback reads them back. changeState turns the mutual flag into button text and
 * background, and each successful request posts REFRESH_TOPIC_LIST.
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

import org.json.JSONObject;

public class MyFansAct extends MyTitleBarActivity {

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;

    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter<MyFansAndMyFollowBean> adapter;
    /**
     * Backing list shared by the adapter and the dialog callbacks; selectPosition indexes into it
     * by adapter position.
     */
    private List<MyFansAndMyFollowBean> dataList;
    private CircleOfFriendsUtil circleOfFriendsUtil;

    // 0 关注 1 已关注 2 相互关注
    private int concernState = 0;

    @Override
    protected void initTitle() {
        setTitle(true, "我的粉丝");
    }

    @Override
    public void initViewAndUtil() {
        dataList = new ArrayList<>();

        circleOfFriendsUtil = new CircleOfFriendsUtil(getActivity());
        initDialog();
        // Page 1 with size 9999 asks for all followers in one request. The adapter is built only
        // after the beans are appended, so initRecyclerView sees the full list.
        circleOfFriendsUtil.httpMyFans("", 1, 9999, new RequestCallBack() {
            @Override
            public void success(Object data) {
                // Assumes the callback hands back a List of beans; any other runtime type throws
                // ClassCastException at this cast.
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
    // 记录点击的行位置
    private int selectPosition;
    // 选择到的 关注按钮
    private Button selectBtn;
    /**
     * Builds both dialogs once, before any row exists, because the row click handlers only show
     * them. On confirm, the dialog unfollows the account at selectPosition; on success it clears
     * that bean's mutual flag and repaints selectBtn, which changeState(false) turns into "+关注".
     */
    private void initDialog() {
        publicHintSelectDialog = new PublicHintSelectDialog(getActivity(), new PublicHintSelectDialog.OnPublicHintSelectListener() {
            @Override
            public void onRight(View v) {
                //点击 确定 请求取消关注

                circleOfFriendsUtil.httpDelFollow(dataList.get(selectPosition).getAccountId(), new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        postEvent(MessageEvent.REFRESH_TOPIC_LIST);
                        // The bean is updated as well as the button, so a later rebind of this row
                        // shows the same state.
                        dataList.get(selectPosition).setIsmutual(false);
                        changeState(selectBtn, false);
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


        // Success toast, shown after a follow request only when the server reports isFocus as
        // true.
        hintToastSucceedDialog = new HintToastSucceedDialog(getActivity());
        hintToastSucceedDialog.setContent("已关注");
    }

    /**
     * Runs from the followers callback after dataList is filled. LayoutManagerTool builds the
     * linear manager for recyclerViewContent, and the adapter binds item_msg rows directly over
     * dataList.
     */
    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool
                .Builder(this, recyclerViewContent)
                .build()
                .linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<MyFansAndMyFollowBean>(this, R.layout.item_msg, dataList) {
            @Override
            public void convert(ViewHolder holder, MyFansAndMyFollowBean dataBean, int position) {
                ImageView ivHead = holder.getView(R.id.iv_head);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvTime = holder.getView(R.id.tv_time);
                Button btnFollow = holder.getView(R.id.btn_follow);

                GlideUtil.loadImageAppUrl(MyFansAct.this, dataBean.getAvatar(), ivHead);
                // A null nick or create time is shown as empty text instead of being passed to
                // setText.
                tvName.setText(dataBean.getNick() != null ? dataBean.getNick() : "");
                tvTime.setText(dataBean.getCreateTime() != null ? dataBean.getCreateTime() : "");
                // Fixed caption for every row on this screen.
                tvContent.setText("关注了你");
                changeState(btnFollow, dataBean.isIsmutual());

                holder.setOnClickListener(R.id.btn_follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Mutual rows ask for confirmation first. This row's position and button
                        // go into fields because one dialog listener serves all rows and reads
                        // them on confirm.
                        if (dataBean.isIsmutual()) {
                            //如果是 相互关注 弹出框提示 取消关注
                            selectPosition = position;
                            selectBtn = btnFollow;
                            publicHintSelectDialog.getDialog().show();
                        } else {
                            //如果是 添加关注
                            circleOfFriendsUtil.httpAddFollow(dataBean.getAccountId(), new RequestCallBack() {
                                @Override
                                public void success(Object data) {
                                    // The response's data object carries the new flags: ismutual
                                    // drives the button and isFocus decides whether the toast
                                    // appears. optBoolean yields false for a missing key.
                                    JSONObject obj = ((JSONObject) data).optJSONObject("data");
                                    boolean ismutual = obj.optBoolean("ismutual");
                                    boolean isFocus = obj.optBoolean("isFocus");
                                    changeState(btnFollow, ismutual);

                                    if (isFocus) {
                                        hintToastSucceedDialog.getDialog().show();
                                    }
                                    // Stores the new flag in the bean so a rebind of this row
                                    // renders the same state as the button.
                                    dataBean.setIsmutual(ismutual);
                                    postEvent(MessageEvent.REFRESH_TOPIC_LIST);
                                }
                            });
                        }
                    }
                });
            }
        };
        recyclerViewContent.setAdapter(adapter);
    }

    /**
     * Maps the flag to a display state. true gives 2, shown as 相互关注; false gives 0, shown as +关注.
     * Both use the fillet_all_fe5455_5 background.
     */
    private void changeState(Button btnFollow, boolean isMutual) {
        if (isMutual) {
            concernState = 2;
        } else {
            concernState = 0;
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills recyclerViewContent through MyFansAct_ViewBinding.
        ButterKnife.bind(this);
    }

    /**
     * Opens this screen with an empty extras bundle; it needs no arguments.
     */
    public static void actionStart(Context context) {
        Bundle data = new Bundle();
        IntentUtil.intentToActivity(context, MyFansAct.class, data);
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected int layoutResID() {
        // This layout must contain recyclerView_content for the binding to succeed.
        return R.layout.activity_my_fans;
    }
}
