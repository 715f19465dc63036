/*
 * Connects AboutAppAct's annotated fields to views in its layout and routes taps on the
 * version-check row to onViewClicked; unbind undoes both steps and can run only once.
 */
package com.jm.mochat.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;

public class AboutAppAct_ViewBinding implements Unbinder {
    private AboutAppAct target;

    private View view2131296706;

    @UiThread
    public AboutAppAct_ViewBinding(AboutAppAct target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutAppAct_ViewBinding(final AboutAppAct target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, and names the field
        // in the message.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.webViewContent = Utils.findRequiredViewAsType(source, R.id.webView_content, "field 'webViewContent'", WebView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_new, "field 'ivNew'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_check_version, "method 'onViewClicked'");
        view2131296706 = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one has been
        // handled.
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
        AboutAppAct target = this.target;
        // Because target is cleared on the first call, a second unbind fails fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvContent = null;
        target.webViewContent = null;
        target.tvVersion = null;
        target.ivNew = null;

        view2131296706.setOnClickListener(null);
        view2131296706 = null;
    }
}
