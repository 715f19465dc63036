/*
 * Binds AccountAndSecurityAct's views and routes taps on the mobile row, the change-password row
 * and the logout button to its single onViewClicked, which tells them apart by view id. Each row
 * with a listener is kept in a field so unbind can detach it. unbind also nulls the activity's
 * fields and refuses to run twice.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class AccountAndSecurityAct_ViewBinding implements Unbinder {
    private AccountAndSecurityAct target;

    private View view2131296737;
    private View view2131296703;
    private View view2131296362;

    @UiThread
    public AccountAndSecurityAct_ViewBinding(AccountAndSecurityAct target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountAndSecurityAct_ViewBinding(final AccountAndSecurityAct target, View source) {
        this.target = target;

        View view;
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        // The mobile row is both stored in a field and given a listener, so it is looked up once
        // and then cast to LinearLayout; a view of another type throws.
        view = Utils.findRequiredView(source, R.id.ll_mobile, "field 'llMobile' and method 'onViewClicked'");
        target.llMobile = Utils.castView(view, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
        view2131296737 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The tapped view is passed through so the activity's switch can choose the action
                // by id.
                target.onViewClicked(p0);
            }
        });
        target.tvChangePsw = Utils.findRequiredViewAsType(source, R.id.tv_change_psw, "field 'tvChangePsw'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_change_psw, "field 'llChangePsw' and method 'onViewClicked'");
        target.llChangePsw = Utils.castView(view, R.id.ll_change_psw, "field 'llChangePsw'", LinearLayout.class);
        view2131296703 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The logout button has no field in the activity, so only its listener is kept here.
        view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
        view2131296362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountAndSecurityAct target = this.target;
        // A second call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMobile = null;
        target.llMobile = null;
        target.tvChangePsw = null;
        target.llChangePsw = null;

        // The listeners are removed from the kept views so they no longer hold the activity after
        // unbind.
        view2131296737.setOnClickListener(null);
        view2131296737 = null;
        view2131296703.setOnClickListener(null);
        view2131296703 = null;
        view2131296362.setOnClickListener(null);
        view2131296362 = null;
    }
}
