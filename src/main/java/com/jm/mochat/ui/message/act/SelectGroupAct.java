/*
 * In SEND_GROUP_QRCode mode, lets the user pick one group chat and share an image file with it.
 * actionStart puts a type and a file path into the launch bundle, and initData(Bundle) reads them
 * back. In that mode the group list is fetched, copied into dataList and shown in an indexed list.
 * Typing in the search box filters the same GroupListBean objects into searchList, so a selection
 * made in either list is shared, and selectedList feeds a horizontal strip of avatars. Tapping the
 * right title text opens SendStarDialog; confirming sends an optional text and the image to the
 * group, and the activity finishes on success.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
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
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.click.ClickUtils;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.GroupListBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.MySuspensionDecoration;
import com.jm.mochat.utils.rongIM.MyRongIMUtil;
import com.jm.mochat.widget.dialog.SendStarDialog;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;

import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * des:选择群聊
 */
public class SelectGroupAct extends MyTitleBarActivity {
    /**
     * The only type value the shown code acts on: with any other value no title is set here, no
     * groups are loaded and the share path is never reached.
     */
    public static final int SEND_GROUP_QRCode = 0x366;

    private int type;

    /**
     * Comma-joined ids of selectedList, rebuilt from scratch on each confirm tap.
     */
    private String ids = "";
    /**
     * Raw list delivered by the group request; dataList holds its elements.
     */
    private List<GroupListBean> groupList;
    /**
     * Backs the main list, the index bar and the section headers, which all read this same list
     * object, so it is cleared and refilled in place rather than replaced.
     */
    private List<GroupListBean> dataList;
    /**
     * Holds references to elements of dataList, so toggling isSelect on a search result also
     * changes the main list.
     */
    private List<GroupListBean> searchList;
    /**
     * Chosen groups in tap order; in SEND_GROUP_QRCode mode it never holds more than one element.
     */
    private List<GroupListBean> selectedList;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager searchLayoutManager;
    private LinearLayoutManager selectedLayoutManager;

    private BaseRecyclerAdapter<GroupListBean> adapter;
    private BaseRecyclerAdapter<GroupListBean> searchAdapter;
    private BaseRecyclerAdapter<GroupListBean> selectAdapter;

    private XPGroupModuleUtil xpGroupModuleUtil;

