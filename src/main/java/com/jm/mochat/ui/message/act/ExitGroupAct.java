/*
 * Lists the members who have left a group, whether they left themselves or were removed, and opens
 * a profile for any member that is tapped. The list is paged: XPRefreshLoadUtil drives the
 * SmartRefreshLayout, calls setRefreshLoad for each page, and fills the shared dataList that the
 * adapter displays. groupId and isShield come from the launch bundle in initData; they are used
 * for the exit query and passed on to the profile screens. A tap first fetches the member's user
 * data, then picks one of three profile screens depending on whether the member is the current
 * user, a fan, or neither.
 */
package com.jm.mochat.ui.message.act;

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
import com.jm.mochat.bean.AddFriendInfoBean;
import com.jm.mochat.bean.ExitGroupUserListBean;
import com.jm.mochat.bean.FriendBean;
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

/**
 * function：退群成员
 */
public class ExitGroupAct extends MyTitleBarActivity {
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter<ExitGroupUserListBean> adapter;
    private List<ExitGroupUserListBean> dataList;
    private XPGroupModuleUtil xpGroupModuleUtil;
    /**
     * Created on each row tap, just before that row's user-data request.
     */
    private XPFansModuleUtil xpFansModuleUtil;
    private long groupId;
    /**
     * Launch flag that is copied into the add-friend profile bean.
     */
    private boolean isShield;

    @Override
    public void initViewAndUtil() {
        xpGroupModuleUtil = new XPGroupModuleUtil(getActivity());
    }

    @Override
    public void initNetLink() {
        initDataList();
    }

