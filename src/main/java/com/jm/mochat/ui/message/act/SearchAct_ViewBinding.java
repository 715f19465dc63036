/*
 * Looks up SearchAct's search field, result lists and empty-result views under a root view and
 * stores them in the activity's fields. It also wires the cancel and search texts so that a tap on
 * either calls target.onViewClicked with the tapped view. The two clickable views are kept in this
 * object's own fields because unbind must detach their listeners after it has set the activity's
 * fields to null. Binding can be undone only once: unbind drops the target reference first, so a
 * second call throws.
 */
package com.jm.mochat.ui.message.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class SearchAct_ViewBinding implements Unbinder {
    private SearchAct target;

    /**
     * Held only so unbind can remove the click listener; the same view object is also stored in
     * target.tvCancel.
     */
    private View tvCancelView;
    private View tvSearchView;

    @UiThread
    public SearchAct_ViewBinding(SearchAct target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchAct_ViewBinding(final SearchAct target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing under the root or the view is not of
        // the named class, so a layout mismatch shows up at bind time rather than later.
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        // The debouncing listener drops extra taps that arrive before an earlier tap has been
        // handled. Both texts share one handler, which must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.flSearchBarParent = Utils.findRequiredViewAsType(source, R.id.fl_search_bar_parent, "field 'flSearchBarParent'", FrameLayout.class);
        target.tvNotResult = Utils.findRequiredViewAsType(source, R.id.tv_not_result, "field 'tvNotResult'", TextView.class);
        target.recyclerViewContact = Utils.findRequiredViewAsType(source, R.id.recyclerView_contact, "field 'recyclerViewContact'", RecyclerView.class);
        target.recyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.recyclerView_group, "field 'recyclerViewGroup'", RecyclerView.class);
        target.recyclerViewChat = Utils.findRequiredViewAsType(source, R.id.recyclerView_chat, "field 'recyclerViewChat'", RecyclerView.class);
        target.llNotResult = Utils.findRequiredViewAsType(source, R.id.ll_not_result, "field 'llNotResult'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtSearch = null;
        target.llSearch = null;
        target.tvCancel = null;
        target.tvSearch = null;
        target.flSearchBarParent = null;
        target.tvNotResult = null;
        target.recyclerViewContact = null;
        target.recyclerViewGroup = null;
        target.recyclerViewChat = null;
        target.llNotResult = null;

        // Listeners are removed through the views stored in this object, because the matching
        // target fields were set to null just above.
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}
