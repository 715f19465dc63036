/*
 * Shows a paged list of a group's inactive members and opens a profile screen when one is tapped.
 * initData reads three arguments: the group id, a type value and a shield flag. These feed both
 * the list request and the screens opened later. initNetLink builds the list, the adapter and the
 * refresh helper. The refresh helper calls back with a page and page size, and setRefreshLoad
 * fetches that page through the group helper and hands the response's data object back to the
 * helper, which fills the shared dataList. A tap first fetches the member's full profile, then
 * picks the target screen from it.
 */
package com.jm.mochat.ui.message.fgm;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarFragment;
import com.jm.mochat.bean.AddFriendInfoBean;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.bean.NotActiveListBean;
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
 * 不活跃群成员
 */
public class NotActiveListFgm extends MyTitleBarFragment {

    /**
     * Filled by ButterKnife in onCreateView and set to null again in onDestroyView, so it can only
     * be used between those two calls.
     */
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    Unbinder unbinder;
    /**
     * Read from the "type" argument and passed unchanged to the inactive-member request.
     */
    private int type;
    /**
     * 群 ID
     */
    private long groupId;
    /**
     * Backing list shared by the adapter and the refresh helper; the helper fills it and convert
     * reads its size to find the last row.
     */
    private List<NotActiveListBean> dataList;
    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter<NotActiveListBean> adapter;
    private XPRefreshLoadUtil<NotActiveListBean> refreshLoadUtil;
    /**
     * Created in initViewAndUtil; setRefreshLoad uses it, so it has to exist before the first
     * refresh request.
     */
    private XPGroupModuleUtil xpGroupModuleUtil;
    /**
     * Replaced with a new helper on every row tap rather than created once.
     */
    private XPFansModuleUtil xpFansModuleUtil;
    /**
     * Read from the "isShield" argument and copied only into the bean built for members who are
     * not friends.
     */
    private boolean isShield;

    @Override
    public void initViewAndUtil(View view) {
        xpGroupModuleUtil = new XPGroupModuleUtil(getActivity());
    }

    @Override
    public void initNetLink() {
        initDataList();
    }

    private void initDataList() {
        // The list must exist before the adapter and the refresh helper are built, since both are
        // given this same reference.
        dataList = new ArrayList<>();
        initRecyclerView();
    }

