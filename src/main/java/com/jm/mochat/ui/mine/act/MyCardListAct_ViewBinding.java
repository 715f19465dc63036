/*
 * Binds MyCardListAct's recyclerView and btnGetCode fields and routes button clicks to
 * onViewClicked. The single-argument constructor looks the views up in the window's decor view.
 * The button view is kept in viewBtnGetCode so that unbind can detach its listener, and unbind
 * throws if it has already run. Clicks pass through DebouncingOnClickListener, which drops a click
 * that arrives too soon after another.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class MyCardListAct_ViewBinding implements Unbinder {
    private MyCardListAct target;

    private View viewBtnGetCode;

    @UiThread
    public MyCardListAct_ViewBinding(MyCardListAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCardListAct_ViewBinding(final MyCardListAct target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        View view;
        // One lookup serves both the field and the click method, which is why the error
        // description names both.
        view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
        viewBtnGetCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCardListAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.btnGetCode = null;

        // Detaching the listener means the view no longer calls into the unbound target.
        viewBtnGetCode.setOnClickListener(null);
        viewBtnGetCode = null;
    }
}
