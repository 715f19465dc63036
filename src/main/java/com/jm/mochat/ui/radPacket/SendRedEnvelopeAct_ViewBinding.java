/*
 * Fills SendRedEnvelopeAct's name, money, amount, balance, submit and root fields from the view
 * tree. The submit button and the root layout each get their own debouncing listener that calls
 * onViewClicked, which must tell them apart by id. Both raw views are stored so that unbind can
 * detach the listeners. A missing id or a mismatched type makes the constructor throw, so the
 * layout must contain all six views.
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

/**
 * Binds the private red-envelope form. The submit button and the root layout (tapped to hide the
 * keyboard) both go to onViewClicked.
 */
public class SendRedEnvelopeAct_ViewBinding implements Unbinder {
    private SendRedEnvelopeAct target;

    private View btnSubmitView;
    private View llRedEnvelopeRootView;

    @UiThread
    public SendRedEnvelopeAct_ViewBinding(SendRedEnvelopeAct target) {
        // Uses the decor view as the root, so the content view must be set before this constructor
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SendRedEnvelopeAct_ViewBinding(final SendRedEnvelopeAct target, View source) {
        this.target = target;

        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.editMoney = Utils.findRequiredViewAsType(source, R.id.edit_money, "field 'editMoney'", EditText.class);
        // The view is found once as a plain View so that it can be cast into the field and also
        // given a listener.
        View btnSubmitFound = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(btnSubmitFound, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = btnSubmitFound;
        btnSubmitFound.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        // The root's listener receives only taps that no child view consumes.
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
        SendRedEnvelopeAct target = this.target;
        // unbind works only once: target is nulled before the fields are cleared, so a second call
        // throws here instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editName = null;
        target.editMoney = null;
        target.btnSubmit = null;
        target.tvAmount = null;
        target.tvBalance = null;
        target.llRedEnvelopeRoot = null;

        // The saved references are separate from the activity's fields, so the listeners can still
        // be removed after those fields were nulled above.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
        llRedEnvelopeRootView.setOnClickListener(null);
        llRedEnvelopeRootView = null;
    }
}
