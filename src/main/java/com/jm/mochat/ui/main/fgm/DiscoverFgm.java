/*
 * Discover tab: a static page of entry rows that loads no data. Each row's click is routed by view
 * id in onViewClicked to the screen it opens. The binder made in onCreateView is released in
 * onDestroyView.
 */
package com.jm.mochat.ui.main.fgm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarFragment;
import com.jm.mochat.ui.circle.act.CircleOfFriendsAct;
import com.jm.mochat.ui.mine.act.MyQRcodeAct;
import com.jm.mochat.ui.mine.act.ScanQRcodeAct;
import com.jm.mochat.ui.shop.act.ShopHomeAct;
import com.jm.mochat.ui.world.act.MyVideoAct;
import com.jm.mochat.ui.world.act.WorldAct;

/**
 * 发现：朋友圈、视频、我的视频、扫一扫、收付款、商城
 */
public class DiscoverFgm extends MyTitleBarFragment {

    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int layoutResID() {
        return R.layout.fragment_discover_fgm;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    /**
     * No setup is needed beyond the bound click handlers.
     */
    @Override
    public void initViewAndUtil(View view) {

    }

    /**
     * These ids must match the cases below; an id listed here without a case falls to default and
     * does nothing.
     */
    @OnClick({R.id.tv_circle, R.id.tv_world, R.id.tv_my_video, R.id.tv_scan, R.id.tv_pay_code, R.id.tv_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_circle:
                CircleOfFriendsAct.actionStart(getActivity());
                break;
            case R.id.tv_world:
                WorldAct.actionStart(getActivity());
                break;
            case R.id.tv_my_video:
                MyVideoAct.actionStart(getActivity());
                break;
            case R.id.tv_scan:
                ScanQRcodeAct.actionStart(getActivity(), 0);
                break;
            case R.id.tv_pay_code:
                // MyQRcodeAct opens here with QR_CODE_TYPE_GATHERING, while MineFgm opens the same
                // screen with QR_CODE_TYPE_CARD.
                MyQRcodeAct.actionStart(getActivity(), MyQRcodeAct.QR_CODE_TYPE_GATHERING);
                break;
            case R.id.tv_shop:
                ShopHomeAct.actionStart(getActivity());
                break;
            default:
                break;
        }
    }

    /**
     * This page has nothing to fetch.
     */
    @Override
    public void initNetLink() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
