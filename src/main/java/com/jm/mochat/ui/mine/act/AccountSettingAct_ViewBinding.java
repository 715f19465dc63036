/*
 * Attaches a click listener to each of AccountSettingAct's twelve settings rows, and each listener
 * passes the tapped view to the activity's onViewClicked so its switch can choose by id. No view
 * is stored in an activity field. The binding keeps each row in its own field only so unbind can
 * detach the listeners. Every row is required, so a layout that lacks any of these ids makes
 * binding throw.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class AccountSettingAct_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private AccountSettingAct target;

    /**
     * One field per row, in the same order as the lookups below and the detach calls in unbind.
     */
    private View view2131297336;
    private View view2131297510;
    private View view2131297462;
    private View view2131297373;
    private View view2131297445;
    private View view2131297327;
    private View view2131297331;
    private View view2131297324;
    private View view2131297412;
    private View view2131297514;
    private View view2131297513;
    private View view2131297550;

    @UiThread
    public AccountSettingAct_ViewBinding(AccountSettingAct target) {
        // Searches from the window's decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountSettingAct_ViewBinding(final AccountSettingAct target, View source) {
        this.target = target;

        View view;
        // This lookup and each later one throw if the id is missing, and name the target method in
        // the message.
        view = Utils.findRequiredView(source, R.id.tv_alter_psw, "method 'onViewClicked'");
        view2131297336 = view;
        // Debouncing drops a second tap that arrives before the first has been handled, so a
        // double tap opens one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
        view2131297510 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_msg_notice, "method 'onViewClicked'");
        view2131297462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Taps here reach the cache-clearing case, which shows the confirmation dialog.
        view = Utils.findRequiredView(source, R.id.tv_clear_cache, "method 'onViewClicked'");
        view2131297373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Taps here reach the logout case, which passes the session id to the settings helper.
        view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
        view2131297445 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_account_safety, "method 'onViewClicked'");
        view2131297327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address_management, "method 'onViewClicked'");
        view2131297331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
        view2131297324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
        view2131297412 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two protocol rows get separate listeners, but both call the same method; only the
        // view id separates them in the activity's switch.
        view = Utils.findRequiredView(source, R.id.tv_protocol_user, "method 'onViewClicked'");
        view2131297514 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol_secret, "method 'onViewClicked'");
        view2131297513 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The last row, the service chat, is wired the same way as the others.
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
        view2131297550 = view;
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
        // The activity has no bound fields to clear, so after this guard only the listeners need
        // detaching.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each kept row loses its listener and its reference here, so the views no longer point
        // back to the activity once unbound.
        view2131297336.setOnClickListener(null);
        view2131297336 = null;
        view2131297510.setOnClickListener(null);
        view2131297510 = null;
        view2131297462.setOnClickListener(null);
        view2131297462 = null;
        view2131297373.setOnClickListener(null);
        view2131297373 = null;
        view2131297445.setOnClickListener(null);
        view2131297445 = null;
        view2131297327.setOnClickListener(null);
        view2131297327 = null;
        view2131297331.setOnClickListener(null);
        view2131297331 = null;
        view2131297324.setOnClickListener(null);
        view2131297324 = null;
        view2131297412.setOnClickListener(null);
        view2131297412 = null;
        view2131297514.setOnClickListener(null);
        view2131297514 = null;
        view2131297513.setOnClickListener(null);
        view2131297513 = null;
        view2131297550.setOnClickListener(null);
        view2131297550 = null;
    }
}
