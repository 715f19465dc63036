/*
 * Binds InviteGroupChatAct's group image, name, count and join button, and routes clicks on the
 * button to the no-argument onViewClicked. The button view is also held separately so unbind can
 * remove its listener. unbind nulls the activity's four fields and throws if called twice.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

/**
 * Binds InviteGroupChatAct's group views and the join button's click handler.
 */
public class InviteGroupChatAct_ViewBinding implements Unbinder {
    private InviteGroupChatAct target;
    /**
     * The same view as target.btnJoin, held here so the listener can still be removed after that
     * field is nulled.
     */
    private View btnJoinView;

    @UiThread
    public InviteGroupChatAct_ViewBinding(InviteGroupChatAct target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteGroupChatAct_ViewBinding(final InviteGroupChatAct target, View source) {
        this.target = target;

        View view;
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        // The raw view carries the listener, and castView fills the field; a view of the wrong
        // type throws at bind time.
        view = Utils.findRequiredView(source, R.id.btn_join, "field 'btnJoin' and method 'onViewClicked'");
        target.btnJoin = Utils.castView(view, R.id.btn_join, "field 'btnJoin'", Button.class);
        btnJoinView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches onViewClicked
        // once.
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
        InviteGroupChatAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvName = null;
        target.tvNum = null;
        target.btnJoin = null;

        // This still works after target.btnJoin was nulled above, because the listener is removed
        // through the separately held reference.
        btnJoinView.setOnClickListener(null);
        btnJoinView = null;
    }
}
