/*
 * Wires a ViewPager to a fixed array of fragments and a matching array of tab views. Tapping tab i
 * moves the pager to page i, each page change reports the new position through changeTabBar, and
 * init reports the current item once so the tab bar starts in step.
 */
package com.jm.core.common.tools.viewpager;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * ViewPager + Fragment + 自定义 Tab：点击第 i 个 Tab 切到第 i 页，翻页时回调 changeTabBar（初始化时回调一次 0）
 */
public class ViewPagerFgmUtil {

    private final FragmentActivity activity;

    /** activity 须为 FragmentActivity */
    public ViewPagerFgmUtil(Activity activity) {
        // A plain Activity that is not a FragmentActivity makes this cast throw
        // ClassCastException.
        this.activity = (FragmentActivity) activity;
    }

    public void init(final ViewPager viewPager, final Fragment[] fragments, View[] tabs, final TabBarCallBack callBack) {
        viewPager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter asks for a position only when its FragmentManager does not
                // already hold a fragment for it.
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }
        });
        // An offscreen limit equal to the page count keeps every page's fragment view alive, so
        // moving between pages never rebuilds them.
        viewPager.setOffscreenPageLimit(fragments.length);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                callBack.changeTabBar(position);
            }
        });
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setCurrentItem fires onPageSelected, which feeds changeTabBar; tapping the
                    // tab of the page already shown fires nothing.
                    viewPager.setCurrentItem(index);
                }
            });
        }
        // onPageSelected does not fire for the initial page, hence this explicit call.
        callBack.changeTabBar(viewPager.getCurrentItem());
    }

    public interface TabBarCallBack {
        void changeTabBar(int position);
    }
}
