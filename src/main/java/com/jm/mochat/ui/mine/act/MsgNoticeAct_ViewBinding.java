/*
 * Binds MsgNoticeAct's sbSwitch field to the sb_switch view and clears it again in unbind. The
 * single-argument constructor looks the view up in the window's decor view. The required-view
 * lookup throws if the layout lacks that id, and a second unbind throws because target is already
 * null.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.SwitchButton;
import com.jm.mochat.R;

public class MsgNoticeAct_ViewBinding implements Unbinder {
    private MsgNoticeAct target;

    @UiThread
    public MsgNoticeAct_ViewBinding(MsgNoticeAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgNoticeAct_ViewBinding(MsgNoticeAct target, View source) {
        this.target = target;
        target.sbSwitch = Utils.findRequiredViewAsType(source, R.id.sb_switch, "field 'sbSwitch'", SwitchButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgNoticeAct target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.sbSwitch = null;
    }
}
