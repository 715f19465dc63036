/*
 * World home screen that swaps between two fragments in fl_parent, a WorldFgm and a
 * FriendWorldFgm, both created with type 0. The world tab shows first. Tapping tv_world or
 * tv_friend calls setClickType, which switches only when the chosen fragment is not already
 * showing and disables the active tab's text. nowFgm tracks the visible fragment, so both
 * switching and result relaying act on it.
 */
package com.jm.mochat.ui.world.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.utils.FgmSwitchUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.ui.world.fgm.FriendWorldFgm;
import com.jm.mochat.ui.world.fgm.WorldFgm;

/**
 * 世界首页
 */


public class WorldAct extends MyTitleBarActivity {


    @BindView(R.id.tv_world)
    TextView tvWorld;
    @BindView(R.id.tv_friend)
    TextView tvFriend;
    @BindView(R.id.fl_parent)
    FrameLayout flParent;
    private Fragment worldFgm;
    private Fragment friendWorldFgm;
    /**
     * After initFgm this holds one of the two fragments and is updated on every switch.
     */
    private Fragment nowFgm;
    private FgmSwitchUtil fgmSwitchUtil;

    @Override
    public void initViewAndUtil() {
        initFgm();
    }


    private void initFgm() {
        fgmSwitchUtil = new FgmSwitchUtil(this,R.id.fl_parent);
        worldFgm = new WorldFgm();
        Bundle bundle=new Bundle();
        bundle.putInt("type",0);
        worldFgm.setArguments(bundle);
        friendWorldFgm = new FriendWorldFgm();
        Bundle bundle1=new Bundle();
        bundle1.putInt("type",0);
        friendWorldFgm.setArguments(bundle1);
        // Only the world fragment is shown here; the friend fragment is first handed to
        // fgmSwitchUtil on the first switch.
        fgmSwitchUtil.showFragment(worldFgm);
        nowFgm=worldFgm;
    }


    @Override
    protected void initTitle() {
        hideStatusBar(true);
        hideTitleBar();
    }

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, WorldAct.class,new Bundle());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initNetLink() {

    }

    /** The fragments pick videos through Matisse started from this activity, so its result is passed on to them. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the visible fragment receives the result. For example, while the friend tab is
        // showing, WorldFgm never sees it.
        nowFgm.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_world;
    }


    @OnClick({R.id.tv_world, R.id.tv_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_world:
                setClickType(0);
                break;
            case R.id.tv_friend:
                setClickType(1);
                break;
        }
    }


    /**
     * Type 0 selects the world tab and 1 the friend tab; any other value does nothing.
     */
    private void setClickType(int type) {
        if(type==0){
            // Tapping the tab that is already showing changes nothing.
            if(nowFgm!=worldFgm){
                // A disabled TextView takes no clicks, so the active tab cannot be tapped again,
                // and its enabled state marks which tab is active.
                tvWorld.setEnabled(false);
                tvFriend.setEnabled(true);
                fgmSwitchUtil.switchContent(nowFgm,worldFgm);
                nowFgm=worldFgm;
            }

        }else if(type==1){
            if(nowFgm!=friendWorldFgm){
                tvFriend.setEnabled(false);
                tvWorld.setEnabled(true);
                fgmSwitchUtil.switchContent(nowFgm,friendWorldFgm);
                nowFgm=friendWorldFgm;
            }
        }
    }


}
