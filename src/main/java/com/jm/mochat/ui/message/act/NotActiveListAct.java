/*
 * Shows three swipeable pages of NotActiveListFgm, each told its tab index. The launch extras
 * groupId and isShield are read in initData and copied into every fragment's arguments when
 * initTabLayout runs, so they must be read before that point. ViewPagerFgmUtil links the pager to
 * the three tab frames and reports page changes to selectTab, which restyles the tabs.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.core.common.tools.base.ColorUtil;
import com.jm.core.common.tools.viewpager.ViewPagerFgmUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.ui.message.fgm.NotActiveListFgm;

public class NotActiveListAct extends MyTitleBarActivity {

    @BindView(R.id.tv_three_day)
    TextView tvThreeDay;
    @BindView(R.id.view_three_day)
    View viewThreeDay;
    @BindView(R.id.fl_three_day)
    FrameLayout flThreeDay;
    @BindView(R.id.tv_one_week)
    TextView tvOneWeek;
    @BindView(R.id.view_one_week)
    View viewOneWeek;
    @BindView(R.id.fl_one_week)
    FrameLayout flOneWeek;
    @BindView(R.id.tv_one_month)
    TextView tvOneMonth;
    @BindView(R.id.view_one_month)
    View viewOneMonth;
    @BindView(R.id.fl_one_month)
    FrameLayout flOneMonth;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private ViewPagerFgmUtil viewPagerFgmUtil;
    /**
     * tvTab, viewTab and viewParent are index-aligned with the fragments, so index i refers to the
     * same tab in all of them.
     */
    private TextView[] tvTab;
    private View[] viewTab;
    private FrameLayout[] viewParent;

    /**
     * Set from the launch bundle in initData and forwarded to each page.
     */
    private boolean isShield;

    private long groupId;

    @Override
    protected int layoutResID() {
        return R.layout.activity_not_active_list;
    }

    @Override
    protected void initTitle() {
        setTitle(true, "不活跃成员");
    }

    @Override
    public void initViewAndUtil() {
        initTabLayout();
    }

    @Override
    public void initNetLink() {

    }

    private void initTabLayout() {
        tvTab = new TextView[]{tvThreeDay, tvOneWeek, tvOneMonth};
        viewTab = new View[]{viewThreeDay, viewOneWeek, viewOneMonth};
        viewParent = new FrameLayout[]{flThreeDay, flOneWeek, flOneMonth};

        // The fragment count follows tvTab, so adding a tab means adding its views to all three
        // arrays.
        Fragment[] fragments = new Fragment[tvTab.length]; // 每一个Tab对应一个fgm, fgm数量与Tab数量一致
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = new NotActiveListFgm();
            Bundle bundle = new Bundle();
            // "type" is the tab's index: 0, 1 or 2, in tvTab order.
            bundle.putInt("type", i);
            // The values copied here are whatever the fields hold at this moment; if initData has
            // not run yet, they are 0 and false.
            bundle.putLong("groupId", groupId);
            bundle.putBoolean("isShield", isShield);
            fragments[i].setArguments(bundle);
        }

        viewPagerFgmUtil = new ViewPagerFgmUtil(this.getActivity());
        // Page changes come back through changeTabBar, so tab styling always follows the visible
        // page.
        viewPagerFgmUtil.init(viewPager, fragments, viewParent, new ViewPagerFgmUtil.TabBarCallBack() {
            @Override
            public void changeTabBar(int position) {
                selectTab(position);
            }
        });
    }

    // 改变Tab颜色和底部View
    private void selectTab(int position) {
        // The selected tab gets white text and the pressed background, while the others get
        // color232323 and the normal background; the bottom views are hidden in both cases.
        for (int i = 0; i < tvTab.length; i++) {
            if (i == position) {
                ColorUtil.setTextColor(tvTab[i], R.color.white);
                viewTab[i].setVisibility(View.GONE);
                viewParent[i].setBackgroundResource(R.drawable.zd_sx_pre);
            } else {
                ColorUtil.setTextColor(tvTab[i], R.color.color232323);
                viewTab[i].setVisibility(View.GONE);
                viewParent[i].setBackgroundResource(R.drawable.zd_sx_nor);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Bundle returns 0 and false for missing keys; the key names must match the ones written
        // in actionStart.
        groupId = bundle.getLong("groupId");
        isShield = bundle.getBoolean("isShield");
    }

    /**
     * 启动Act
     *
     * @param context 上下文
     * @param groupId 群ID
     */
    public static void actionStart(Context context, long groupId, boolean isShield) {
        // Both extras are read back under the same keys in initData.
        Bundle bundle = new Bundle();
        bundle.putLong("groupId", groupId);
        bundle.putBoolean("isShield", isShield);
        IntentUtil.intentToActivity(context, NotActiveListAct.class, bundle);
    }
}
