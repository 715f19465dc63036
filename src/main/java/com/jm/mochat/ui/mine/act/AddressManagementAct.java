/*
 * Lists the user's delivery addresses and lets the user add, edit, delete, make default or pick
 * one. Each load asks AddressUtil for the list, swaps it into dataList, toggles the empty-state
 * frame and builds a fresh adapter over it. Row buttons open AddAddressAct, delete through
 * delAddress using the id and position kept in delAddressId and delPosition, or mark the row
 * default and reload. Tapping a row posts MY_SELECT_ADDRESS with it and closes the screen. Add and
 * edit events from the event bus trigger a reload.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.scrollview.NoScrollRecyclerView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.AddressBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.shop.util.AddressUtil;
import com.jm.mochat.utils.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地址管理
 */
public class AddressManagementAct extends MyTitleBarActivity {

    @BindView(R.id.recyclerView_content)
    NoScrollRecyclerView recyclerViewContent;
    @BindView(R.id.btn_add)
    Button btnAdd;
    @BindView(R.id.btn_add2)
    Button btnAdd2;
    @BindView(R.id.fl_not_address)
    FrameLayout flNotAddress;

    /**
     * Backing list for the adapter. initDataList replaces the reference, so only the adapter built
     * after that load sees the new list.
     */
    private List<AddressBean> dataList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private BaseRecyclerAdapter<AddressBean> adapter;
    private AddressUtil addressUtil;
    /**
     * Set by a row's delete click just before delAddress runs. -1 means no delete has been
     * requested yet.
     */
    private long delAddressId = -1;
    private int delPosition = -1;

    @Override
    public void initViewAndUtil() {
        // Starts with a fresh empty list before the first load.
        dataList = new ArrayList<>();
        addressUtil = new AddressUtil(getActivity());
        initDataList();

    }

    /**
     * 初始化列表数据
     */
    private void initDataList() {
        addressUtil.requestAddressList(new RequestCallBack() {
            @Override
            public void success(Object obj) {
                // clear() empties the old list first, which the adapter may still show. The field
                // is then replaced by the response list, or an empty one when there is none.
                dataList.clear();
                dataList = obj != null ? (List<AddressBean>) obj : new ArrayList<>();
                // The empty-state frame is shown only when the response has no addresses.
                if (dataList != null && dataList.size() > 0) {
                    flNotAddress.setVisibility(View.GONE);
                } else {
                    flNotAddress.setVisibility(View.VISIBLE);
                }

                // A new adapter is built on every reload instead of updating the existing one.
                initRecyclerView();
            }
        });

    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.address_management_act_title));
    }

    @Override
    public void initNetLink() {
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_address_management;
    }


    /**
     * 初始化 recyclerView
     */
    private void initRecyclerView() {
        LayoutManagerTool layoutManagerTool = new LayoutManagerTool.Builder(this, recyclerViewContent)
                .canScroll(false)
                .build();

        layoutManager = layoutManagerTool.linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<AddressBean>(this, R.layout.item_address_management, dataList) {
            @Override
            public void convert(ViewHolder holder, AddressBean bean, final int position) {

                ImageView iv_select = holder.getView(R.id.iv_select);
                LinearLayout ll_select = holder.getView(R.id.ll_select);
                LinearLayout ll_edit = holder.getView(R.id.ll_edit);
                LinearLayout ll_del = holder.getView(R.id.ll_del);
                TextView tv_address = holder.getView(R.id.tv_address);
                TextView tv_name = holder.getView(R.id.tv_name);
                TextView tv_mobile = holder.getView(R.id.tv_mobile);
                // The first row always gets the selected icon, so list order decides which address
                // shows as default. For example, after row 0 is deleted and the rest rebind, the
                // new row 0 shows it.
                if (position == 0) {
                    GlideUtil.loadImage(getActivity(), R.drawable.xx_sel, iv_select);
                } else {
                    GlideUtil.loadImage(getActivity(), R.drawable.xx_unsel, iv_select);
                }

                // The getSheng, getShi and getQu values are joined in front of the address only
                // when the address is non-null; otherwise the line is empty.
                tv_address.setText(bean.getAddress() != null ? bean.getSheng() + bean.getShi() + bean.getQu() + bean.getAddress() : "");
                // A row without a name falls back to the current user's nick from UserData.
                tv_name.setText(bean.getName() != null ? bean.getName() : UserData.getInstance().getNick());
                tv_mobile.setText(bean.getMobile() != null ? bean.getMobile() : "");

                //修改
                ll_edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Mode 1 opens the editor on this bean; the add buttons use mode 0 with no
                        // bean.
                        AddAddressAct.actionStart(getActivity(), bean, 1);
                    }
                });

                //删除
                ll_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the one captured when this row was last bound, so rows after
                        // a deletion must be rebound to keep it current.
                        delAddressId = bean.getId();
                        delPosition = position;
                        delAddress();
                    }
                });

                ll_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Marks this address default with flag 1 and its area id, then reloads the
                        // whole list on success.
                        addressUtil.editDefaultAddress(bean.getId(), 1, bean.getAreaId(), new RequestCallBack() {
                            @Override
                            public void success(Object obj) {
                                initDataList();
                            }
                        });
                    }
                });

                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //发送选择了地址事件
                        postEvent(MessageEvent.MY_SELECT_ADDRESS,bean);
                        finish();
                    }
                });
            }
        };


        recyclerViewContent.setAdapter(adapter);

    }

    //删除收货地址
    private void delAddress() {
        addressUtil.delAddress(delAddressId, new RequestCallBack() {
            @Override
            public void success(Object obj) {
                // The row is removed locally instead of reloading. notifyItemRemoved animates it
                // out, and notifyItemRangeChanged rebinds the rows from delPosition on so their
                // captured positions shift down. For example, deleting row 1 of 4 leaves 3 rows,
                // and the old row 2 rebinds as position 1.
                dataList.remove(delPosition);
                adapter.notifyItemRemoved(delPosition);
                adapter.notifyItemRangeChanged(delPosition, dataList.size());
            }
        });
    }

    public static void actionStart(Context context) {
        Bundle bundle = new Bundle();
        IntentUtil.intentToActivity(context, AddressManagementAct.class, bundle);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, since the generated binder finds the views through
        // the window's decor view.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_add, R.id.btn_add2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                AddAddressAct.actionStart(getActivity(), null, 0);
                break;
            case R.id.btn_add2:
                AddAddressAct.actionStart(getActivity(), null, 0);
                break;
        }
    }

    /**
     * Runs on the main thread. Both add and edit events reload the list from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent messageEvent) {
        if (messageEvent.getId() == MessageEvent.MY_ADD_ADDRESS) {
            initDataList();
        }
        if (messageEvent.getId() == MessageEvent.MY_EDIT_ADDRESS) {
            initDataList();
        }

    }
}
