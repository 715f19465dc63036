/*
 * Full-screen host for a WorldFgm that plays videos from a list handed over by whoever opens it.
 * actionStart packs the state, the video list, the start position and the current paging values.
 * initData unpacks them, and initFgm repacks them for the fragment, turning state into its type
 * argument. Activity results are relayed to the fragment.
 */
package com.jm.mochat.ui.world.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.utils.FgmSwitchUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.VideoBean;
import com.jm.mochat.ui.world.fgm.WorldFgm;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放视频
 */


public class VideoDetailsAct extends MyTitleBarActivity {
    /**
     * These are values of state read from the bundle: initFgm maps FRIEND_VIDEO to type 1 and
     * MY_VIDEO to type 2.
     */
    public static final int FRIEND_VIDEO =777;//好友视频
    public static final int MY_VIDEO =689;//我的视频
    private WorldFgm worldFgm;
    private FgmSwitchUtil fgmSwitchUtil;
    private int state;
    private ArrayList<Parcelable> videoBeanList;
    private int position;
    private int nowCurrentPage;
    private int nowPageSize;
    private int nowTotalPage;


    @Override
    public void initViewAndUtil() {
        initFgm();
    }


    @Override
    protected void initTitle() {
        hideStatusBar(true);
        hideTitleBar();
    }


    private void initFgm() {
        fgmSwitchUtil = new FgmSwitchUtil(this,R.id.fl_parent);
        worldFgm = new WorldFgm();
        Bundle bundle=new Bundle();
        // Any other state leaves the type key unset.
        if(state== FRIEND_VIDEO){
            bundle.putInt("type",1);
        }else if(state==MY_VIDEO){
            bundle.putInt("type",2);
        }
        // The list, position and paging values are passed on unchanged.
        bundle.putParcelableArrayList("videoBeanList",videoBeanList);
        bundle.putInt("position",position);
        bundle.putInt("nowCurrentPage",nowCurrentPage);
        bundle.putInt("nowPageSize",nowPageSize);
        bundle.putInt("nowTotalPage",nowTotalPage);
        worldFgm.setArguments(bundle);
        fgmSwitchUtil.showFragment(worldFgm);
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        state=bundle.getInt("state");
        videoBeanList=bundle.getParcelableArrayList("videoBeanList");
        position=bundle.getInt("position");
        nowCurrentPage=bundle.getInt("nowCurrentPage");
        nowPageSize=bundle.getInt("nowPageSize");
        nowTotalPage=bundle.getInt("nowTotalPage");
    }

    public static void actionStart(Context context, int state, List<VideoBean> videoBeans, int position, int nowCurrentPage, int nowPageSize, int nowTotalPage) {
        Bundle bundle=new Bundle();
        bundle.putInt("state",state);
        // The cast requires videoBeans to be an ArrayList at run time; any other List
        // implementation throws ClassCastException.
        bundle.putParcelableArrayList("videoBeanList", (ArrayList<? extends Parcelable>) videoBeans);
        bundle.putInt("position",position);
        bundle.putInt("nowCurrentPage",nowCurrentPage);
        bundle.putInt("nowPageSize",nowPageSize);
        bundle.putInt("nowTotalPage",nowTotalPage);
        IntentUtil.intentToActivity(context, VideoDetailsAct.class,bundle);
    }

    @Override
    public void initNetLink() {

    }

    /** The fragments pick videos through Matisse started from this activity, so its result is passed on to them. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // worldFgm is assigned in initViewAndUtil, which must have run before any result arrives.
        worldFgm.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_video_details;
    }

}
