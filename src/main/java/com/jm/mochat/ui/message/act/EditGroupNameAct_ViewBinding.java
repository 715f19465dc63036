/*
 * Binds EditGroupNameAct's edtName field to the R.id.edt_name view, which the one-argument
 * constructor looks up in the activity's decor view, and clears that field again on unbind. The
 * lookup throws if the view is missing.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jm.core.common.widget.edittext.MyClearEditText;
import com.jm.mochat.R;

public class EditGroupNameAct_ViewBinding implements Unbinder {
    private EditGroupNameAct target;

    @UiThread
    public EditGroupNameAct_ViewBinding(EditGroupNameAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditGroupNameAct_ViewBinding(EditGroupNameAct target, View source) {
        this.target = target;

        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", MyClearEditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditGroupNameAct target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtName = null;
    }
}
