/*
 * Connects CreateGroupAct's views to its fields and handlers, and undoes the connection on unbind.
 * The constructor looks up iv_head and edt_name in the source view and assigns them to ivHead and
 * edtName. It routes avatar clicks to onViewClicked through a debouncing listener and forwards
 * afterTextChanged from the name field. It keeps the views and the watcher in fields so unbind can
 * detach them.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class CreateGroupAct_ViewBinding implements Unbinder {
    private CreateGroupAct target;

    private View view2131296607;
    private View view2131296469;
    private TextWatcher view2131296469TextWatcher;

    @UiThread
    public CreateGroupAct_ViewBinding(CreateGroupAct target) {
        // Uses the window's decor view as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateGroupAct_ViewBinding(final CreateGroupAct target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, with a message naming the field and method
        // that need it.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
        view2131296607 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_name, "field 'edtName' and method 'afterTextChanged'");
        target.edtName = Utils.castView(view, R.id.edt_name, "field 'edtName'", EditText.class);
        view2131296469 = view;
        // Only afterTextChanged is forwarded; the other two callbacks are empty.
        view2131296469TextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
            }

            @Override
            public void afterTextChanged(Editable p0) {
                target.afterTextChanged(p0);
            }
        };
        ((TextView) view).addTextChangedListener(view2131296469TextWatcher);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateGroupAct target = this.target;
        // unbind can run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.edtName = null;

        view2131296607.setOnClickListener(null);
        view2131296607 = null;
        ((TextView) view2131296469).removeTextChangedListener(view2131296469TextWatcher);
        view2131296469TextWatcher = null;
        view2131296469 = null;
    }
}
