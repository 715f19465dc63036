/*
 * Shows a paged, pull-to-refresh list of topic posts: the hot list when the "type" argument is
 * TYPE_HOT, and otherwise the list fetched by requestTopicPage. XPRefreshLoadUtil asks for each
 * page through a callback, which picks the request by type and fills the shared list. Row actions
 * (like, delete, follow, unfollow) call CircleOfFriendsUtil and then either change list directly
 * or post a MessageEvent. onEvent applies those events to list and redraws the adapter, so event
 * payloads and follow codes must match what the senders post. ButterKnife binds the views in
 * onCreateView and unbinds them in onDestroyView.
 */
package com.jm.mochat.ui.circle.act;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.textview.SpannableFoldTextView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarFragment;
import com.jm.mochat.bean.CommentBean;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.bean.TopicBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.bean.ZanBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.circle.util.CircleOfFriendsUtil;
import com.jm.mochat.ui.circle.util.TopicUtil;
import com.jm.mochat.ui.common.act.DynamicMasterInfoAct;
import com.jm.mochat.ui.common.act.FriendInfoAct;
import com.jm.mochat.ui.mine.act.MyPhotoAct;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPRefreshLoadUtil;
import com.jm.mochat.widget.dialog.HintToastSucceedDialog;
import com.jm.mochat.widget.dialog.PublicHintSelectDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CircleOfFriendsFgm extends MyTitleBarFragment {
    /**
     * Only TYPE_HOT is tested anywhere; every other value, including 0, gives the friends list,
     * hides the follow button and sends avatar taps to FriendInfoAct.
     */
    public final static int TYPE_FIREND = 65;
    public final static int TYPE_HOT = 543;

    Unbinder unbinder;
    private int type;
    @BindView(R.id.smartRefresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView_content)
    RecyclerView recyclerViewContent;
    private XPRefreshLoadUtil<TopicBean> xpRefreshLoadUtil;
    private List<TopicBean> list = new ArrayList<>();
    private BaseRecyclerAdapter<TopicBean> adapter;
    private CircleOfFriendsUtil circleOfFriendsUtil;
    /**
     * Row index saved when delete is tapped; the delete dialog reads it both when it sends the
     * request and when the request succeeds.
     */
    private int delPosition = -1;
    private MySpecificDialog delDialog;
    /**
     * One unfollow confirmation dialog serves every row; selectPosition and selectText tell it
     * which bean and which label to update.
     */
    private PublicHintSelectDialog publicHintSelectDialog;
    private HintToastSucceedDialog hintToastSucceedDialog;
    private TextView selectText;

    private int selectPosition;

    @Override
    protected int layoutResID() {
        return R.layout.fragment_circle_of_friends_fgm;
    }

    @Override
    public void initViewAndUtil(View view) {
        circleOfFriendsUtil = new CircleOfFriendsUtil(getActivity());
        initRecyclerView();
        initDialog();
    }

    private void initDialog() {
        publicHintSelectDialog = new PublicHintSelectDialog(getActivity(), new PublicHintSelectDialog.OnPublicHintSelectListener() {
            @Override
            public void onRight(View v) {
                // Runs after the user confirms the unfollow. On success it clears both follow
                // flags on the chosen bean and redraws the saved label. It then posts
                // MY_REFRESH_FOLLOW with code 0, which onEvent reads as "not following" for every
                // post by that account.
                circleOfFriendsUtil.httpDelFollow(list.get(selectPosition).getAccountId(), new RequestCallBack() {
                    @Override
                    public void success(Object bean) {
                        list.get(selectPosition).setFocus(false);
                        list.get(selectPosition).setIsmutual(false);
                        changeState(selectText, list.get(selectPosition).isIsmutual(), list.get(selectPosition).isFocus());
                        postEvent(MessageEvent.MY_REFRESH_FOLLOW, list.get(selectPosition).getAccountId(), 0);
                    }
                });
            }

            @Override
            public void onLeft(View v) {

            }
        });
        publicHintSelectDialog.setContent("确定不再关注？");
        publicHintSelectDialog.setRightContent("确定");
        publicHintSelectDialog.setLeftContent("取消");
        hintToastSucceedDialog = new HintToastSucceedDialog(getActivity());
        hintToastSucceedDialog.setContent("已关注");
    }

    @Override
    public void initNetLink() {

    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // getInt returns 0 when the key is missing, and 0 matches neither constant, so the
        // fragment falls back to the friends list.
        type = getArguments().getInt("type");
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    private void initRecyclerView() {
        xpRefreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), smartRefreshLayout);
        new LayoutManagerTool.Builder(getActivity(), recyclerViewContent).canScroll(true).build().linearLayoutMgr();
        adapter = new BaseRecyclerAdapter<TopicBean>(getActivity(), R.layout.item_circle_of_friend, list) {

            @Override
            public void convert(ViewHolder holder, TopicBean bean, int position) {
                // convert runs every time a row is bound; the listeners below capture this row's
                // bean and position, so each listener acts on the bean shown at bind time.
                SpannableFoldTextView spanableInfoFlowTextView = holder.getView(R.id.tv_content);
                TextView tvFollow = holder.getView(R.id.tv_follow);
                // The fold state lives in the bean and the click listener writes it back, so a
                // recycled row reopens in the state the user left it.
                spanableInfoFlowTextView.setExpand(bean.isOpen(), bean.getContent());
                spanableInfoFlowTextView.setListener(new SpannableFoldTextView.TextViewClickListener() {
                    @Override
                    public void onClick(Boolean isOpen) {
                        bean.setOpen(isOpen);


                    }
                });

                // Visibility is set twice: this null check and then the TextUtils.isEmpty check
                // further down. The later check wins, so an empty string is first shown here and
                // then hidden.
                if (bean.getContent() != null) {
                    spanableInfoFlowTextView.setText(bean.getContent());
                    spanableInfoFlowTextView.setVisibility(View.VISIBLE);

                } else {
                    spanableInfoFlowTextView.setVisibility(View.GONE);
                }

                // The follow button appears only in the hot list and only on other users' posts.
                if (type == TYPE_HOT && bean.getAccountId() != UserData.getInstance().getId()) {
                    changeState(tvFollow, bean.isIsmutual(), bean.isFocus());
                    holder.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_follow).setVisibility(View.GONE);
                }

                GlideUtil.loadImageAppUrl(getActivity(), bean.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
                holder.setText(R.id.tv_name, bean.getNick());
                // Keeps the first 16 characters, so "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd
                // HH:mm". A shorter string throws StringIndexOutOfBoundsException.
                holder.setText(R.id.tv_time, bean.getCreateTime().substring(0, 16));
                if (TextUtils.isEmpty(bean.getContent()))
                    holder.getView(R.id.tv_content).setVisibility(View.GONE);
                else {
                    holder.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_content, bean.getContent());
                }
                // The like and comment numbers are the sizes of the bean's lists. This is why
                // onEvent changes the counts by adding to or removing from those lists.
                StringUtil.setTextNum(holder.getView(R.id.tv_zan), getContext().getResources().getString(R.string.text_like), bean.getZans().size());
                StringUtil.setTextNum(holder.getView(R.id.tv_comment), getContext().getResources().getString(R.string.tv_comment), bean.getComment().size());
                holder.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Tapping your own avatar opens MyPhotoAct. For another user's avatar a
                        // FriendBean is built from the post, and the hot list opens
                        // DynamicMasterInfoAct while the other list opens FriendInfoAct.
                        if (bean.getAccountId() == UserData.getInstance().getId()) {
                            MyPhotoAct.actionStart(getActivity());
                        } else {
                            FriendBean friendBean = new FriendBean();
                            friendBean.setNick(bean.getNick());
                            friendBean.setAvatar(bean.getAvatar().toString());
                            friendBean.setAccountId(bean.getAccountId());
                            friendBean.setRemark(bean.getNick());
                            friendBean.setIsmutual(bean.isIsmutual());
                            friendBean.setFocus(bean.isFocus());
                            if (type == TYPE_HOT && bean.getAccountId() != UserData.getInstance().getId())
                                DynamicMasterInfoAct.actionStart(getActivity(), friendBean);
                            else
                                FriendInfoAct.actionStart(getActivity(), friendBean);

                        }
                    }
                });

                // Delete is offered only on the current user's own posts.
                if (bean.getAccountId() == UserData.getInstance().getId()) {
                    holder.getView(R.id.ll_del).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.ll_del).setVisibility(View.GONE);
                }

                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DynamicsInfoAct.actionStart(getActivity(), bean.getId());
                    }
                });
                holder.setOnClickListener(R.id.ll_comment, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DynamicsInfoAct.actionStart(getActivity(), bean.getId(), true);
                    }
                });
                holder.setOnClickListener(R.id.ll_del, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Saves the position from bind time; showDelDialog later reads list at
                        // that index.
                        delPosition = position;
                        showDelDialog();
                    }
                });

                holder.setOnClickListener(R.id.ll_zan, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        topicZan(bean);
                    }
                });
                holder.setOnClickListener(R.id.ll_follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the user already follows the author, the unfollow waits for
                        // confirmation in the shared dialog. Otherwise the follow request is sent
                        // at once.
                        if (bean.isFocus()) {
                            selectPosition = position;
                            selectText = tvFollow;
                            publicHintSelectDialog.getDialog().show();

                        } else {
                            circleOfFriendsUtil.httpAddFollow(bean.getAccountId(), new RequestCallBack() {
                                @Override
                                public void success(Object o) {
                                    // optBoolean returns false for a missing key. Example: a
                                    // response of {ismutual:false, isFocus:true} sets the label to
                                    // "已关注", shows the success toast and posts code 1; ismutual
                                    // true posts code 2.
                                    JSONObject jsonObject = ((JSONObject) o).optJSONObject("data");
                                    Boolean ismutual = jsonObject.optBoolean("ismutual");
                                    Boolean focus = jsonObject.optBoolean("isFocus");
                                    changeState(tvFollow, ismutual, focus);

                                    if (focus)
                                        hintToastSucceedDialog.getDialog().show();
                                    bean.setIsmutual(ismutual);
                                    bean.setFocus(focus);
                                    postEvent(MessageEvent.MY_REFRESH_FOLLOW, bean.getAccountId(), ismutual == false ? 1 : 2);

                                }
                            });

                        }
                    }
                });

                ImageView ivOneImage = holder.getView(R.id.iv_one_image);
                // Sets up the image grid (with the separate single-image view) and the video area
                // for this post.
                TopicUtil.initChildRecycler(getActivity(), (RecyclerView) holder.getView(R.id.recyclerView), bean.getImages(), ivOneImage);
                TopicUtil.initChildVideo(getActivity(), (ImageView) holder.getView(R.id.videoplayer), (FrameLayout) holder.getView(R.id.fl_video), bean.getVideo(), bean.getImage());

            }
        };
        recyclerViewContent.setAdapter(adapter);
        // XPRefreshLoadUtil calls httpListRecord with the page number and size for each refresh or
        // load. Every call also posts REFRESH__UNREAD before it requests the page.
        xpRefreshLoadUtil.startRefresh(list, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int pageNum, int pageSize) {
                postEvent(MessageEvent.REFRESH__UNREAD);
                if (type == TYPE_HOT)
                    requestHotTopicList(pageNum, pageSize);
                else
                    requestTopicPage(pageNum, pageSize);
            }
        });
    }


    /**
     * Mutual following takes priority over the focus flag: ismutual true with focus false still
     * shows "相互关注". States 0, 1 and 2 use the same codes as the follow type in MY_REFRESH_FOLLOW.
     */
    private void changeState(TextView tvFollow, boolean ismutual, boolean focus) {
        int state;
        if (ismutual) {
            state = 2;
        } else if (focus) {
            state = 1;
        } else {
            state = 0;
        }
        if (state == 0) {
            tvFollow.setText("+关注");
            tvFollow.setBackgroundResource(R.drawable.fillet_all_fe5455_5);
        } else if (state == 1) {
            tvFollow.setText("已关注");
            tvFollow.setBackgroundResource(R.drawable.fillet_all_8b8b8b_5);
        } else if (state == 2) {
            tvFollow.setText("相互关注");
            tvFollow.setBackgroundResource(R.drawable.fillet_all_fe5455_5);

        }

    }

    /**
     * The result is not applied here. It is posted as CLICK_ZAN with the topic id, and onEvent
     * treats a non-null ZanBean as a new like and null as removal of the current user's like.
     */
    private void topicZan(TopicBean bean) {
        if (bean == null) return;
        circleOfFriendsUtil.requestTopicZan(bean.getId(), new RequestCallBack() {
            @Override
            public void success(Object bean1) {
                ZanBean zanBean = (ZanBean) bean1;
                postEvent(MessageEvent.CLICK_ZAN, zanBean, bean.getId());
            }

        });


    }

    private void showDelDialog() {
        if (delDialog == null) {
            // Built on first use and then reused. The left button is confirm (text_affirm) and
            // sends the delete; the right button only closes the dialog.
            delDialog = new MySpecificDialog.Builder(getActivity()).strTitle(getString(R.string.dialog_title_warm_prompt)).strMessage(getString(R.string.myphoto_act_dialog_del_content)).strLeft(getString(R.string.text_affirm)).strRight(getString(R.string.tv_cancel)).myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                @Override
                public void onLeftBtnFun(Dialog dialog) {
                    dialog.dismiss();
                    circleOfFriendsUtil.requestTopicDelete(list.get(delPosition).getId(), new RequestCallBack() {
                        @Override
                        public void success(Object bean) {
                            // Removes the bean that is now at delPosition and redraws the whole
                            // list.
                            list.remove(list.get(delPosition));
                            if (adapter != null)
                                adapter.notifyDataSetChanged();

                        }
                    });
                }

                @Override
                public void onRightBtnFun(Dialog dialog) {
                    dialog.dismiss();
                }
            }).buildDialog();
        }
        delDialog.show();
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getId() == MessageEvent.REFRESH_TOPIC_LIST) {
            xpRefreshLoadUtil.reloadListData();

        }
        if (event.getId() == MessageEvent.DELETE_TOPIC) {
            // The payload is cast to a boxed Long, so the sender has to post the id as a long; any
            // other type throws ClassCastException.
            long id = (long) (event.getMessage()[0]);
            // The method returns straight after the removal, so the for-each loop never goes on
            // over a list it has just changed, which would throw ConcurrentModificationException.
            for (TopicBean topicBean : list) {
                if (topicBean.getId() == id) {
                    list.remove(topicBean);
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        if (event.getId() == MessageEvent.CLICK_ZAN) {
            ZanBean zanBean = (ZanBean) (event.getMessage()[0]);
            // Payload order matches topicZan: the ZanBean or null comes first, then the topic id.
            long topicId = (long) (event.getMessage()[1]);
            for (TopicBean topicBean : list) {
                if (topicBean.getId() == topicId) {
                    if (zanBean != null) {
                        topicBean.setZan(true);
                        topicBean.getZans().add(zanBean);
                        adapter.notifyDataSetChanged();
                        return;
                    } else {
                        topicBean.setZan(false);
                        // Removes only the first like found for the current user. It returns at
                        // once for the same reason as the deletion loop above.
                        for (ZanBean zan : topicBean.getZans()) {
                            if (zan.getAccountId() == UserData.getInstance().getId()) {
                                topicBean.getZans().remove(zan);
                                adapter.notifyDataSetChanged();
                                return;
                            }
                        }
                    }
                }
            }
        }
        if (event.getId() == MessageEvent.REFRESH_COMMENT_NUM) {
            long topicId = (long) (event.getMessage()[0]);
            for (TopicBean topicBean : list) {
                if (topicBean.getId() == topicId) {
                    // The comment is only a blank placeholder; it raises the size that the row
                    // shows as its comment count.
                    topicBean.getComment().add(new CommentBean());
                    adapter.notifyDataSetChanged();
                    return;
                }
            }
        }
        // There is no early return, so every post by the same account is updated and each changed
        // row is redrawn on its own. Codes: 0 is not following, 1 is following, 2 is mutual.
        if (event.getId() == MessageEvent.MY_REFRESH_FOLLOW) {
            long accountId = (long) event.getMessage()[0];
            int followType = (int) event.getMessage()[1];
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getAccountId() == accountId) {
                    if (followType == 0) {
                        list.get(i).setIsmutual(false);
                        list.get(i).setFocus(false);
                    } else if (followType == 1) {
                        list.get(i).setIsmutual(false);
                        list.get(i).setFocus(true);

                    } else if (followType == 2) {
                        list.get(i).setIsmutual(true);
                        list.get(i).setFocus(true);

                    }
                    adapter.notifyItemChanged(i);

                }
            }
        }

    }

    private void requestTopicPage(int pageNum, int pageSize) {
        circleOfFriendsUtil.requestTopicList(pageNum, pageSize, new RequestCallBack() {
            @Override
            public void success(Object o) {
                // The spinner is stopped on both success and error so it never stays spinning.
                // refreshListData parses the "data" object into TopicBean items for the current
                // page.
                xpRefreshLoadUtil.stopRefreshLoad();
                xpRefreshLoadUtil.refreshListData(((JSONObject) o).optJSONObject("data"), TopicBean.class);
            }

            @Override
            public void error(Object msg) {
                super.error(msg);
                xpRefreshLoadUtil.stopRefreshLoad();
            }
        });
    }

    /**
     * 热门话题列表
     *
     * @param pageNum
     * @param pageSize
     */
    private void requestHotTopicList(int pageNum, int pageSize) {
        // Same handling as requestTopicPage, but it fetches the hot topic list.
        circleOfFriendsUtil.requestHotTopicList(pageNum, pageSize, new RequestCallBack() {
            @Override
            public void success(Object o) {
                xpRefreshLoadUtil.stopRefreshLoad();
                xpRefreshLoadUtil.refreshListData(((JSONObject) o).optJSONObject("data"), TopicBean.class);

            }

            @Override
            public void error(Object msg) {
                super.error(msg);
                xpRefreshLoadUtil.stopRefreshLoad();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder is kept so onDestroyView can release the bound views; calling unbind a
        // second time throws.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
