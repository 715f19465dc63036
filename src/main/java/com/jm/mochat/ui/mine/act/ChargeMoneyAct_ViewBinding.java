/*
 * Connects ChargeMoneyAct's annotated fields and handlers to the views under a root view. It looks
 * up each required view by id and stores it in the activity's field. It attaches a TextWatcher to
 * the amount field that forwards afterTextChanged, and gives the three payment frames and the
 * confirm button debouncing click listeners that all call onViewClicked. The views that carry
 * listeners are also kept in this object's own fields, so unbind can detach exactly those
 * listeners. All binding happens in the constructor; unbind may run once, and afterwards the
 * activity's view fields are null.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class ChargeMoneyAct_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used there to detect a second call.
     */
    private ChargeMoneyAct target;

    private View view2131296454;
    private TextWatcher view2131296454TextWatcher;
    private View view2131296505;
    private View view2131296532;
    private View view2131296529;
    private View view2131296350;

    @UiThread
    public ChargeMoneyAct_ViewBinding(ChargeMoneyAct target) {
        // Uses the window's decor view as the lookup root, so any view in the activity's layout
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChargeMoneyAct_ViewBinding(final ChargeMoneyAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing, naming both the field
        // and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.edit_money, "field 'editMoney' and method 'afterTextChanged'");
        target.editMoney = Utils.castView(view, R.id.edit_money, "field 'editMoney'", EditText.class);
        view2131296454 = view;
        // Only the after-change callback is forwarded; the other two TextWatcher methods are left
        // empty.
        view2131296454TextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                target.afterTextChanged(s);
            }
        };
        ((TextView) view).addTextChangedListener(view2131296454TextWatcher);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.ivAliPay = Utils.findRequiredViewAsType(source, R.id.iv_ali_pay, "field 'ivAliPay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_ali_pay, "field 'flAliPay' and method 'onViewClicked'");
        target.flAliPay = Utils.castView(view, R.id.fl_ali_pay, "field 'flAliPay'", FrameLayout.class);
        view2131296505 = view;
        // DebouncingOnClickListener suppresses repeated clicks that arrive before the previous one
        // is processed, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivWechatPay = Utils.findRequiredViewAsType(source, R.id.iv_wechat_pay, "field 'ivWechatPay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_wechat_pay, "field 'flWechatPay' and method 'onViewClicked'");
        target.flWechatPay = Utils.castView(view, R.id.fl_wechat_pay, "field 'flWechatPay'", FrameLayout.class);
        view2131296532 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivUnionPay = Utils.findRequiredViewAsType(source, R.id.iv_union_pay, "field 'ivUnionPay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.fl_union_pay, "field 'flUnionPay' and method 'onViewClicked'");
        target.flUnionPay = Utils.castView(view, R.id.fl_union_pay, "field 'flUnionPay'", FrameLayout.class);
        view2131296529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm_recharge, "field 'btnConfirmRecharge' and method 'onViewClicked'");
        target.btnConfirmRecharge = Utils.castView(view, R.id.btn_confirm_recharge, "field 'btnConfirmRecharge'", Button.class);
        view2131296350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These two views have no handlers, so only their fields are filled.
        target.llBbcRecharge = Utils.findRequiredViewAsType(source, R.id.ll_bbc_recharge, "field 'llBbcRecharge'", LinearLayout.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChargeMoneyAct target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so the activity no longer holds the views after
        // unbinding.
        target.editMoney = null;
        target.tvMoney = null;
        target.ivAliPay = null;
        target.flAliPay = null;
        target.ivWechatPay = null;
        target.flWechatPay = null;
        target.ivUnionPay = null;
        target.flUnionPay = null;
        target.btnConfirmRecharge = null;
        target.llBbcRecharge = null;
        target.tvBankName = null;

        ((TextView) view2131296454).removeTextChangedListener(view2131296454TextWatcher);
        view2131296454TextWatcher = null;
        view2131296454 = null;
        // Each click listener is detached before its reference is dropped, so the views no longer
        // point back to the activity.
        view2131296505.setOnClickListener(null);
        view2131296505 = null;
        view2131296532.setOnClickListener(null);
        view2131296532 = null;
        view2131296529.setOnClickListener(null);
        view2131296529 = null;
        view2131296350.setOnClickListener(null);
        view2131296350 = null;
    }
}
