/*
 * Contacts tab that keeps one list, mList, shared by the adapter, the IndexBar and the
 * SuspensionDecoration. showFriendList refills that list in place and then tells all three views.
 * requestFansList rebuilds the friend rows, and requestNewFansNum updates the badge on the
 * new-friend row. Both run on every resume or un-hide, and the friend list also reloads on friend,
 * remark and blacklist events. Async replies check unbinder, which onDestroyView nulls, so late
 * replies are dropped.
 */
package com.jm.mochat.ui.main.fgm;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.tools.GsonUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarFragment;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.common.act.FriendInfoAct;
import com.jm.mochat.ui.contact.act.AddFriendAct;
import com.jm.mochat.ui.contact.act.NewFriendAct;
import com.jm.mochat.ui.main.util.AddressBookUtil;
import com.jm.mochat.utils.GlideUtil;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 通讯录：顶部“新的朋友”（未读申请数）、“群聊”，下面是按拼音索引的好友，点好友看资料
 */
public class AddressBookFgm extends MyTitleBarFragment {

    /**
     * Set in onCreateView and nulled in onDestroyView; the async callbacks and onEventCallBack
     * treat null as "view destroyed".
     */
    Unbinder unbinder;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;

    /**
     * 顶部两行与好友同在一个列表里（isTop：不参与索引、没有悬停标题），适配器、索引条、悬停标题共用此列表
     */
    private final List<FriendBean> mList = new ArrayList<>();
    /**
     * Created once and compared by reference (==) in convert and onItemClick, so these two objects
     * must stay the ones placed in mList.
     */
    private FriendBean newFriendBean;
    private FriendBean groupChatBean;
    /**
     * Last count received from getNewFansNum; it starts at 0, so the badge stays hidden until a
     * reply arrives.
     */
    private int newFansNum;
    private BaseRecyclerAdapter<FriendBean> mAdapter;
    private SuspensionDecoration mDecoration;
    private AddressBookUtil addressBookUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int layoutResID() {
        return R.layout.fragment_address_book_fgm;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil(View view) {
        addressBookUtil = new AddressBookUtil(getActivity());
        // setTop(true) is chained, so the value it returns is what gets stored and later compared
        // with ==.
        newFriendBean = new FriendBean(getString(R.string.fgm_new_friend)).setTop(true);
        groupChatBean = new FriendBean(getString(R.string.fgm_group_chat)).setTop(true);
        LinearLayoutManager manager = new LayoutManagerTool.Builder(getActivity(), recyclerView).build().linearLayoutMgr();
        mAdapter = new BaseRecyclerAdapter<FriendBean>(getActivity(), R.layout.item_address_book_fgm, mList) {
            @Override
            public void convert(ViewHolder holder, final FriendBean item, int position) {
                ImageView ivHead = holder.getView(R.id.iv_head);
                TextView tvNum = holder.getView(R.id.tv_num);
                if (item.isTop()) {
                    ivHead.setImageResource(item == newFriendBean ? R.drawable.face_add_icon : R.drawable.rc_default_group_portrait);
                    holder.setText(R.id.tv_name, item.getNick());
                } else {
                    GlideUtil.loadImageAppUrl(getActivity(), item.getAvatar(), ivHead);
                    // A non-empty remark is shown in place of the nickname.
                    holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getRemark()) ? item.getNick() : item.getRemark());
                }
                // The count text is set on every row, but only the new-friend row shows it, and
                // only when the count is positive. For example, 3 shows "3" on that row, and 0
                // hides the badge everywhere.
                tvNum.setText(String.valueOf(newFansNum));
                tvNum.setVisibility(item == newFriendBean && newFansNum > 0 ? View.VISIBLE : View.GONE);
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(item);
                    }
                });
            }
        };
        mDecoration = new SuspensionDecoration(getActivity(), mList);
        // 28dp and 14sp are converted to pixels for the screen; for example, at density 3.0 the
        // title bar is 84 px high.
        mDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics()));
        mDecoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mDecoration.setColorTitleBg(getResources().getColor(R.color.colorF9F9F9));
        mDecoration.setColorTitleFont(getResources().getColor(R.color.color0A0A0A));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(mDecoration);
        indexBar.setmPressedShowTextView(tvSideBarHint)
                .setNeedRealIndex(false)
                .setmLayoutManager(manager);
        // Shows the two top rows at once with no friends, before any request returns.
        showFriendList(new ArrayList<FriendBean>());
    }

    private void onItemClick(FriendBean item) {
        if (item == newFriendBean) {
            NewFriendAct.actionStart(getActivity());
        } else if (item == groupChatBean) {
            RongIM.getInstance().startSubConversationList(getActivity(), Conversation.ConversationType.GROUP);
        } else {
            FriendInfoAct.actionStart(getActivity(), item);
        }
    }

    /**
     * 列表在原处替换：顶部两行 + 好友（索引条按拼音排序）
     */
    private void showFriendList(List<FriendBean> friends) {
        // The same list object is cleared and refilled rather than replaced, so the adapter,
        // decoration and index bar all keep reading current data.
        mList.clear();
        mList.add(newFriendBean);
        mList.add(groupChatBean);
        mList.addAll(friends);
        // Every reader of mList is told only after the list is complete.
        indexBar.setmSourceDatas(mList).invalidate();
        mDecoration.setmDatas(mList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 请求失败时列表保持不变（只有顶部两行时仍然显示）
     */
    private void requestFansList() {
        addressBookUtil.requestFansList("", new RequestCallBack() {
            @Override
            public void success(Object object) {
                // The reply can arrive after onDestroyView, when the bound views are null.
                if (unbinder == null) return;
                List<FriendBean> friends = GsonUtil.gsonToList(((JSONObject) object).optJSONArray("data"), FriendBean.class);
                // A null list is treated as no friends, so the two top rows still show.
                showFriendList(friends == null ? new ArrayList<FriendBean>() : friends);
            }
        });
    }

    /**
     * 新的朋友未读数：显示在“新的朋友”一行，并告诉首页的导航
     */
    private void requestNewFansNum() {
        addressBookUtil.getNewFansNum(new RequestCallBack() {
            @Override
            public void success(Object object) {
                if (unbinder == null) return;
                // The callback value is unboxed as an Integer; any other type throws
                // ClassCastException.
                newFansNum = (int) object;
                // Only the new-friend row is rebound, because it is the only row that shows the
                // count.
                mAdapter.notifyItemChanged(mList.indexOf(newFriendBean));
                // The same count is posted as MY_UNREAD_NEW_FRIEND_COUNT for other listeners.
                postEvent(MessageEvent.MY_UNREAD_NEW_FRIEND_COUNT, newFansNum);
            }
        });
    }

    @OnClick(R.id.iv_add_friend)
    public void onViewClicked() {
        AddFriendAct.actionStart(getActivity());
    }

    /**
     * 每次回到本页（从好友资料、新的朋友等返回，或切换到本页）都重新请求，列表与未读数保持最新
     */
    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs while this tab is hidden behind another one. This check skips loading
        // then, and onHiddenChanged loads when the tab is shown.
        if (!isHidden()) {
            requestFansList();
            requestNewFansNum();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestFansList();
            requestNewFansNum();
        }
    }

    /**
     * 在 onResume 中加载
     */
    @Override
    public void initNetLink() {

    }

    @Override
    public void onEventCallBack(MessageEvent messageEvent) {
        int id = messageEvent.getId();
        // Each of these five events can change who is listed or how they are named, so the whole
        // list is fetched again; the unread count is not refetched.
        if (id == MessageEvent.REFRESH_FRIEND_LIST || id == MessageEvent.DEL_FRIEND || id == MessageEvent.UPDATE_REMARK
                || id == MessageEvent.ALTER_IS_BLACK || id == MessageEvent.MY_ADD_BLACK) {
            if (unbinder != null) requestFansList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Nulled after unbind, which is the signal the callbacks check.
        unbinder = null;
    }
}
