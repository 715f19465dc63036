/*
 * Shows a paged, pull-to-refresh list of topics from requestMyTopicList below a header with the
 * cached nickname, avatar and a cover image fetched separately. The single list field backs
 * everything: the same instance goes to the adapter and to XPRefreshLoadUtil, whose page callback
 * calls requestTopicPage, and the event handler edits it in place before notifying the adapter.
 * Tapping the cover opens a confirm dialog that passes the current imgUrl to SetBgAct. Changes
 * from other screens, such as a new cover, deletions, likes and comments, arrive as MessageEvents
 * and are applied to matching rows by topic id.
 */
package com.jm.mochat.ui.mine.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.api.widget.SingleLineDialog;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.core.common.widget.scrollview.NoScrollRecyclerView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.CommentBean;
import com.jm.mochat.bean.MyTopicBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.bean.ZanBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.circle.act.DynamicsInfoAct;
import com.jm.mochat.ui.circle.util.CircleOfFriendsUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPRefreshLoadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class MyPhotoAct extends MyTitleBarActivity {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.recyclerView_content)
    NoScrollRecyclerView recyclerViewContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * Every network call here goes through this helper: cover URL, topic pages, deletion and
     * likes.
     */
    private CircleOfFriendsUtil circleOfFriendsUtil;
    //删除动态的id
    private long delTopicId = -1;
    //删除动态的position
    private int deletePosition = -1;
    /**
     * Removed from list by equals once deletion succeeds; if still null the server call runs but
     * the list is left as is.
     */
    private MyTopicBean deleteBean;
    /**
     * Null until the cover request or an ALTER_BG event sets it; passed to SetBgAct when the cover
     * dialog is confirmed.
     */
    private String imgUrl;

    private BaseRecyclerAdapter<MyTopicBean> adapter;
    private SingleLineDialog singleLineDialog;
    private MySpecificDialog delDialog;
    private XPRefreshLoadUtil<MyTopicBean> xpRefreshLoadUtil;
    /**
     * The same instance is given to the adapter and XPRefreshLoadUtil, so it is edited in place
     * and never reassigned.
     */
    private List<MyTopicBean> list = new ArrayList<>();


    @Override
    protected void initSetting() {
        super.initSetting();
        setFloatTitle(false);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_my_photo;

    }

    @Override
    protected void initTitle() {
        setTitleBarBackgroundColor(R.color.colorF5F9F9F9);
        setStatusBarColor(R.color.colorF5F9F9F9);
        setTitle(true, getString(R.string.myphoto_act_title), R.drawable.xx_unsel);
        // The right-hand title icon opens MsgAct.
        setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MsgAct.actionStart(getActivity());

            }
        });
    }


    public static void actionStart(Context context) {
        IntentUtil.intentToActivity(context, MyPhotoAct.class, new Bundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked through MyPhotoAct_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void initViewAndUtil() {
        circleOfFriendsUtil = new CircleOfFriendsUtil(getActivity());
        initRecyclerView();
        fillView();
    }

    private void fillView() {
        // Header text and avatar come from the cached UserData, not from a request.
        tvName.setText(UserData.getInstance().getNick());
        GlideUtil.loadImageAppUrl(getActivity(), UserData.getInstance().getAvatar(), ivHead);
    }

    @Override
    public void initNetLink() {
        circleOfFriendsUtil.requestWallImg(new RequestCallBack() {
            @Override
            public void success(Object result) {
                // The cover callback delivers a plain String URL, kept for the change-cover dialog
                // before being loaded into ivBg.
                imgUrl = (String) result;
                GlideUtil.loadImageAppUrlBG(getActivity(),imgUrl,ivBg);
            }
        });
    }

    private void initRecyclerView() {
        xpRefreshLoadUtil=new XPRefreshLoadUtil<>(getActivity(),refreshLayout);

        // Linear layout with the list's own scrolling turned off.
        new LayoutManagerTool.Builder(getActivity(), recyclerViewContent).canScroll(false).build().linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<MyTopicBean>(getActivity(), R.layout.item_my_photo, list) {
            @Override
            public void convert(ViewHolder holder, MyTopicBean bean, int position) {

                TextView tvDay = holder.getView(R.id.tv_day);
                TextView tvMonth = holder.getView(R.id.tv_month);
                ImageView ivImage = holder.getView(R.id.iv_image);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvContent = holder.getView(R.id.tv_content);


                // createTime must match yyyy-MM-dd HH:mm:ss; the row shows a two-digit day, e.g.
                // "07", and a two-digit month with 月, e.g. "03月".
                Date date = strToDateLong(bean.getCreateTime());
                tvDay.setText(getDay(date));
                tvMonth.setText(getMonth(date));

                //图片
                if (bean.getImage() != null) {
                    ivImage.setVisibility(View.VISIBLE);
                    GlideUtil.loadImageAppUrl(getActivity(), bean.getImage(), ivImage);
                } else {
                    ivImage.setVisibility(View.GONE);
                }
                String formatTime = bean.getCreateTime();

                tvContent.setText(bean.getContent());
                // Tapping a row opens its detail screen by topic id.
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DynamicsInfoAct.actionStart(getActivity(), bean.getId());
                    }
                });


            }
        };
        recyclerViewContent.setAdapter(adapter);


        // Each page the helper wants arrives in httpListRecord and is fetched by requestTopicPage.
        xpRefreshLoadUtil.startRefresh(list, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int page, int pageSize) {
                requestTopicPage(page, pageSize);
            }
        });
    }

    /**
     * Posts the server's ZanBean with the topic id as a CLICK_ZAN event; the list is not changed
     * here, since onEventCallBack applies CLICK_ZAN events.
     */
    private void topicZan(final MyTopicBean bean) {
        if (bean == null) return;
        circleOfFriendsUtil.requestTopicZan(bean.getId(), new RequestCallBack() {
            @Override
            public void success(Object result) {
                ZanBean zanBean = (ZanBean) result;
                postEvent(MessageEvent.CLICK_ZAN, zanBean, bean.getId());
            }
        });
    }

    /**
     * Two-digit day of month in the default time zone, e.g. the 7th gives "07".
     */
    private String getDay(Date date) {

        Log.d("getTime()", "choice date millis: " + date.getTime());
        SimpleDateFormat sf = new SimpleDateFormat("dd");
        return sf.format(date);
    }

    private String getMonth(Date date) {
        Log.d("getTime()", "choice date millis: " + date.getTime());
        // Two-digit month followed by 月, e.g. March gives "03月".
        SimpleDateFormat sf = new SimpleDateFormat("MM" + "月");
        return sf.format(date);
    }

    //将字符串解析为Date
    public static Date strToDateLong(String strTime) {
        // With a ParsePosition, parse returns null instead of throwing when the text does not
        // match, and ignores any text after the seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = formatter.parse(strTime, pos);
        return strtodate;
    }

    private void requestTopicPage(int page, int pageSize) {
        circleOfFriendsUtil.requestMyTopicList(page, pageSize, new RequestCallBack() {
            @Override
            public void success(Object result) {
                // stopRefreshLoad runs on both success and error so the refresh indicator is
                // stopped either way.
                xpRefreshLoadUtil.stopRefreshLoad();
                JSONObject jsonObject = (JSONObject) result;
                // Only the response's data object is passed on, parsed into MyTopicBean rows.
                xpRefreshLoadUtil.refreshListData(jsonObject.optJSONObject("data"), MyTopicBean.class);
            }
            @Override
            public void error(Object o) {
                super.error(o);
                xpRefreshLoadUtil.stopRefreshLoad();
            }
        });
    }


    /**
     * Both views reach this through the binding class; only the cover opens a dialog.
     */
    @OnClick({R.id.iv_bg, R.id.iv_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_bg:
                showChangeCoverDialog();
                break;
            case R.id.iv_head:
                break;
        }
    }

    private void showChangeCoverDialog() {
        // Built once and reused; the callback reads imgUrl when pressed, so it passes the latest
        // cover URL.
        if (singleLineDialog == null) {
            singleLineDialog = new SingleLineDialog();
            singleLineDialog.initDialog(getActivity(), getString(R.string.myphoto_act_dialog_singleline_content));
            singleLineDialog.setRequestCallBack(new RequestCallBack() {
                @Override
                public void success(Object result) {
                    // The callback receives an Object, so it is checked before the cast; SetBgAct
                    // opens either way.
                    if (result instanceof Dialog) {
                        Dialog dialog = (Dialog) result;
                        dialog.dismiss();
                    }
                    SetBgAct.actionStart(getActivity(),imgUrl);
                }
            });
        }
        singleLineDialog.show();
    }




    private void showDelDialog() {
        // Built once and reused, like the cover dialog.
        if (delDialog == null) {
            delDialog = new MySpecificDialog.Builder(getActivity())
                    .strMessage(getString(R.string.myphoto_act_dialog_del_content))
                    .strLeft(getString(R.string.myphoto_act_dialog_del_left))
                    .strRight(getString(R.string.myphoto_act_dialog_del_right))
                    .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightBtnFun(Dialog dialog) {
                            dialog.dismiss();
                            // Reads delTopicId and deleteBean as they are when the button is
                            // pressed, not when the dialog was built.
                            circleOfFriendsUtil.requestTopicDelete(delTopicId, new RequestCallBack() {
                                @Override
                                public void success(Object result) {
                                    if (deleteBean != null) {
                                        list.remove(deleteBean);
                                        adapter.notifyDataSetChanged();
                                        // After the full redraw, the range call covers rows from
                                        // deletePosition to the new list size.
                                        adapter.notifyItemRangeChanged(deletePosition, list.size());

                                    }
                                }
                            });
                        }
                    })
                    .buildDialog();
        }
        delDialog.show();

    }

    @Override
    public void onEventCallBack(MessageEvent event) {
        super.onEventCallBack(event);
        if (event.getId() == MessageEvent.ALTER_BG) {
            // The first message element is the new cover URL; storing it means a later cover
            // change starts from it.
            imgUrl = (String) event.getMessage()[0];
            GlideUtil.loadImageAppUrlBG(getActivity(),imgUrl,ivBg);
        }
        if (event.getId() == MessageEvent.DELETE_TOPIC) {
            // Returns right after removing: continuing a for-each after list.remove would throw
            // ConcurrentModificationException.
            long id = (long) event.getMessage()[0];
            for (MyTopicBean bean : list) {
                if (bean.getId() == id) {
                    list.remove(bean);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }

        if (event.getId() == MessageEvent.CLICK_ZAN) {

            // The message holds a ZanBean or null, then the topic id; non-null adds the like and
            // marks the topic liked, null clears the flag and removes the like whose account id
            // equals the current user's.
            ZanBean zanBean = (ZanBean) event.getMessage()[0];
            long id = (long) event.getMessage()[1];
            for (MyTopicBean list : list) {
                if (list.getId() == id) {
                    if (zanBean != null) {
                        list.setZan(true);
                        list.getZans().add(zanBean);
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        list.setZan(false);
                        for (ZanBean bean : list.getZans()) {
                            if (bean.getAccountId() == UserData.getInstance().getId()) {
                                // Returns immediately for the same reason as the delete loop:
                                // removing inside a for-each must end the loop.
                                list.getZans().remove(bean);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }
            }
        }
        if (event.getId() == MessageEvent.REFRESH_COMMENT_NUM) {
            //更新评论数
            long id = (long) event.getMessage()[0];
            for (MyTopicBean list : list) {
                if (list.getId() == id) {
                    // Appends a blank CommentBean so the topic's comment list grows by one.
                    list.getComment().add(new CommentBean());
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
}