    //IndexBar
    private SuspensionDecoration mDecoration;
    private MySuspensionDecoration mySuspensionDecoration;
    private static final String INDEX_STRING_TOP = "↑";

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.fl_parent_recyclerContent)
    FrameLayout flParentRecyclerContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.fl_search_bar_parent)
    FrameLayout flSearchBarParent;
    @BindView(R.id.recyclerView_selected)
    RecyclerView recyclerViewSelected;
    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerViewSearch;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;

    @BindView(R.id.edt_search)
    EditText edtSearch;

    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView tvSideBarHint;
    private SendStarDialog sendStarDialog;

    private String filePath;
    /**
     * Id of the group chosen when the right title text is tapped; the dialog sends its text
     * message to this id.
     */
    private long mTargetId;

    @Override
    protected int layoutResID() {
        return R.layout.activity_select_group;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields below, which the later setup methods use.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);

        // getInt returns 0 when the key is absent, and 0 matches no mode checked here.
        type = bundle.getInt("type");
        if(SEND_GROUP_QRCode == type) {
            // filePath is read only in this mode; it is the image shown in the dialog and sent to
            // the group.
            filePath = bundle.getString("filePath");
        }
    }

    @Override
    protected void initTitle() {
        // Relies on type having already been set by initData(Bundle); for other types no title is
        // set here.
        if(SEND_GROUP_QRCode == type) {
            setTitle(true, "选择群组", getString(R.string.selectusers_act_title_right));
        }
    }

    @Override
    public void initViewAndUtil() {
        xpGroupModuleUtil = new XPGroupModuleUtil(this);

        initRightListener();

        // The lists are created before initData() runs, so the group request callback and the
        // search watcher find them non-null.
        dataList = new ArrayList<>();
        searchList = new ArrayList<>();
        selectedList = new ArrayList<>();

        initDialog();
        initSearchListener();
        // Confirm stays disabled until a group is selected; setClickSelectItem and
        // setChangeRightText turn it on.
        getRightTextView().setEnabled(false);
        initData();
    }

    private void initDialog() {
        sendStarDialog = new SendStarDialog(this, new SendStarDialog.OnSendImageListener() {
            @Override
            public void onConfirm(String edt_text) {
                // The text message is sent only when non-empty, but the image below is sent in
                // either case.
                if (!StringUtil.isEmpty(edt_text))
                MyRongIMUtil.getInstance(getActivity()).sendText(String.valueOf(mTargetId), Conversation.ConversationType.GROUP, edt_text, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });

                // filePath is set only when the activity was started with type SEND_GROUP_QRCode.
                Uri uri = Uri.fromFile(new File(filePath));
                MyRongIMUtil.getInstance(getActivity())
                        .sendImageMessage(Conversation.ConversationType.GROUP, String.valueOf(selectedList.get(0).getId()), uri, new RongIMClient.SendImageMessageCallback() {
                            @Override
                            public void onAttached(Message message) {
                            }

                            @Override
                            public void onError(Message message, RongIMClient.ErrorCode code) {
                                // Turns the confirm text back on, since the right listener
                                // disabled it when opening the dialog, so the user can retry.
                                showToast("分享失败");
                                getRightTextView().setEnabled(true);
                            }

                            @Override
                            public void onSuccess(Message message) {
                                showToast("分享成功");
                                // On success the activity closes.
                                finish();
                            }

                            @Override
                            public void onProgress(Message message, int progress) {
                            }
                });
            }

            @Override
            public void onCancel() {

            }
        });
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
                // For an empty query the main list is shown again and redrawn, so it reflects
                // selections made while searching. searchList is left as it was, but hidden.
                if (TextUtils.isEmpty(edtSearch.getText())) {
                    // adapter is created only after the group list arrives, so it may still be null
                    // here.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    flParentRecyclerContent.setVisibility(View.VISIBLE);
                    recyclerViewSearch.setVisibility(View.GONE);
                } else {
                    searchList.clear();
                    for (GroupListBean groupList : dataList) {
                        // Case-sensitive substring match on the raw query: for example, "Ab"
                        // matches "Abc group" but not "abc group".
                        if (groupList.getName().indexOf(edtSearch.getText().toString()) != -1) {
                            searchList.add(groupList);
                        }
                    }

                    // searchAdapter, like adapter, exists only after the group list has arrived.
                    if (searchAdapter != null) {
                        searchAdapter.notifyDataSetChanged();
                    }

                    flParentRecyclerContent.setVisibility(View.GONE);
                    recyclerViewSearch.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void initData() {
        if(type == SEND_GROUP_QRCode) {
            xpGroupModuleUtil.httpGroupList(getSessionId(), "", new RequestCallBack() {
                @Override
                public void success(Object obj) {
                    // The callback delivers the list as Object, so it is cast here without a
                    // check.
                    groupList = (List<GroupListBean>) obj;
                    dataList.clear();
                    dataList.addAll(groupList);
                    // The recycler views are built only after the data arrives, so the adapters
                    // and layoutManager stay null until this callback runs. initIndexBar must come
                    // after initRecyclerView because it uses both.
                    initRecyclerView();
                    initIndexBar();
                }
            });
        }
    }

    private void initRecyclerView() {
        // Each of the three lists gets its own layout manager; this one is later handed to the
        // index bar so it can scroll the main list.
        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewContent).orientation(LinearLayoutManager.VERTICAL).build().linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<GroupListBean>(SelectGroupAct.this, R.layout.item_select_users, dataList) {
            @Override
            public void convert(ViewHolder holder, GroupListBean dataBean, int position) {
                LinearLayout llContentParent = holder.getView(R.id.ll_content_parent);
                ImageView ivSelect = holder.getView(R.id.iv_select);
                ImageView ivHead = holder.getView(R.id.iv_head);
                TextView tvName = holder.getView(R.id.tv_name);
                View viewDivider = holder.getView(R.id.view_divider_bottom);

                if (null != dataBean) {
                    // A null name is shown as empty text.
                    tvName.setText(null == dataBean.getName() ? "" : dataBean.getName());
                }
                GlideUtil.loadImageAppGroupUrl(SelectGroupAct.this, (String) dataBean.getImage(), ivHead);
                if (dataBean.isSelect()) {
                    GlideUtil.loadImage(SelectGroupAct.this, R.drawable.xx_sel, ivSelect);
                } else {
                    GlideUtil.loadImage(SelectGroupAct.this, R.drawable.xx_unsel, ivSelect);
                }

                // A new listener is set on every bind so a tap uses this row's current position
                // and bean. ivSelect is passed so the icon changes at once, before the adapters
                // redraw.
                llContentParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setClickSelectItem(position, dataBean, ivSelect);
                    }
                });

            }
        };
        recyclerViewContent.setAdapter(adapter);

        searchLayoutManager = new LayoutManagerTool.Builder(this, recyclerViewSearch).orientation(LinearLayoutManager.VERTICAL).build().linearLayoutMgr();
        searchAdapter = new BaseRecyclerAdapter<GroupListBean>(SelectGroupAct.this, R.layout.item_select_users, searchList) {
            @Override
            public void convert(ViewHolder holder, GroupListBean dataBean, int position) {
                LinearLayout llContentParent = holder.getView(R.id.ll_content_parent);
                ImageView ivSelect = holder.getView(R.id.iv_select);
                ImageView ivHead = holder.getView(R.id.iv_head);
                TextView tvName = holder.getView(R.id.tv_name);
                View viewDivider = holder.getView(R.id.view_divider_bottom);

                if (null != dataBean) {
                    // Unlike the main list, the name is set as it is, with no substitute for null.
                    tvName.setText(dataBean.getName());
                }
                GlideUtil.loadImageAppGroupUrl(SelectGroupAct.this, (String) dataBean.getImage(), ivHead);
                if (dataBean.isSelect()) {
                    GlideUtil.loadImage(SelectGroupAct.this, R.drawable.xx_sel, ivSelect);
                } else {
                    GlideUtil.loadImage(SelectGroupAct.this, R.drawable.xx_unsel, ivSelect);
                }

                llContentParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setClickSelectItem(position, dataBean, ivSelect);
                    }
                });

            }
        };
        recyclerViewSearch.setAdapter(searchAdapter);

        selectedLayoutManager = new LayoutManagerTool.Builder(this, recyclerViewSelected).orientation(LinearLayoutManager.HORIZONTAL).build().linearLayoutMgr();
        // Horizontal strip that shows only the avatars of the groups in selectedList.
        selectAdapter = new BaseRecyclerAdapter<GroupListBean>(SelectGroupAct.this, R.layout.item_select_users_head, selectedList) {
            @Override
            public void convert(ViewHolder holder, GroupListBean groupList, int position) {
                ImageView ivHead = holder.getView(R.id.iv_head);
                GlideUtil.loadImageAppGroupUrl(SelectGroupAct.this, (String) groupList.getImage(), ivHead);

            }
        };
        recyclerViewSelected.setAdapter(selectAdapter);
    }

    /**
     * Toggles one group's selection and redraws all three lists, since the same bean can appear in
     * the main list, the search results and the selected strip. For example, in SEND_GROUP_QRCode
     * mode with group A selected, tapping B clears A's flag and selectedList, then adds B, leaving
     * [B]. Tapping B again empties the list, and setChangeRightText disables confirm.
     */
    private void setClickSelectItem(int position, GroupListBean groupList, ImageView view) {
        //item选中状态变化
        if (groupList.isSelect()) {
            groupList.setSelect(false);
            selectedList.remove(groupList);

            GlideUtil.loadImage(this, R.drawable.xx_unsel, view);
            setChangeRightText();
            adapter.notifyDataSetChanged();
            searchAdapter.notifyDataSetChanged();
            selectAdapter.notifyDataSetChanged();
        } else {
            if(type == SEND_GROUP_QRCode) {
                // Single-choice mode: every flag in dataList is cleared, which also covers
                // searchList because it holds the same objects.
                for (GroupListBean groupList1 : dataList) {
                    groupList1.setSelect(false);
                }
                selectedList.clear();
            }

            groupList.setSelect(true);
            selectedList.add(groupList);

            GlideUtil.loadImage(this, R.drawable.xx_sel, view);

            setChangeRightText();
            getRightTextView().setEnabled(true);

            adapter.notifyDataSetChanged();
            searchAdapter.notifyDataSetChanged();
            selectAdapter.notifyDataSetChanged();
        }
    }

    /**
     * With two groups selected, tv_confirm_count is formatted with 2 and confirm is enabled; with
     * none, the plain confirm text is shown and confirm is disabled.
     */
    private void setChangeRightText() {
        if (selectedList.size() != 0) {
            getRightTextView().setText(String.format(getResources().getString(R.string.tv_confirm_count), selectedList.size()));
            getRightTextView().setEnabled(true);
        } else {
            getRightTextView().setText(R.string.tv_confirm);
            getRightTextView().setEnabled(false);
        }
    }


    private void initIndexBar() {
        recyclerViewContent.setAdapter(adapter);
        // The decoration draws section headers over dataList rows, and the index bar moves the
        // main list through layoutManager.
        recyclerViewContent.addItemDecoration(mySuspensionDecoration = new MySuspensionDecoration(this, dataList));

        indexBar.setmPressedShowTextView(tvSideBarHint)//设置HintTextView
                .setNeedRealIndex(false)//不需要真实的索引
                .setmLayoutManager(layoutManager);//设置RecyclerView的LayoutManager

        indexBar.setmSourceDatas(dataList)//设置数据
                .invalidate();

        mySuspensionDecoration.setColorTitleBg(Color.parseColor("#FFF9F9F9"));
        mySuspensionDecoration.setColorTitleFont(Color.parseColor("#FF0A0A0A"));
        // 14sp and 28dp are converted to pixels for the current screen: for example, 28dp becomes
        // 56px at a density of 2.0.
        mySuspensionDecoration.setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mySuspensionDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, getResources().getDisplayMetrics()));
        mySuspensionDecoration.setmDatas(dataList);
    }

    private void initRightListener() {
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping with nothing selected only shows a prompt.
                if (null == selectedList || selectedList.isEmpty() || selectedList.size() <= 0) {
                    showToast(R.string.toast_select_user);
                    return;
                }

                //防快速点击
                if (!ClickUtils.isFastClick()) {
                    showToast(R.string.t_not_click);
                    return;
                }

                // Selected ids 12 and 34 give "12,34"; a single selection of 12 gives "12" with no
                // trailing comma.
                ids = "";
                for (int i = 0; i < selectedList.size(); i++) {
                    if (i == (selectedList.size() - 1)) {
                        ids += selectedList.get(i).getId();
                    } else {
                        ids += (selectedList.get(i).getId() + ",");
                    }
                }

                if(SEND_GROUP_QRCode == type) {
                    // Only the first selection is used, which in this mode is the only one.
                    GroupListBean selectInfoBean = selectedList.get(0);
                    mTargetId = selectInfoBean.getId();

                    sendStarDialog.setShowImage(Conversation.ConversationType.GROUP.getValue(), selectInfoBean.getName(), (String) selectInfoBean.getImage(), new File(filePath));
                    sendStarDialog.getDialog().show();

                    // Stays disabled while the dialog is open; the image send's error callback
                    // turns it back on.
                    getRightTextView().setEnabled(false);
                }
            }
        });
    }


    /**
     * Starts this activity with type and filePath in its bundle; filePath is read back only when
     * type is SEND_GROUP_QRCode.
     */
    public static void actionStart(Context context, int type, String filePath) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("filePath", filePath);
        IntentUtil.intentToActivity(context, SelectGroupAct.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {

    }

    @Override
    public void initNetLink() {

    }
}
