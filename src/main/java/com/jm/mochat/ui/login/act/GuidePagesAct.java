/*
 * Steps through the images in UIConfig.GUIDE_IMAGE in a ViewPager, then hands off to the login
 * screen. One dot per image goes into llIndex. showIndex keeps the dots and the start button in
 * step with the selected page, both at setup and on every page change.
 */
package com.jm.mochat.ui.login.act;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.config.change.DataConfig;
import com.jm.mochat.config.change.UIConfig;

/**
 * 引导页：UIConfig.GUIDE_IMAGE 逐页显示，最后一页的按钮进入登录页
 */
public class GuidePagesAct extends MyTitleBarActivity {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ll_index)
    LinearLayout llIndex;
    @BindView(R.id.btn_start)
    Button btnStart;

    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, GuidePagesAct.class);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_guide_pages;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil() {
        // The dot count always equals the page count, since both come from GUIDE_IMAGE.length.
        for (int i = 0; i < UIConfig.GUIDE_IMAGE.length; i++) {
            ImageView dot = new ImageView(this);
            // setPadding takes raw pixels, so this is 8 px on each side.
            dot.setPadding(8, 0, 8, 0);
            llIndex.addView(dot);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return UIConfig.GUIDE_IMAGE.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are plain ImageViews built on demand; destroyItem removes the ones the
                // pager drops.
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(UIConfig.GUIDE_IMAGE[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The listener does not fire for the initial page, so the first page is marked here by
        // hand.
        showIndex(0);
    }

    /**
     * 圆点指示当前页，最后一页才显示进入按钮
     */
    private void showIndex(int position) {
        // With three images at position 2, dot 2 gets the selected drawable and dots 0 and 1 get
        // the normal one. The button shows because 2 equals 3 - 1.
        for (int i = 0; i < llIndex.getChildCount(); i++) {
            ((ImageView) llIndex.getChildAt(i)).setImageResource(i == position
                    ? UIConfig.GUIDE_INDEX_SELECT_BG : UIConfig.GUIDE_INDEX_NORMAL_BG);
        }
        btnStart.setVisibility(position == UIConfig.GUIDE_IMAGE.length - 1 ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.btn_start)
    public void onViewClicked() {
        // Finishes after starting login, so pressing back does not return to the guide.
        IntentUtil.intentToActivity(this, DataConfig.LOGIN_CLASS);
        finish();
    }

    @Override
    public void initNetLink() {

    }
}
