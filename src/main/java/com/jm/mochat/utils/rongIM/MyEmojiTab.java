/*
 * Builds a custom emoticon tab for the RongIM input panel. obtainTabDrawable supplies the tab icon
 * and stores the Context. obtainTabPager then reads the current user, loads the saved emoji list
 * behind a leading "add" entry, and returns a ViewPager of GridView pages. Each page shows up to
 * eight entries plus one extra cell whose image is hidden. Taps go to the listener set through
 * setOnItemClickListener, except the first cell of the first page, which opens EmojiManagementAct.
 * The visible page is saved per user through ExtensionHistoryUtil and restored later, with a row
 * of indicator dots marking it; because initData reads the stored Context, obtainTabDrawable must
 * run before obtainTabPager.
 */
package com.jm.mochat.utils.rongIM;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jm.mochat.R;
import com.jm.mochat.bean.MyEmoticonBean;
import com.jm.mochat.ui.message.act.EmojiManagementAct;
import com.jm.mochat.utils.GlideUtil;

import io.rong.imkit.emoticon.IEmojiItemClickListener;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.utilities.ExtensionHistoryUtil;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析表情
 */
public class MyEmojiTab implements IEmoticonTab {
    private String mUserId;
    private LinearLayout mIndicator;
    private LayoutInflater mLayoutInflater;
    /**
     * Set to 8 in initView before any page is built. Both adapters and the click handler use it to
     * map a grid cell to the dataList index page * 8 + cell.
     */
    private int mEmojiCountPerPage;//每页显示的表情数量
    /**
     * Receives emoji and delete taps. While it is null, grid taps do nothing at all, including a
     * tap on the add entry.
     */
    private IEmojiItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(IEmojiItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Assigned only in obtainTabDrawable. initData and the add-entry tap read this field, while
     * initView and its page listener use initView's own parameter.
     */
    private Context context;
    @Override
    public Drawable obtainTabDrawable(Context context) {
        this.context = context;
        return context.getResources().getDrawable(R.drawable.rc_tab_dynamic_expression);
    }

    @Override
    public View obtainTabPager(Context context) {
        // The user ID is the key for the saved page position, so each signed-in user comes back to
        // their own last page.
        mUserId = RongIMClient.getInstance().getCurrentUserId();
        initData();
        return initView(context);
    }
    /**
     * 初始数据
     */
    private void initData() {
        // The list is rebuilt on every call. Index 0 is always the add entry, which moves every
        // saved emoji one slot to the right.
        dataList = new ArrayList<>();
        dataList.addAll(MyRongIMUtil.getInstance(context).getMyEmojiList());
        MyEmoticonBean myEmoticonBean = new MyEmoticonBean();
        myEmoticonBean.setImage("add");
        dataList.add(0,myEmoticonBean);
    }
    private List<MyEmoticonBean> dataList;
    /**
     * 初始化界面
     * @param context context
     * @return View
     */
    private View initView(Context context) {
        /**
         * 对表情处理
         */
        int pageCount = 0;
        final int emojiCount = dataList.size();

        try {
            mEmojiCountPerPage = 8;
        } catch (Exception e) {
            mEmojiCountPerPage = 8;
        }
        // Ceiling division: 10 saved emoji plus the add entry make 11 entries, and 11 / 8 = 1 with
        // 11 % 8 = 3, so there are 2 pages. An empty saved list still gives 1 page holding only
        // the add entry.
        pageCount = emojiCount / mEmojiCountPerPage + (emojiCount % mEmojiCountPerPage != 0 ? 1 : 0);

        View moticonView = LayoutInflater.from(context).inflate(R.layout.item_my_emoji_pager, null);
        ViewPager mViewPager = moticonView.findViewById(R.id.rc_view_pager);
        mIndicator = moticonView.findViewById(R.id.rc_indicator);
        mLayoutInflater = LayoutInflater.from(context);
        mViewPager.setAdapter(new EmojiPagerAdapter(pageCount));
        // The listener keeps selected in step with the visible page; click handling reads
        // the grid's own page, not selected.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                ExtensionHistoryUtil.setEmojiPosition(context, mUserId, position);
                onIndicatorChanged(selected, position);
                selected = position;
            }
        });
        // Keeps one page on each side of the current one alive, so neighbouring grids are not
        // rebuilt on every swipe.
        mViewPager.setOffscreenPageLimit(1);
        // The dots must exist before the first highlight, because onIndicatorChanged does nothing
        // while the indicator has no children.
        initIndicator(pageCount, mIndicator);
        // Restores the page saved in onPageSelected. Passing -1 as the old position lights only
        // the new dot, and a saved index at or above the page count marks no dot.
        int current = ExtensionHistoryUtil.getEmojiPosition(context, mUserId);
        mViewPager.setCurrentItem(current);
        onIndicatorChanged(-1, current);
        return moticonView;
    }

    /**
     * 初始资源
     * @param count count
     * @param layout layout
     */
    private void initIndicator(int count, LinearLayout layout) {
        for (int i = 0; i < count; i++) {
            ImageView mImage = (ImageView) mLayoutInflater.inflate(R.layout.rc_ext_indicator, null);
            mImage.setImageResource(R.drawable.rc_ext_indicator);
            layout.addView(mImage);
        }
    }

    /**
     * 表情改变
     * @param oldPosition oldPosition
     * @param position position
     */
    private void onIndicatorChanged(int oldPosition, int position) {
        // Both indexes must be below the dot count. A negative index is skipped on its own, so -1
        // works as "no previous page".
        int count = mIndicator.getChildCount();
        if (count > 0 && oldPosition < count && position < count) {
            if (oldPosition >= 0) {
                ImageView old = (ImageView) mIndicator.getChildAt(oldPosition);
                old.setImageResource(R.drawable.rc_ext_indicator);
            }

            if (position >= 0) {
                ImageView newI = (ImageView) mIndicator.getChildAt(position);
                newI.setImageResource(R.drawable.rc_ext_indicator_hover);
            }
        }
    }

    /**
     * 表情页签被选中.
     *
     * @param position position
     */
    @Override
    public void onTableSelected(int position) {

    }

    private int selected = 0;

    /**
     * 表情 PagerAdapter
     */
    private class EmojiPagerAdapter extends PagerAdapter
    {

        int count;

        public EmojiPagerAdapter(int c)
        {
            this.count = c;
        }

        @Override
        public int getCount()
        {
            return count;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1)
        {
            // instantiateItem returns the GridView itself as the page key, so an identity check is
            // enough.
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            // 最简单的解决方案 ，刷新整个 ViewPager
            return POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object)
        {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            GridView gv = (GridView) mLayoutInflater.inflate(R.layout.item_my_emoji_grid, null);
            // First dataList index shown on this page; for example, page 1 starts at 8.
            int index = position * mEmojiCountPerPage;
            int size = dataList.size();
            gv.setAdapter(new EmojiAdapter(index, size));
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    /**
                     * 处理表情被点击的事件
                     */
                    if (mOnItemClickListener != null) {
                        // Derived from this grid's own page position, so it matches the page being
                        // tapped.
                        int index = position * mEmojiCountPerPage + i;

                        // On a full page, cell 8 is the hidden extra cell and reports a delete. On
                        // a partial page the extra cell falls past the list end and takes the next
                        // branch to the same call: with 11 entries, page 1, cell 3 gives index 11
                        // >= 11.
                        if (i == mEmojiCountPerPage){
                            mOnItemClickListener.onDeleteClick();
                        } else if (index >= dataList.size()){
                            mOnItemClickListener.onDeleteClick();
                        } else {
                            // Only cell 0 of page 0 reaches index 0, the add entry, so this tap
                            // opens the management screen instead of sending.
                            if (i == 0 && index == 0){
                                EmojiManagementAct.actionStart(context);
                            } else {
                                String image = dataList.get(index).getImage();
                                mOnItemClickListener.onEmojiClick(String.valueOf(image));
                            }
                        }
                    }
                }
            });
            container.addView(gv);
            return gv;
        }
    }

    private class EmojiAdapter extends BaseAdapter {
        int index, count;

        public EmojiAdapter(int position, int c)
        {
            // Number of entries left from this start, capped at 8. With 11 entries, page 1 gets
            // min(8, 11 - 8) = 3.
            this.count = Math.min(mEmojiCountPerPage, c - position);
            this.index = position;
        }

        @Override
        public int getCount() {
            // Adds one cell beyond the entries. getView hides its image and the click handler
            // treats a tap on it as delete.
            return count + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell view is inflated once and reused through the ViewHolder stored in its tag.
            if (convertView == null) {
                ViewHolder viewHolder = new ViewHolder();
                convertView = mLayoutInflater.inflate(R.layout.item_my_emoji, null);
                viewHolder.emojiIV = convertView.findViewById(R.id.iv_emoji_item);
                convertView.setTag(viewHolder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();

            // The first test catches the extra cell of a full page and the second catches the
            // extra cell of a partial page, so dataList.get is never reached past the end.
            if (position == mEmojiCountPerPage || index + position == dataList.size()){
                holder.emojiIV.setVisibility(View.GONE);
            } else {
                GlideUtil.loadEmojiTabGifAppUrlBG(convertView.getContext(),dataList.get(index + position).getImage(),holder.emojiIV);
            }

            return convertView;
        }
    }

    private class ViewHolder
    {
        ImageView emojiIV;
    }
}
