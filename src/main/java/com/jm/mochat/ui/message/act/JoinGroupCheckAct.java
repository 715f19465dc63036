/*
 * Shows one join-group request to a reviewer and submits the review. The request arrives as a
 * parcelable message in the launch bundle, its users JSON is parsed into dataList, and the page
 * mode in type picks the layout. The code needs initData before initTitle, which parses the list
 * and picks the mode, and initTitle before initViewAndUtil, which fills the header and lists. In
 * mode 1 the reviewer toggles select flags on the shared user objects in a grid, and clickConfirm
 * sends the chosen ids. On success the mode moves from 0 to 2 or from 1 to 3 and showLayout
 * redraws; mode 3 splits the same objects into agreed and refused rows.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.JoinGroupCheckBean;
import com.jm.mochat.bean.JoinGroupTipUserBean;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.rongMsg.JoinGroupTipMessage;

import io.rong.callkit.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 加群申请确认
 */
public class JoinGroupCheckAct extends MyTitleBarActivity {
    private GridLayoutManager gridLayoutManager;
    /**
     * initAgree assigns this first and initRefuse then overwrites it, so after mode 3 it holds the
     * refused row's manager.
     */
    private LinearLayoutManager linearLayoutManager;
    private BaseRecyclerAdapter<JoinGroupTipUserBean> adapterAll;
    private BaseRecyclerAdapter<JoinGroupTipUserBean> adapterAgree;
    private BaseRecyclerAdapter<JoinGroupTipUserBean> adapterRefuse;
    /**
     * 界面需要的数据体
     */
    private JoinGroupCheckBean bean;
    private JoinGroupTipMessage joinGroupTipMessage;
    private XPGroupModuleUtil xpGroupModuleUtil;
    /**
     * Holds the same user objects that go into the bean's invitePeopleAll, so select flags toggled
     * in the grid are the ones later read by initAgree, initRefuse and clickConfirm.
     */
    private List<JoinGroupTipUserBean> dataList;
    /**
     * 消息的用户是否是列表中的第一人
     */
    private boolean initiative = false;
    /**
     * 页面的类型：0待确认（单人），1待选择成员，2类型0确认后，3类型1确认后的审核结果
     */
    private int type;

    @Override
    public void initViewAndUtil() {
        xpGroupModuleUtil = new XPGroupModuleUtil(getActivity());
        initWidget();
    }

