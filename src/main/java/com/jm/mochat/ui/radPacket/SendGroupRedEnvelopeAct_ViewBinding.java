/*
 * Connects SendGroupRedEnvelopeAct's annotated fields to views found under a source view and
 * routes taps on the tip, submit and root views to onViewClicked; unbind undoes all of it. The
 * three clickable views are also kept in fields here, so unbind can clear their listeners after
 * the activity's references are nulled. unbind may run only once per binding; a second call
 * throws.
 */
package com.jm.mochat.ui.radPacket;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class SendGroupRedEnvelopeAct_ViewBinding implements Unbinder {
    private SendGroupRedEnvelopeAct target;

    private View tvTip2View;
    private View btnSubmitView;
    private View llRedEnvelopeRootView;

    @UiThread
    public SendGroupRedEnvelopeAct_ViewBinding(SendGroupRedEnvelopeAct target) {
        // The window's decor view is the search root, so every bound view must be part of the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendGroupRedEnvelopeAct_ViewBinding(final SendGroupRedEnvelopeAct target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException naming the field if the id is not
        // found or, for the typed variants, if the view has another class.
        target.mEditNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'mEditNum'", EditText.class);
        target.mEditMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'mEditMoney'", EditText.class);
        target.mTvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'mTvTip1'", TextView.class);
        View tvTip2Found = Utils.findRequiredView(source, R.id.tv_tip2, "field 'mTvTip2' and method 'onViewClicked'");
        target.mTvTip2 = Utils.castView(tvTip2Found, R.id.tv_tip2, "field 'mTvTip2'", TextView.class);
        tvTip2View = tvTip2Found;
        // DebouncingOnClickListener ignores a second click that arrives before the first has been
        // released on the main thread, which keeps a quick double tap on submit from starting two
        // sends.
        tvTip2Found.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mEditContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'mEditContent'", EditText.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.tvRedEnvelopeMoney = Utils.findRequiredViewAsType(source, R.id.tv_red_envelope_money, "field 'tvRedEnvelopeMoney'", TextView.class);
        View btnSubmitFound = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(btnSubmitFound, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = btnSubmitFound;
        btnSubmitFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvGroupNum = Utils.findRequiredViewAsType(source, R.id.tv_group_num, "field 'tvGroupNum'", TextView.class);
        View llRedEnvelopeRootFound = Utils.findRequiredView(source, R.id.ll_red_envelope_root, "field 'llRedEnvelopeRoot' and method 'onViewClicked'");
        target.llRedEnvelopeRoot = Utils.castView(llRedEnvelopeRootFound, R.id.ll_red_envelope_root, "field 'llRedEnvelopeRoot'", LinearLayout.class);
        llRedEnvelopeRootView = llRedEnvelopeRootFound;
        llRedEnvelopeRootFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SendGroupRedEnvelopeAct target = this.target;
        // Clearing target first makes a repeated unbind fail here instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditNum = null;
        target.mEditMoney = null;
        target.mTvTip1 = null;
        target.mTvTip2 = null;
        target.mEditContent = null;
        target.mTvMoney = null;
        target.tvRedEnvelopeMoney = null;
        target.btnSubmit = null;
        target.tvGroupNum = null;
        target.llRedEnvelopeRoot = null;

        // Removing the listeners stops the views from holding the activity through the anonymous
        // click handlers.
        tvTip2View.setOnClickListener(null);
        tvTip2View = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        llRedEnvelopeRootView.setOnClickListener(null);
        llRedEnvelopeRootView = null;
    }
}
