/*
 * Holds compile-time constants for the splash screen, the bottom navigation tabs and the refresh
 * view, as resource ids and plain strings. The arrays GUIDE_FGM, GUIDE_NAME, GUIDE_SELECT_ICON and
 * GUIDE_NORMAL_ICON each hold four entries, so one index can address all of them, while
 * GUIDE_IMAGE holds three.
 */
package com.jm.mochat.config.change;

import com.jm.mochat.R;
import com.jm.mochat.ui.main.fgm.AddressBookFgm;
import com.jm.mochat.ui.main.fgm.DiscoverFgm;
import com.jm.mochat.ui.main.fgm.MessageFgm;
import com.jm.mochat.ui.main.fgm.MineFgm;

/**
 *页面上的UI配置
 *
 * */
public class UIConfig
{
    /*
    首屏显示的图片
    * */
    public static final int SPLASH_IMAGE_VIEW    = R.drawable.login_bg;

    /*
    需要显示的导航图标
    * */
    public static final int[] GUIDE_IMAGE       = {R.drawable.ic_launcher,R.drawable.ic_launcher,R.drawable.ic_launcher};

    /*
    需要显示的导航页面
    * */
    public static final Class[] GUIDE_FGM ={
        MessageFgm.class,
        AddressBookFgm.class,
        DiscoverFgm.class,
        MineFgm.class
    };

    /**
     * Tab labels as literal strings, not string resources, so changing them means editing this
     * array.
     */
    public static final String[] GUIDE_NAME = {"信息","通讯","发现","我的"};

    /**
     * Background drawables for the selected and unselected index state.
     */
    public static final int GUIDE_INDEX_SELECT_BG       = R.drawable.bg_guide_index_select;
    public static final int GUIDE_INDEX_NORMAL_BG       = R.drawable.bg_guide_index_normal;
    /**
     * These are color resource ids, not ARGB values, so they must be resolved through resources
     * before use.
     */
    public static final int GUIDE_SELECT_TEXT_COLOR     = R.color.color16C126;
    public static final int GUIDE_NORMAL_TEXT_COLOR     = R.color.color666666;
    public static final int[] GUIDE_SELECT_ICON         = new int[]{R.drawable.tab_new_sel,R.drawable.tab_contact_sel,R.drawable.tab_fx_sel,R.drawable.tab_my_sel};
    public static final int[] GUIDE_NORMAL_ICON         = new int[]{R.drawable.tab_new_unsel,R.drawable.tab_contact_unsel,R.drawable.tab_find_unsel,R.drawable.tab_my_unsel};

    /**
     * Text and background color resource ids for the refresh view.
     */
    public static final int REFRESH_FONT_COLOR          = R.color.color262626;
    public static final int REFRESH_BG_COLOR            = R.color.white;

}