    @Override
    protected void initTitle() {
        dataList = new ArrayList<>();
        // The empty list made just above is replaced by the parse result, which the next check
        // allows to be null.
        dataList = GsonUtil.gsonToList(joinGroupTipMessage.getUsers(), JoinGroupTipUserBean.class);
        if (dataList != null && dataList.size() >= 1) {
            // The request counts as the first user's own when the message's user id equals the id
            // of the first parsed user; that gives mode 0, and any other case gives mode 1.
            initiative = joinGroupTipMessage.getUserId() == dataList.get(0).getId();//判断消息的用户是否是列表中的第一人
            if (initiative) {
                type = 0;
            } else {
                type = 1;
            }
            if (type == 0||type==2) {
                setTitle(true, "入群审核");
            } else if (type == 1) {
                setTitle(true, "入群审核", "确定");
                // The right-side "确定" starts disabled and is enabled only while at least one grid
                // member is selected (see initAll's click handler).
                getRightTextView().setEnabled(false);
            } else if (type == 3) {
                setTitle(true, "入群审核");
            }
            // The listener is attached only when the list is non-empty; otherwise type stays at
            // its default 0 and no title is set here.
            initRightListener();
        }
    }

    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickConfirm();
            }
        });
    }

    private void initWidget() {
        // A new bean is built on each call, so its three lists start empty; only the all list is
        // filled here, and the agree and refuse lists are filled by initAgree and initRefuse.
        bean = new JoinGroupCheckBean();
        bean.setName(joinGroupTipMessage.getNick());
        bean.setContent(joinGroupTipMessage.getReason());
        bean.setHead(joinGroupTipMessage.getHead());
        bean.setInvitePeopleAll(new ArrayList<JoinGroupTipUserBean>());
        bean.setInvitePeopleAgree(new ArrayList<JoinGroupTipUserBean>());
        bean.setInvitePeopleRefuse(new ArrayList<JoinGroupTipUserBean>());
        bean.getInvitePeopleAll().clear();
        bean.getInvitePeopleAgree().clear();
        bean.getInvitePeopleRefuse().clear();
        // A null parse result leaves the all list empty, and the hint then shows a count of 0.
        if (dataList != null) {
            bean.getInvitePeopleAll().addAll(dataList);
        }
        tvName.setText(bean.getName() != null ? bean.getName() : "");
        GlideUtil.loadImageAppUrl(getActivity(), bean.getHead(), ivHead);
        // The reason text is placed into the string resource's format argument, even when the
        // reason is null.
        tvContent.setText(String.format(getString(R.string.text_join_group_check_content), bean.getContent()));
        showLayout();
    }

    /**
     * 根据类型显示不同的布局
     */
    private void showLayout() {
        // Mode 0 keeps the layout as inflated, with the confirm button active. Mode 2 is the same
        // screen with the button locked.
        switch (type) {
            case 0:
                break;
            case 1:
                btnConfirm.setVisibility(View.GONE);
                recyclerViewAll.setVisibility(View.VISIBLE);
                // The count is the size of the whole parsed list; for example, three users give 3.
                tvHint.setText(String.format(getString(R.string.text_join_group_check_hint), bean.getInvitePeopleAll().size()));
                initRecyclerView();
                break;
            case 2:
                // Disabling the button stops a second submit after a mode 0 request has already
                // succeeded.
                btnConfirm.setEnabled(false);
                btnConfirm.setText("已确认");
                break;
            case 3:
                btnConfirm.setVisibility(View.GONE);
                // The selection grid is swapped for the confirmed block, which holds the agreed
                // and refused rows.
                recyclerViewAll.setVisibility(View.GONE);
                llConfirmed.setVisibility(View.VISIBLE);
                tvHint.setText(String.format(getString(R.string.text_join_group_check_hint), bean.getInvitePeopleAll().size()));
                setTitle(true, "入群审核");
                initRecyclerView();
                break;
        }
    }

    private void initRecyclerView() {
        // Mode 1 needs only the selectable grid. Mode 3 needs the two result rows and never the
        // grid.
        if (type == 1) {
            initAll();
        } else if (type == 3) {//入群审核
            initAgree();
            initRefuse();
        }
    }

    /**
     * 入群审核的同意成员
     */
    private void initAgree() {
        // Keeps users whose flag is set. For example, if 2 of 5 users were ticked, 2 land here and
        // the other 3 go to initRefuse's list, so each user appears in exactly one row.
        List<JoinGroupTipUserBean> list = new ArrayList<>();
        for (JoinGroupTipUserBean letter : dataList) {
            if (letter.isSelect()) {
                list.add(letter);
            }
        }
        bean.getInvitePeopleAgree().addAll(list);
        linearLayoutManager = new LayoutManagerTool.Builder(this, recyclerViewAgree)
                .orientation(LinearLayoutManager.HORIZONTAL)
                .build().linearLayoutMgr();
        adapterAgree = new BaseRecyclerAdapter<JoinGroupTipUserBean>(this, R.layout.item_group_users_join_head, bean.getInvitePeopleAgree()) {
            @Override
            public void convert(ViewHolder holder, JoinGroupTipUserBean data, final int position) {
                LinearLayout llHeadParent = holder.getView(R.id.ll_head_parent);
                ImageView headView = holder.getView(R.id.iv_head);
                ImageView ivLord = holder.getView(R.id.iv_lord);
                TextView nameView = holder.getView(R.id.tv_name);

                GlideUtil.loadImageAppUrl(JoinGroupCheckAct.this.getActivity(), data.getHead(), headView);
                nameView.setText(data.getNick() != null ? data.getNick() : "");
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
        recyclerViewAgree.setAdapter(adapterAgree);
    }

    /**
     * 入群审核的拒绝成员
     */
    private void initRefuse() {
        List<JoinGroupTipUserBean> list = new ArrayList<>();
        for (JoinGroupTipUserBean letter : dataList) {
            // Uses the opposite test from initAgree, so the two rows always partition dataList
            // between them.
            if (!letter.isSelect()) {
                list.add(letter);
            }
        }
        bean.getInvitePeopleRefuse().addAll(list);
        linearLayoutManager = new LayoutManagerTool.Builder(this, recyclerViewRefuse)
                .orientation(LinearLayoutManager.HORIZONTAL)
                .build().linearLayoutMgr();
        adapterRefuse = new BaseRecyclerAdapter<JoinGroupTipUserBean>(this, R.layout.item_group_users_join_head, bean.getInvitePeopleRefuse()) {
            @Override
            public void convert(ViewHolder holder, JoinGroupTipUserBean data, final int position) {
                LinearLayout llHeadParent = holder.getView(R.id.ll_head_parent);
                ImageView headView = holder.getView(R.id.iv_head);
                ImageView ivLord = holder.getView(R.id.iv_lord);
                TextView nameView = holder.getView(R.id.tv_name);

                GlideUtil.loadImageAppUrl(JoinGroupCheckAct.this.getActivity(), data.getHead(), headView);
                nameView.setText(data.getNick() != null ? data.getNick() : "");
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }
        };
        recyclerViewRefuse.setAdapter(adapterRefuse);
    }

    private void initAll() {
        // The builder gets recyclerViewAll and a size of 5, and the resulting grid manager goes
        // with the selectable list.
        gridLayoutManager = new LayoutManagerTool.Builder(this, recyclerViewAll).size(5).build().gridLayoutMgr();
        adapterAll = new BaseRecyclerAdapter<JoinGroupTipUserBean>(this,
                R.layout.item_group_users_join_head, bean.getInvitePeopleAll()) {
            @Override
            public void convert(ViewHolder holder, final JoinGroupTipUserBean data, final int position) {
                LinearLayout llHeadParent = holder.getView(R.id.ll_head_parent);
                ImageView headView = holder.getView(R.id.iv_head);
                ImageView selectView = holder.getView(R.id.iv_select);
                TextView nameView = holder.getView(R.id.tv_name);

                GlideUtil.loadImageAppUrl(JoinGroupCheckAct.this.getActivity(), data.getHead(), headView);
                nameView.setText(data.getNick() != null ? data.getNick() : "");
                // The tick icon mirrors the user's select flag, so a rebind after
                // notifyItemChanged shows the new state.
                if (data.isSelect()) {
                    selectView.setVisibility(View.VISIBLE);
                } else {
                    selectView.setVisibility(View.GONE);
                }

                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Toggles the flag on the shared user object itself, which dataList also
                        // holds.
                        if (data.isSelect()) {
                            data.setSelect(false);
                        } else {
                            data.setSelect(true);
                        }
                        adapterAll.notifyItemChanged(position);
                        adapterAll.notifyItemChanged(position, dataList.size());
                        // Scans the whole list after each toggle, so unticking the last selected
                        // user disables "确定" again.
                        boolean have = false;
                        for (JoinGroupTipUserBean letter : dataList) {
                            if (letter.isSelect()) {
                                have = true;
                            }
                        }
                        getRightTextView().setEnabled(have);//判断是否有选中的好友
                    }
                });
            }
        };
        recyclerViewAll.setAdapter(adapterAll);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The key must match the one used in actionStart.
        joinGroupTipMessage = bundle.getParcelable("joinGroupTipMessage");
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_join_group_check;
    }

    @Override
    public void initNetLink() {
    }

    /**
     * 新页面打开方法
     *
     * @param context
     * @param joinGroupTipMessage 入群申请细节
     */
    public static void actionStart(Context context, JoinGroupTipMessage joinGroupTipMessage) {
        // Packs the message under "joinGroupTipMessage", which initData reads back.
        Bundle bundle = new Bundle();
        bundle.putParcelable("joinGroupTipMessage", joinGroupTipMessage);
        IntentUtil.intentToActivity(context, JoinGroupCheckAct.class, bundle);
    }

    @BindView(R.id.iv_head)
    CircleImageView ivHead;//头像
    @BindView(R.id.tv_name)
    TextView tvName;//昵称
    @BindView(R.id.tv_hint)
    TextView tvHint;//提示文字
    @BindView(R.id.tv_content)
    TextView tvContent;//验证信息
    @BindView(R.id.recyclerView_all)
    RecyclerView recyclerViewAll;//所有等待确认的成员
    @BindView(R.id.tv_agree)
    TextView tvAgree;//已经同意的人
    @BindView(R.id.recyclerView_agree)
    RecyclerView recyclerViewAgree;//同意加入的好友
    @BindView(R.id.tv_refuse)
    TextView tvRefuse;//未同意的人
    @BindView(R.id.recyclerView_refuse)
    RecyclerView recyclerViewRefuse;//拒绝加入的好友
    @BindView(R.id.ll_confirmed)
    LinearLayout llConfirmed;//确认后显示的布局
    @BindView(R.id.btn_confirm)
    Button btnConfirm;//确认按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires btnConfirm's click to onViewClicked through
        // JoinGroupCheckAct_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked() {
        clickConfirm();
    }

    /**
     * 同意按钮确定后操作
     */
    private void clickConfirm() {
        // For type 0 this is the first member's id. For type 1 the selected members' ids are
        // joined with commas.
        String ids = "";
        if (type == 0) {
            ids = String.valueOf(dataList.get(0).getId());
        } else if (type == 1) {
            for (int i = 0; i < dataList.size(); i++) {
                // For example, selected ids 3, 5, 8 give "3,5,8", with no trailing comma.
                if (dataList.get(i).isSelect()) {
                    ids = ids + (ids.isEmpty() ? "" : ",") + dataList.get(i).getId();
                }
            }
        }
        // Disabled before the request goes out so repeated taps on "确定" cannot send it twice; only
        // the error callback enables it again.
        getRightTextView().setEnabled(false);
        // Sends the group id, the request reason, the applicant's user id and the id string built
        // above.
        xpGroupModuleUtil.httpCheckJoinGroup(joinGroupTipMessage.getGroupId(), joinGroupTipMessage.getReason(), joinGroupTipMessage.getUserId(), ids, new RequestCallBack() {
            @Override
            public void success(Object response) {
                // Only modes 0 and 1 can be submitted, and each moves to its confirmed mode before
                // the layout is redrawn.
                if (type == 0) {
                    type = 2;
                    showLayout();
                } else if (type == 1) {
                    type = 3;
                    showLayout();
                }
                // Records the message number under a key made from "JoinGroupTipMsg=" and that
                // number. For example, number 42 gives the key "JoinGroupTipMsg=42" with 42 as its
                // value.
                SPUtils.put(getActivity(), "JoinGroupTipMsg=" + joinGroupTipMessage.getNo(), joinGroupTipMessage.getNo());
            }

            @Override
            public void error(Object response) {
                super.error(response);
                // Re-enabling "确定" lets the reviewer retry after a failed request.
                getRightTextView().setEnabled(true);
            }
        });
    }
}
