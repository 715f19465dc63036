/*
 * Connects WalletDetailsAct's view fields to views found by id in a source view. Clicks on the
 * four tab containers and the date label are forwarded to WalletDetailsAct.onViewClicked through
 * debouncing listeners. The views that received listeners are kept so unbind can detach them;
 * unbind also nulls every bound field and may run only once.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Keeps the activity until unbind, which also uses it to detect a second call.
 */
public class WalletDetailsAct_ViewBinding implements Unbinder {
    private WalletDetailsAct target;

    /**
     * Views given click listeners, remembered only so unbind can clear those listeners.
     */
    private View allClickView;
    private View rechargeClickView;
    private View redPacketClickView;
    private View refundClickView;
    private View selectDateClickView;

    @UiThread
    public WalletDetailsAct_ViewBinding(WalletDetailsAct target) {
        // Activity form: searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WalletDetailsAct_ViewBinding(final WalletDetailsAct target, View source) {
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is missing from
        // the layout; castView does the same when the view has another type.
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
        // The container is looked up once and stored both as the field and in allClickView. Its
        // clicks pass the clicked view to onViewClicked, whose switch tells the sources apart by
        // id.
        View allView = Utils.findRequiredView(source, R.id.ll_all, "field 'llAll' and method 'onViewClicked'");
        target.llAll = Utils.castView(allView, R.id.ll_all, "field 'llAll'", FrameLayout.class);
        allClickView = allView;
        allView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
        target.viewRecharge = Utils.findRequiredView(source, R.id.view_recharge, "field 'viewRecharge'");
        View rechargeView = Utils.findRequiredView(source, R.id.ll_recharge, "field 'llRecharge' and method 'onViewClicked'");
        target.llRecharge = Utils.castView(rechargeView, R.id.ll_recharge, "field 'llRecharge'", FrameLayout.class);
        rechargeClickView = rechargeView;
        rechargeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvRedPacket = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tvRedPacket'", TextView.class);
        target.viewRedPacket = Utils.findRequiredView(source, R.id.view_red_packet, "field 'viewRedPacket'");
        View redPacketView = Utils.findRequiredView(source, R.id.ll_red_packet, "field 'llRedPacket' and method 'onViewClicked'");
        target.llRedPacket = Utils.castView(redPacketView, R.id.ll_red_packet, "field 'llRedPacket'", FrameLayout.class);
        redPacketClickView = redPacketView;
        redPacketView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvRefund = Utils.findRequiredViewAsType(source, R.id.tv_refund, "field 'tvRefund'", TextView.class);
        target.viewRefund = Utils.findRequiredView(source, R.id.view_refund, "field 'viewRefund'");
        View refundView = Utils.findRequiredView(source, R.id.ll_refund, "field 'llRefund' and method 'onViewClicked'");
        target.llRefund = Utils.castView(refundView, R.id.ll_refund, "field 'llRefund'", FrameLayout.class);
        refundClickView = refundView;
        refundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The date label is both a bound field and a click source, handled by the tv_select_date
        // case in onViewClicked.
        View dateView = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
        target.tvSelectDate = Utils.castView(dateView, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
        selectDateClickView = dateView;
        dateView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Plain bound fields with no click handling.
        target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
        target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WalletDetailsAct target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.tvAll = null;
        target.viewAll = null;
        target.llAll = null;
        target.tvRecharge = null;
        target.viewRecharge = null;
        target.llRecharge = null;
        target.tvRedPacket = null;
        target.viewRedPacket = null;
        target.llRedPacket = null;
        target.tvRefund = null;
        target.viewRefund = null;
        target.llRefund = null;
        target.tvSelectDate = null;
        target.recyclerViewContent = null;
        target.smartRefreshLayout = null;
        target.llTotal = null;
        target.tvExpend = null;
        target.tvIncome = null;

        // Removing the listeners stops these views from calling back into the activity.
        allClickView.setOnClickListener(null);
        allClickView = null;
        rechargeClickView.setOnClickListener(null);
        rechargeClickView = null;
        redPacketClickView.setOnClickListener(null);
        redPacketClickView = null;
        refundClickView.setOnClickListener(null);
        refundClickView = null;
        selectDateClickView.setOnClickListener(null);
        selectDateClickView = null;
    }
}
