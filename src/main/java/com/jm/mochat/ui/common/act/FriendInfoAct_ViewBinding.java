/*
 * Looks up FriendInfoAct's views in the given root, fills nine of its fields, and attaches one
 * shared debouncing listener to six views, which forwards every click to onViewClicked. Three of
 * the clicked views also fill fields; the other three are held only by this class. unbind nulls
 * the nine fields, then detaches the listener from all six kept views and drops them. Any missing
 * id or mismatched class makes construction throw, so the layout must contain every bound view.
 */
package com.jm.mochat.ui.common.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.mochat.R;

/**
 * Binds FriendInfoAct's views and its six click targets, and clears them in unbind.
 */
public class FriendInfoAct_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind, which makes any second unbind throw.
     */
    private FriendInfoAct target;
    /**
     * The clicked views are kept only so unbind can remove their listeners.
     */
    private View ivHeadView;
    private View tvSettingSpeakingView;
    private View tvNoRedPackView;
    private View tvAlterRemarkView;
    private View btnChatView;
    private View tvUserPhotoView;

    @UiThread
    public FriendInfoAct_ViewBinding(FriendInfoAct target) {
        // Searches the window's decor view, so the content view has to be set before this
        // constructor is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FriendInfoAct_ViewBinding(final FriendInfoAct target, View source) {
        this.target = target;

        View view;
        // All six clickable views share onViewClicked, which tells them apart by id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        };
        // The view is found once, cast into the ivHead field and kept, so the field and the
        // listener refer to the same object.
        view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
        target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
        ivHeadView = view;
        view.setOnClickListener(click);
        // Plain lookups with no listener.
        target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.llNoRedPack = Utils.findRequiredViewAsType(source, R.id.ll_no_red_pack, "field 'llNoRedPack'", LinearLayout.class);
        // Like ivHead and tvNoRedPack, tvSettingSpeaking is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.tv_setting_speaking, "field 'tvSettingSpeaking' and method 'onViewClicked'");
        target.tvSettingSpeaking = Utils.castView(view, R.id.tv_setting_speaking, "field 'tvSettingSpeaking'", TextView.class);
        tvSettingSpeakingView = view;
        view.setOnClickListener(click);
        target.llSetSpeaking = Utils.findRequiredViewAsType(source, R.id.ll_set_speaking, "field 'llSetSpeaking'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_no_red_pack, "field 'tvNoRedPack' and method 'onViewClicked'");
        target.tvNoRedPack = Utils.castView(view, R.id.tv_no_red_pack, "field 'tvNoRedPack'", TextView.class);
        tvNoRedPackView = view;
        view.setOnClickListener(click);
        // These three have no field; they are bound only for their clicks.
        tvAlterRemarkView = Utils.findRequiredView(source, R.id.tv_alter_remark, "method 'onViewClicked'");
        tvAlterRemarkView.setOnClickListener(click);
        btnChatView = Utils.findRequiredView(source, R.id.btn_chat, "method 'onViewClicked'");
        btnChatView.setOnClickListener(click);
        tvUserPhotoView = Utils.findRequiredView(source, R.id.tv_user_photo, "method 'onViewClicked'");
        tvUserPhotoView.setOnClickListener(click);
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendInfoAct target = this.target;
        // Throws if unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the nine fields assigned in the constructor are nulled; the three click-only views
        // have no field to clear.
        target.ivHead = null;
        target.tvNickname = null;
        target.ivSex = null;
        target.tvMobile = null;
        target.tvAccount = null;
        target.llNoRedPack = null;
        target.tvSettingSpeaking = null;
        target.llSetSpeaking = null;
        target.tvNoRedPack = null;

        // Each kept view loses its listener before its reference is dropped, so no view calls
        // onViewClicked after unbind.
        ivHeadView.setOnClickListener(null);
        ivHeadView = null;
        tvSettingSpeakingView.setOnClickListener(null);
        tvSettingSpeakingView = null;
        tvNoRedPackView.setOnClickListener(null);
        tvNoRedPackView = null;
        tvAlterRemarkView.setOnClickListener(null);
        tvAlterRemarkView = null;
        btnChatView.setOnClickListener(null);
        btnChatView = null;
        tvUserPhotoView.setOnClickListener(null);
        tvUserPhotoView = null;
    }
}
