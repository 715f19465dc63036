/*
 * Hosts a single FriendWorldFgm in the fl_parent container, full screen with the status and title
 * bars hidden, and is started with an empty bundle. initViewAndUtil builds the fragment with type
 * 1, and onActivityResult relays every result to it.
 */
package com.jm.mochat.ui.world.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.utils.FgmSwitchUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.ui.world.fgm.FriendWorldFgm;

/**
 * 个人首页
 */


public class MyVideoAct extends MyTitleBarActivity {

    private FriendWorldFgm friendWorldFgm;
    private FgmSwitchUtil fgmSwitchUtil;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, MyVideoAct.class,new Bundle());
    }


    @Override
    public void initViewAndUtil() {
        initFgm();
    }


    private void initFgm() {
        // showFragment places the fragment into R.id.fl_parent, which lives in the layout named by
        // layoutResID.
        fgmSwitchUtil = new FgmSwitchUtil(this,R.id.fl_parent);
        friendWorldFgm = new FriendWorldFgm();
        Bundle bundle=new Bundle();
        // Type 1 is what sets this screen apart from WorldAct, which creates the same fragment
        // with type 0.
        bundle.putInt("type",1);
        friendWorldFgm.setArguments(bundle);
        fgmSwitchUtil.showFragment(friendWorldFgm);
    }


    @Override
    public void initNetLink() {

    }

    /** The fragments pick videos through Matisse started from this activity, so its result is passed on to them. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // friendWorldFgm is assigned in initViewAndUtil, so the relay depends on that having run
        // before any result arrives.
        friendWorldFgm.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected int layoutResID() {
        return R.layout.activity_my_video;
    }

    @Override
    protected void initTitle() {
        hideStatusBar(true);
        hideTitleBar();
    }



}
