/*
 * Binds ReleaseVideoAct's view fields and click handling to a view tree, and undoes this in
 * unbind. The constructor looks up each required view by id and stores it in the matching target
 * field. For cv_video and btn_finish it also keeps the view and installs a debouncing listener
 * that calls onViewClicked. unbind nulls the fields, removes those listeners, and may run only
 * once.
 */
package com.jm.mochat.ui.world.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.mochat.R;


public class ReleaseVideoAct_ViewBinding implements Unbinder {
    private ReleaseVideoAct target;

    private View cvVideoView;
    private View btnFinishView;

    @UiThread
    public ReleaseVideoAct_ViewBinding(ReleaseVideoAct target) {
        // With only the activity given, the window's decor view is searched, so the content layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReleaseVideoAct_ViewBinding(final ReleaseVideoAct target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is missing or the view has the wrong type; the
        // quoted text names the field in that error.
        target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
        target.ivVideoImg = Utils.findRequiredViewAsType(source, R.id.iv_video_img, "field 'ivVideoImg'", ImageView.class);
        target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cv_video, "field 'cvVideo' and method 'onViewClicked'");
        target.cvVideo = Utils.castView(view, R.id.cv_video, "field 'cvVideo'", CardView.class);
        // The view is kept so that unbind can remove its listener later.
        cvVideoView = view;
        // The debouncing listener swallows rapid repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
        target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
        btnFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReleaseVideoAct target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editContent = null;
        target.ivVideoImg = null;
        target.tvDuration = null;
        target.cvVideo = null;
        target.btnFinish = null;

        // Listeners are removed so the views no longer hold a reference to the activity.
        cvVideoView.setOnClickListener(null);
        cvVideoView = null;
        btnFinishView.setOnClickListener(null);
        btnFinishView = null;
    }
}