    private void initRecyclerView() {
        layoutManager = new LayoutManagerTool.Builder(getActivity(), recyclerViewContent).build().linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<NotActiveListBean>(getActivity(), R.layout.item_not_active_list, dataList) {
            @Override
            public void convert(ViewHolder holder, NotActiveListBean nalistBean, int position) {
                ImageView ivHead = holder.getView(R.id.iv_head);
                TextView tvName = holder.getView(R.id.tv_name);
                View view_line = holder.getView(R.id.view_line);

                GlideUtil.loadImageAppUrl(getActivity(), nalistBean.getAvatar(), ivHead);
                tvName.setText(nalistBean.getNick() != null ? nalistBean.getNick() : "");
                // Hides the divider under the last row only: with five rows, position 4 gets GONE
                // and positions 0 to 3 get VISIBLE. The else branch is needed because holders are
                // recycled and may still carry GONE from an earlier row.
                if (position == dataList.size() - 1) {
                    view_line.setVisibility(View.GONE);
                } else {
                    view_line.setVisibility(View.VISIBLE);
                }
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        xpFansModuleUtil = new XPFansModuleUtil(getActivity());
                        // Looks up the tapped member's details by account id; a screen opens only
                        // if that request succeeds and yields a parsed bean.
                        xpFansModuleUtil.httpUserData(UserData.getInstance().getSessionId(), nalistBean.getAccountId(), new RequestCallBack() {
                            @Override
                            public void success(Object result) {
                                SelectFriendListBean selectFriendListBean = (SelectFriendListBean) result;
                                // The signed-in user's own entry takes the own-profile path; other
                                // members are split on isFans from the fetched profile.
                                if (nalistBean.getAccountId() == UserData.getInstance().getId()) {
                                    setActionStart(getActivity(), selectFriendListBean, 891);
                                } else {
                                    if (selectFriendListBean.isFans()) {
                                        // 是好友
                                        setActionStart(getActivity(), selectFriendListBean, 799);
                                    } else {
                                        // 非好友
                                        setActionStart(getActivity(), selectFriendListBean, 265);
                                    }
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
     * Copies fields from the fetched profile into the bean each target screen takes. 891 opens
     * UserInfoAct with nick, avatar, account id and number. 799 opens FriendInfoAct with mobile,
     * remark and sex added, plus the group id. 265 opens AddFriendInfoAct with fans set to false
     * and this fragment's isShield. Any other value opens nothing.
     */
    private void setActionStart(Context context, SelectFriendListBean bean, int openType) {
        switch (openType) {
            case 891:
                FriendBean friendBean1 = new FriendBean();
                friendBean1.setNick(bean.getNick());
                friendBean1.setAvatar(bean.getAvatar());
                friendBean1.setAccountId(bean.getAccountId());
                friendBean1.setNo(bean.getNo());
                UserInfoAct.actionStart(context, friendBean1);
                break;
            case 799:
                FriendBean friendBean = new FriendBean();
                friendBean.setNick(bean.getNick());
                friendBean.setAvatar(bean.getAvatar());
                friendBean.setAccountId(bean.getAccountId());
                friendBean.setMobile(bean.getMobile());
                friendBean.setRemark(bean.getRemark());
                friendBean.setNo(bean.getNo());
                friendBean.setSex(bean.getSex());
                FriendInfoAct.actionStart(context, friendBean, 1, groupId);
                break;
            case 265:
                AddFriendInfoBean addFriendInfoBean = new AddFriendInfoBean();
                addFriendInfoBean.setNick(bean.getNick());
                addFriendInfoBean.setAvatar(bean.getAvatar());
                addFriendInfoBean.setAccountId(bean.getAccountId());
                addFriendInfoBean.setFans(false);
                addFriendInfoBean.setSex(bean.getSex());
                addFriendInfoBean.setShield(isShield);
                addFriendInfoBean.setNo(bean.getNo());
                AddFriendInfoAct.actionStart(context, addFriendInfoBean, 1, groupId);
                break;
        }
    }


    private void initRefreshUtil() {
        // The helper gets the same dataList and adapter so it can fill the list and update the
        // view when pages arrive.
        refreshLoadUtil = new XPRefreshLoadUtil<NotActiveListBean>(getActivity(), smartRefreshLayout);
        refreshLoadUtil.startRefresh(dataList, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int page, int pageSize) {
                setRefreshLoad(page, pageSize);
            }
        });
    }

    private void setRefreshLoad(int page, int pageSize) {
        // Note the argument order: page size comes before page here.
        xpGroupModuleUtil.httpGroupNotActive(groupId, type, pageSize, page, new RequestCallBack() {
            @Override
            public void success(Object result) {
                JSONObject jsonObject = (JSONObject) result;
                JSONObject dataJsonObject = jsonObject.optJSONObject("data");
                // A response without a data object leaves the list unchanged, but the refresh or
                // load spinner is still stopped below.
                if (dataJsonObject != null) {
                    refreshLoadUtil.refreshListData(jsonObject.optJSONObject("data"), NotActiveListBean.class);
                }
                refreshLoadUtil.stopRefreshLoad();
            }

            @Override
            public void error(Object result) {
                super.error(result);
                // Stopping here as well keeps the refresh layout from spinning forever after a
                // failed request.
                refreshLoadUtil.stopRefreshLoad();
            }
        });
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // The bundle must not be null; a missing key falls back to 0 or false.
        type = bundle.getInt("type");
        groupId = bundle.getLong("groupId");
        isShield = bundle.getBoolean("isShield");
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated views to the root that the base class inflated; the returned
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null; a second call throws because the binding has already
        // been cleared.
        unbinder.unbind();
    }

    @Override
    protected int layoutResID() {
        return R.layout.fragment_not_active_list_fgm;
    }
}
