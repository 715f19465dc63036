package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.WalletDetailBean;
import com.jm.mochat.ui.mine.util.WalletDetailUtil;
import com.jm.mochat.utils.xp.XPRefreshLoadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 提现记录页面
 */

public class WithdrawalsRecordAct extends MyTitleBarActivity {
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;// Nội dung
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;// Hỗ trợ làm mới

    private BaseRecyclerAdapter<WalletDetailBean> adapter;
    private List<WalletDetailBean> dataList;// Danh sách các mặt hàng
    private LinearLayoutManager layoutManager;// quản lý việc bố cục RecyclerView
    private XPRefreshLoadUtil<WalletDetailBean> refreshLoadUtil;// Làm mới công cụ tải

    private WalletDetailUtil walletDetailUtil;// hồ sơ rút tiền

    @Override
    protected int layoutResID() {
        return R.layout.activity_withdrawals_record;
    }

    @Override
    protected void initTitle() {
        setTitle(true,getString(R.string.withdrawalsrecord_act_title));
    }

    @Override
    public void initViewAndUtil() {
        // The list must exist before the adapter is built, because the adapter is created around
        // this same list instance.
        initDataList();
        initRecyclerView();
    }
    // Khởi tạo một số mục dữ liệu
    private void initDataList() {
        // This one list object is shared by the adapter and the refresh helper. Replacing it would
        // separate them.
        dataList = new ArrayList<>();
        walletDetailUtil = new WalletDetailUtil(this);

    }
    // Khởi tạo RecyclerView
    private void initRecyclerView() {
        // quản lý việc bố cục RecyclerView
        layoutManager = new LayoutManagerTool.Builder(this, recyclerViewContent).build().linearLayoutMgr();

        adapter = new BaseRecyclerAdapter<WalletDetailBean>(this, R.layout.item_withdrawals_record, dataList) {
            @Override
            public void convert(ViewHolder holder, WalletDetailBean bean, int position) {
                TextView tvNumber = holder.getView(R.id.tv_number);// số tài khoản ngân hàng
                TextView tvMoney = holder.getView(R.id.tv_money); // Số tiền rút
                TextView tvDate = holder.getView(R.id.tv_date);// ngày rút
                TextView tvState = holder.getView(R.id.tv_state);//trạng thái rút tiền

                // Rows are recycled, so null values are set to "" rather than skipped, which keeps
                // old text from staying on screen.
                if (bean.getAlipay() != null) {
                    tvNumber.setText(bean.getAlipay());
                } else {
                    tvNumber.setText("");
                }
                tvMoney.setText(StringUtil.doubleToString(bean.getAmount()));// Số tiền rút
                tvDate.setText(bean.getCreateTime() != null ? bean.getCreateTime() : "");// ngày rút
                // Maps state to text: 1 and 3 show "申请成功", 2 shows "申请失败", and every other value
                // shows "待完成".
                tvState.setText(bean.getState() == 1 ? "申请成功" : bean.getState() == 2 ? "申请失败" : bean.getState() == 3 ? "申请成功" : "待完成");
            }
        };

        recyclerViewContent.setAdapter(adapter);

        // quản lý bộ tải lại dữ liệu
        initRefreshUtil();
    }

    // Khởi tạo bộ tải lại dữ liệu
    private void initRefreshUtil() {
        // hỗ trợ làm mới. Bắt đầu làm mới
        refreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), smartRefreshLayout);
        // The helper calls back with pageSize and pageNum for each refresh or load-more, and fills
        // dataList from the results.
        refreshLoadUtil.startRefresh(dataList, adapter,
                new XPRefreshLoadUtil.RefreshLoadCallBack() {
                    @Override
                    public void httpListRecord(int pageSize, int pageNum) {
                        setRefreshLoad(pageSize,pageNum);
                    }
                });
    }

    private void setRefreshLoad(int pageSize,int pageNum) {
        // Phương thức yêu cầu lấy dữ liệu
        walletDetailUtil.httpWithdrawalsRecord(pageSize,pageNum, new RequestCallBack() {
            @Override
            public void success(Object obj) {
                JSONObject resp= (JSONObject) obj;
                // The list is updated only when a "data" object is present. Otherwise the current
                // rows stay.
                if (resp.optJSONObject("data") != null) {
                    refreshLoadUtil.refreshListData(resp.optJSONObject("data"), WalletDetailBean.class);
                }
                // Stops the refresh indicator on every response, whether or not there was data.
                refreshLoadUtil.stopRefreshLoad();
            }

            @Override
            public void error(Object obj) {
                super.error(obj);

                // Stops the indicator on failure too, so it never keeps spinning.
                refreshLoadUtil.stopRefreshLoad();
            }
        });
    }

    /**
     * Khởi chạy hoạt động
     *
     * @param context Bối cảnh, đề xuất sử dụng hoạt động, tránh rò rỉ bộ nhớ
     */
    public static void actionStart(final Context context) {
        IntentUtil.intentToActivity(context, WithdrawalsRecordAct.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {
    }
}
