/*
 * Shows the members of one group in a grid and opens a profile screen for the member tapped.
 * actionStart packs the group id and a shield flag into the launch bundle, and initData reads them
 * back. initViewAndUtil requests the member list; when it returns, the callback sets the title
 * count and builds the adapter. Tapping a cell fetches that user's data and picks one of three
 * modes (the current user, a fan, or neither), and setActionStart turns the returned bean into the
 * bean type the chosen screen takes.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.AddFriendInfoBean;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.bean.GroupUsersBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.ui.common.act.FriendInfoAct;
import com.jm.mochat.ui.common.act.UserInfoAct;
import com.jm.mochat.ui.contact.act.AddFriendInfoAct;
import com.jm.mochat.ui.message.util.XPFansModuleUtil;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPRefreshLoadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupMembersAct extends MyTitleBarActivity{

    private XPGroupModuleUtil xpGroupModuleUtil;
    /**
     * Replaced wholesale by the parsed server list in the request callback; the adapter is built
     * on whichever list object is held at that moment.
     */
    private List<GroupUsersBean> dataList;
    private BaseRecyclerAdapter<GroupUsersBean> adapter;
    private long groupId;
    private boolean isShield;
    private XPFansModuleUtil xpFansModuleUtil;

    /**
     * These values only need to differ from one another so that setActionStart's switch can tell
     * the three modes apart.
     */
    public static final int MODE_FRIEND = 0x031F;
    public static final int MODE_MY = 0x037B;
    public static final int MODE_NOT_FRIEND = 0x0109;

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Bundle returns 0 and false for missing keys, so a launch that skips actionStart leaves
        // groupId at 0 and isShield false.
        groupId = bundle.getLong("groupId");
        isShield = bundle.getBoolean("isShield");
    }

    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private XPRefreshLoadUtil<GroupUsersBean> refreshLoadUtil;
    private GridLayoutManager gridLayoutManager;

    @Override
    protected int layoutResID() {
        return R.layout.activity_group_membersa;
    }

    @Override
    protected void initTitle() {
        setTitle(true,getString(R.string.groupmembers_act_title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields; initViewAndUtil reads recyclerViewContent, so binding must
        // have happened before it runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initViewAndUtil() {
        xpGroupModuleUtil = new XPGroupModuleUtil(this);
        dataList = new ArrayList<>();
        // The layout manager is built by LayoutManagerTool for recyclerViewContent with size 5;
        // the adapter is only attached later, once the member request succeeds.
        gridLayoutManager = new LayoutManagerTool.Builder(this, recyclerViewContent)
                .size(5)
                .build()
                .gridLayoutMgr();
        // Requests page 1 with a page size of 9999, so the grid shows a single page and nothing
        // past that count is ever loaded.
        xpGroupModuleUtil.httpGroupUsers(getSessionId(), groupId, null, 1, 9999, new RequestCallBack() {
            @Override
            public void success(Object data) {
                // The response is read as a JSONObject holding data.list; the parsed list replaces
                // dataList, and its size fills the tv_group_member format for the title, so 12
                // members put 12 into that string.
                dataList = GsonUtil.gsonToList(((JSONObject) data).optJSONObject("data").optJSONArray("list"), GroupUsersBean.class);
                if(dataList != null){
                    getTitleView().setText(String.format(getResources().getString(R.string.tv_group_member), dataList.size()));
                }
                initAdapter();

            }
        });
    }

    @Override
    public void initNetLink() {

    }

    private void initAdapter() {
        adapter = new BaseRecyclerAdapter<GroupUsersBean>(this, R.layout.item_group_users_head, dataList) {
            @Override
            public void convert(final ViewHolder holder, final GroupUsersBean dataBean, final int position) {
                GlideUtil.loadImageAppUrl(
                        getActivity(),
                        String.valueOf(dataBean.getAvatar()),
                        R.drawable.rc_default_portrait,
                        (ImageView)holder.getView(R.id.iv_head));
                holder.setText(R.id.tv_name, dataBean.getNick());
                // Visibility is set on every bind, and ivLord gets an explicit state in each
                // branch below, because holders are reused across positions and would otherwise
                // keep an earlier member's state.
                holder.getView(R.id.tv_name).setVisibility(View.VISIBLE);
                ImageView ivLord = holder.getView(R.id.iv_lord);
                // first entry is the group owner
                if (position == 0) {
                    ivLord.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(getActivity(), R.drawable.member_icon_mb, ivLord);
                }else if (dataBean.getIsAdmin() == 1) {
                    ivLord.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(getActivity(), R.drawable.qixx_icon_gly, ivLord);
                }else{
                    ivLord.setVisibility(View.INVISIBLE);
                }

                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new XPFansModuleUtil is made on every tap, and the callback data is
                        // cast to SelectFriendListBean.
                        xpFansModuleUtil = new XPFansModuleUtil(getActivity());
                        xpFansModuleUtil.httpUserData(UserData.getInstance().getSessionId(), dataBean.getUserId(), new RequestCallBack() {
                            @Override
                            public void success(Object data) {
                                SelectFriendListBean bean = (SelectFriendListBean) data;
                                // The tapped member's id is checked against the logged-in user's
                                // id first, so tapping yourself opens MODE_MY whatever isFans
                                // says; only other members are split by isFans into MODE_FRIEND or
                                // MODE_NOT_FRIEND.
                                if(dataBean.getUserId() == UserData.getInstance().getId()){
                                    setActionStart(getActivity(), bean,MODE_MY);
                                }else{
                                    if (bean.isFans()){
                                        setActionStart(getActivity(), bean,MODE_FRIEND);
                                    }else{
                                        setActionStart(getActivity(), bean,MODE_NOT_FRIEND);
                                    }
                                }
                            }
                        });
                    }
                });
            }
        };
        recyclerViewContent.setAdapter(adapter);
    }

    /**
     * Copies only the fields each target screen uses from the fetched bean; FriendInfoAct and
     * AddFriendInfoAct also receive 1 and this group's id, while UserInfoAct gets only the bean. A
     * mode outside the three constants matches no case and opens nothing.
     */
    private void setActionStart(Context context,SelectFriendListBean dataBean,int mode) {
        switch (mode){
            case MODE_FRIEND:
                FriendBean friendBean = new FriendBean();
                friendBean.setNick(dataBean.getNick());
                friendBean.setAvatar(dataBean.getAvatar());
                friendBean.setAccountId(dataBean.getAccountId());
                friendBean.setMobile(dataBean.getMobile());
                friendBean.setRemark(dataBean.getRemark());
                friendBean.setNo(dataBean.getNo());
                friendBean.setSex(dataBean.getSex());
                FriendInfoAct.actionStart(context, friendBean, 1, groupId);
                break;
            case MODE_NOT_FRIEND:
                AddFriendInfoBean addFriendInfoBean = new AddFriendInfoBean();
                addFriendInfoBean.setNick(dataBean.getNick());
                addFriendInfoBean.setAvatar(dataBean.getAvatar());
                addFriendInfoBean.setAccountId(dataBean.getAccountId());
                // The non-friend bean is marked as not a fan outright, and its shield flag comes
                // from this screen's launch bundle, not from the fetched user.
                addFriendInfoBean.setFans(false);
                addFriendInfoBean.setSex(dataBean.getSex());
                addFriendInfoBean.setShield(isShield);
                addFriendInfoBean.setNo(dataBean.getNo());
                AddFriendInfoAct.actionStart(context, addFriendInfoBean, 1, groupId);
                break;
            case MODE_MY:
                FriendBean friendBean3 = new FriendBean();
                friendBean3.setNick(dataBean.getNick());
                friendBean3.setAvatar(dataBean.getAvatar());
                friendBean3.setAccountId(dataBean.getAccountId());
                friendBean3.setNo(dataBean.getNo());
                UserInfoAct.actionStart(context, friendBean3);
                break;
        }
    }

    /**
     * These bundle keys must match the ones initData reads; a mismatch would leave groupId at 0
     * and isShield false.
     */
    public static void actionStart(Context context, long groupId,boolean isShield) {
        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        bundle.putBoolean("isShield", isShield);
        IntentUtil.intentToActivity(context, GroupMembersAct.class, bundle);
    }
}
