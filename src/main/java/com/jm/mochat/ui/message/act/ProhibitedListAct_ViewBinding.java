/*
 * Looks up the RecyclerView with id recyclerView_content, stores it in ProhibitedListAct's
 * recyclerView field, and sets that field back to null on unbind.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class ProhibitedListAct_ViewBinding implements Unbinder {
    private ProhibitedListAct target;

    @UiThread
    public ProhibitedListAct_ViewBinding(ProhibitedListAct target) {
        // With no root view given, the lookup searches the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProhibitedListAct_ViewBinding(ProhibitedListAct target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProhibitedListAct target = this.target;
        // A second unbind call fails fast here instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