    private void initDataList() {
        // Starts empty; rows come only from the refresh util, which receives this same list
        // object.
        dataList = new ArrayList<>();
        initRecyclerView();
    }

    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewContent)
                .build()
                .linearLayoutMgr();

        adapter = new BaseRecyclerAdapter<ExitGroupUserListBean>(this, R.layout.item_group_exit_list, dataList) {
            @Override
            public void convert(ViewHolder holder, ExitGroupUserListBean bean, int position) {
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvMsg = holder.getView(R.id.tv_msg);
                ImageView ivHead = holder.getView(R.id.iv_head);
                TextView tvTime = holder.getView(R.id.tv_time);
                View viewLine = holder.getView(R.id.view_line);


                // Any type value other than 0, 1 or 2 sets no message text.
                if (bean.getType() == 0) {
                    tvMsg.setText("退出群聊");
                } else if (bean.getType() == 1) {
                    tvMsg.setText("被群主踢出群聊");
                } else if (bean.getType() == 2) {
                    tvMsg.setText("被管理员踢出群聊");
                }
                // A null time or nick is shown as empty text.
                tvTime.setText(bean.getCreatTime() != null ? bean.getCreatTime() : "");
                tvName.setText(bean.getNick() != null ? bean.getNick() : "");
                GlideUtil.loadImage(getActivity(), bean.getAvatar(), ivHead);

                // Hides the divider under the last row. For example, with 5 rows only position 4
                // has no line.
                if (position == dataList.size() - 1) {
                    viewLine.setVisibility(View.GONE);
                } else {
                    viewLine.setVisibility(View.VISIBLE);
                }
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        xpFansModuleUtil = new XPFansModuleUtil(getActivity());
                        // Fetches the tapped member's data by account id before a screen is
                        // chosen.
                        xpFansModuleUtil.httpUserData(UserData.getInstance().getSessionId(), bean.getAccountId(), new RequestCallBack() {
                            @Override
                            public void success(Object object) {
                                SelectFriendListBean info = (SelectFriendListBean) object;
                                // The user's own account maps to 891, a fan to 799 and anyone else
                                // to 265; these codes only select a branch in setActionStart.
                                if (bean.getAccountId() == UserData.getInstance().getId()) {
                                    // 自己
                                    setActionStart(getActivity(), info, 891);
                                } else if (info.isFans()) {
                                    // 好友
                                    setActionStart(getActivity(), info, 799);
                                } else {
                                    setActionStart(getActivity(), info, 265);
                                }
                            }
                        });

                    }
                });
            }
        };
        recyclerViewContent.setAdapter(adapter);
        initRefreshUtil();
    }

    /**
     * Builds the bean that each target screen takes from the fetched data and launches that
     * screen; a code outside the three cases opens nothing.
     */
    private void setActionStart(Context context, SelectFriendListBean data, int type) {
        switch (type) {
            case 265:
                // Members who are not fans open AddFriendInfoAct with fans set to false, the
                // launch isShield flag and this group's id.
                AddFriendInfoBean bean = new AddFriendInfoBean();
                bean.setNick(data.getNick());
                bean.setAvatar(data.getAvatar());
                bean.setAccountId(data.getAccountId());
                bean.setFans(false);
                bean.setSex(data.getSex());
                bean.setShield(isShield);
                bean.setNo(data.getNo());
                AddFriendInfoAct.actionStart(context, bean, 0, this.groupId);
                break;
            case 799:
                // Fans open FriendInfoAct with their contact details, remark and the group id.
                FriendBean fbean = new FriendBean();
                fbean.setNick(data.getNick());
                fbean.setAvatar(data.getAvatar());
                fbean.setAccountId(data.getAccountId());
                fbean.setMobile(data.getMobile());
                fbean.setRemark(data.getRemark());
                fbean.setNo(data.getNo());
                fbean.setSex(data.getSex());
                FriendInfoAct.actionStart(context, fbean,0, this.groupId);
                break;
            case 891:
                // The current user's own entry opens UserInfoAct with only the nick, avatar,
                // account id and number.
                FriendBean infoBean =new FriendBean();
                infoBean.setNick(data.getNick());
                infoBean.setAvatar(data.getAvatar());
                infoBean.setAccountId(data.getAccountId());
                infoBean.setNo(data.getNo());
                UserInfoAct.actionStart(context, infoBean);
                break;
        }
    }

    private void initRefreshUtil() {
        refreshLoadUtil = new XPRefreshLoadUtil<ExitGroupUserListBean>(getActivity(), smartRefreshLayout);
        // The util calls httpListRecord for each page it needs, and that call runs the exit-list
        // request.
        refreshLoadUtil.startRefresh(dataList, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int pageNo, int pageSize) {
                setRefreshLoad(pageNo, pageSize);
            }
        });
    }

    private XPRefreshLoadUtil<ExitGroupUserListBean> refreshLoadUtil;

    private void setRefreshLoad(int pageNo, int pageSize) {
        /**
         * @param groupId 群id
         * @param type 类型  -1 是全部 0是自己退出群聊   1是群主踢出群聊   2是管理员踢出群聊
         * @param pageSize  每页的记录数
         * @param pageNo  当前页
         * */
        xpGroupModuleUtil.httpGroupExit(groupId, -1, pageSize, pageNo, new RequestCallBack() {
            @Override
            public void success(Object object) {
                JSONObject jsonObject = (JSONObject) object;
                // Only a non-null data object is handed to the util, which parses it into
                // ExitGroupUserListBean rows.
                if (jsonObject.optJSONObject("data") != null) {
                    refreshLoadUtil.refreshListData(jsonObject.optJSONObject("data"), ExitGroupUserListBean.class);
                }

                // The refresh or load-more indicator is stopped on success and on error alike, so
                // it ends in both outcomes.
                refreshLoadUtil.stopRefreshLoad();
            }

            @Override
            public void error(Object msg) {
                super.error(msg);
                refreshLoadUtil.stopRefreshLoad();
            }
        });
    }

    @Override
    protected void initTitle() {
        setTitle(true, "退群成员");
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Reads the keys that actionStart writes.
        groupId = bundle.getLong("groupId");
        isShield = bundle.getBoolean("isShield");
    }

    public static void actionStart(Context context, long groupId, boolean isShield) {
        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        bundle.putBoolean("isShield", isShield);
        IntentUtil.intentToActivity(context, ExitGroupAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_exit_group;
    }

}
