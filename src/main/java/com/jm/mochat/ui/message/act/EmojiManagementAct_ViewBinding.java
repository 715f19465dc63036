/*
 * Binds EmojiManagementAct's recycler view, delete text and delete bar from the layout, and routes
 * clicks on the delete text to onViewClicked. unbind sets those fields to null and removes the
 * click listener, so the activity's method is no longer reached through this binding.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class EmojiManagementAct_ViewBinding implements Unbinder {
    private EmojiManagementAct target;

    /**
     * Keeps a reference to the delete view so that unbind can detach its listener.
     */
    private View view2131297397;

    @UiThread
    public EmojiManagementAct_ViewBinding(EmojiManagementAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmojiManagementAct_ViewBinding(final EmojiManagementAct target, View source) {
        this.target = target;

        View view;
        target.recyclerViewContent = Utils.findRequiredViewAsType(source, R.id.recyclerView_content, "field 'recyclerViewContent'", RecyclerView.class);
        // The description names both the field and the method, so the error thrown for a missing
        // view mentions both.
        view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onViewClicked'");
        target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
        view2131297397 = view;
        // Uses a debouncing listener, so rapid repeated taps on delete are collapsed before they
        // reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.flDel = Utils.findRequiredViewAsType(source, R.id.fl_del, "field 'flDel'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmojiManagementAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewContent = null;
        target.tvDel = null;
        target.flDel = null;

        // Detaches the listener before dropping the stored reference.
        view2131297397.setOnClickListener(null);
        view2131297397 = null;
    }
}
