/*
 * Connects UserInfoAct's fields and click handler to views in its layout. The constructor looks up
 * four required views and assigns them to the activity, then attaches a debouncing click listener
 * to the photo and chat views that forwards each click to onViewClicked. unbind reverses all of
 * this and may run only once per binding.
 */
package com.jm.mochat.ui.common.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;

public class UserInfoAct_ViewBinding implements Unbinder {
    private UserInfoAct target;
    private View view2131297604;
    private View view2131296345;

    @UiThread
    public UserInfoAct_ViewBinding(UserInfoAct target) {
        // Without an explicit root, lookups start from the window's decor view, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoAct_ViewBinding(final UserInfoAct target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_user_photo, "method 'onViewClicked'");
        // The clickable views are kept so unbind can detach their listeners later.
        view2131297604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_chat, "method 'onViewClicked'");
        view2131296345 = view;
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
        UserInfoAct target = this.target;
        // Clearing target first makes a second unbind call throw instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivHead = null;
        target.tvNickname = null;
        target.ivSex = null;
        target.tvAccount = null;

        view2131297604.setOnClickListener(null);
        view2131297604 = null;
        view2131296345.setOnClickListener(null);
        view2131296345 = null;
    }
}
