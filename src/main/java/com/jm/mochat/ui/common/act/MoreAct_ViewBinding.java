/*
 * Looks up MoreAct's two SwitchButton views under the window's decor view, or under a given root,
 * and stores them in the activity's fields. unbind() hands them back by nulling those fields.
 */
package com.jm.mochat.ui.common.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.SwitchButton;
import com.jm.mochat.R;

/**
 * Binds MoreAct's two switches. Their clicks are handled by the switches' own listeners.
 */
public class MoreAct_ViewBinding implements Unbinder {
    private MoreAct target;

    @UiThread
    public MoreAct_ViewBinding(MoreAct target) {
        // The whole decor view is the search root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MoreAct_ViewBinding(MoreAct target, View source) {
        this.target = target;

        target.sbNotSee = Utils.findRequiredViewAsType(source, R.id.sb_not_see, "field 'sbNotSee'", SwitchButton.class);
        target.sbNotLetSee = Utils.findRequiredViewAsType(source, R.id.sb_not_let_see, "field 'sbNotLetSee'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MoreAct target = this.target;
        // A second unbind() fails fast here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.sbNotSee = null;
        target.sbNotLetSee = null;
    }
}
