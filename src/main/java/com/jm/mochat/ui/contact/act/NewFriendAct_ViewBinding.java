/*
 * Assigns NewFriendAct's refresh layout and RecyclerView from the root view, and nulls both in
 * unbind() so the activity stops holding those views. A missing id makes the lookup throw rather
 * than leave a null field.
 */
package com.jm.mochat.ui.contact.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the friend-request list and its refresh layout. No click handlers are set here.
 */
public class NewFriendAct_ViewBinding implements Unbinder {
    private NewFriendAct target;

    @UiThread
    public NewFriendAct_ViewBinding(NewFriendAct target) {
        // With no root given, it searches the activity's window decor view, which needs the
        // content view to be set already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewFriendAct_ViewBinding(NewFriendAct target, View source) {
        this.target = target;

        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh_layout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewFriendAct target = this.target;
        // Guards against a second unbind(), since the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerViewContent = null;
    }
}
