/*
 * Shows one friends-circle post with its author, text, media, like state and comments, and lets
 * the user like it, delete their own post, comment on it, or reply to a comment. The post id comes
 * in through the launch bundle. initNetLink fetches the post into topicInfoBean, and fillView and
 * loadCommentData draw it. Sending a comment or reply fetches the post again but rebuilds only the
 * comment list. A like makes a round trip: the request's success posts a CLICK_ZAN event, and
 * onEventCallBack applies it to topicInfoBean.
 */
package com.jm.mochat.ui.circle.act;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.api.widget.MySpecificDialog;
import com.jm.core.common.tools.base.ColorUtil;
import com.jm.core.common.tools.base.EditUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.tools.utils.TextSetColorAndClickUtil;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.imageview.CircleImageView;
import com.jm.core.common.widget.scrollview.NoScrollRecyclerView;
import com.jm.core.common.widget.textview.SpannableFoldTextView;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.CommentBean;
import com.jm.mochat.bean.FriendBean;
import com.jm.mochat.bean.SendCommentBean;
import com.jm.mochat.bean.TopicInfoBean;
import com.jm.mochat.bean.TopicUserInfoBean;
import com.jm.mochat.bean.UserData;
import com.jm.mochat.bean.ZanBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.circle.util.CircleOfFriendsUtil;
import com.jm.mochat.ui.circle.util.DynamicsInfoUtil;
import com.jm.mochat.ui.circle.util.TopicUtil;
import com.jm.mochat.ui.common.act.FriendInfoAct;
import com.jm.mochat.ui.common.act.UserInfoAct;
import com.jm.mochat.utils.GlideUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 朋友圈 - 动态 - 评论列表
 *
 */
public class DynamicsInfoAct extends MyTitleBarActivity {
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.tv_content)
    SpannableFoldTextView tvContent;
    @BindView(R.id.recyclerView)
    NoScrollRecyclerView recyclerView;
    @BindView(R.id.iv_one_image)
    ImageView ivOneImage;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_comment)
    TextView tvComment;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    @BindView(R.id.tv_loadding_more)
    TextView tvLoaddingMore;
    @BindView(R.id.iv_zan)
    ImageView ivZan;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.recyclerView_comment)
    NoScrollRecyclerView recyclerViewComment;

    private CircleOfFriendsUtil circleOfFriendsUtil;
    private DynamicsInfoUtil dynamicsInfoUtil;
    private MySpecificDialog delDialog;
    /**
     * Adapter for top-level comments. It renders arrayListComment, which loadCommentData refills
     * in place, so the same list object stays bound.
     */
    private BaseRecyclerAdapter<CommentBean> recyclerAdapterComment;
    private List<CommentBean> arrayListComment = new ArrayList<CommentBean>();
    /**
     * -1 means the input box posts a comment on the post itself. Any other value is the id of the
     * comment being replied to; it is set by tapping a comment and reset to -1 after a send
     * succeeds.
     */
    private long submitChildMsgId = -1;
    private TopicInfoBean topicInfoBean;
    /**
     * Read from the launch bundle with getLong, which yields 0 when the key is absent.
     */
    private long topicId;
    /**
     * Once the load-more link sets this to true it stays true, so later comment refreshes show
     * every comment rather than the first three.
     */
    private boolean expand = false;
    /**
     * Only the three-argument actionStart puts this key; when it is absent, getBoolean falls back
     * to false.
     */
    private boolean showComment;
    @BindView(R.id.videoplayer)
    ImageView videoplayer;
    @BindView(R.id.fl_video)
    FrameLayout flVideo;

    @Override
    public void initViewAndUtil() {
        circleOfFriendsUtil = new CircleOfFriendsUtil(getActivity());
        dynamicsInfoUtil = new DynamicsInfoUtil(getActivity());
        initRecyclerViewComment();
        initEdit();
        // The keyboard request is posted 500 ms later on a Handler bound to the current thread's
        // looper, rather than run directly inside this init step.
        if (showComment) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    DynamicsInfoAct.this.showSoftKeyboard();
                }
            }, 500);
        }
    }

    private void showSoftKeyboard() {
        // The box is made focusable in both modes before requestFocus, because requestFocus has no
        // effect on a view that cannot take focus. toggleSoftInput with SHOW_FORCED then opens the
        // keyboard without the user tapping the field.
        editComment.setFocusable(true);
        editComment.setFocusableInTouchMode(true);
        editComment.requestFocus();
        InputMethodManager imm = (InputMethodManager) editComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
    }

    private void initEdit() {
        editComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Sends on the keyboard's Send action or on a hardware Enter key-down; the
                // matching key-up does not match, so one press sends once. Returning true consumes
                // the event.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {
                    sendMsg();
                    return true;
                }
                return false;
            }
        });
    }

    private void sendMsg() {
        // Chooses between a top-level comment and a reply by checking submitChildMsgId. The text
        // is read when the request is issued, and the box is emptied right after, before any
        // response arrives.
        if (submitChildMsgId == -1) {
            dynamicsInfoUtil.requestTopicTalk(topicId, EditUtil.getEditString(editComment), new RequestCallBack() {
                @Override
                public void success(Object object) {
                    SendCommentBean sendCommentBean = (SendCommentBean) object;
                    // Both branches handle success the same way. They post REFRESH_COMMENT_NUM
                    // with the topic id and the new comment, fetch the post again to rebuild the
                    // list, and put the box back into top-level mode.
                    postEvent(MessageEvent.REFRESH_COMMENT_NUM, topicId, sendCommentBean);

                    refreshCommentList();
                    clickParentComment();
                }
            });
        } else {
            //回复别人的评论
            dynamicsInfoUtil.requestTalkByComment(submitChildMsgId, EditUtil.getEditString(editComment), new RequestCallBack() {
                @Override
                public void success(Object object) {
                    SendCommentBean sendCommentBean = (SendCommentBean) object;
                    postEvent(MessageEvent.REFRESH_COMMENT_NUM, topicId, sendCommentBean);

                    refreshCommentList();
                    clickParentComment();
                }
            });
        }
        //置空输入框
        EditUtil.setText(editComment, "");
    }

    @Override
    public void initNetLink() {
        requestTopicInfo();
    }

    private void requestTopicInfo() {
        dynamicsInfoUtil.requestTopicInfo(topicId, new RequestCallBack() {
            @Override
            public void success(Object object) {
                topicInfoBean = (TopicInfoBean) object;
                fillView();
            }
        });
    }

    /**
     * 获取最新评论列表
     */
    private void refreshCommentList() {
        // Makes the same request as requestTopicInfo, but the result only feeds loadCommentData.
        // The header, media and counters set by fillView stay as they were.
        dynamicsInfoUtil.requestTopicInfo(topicId, new RequestCallBack() {
            @Override
            public void success(Object object) {
                topicInfoBean = (TopicInfoBean) object;
                loadCommentData();
            }
        });
    }

    private void fillView() {
        // Nothing is drawn until the post has loaded.
        if (topicInfoBean == null) {
            return;
        }
        //填充用户信息
        TopicUserInfoBean topicUserInfoBean = topicInfoBean.getUser();
        if (topicUserInfoBean != null) {
            GlideUtil.loadImageAppUrl(getActivity(), topicUserInfoBean.getAvatar(), ivAvatar);
            tvName.setText(topicUserInfoBean.getNick());
            // The delete link shows only when the author's account id equals the signed-in user's
            // id.
            if (topicUserInfoBean.getAccountId() == UserData.getInstance().getId()) {
                tvDel.setVisibility(View.VISIBLE);
            } else {
                tvDel.setVisibility(View.GONE);
            }
        }
        //显示点赞状态
        showLikeStatus();
        //当前内容时间
        tvContent.setExpand(topicInfoBean.isOpen(), topicInfoBean.getContent());
        tvContent.setListener(new SpannableFoldTextView.TextViewClickListener() {
            @Override
            public void onClick(Boolean isOpen) {
                // Stores the user's fold or unfold choice on the bean; setExpand above reads it
                // back through isOpen.
                topicInfoBean.setOpen(isOpen);
            }
        });
        // Shows only the first 16 characters of the creation time; the string must be at least
        // that long, or substring throws.
        tvTime.setText(topicInfoBean.getCreateTime().substring(0, 16));
        // Empty content hides the text view. Otherwise the content is set again here, after
        // setExpand.
        if (TextUtils.isEmpty(topicInfoBean.getContent())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(topicInfoBean.getContent());
        }
        // Both counters are the sizes of the post's zan and comment lists.
        StringUtil.setTextNum(tvZan, "点赞", topicInfoBean.getZans().size());
        StringUtil.setTextNum(tvComment, "评论", topicInfoBean.getComment().size());

        // Media drawing is left to TopicUtil: the image list goes to the grid together with
        // ivOneImage, and getVideo and getImage go to the video frame.
        TopicUtil.initChildRecycler(getActivity(), recyclerView, topicInfoBean.getImages(), ivOneImage);
        TopicUtil.initChildVideo(getActivity(), videoplayer, flVideo, topicInfoBean.getVideo(), topicInfoBean.getImage());
        //加载评论数据
        loadCommentData();
    }

    /**
     * 显示点赞状态
     */
    private void showLikeStatus() {
        // Picks dz_sel when the current user has liked the post and pyq_dz otherwise.
        // onEventCallBack calls this again after a like changes.
        if (topicInfoBean.isZan()) {
            ivZan.setImageResource(R.drawable.dz_sel);
        } else {
            ivZan.setImageResource(R.drawable.pyq_dz);
        }
    }

    /**
     * 加载评论数据
     */
    private void loadCommentData() {
        // Refills arrayListComment in place from topicInfoBean. For example, with 5 comments and
        // expand false, the first 3 show along with the load-more link; once the link sets expand
        // to true, all 5 show and the link hides. With 3 or fewer comments the link stays hidden.
        if (expand) {
            //展开全部
            arrayListComment.clear();
            arrayListComment.addAll(topicInfoBean.getComment());
            recyclerAdapterComment.notifyDataSetChanged();

            tvLoaddingMore.setVisibility(View.GONE);
        } else {
            arrayListComment.clear();
            for (int i = 0; i < topicInfoBean.getComment().size() && i < 3; i++) {
                arrayListComment.add(topicInfoBean.getComment().get(i));
            }
            recyclerAdapterComment.notifyDataSetChanged();

            if (topicInfoBean.getComment().size() <= 3) {
                tvLoaddingMore.setVisibility(View.GONE);
            } else {
                tvLoaddingMore.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_dynamics_info;
    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.dynamicsinfo_act_title));
    }

    @Override
    protected void initData(Bundle bundle) {
        super.initData(bundle);
        // Both actionStart overloads put topicId into the bundle.
        topicId = bundle.getLong("topicId");
        showComment = bundle.getBoolean("showComment");
    }

    /**
     * Opens the post without raising the keyboard; showComment is left out of the bundle and so
     * reads as false.
     */
    public static void actionStart(Context context, long topicId) {
        Bundle bundle = new Bundle();
        bundle.putLong("topicId", topicId);
        IntentUtil.intentToActivity(context, DynamicsInfoAct.class, bundle);
    }

    /**
     * 是否立刻弹出键盘模式
     *
     * @param context
     * @param topicId
     */
    public static void actionStart(Context context, long topicId, boolean showComment) {
        Bundle bundle = new Bundle();
        bundle.putLong("topicId", topicId);
        bundle.putBoolean("showComment", showComment);
        IntentUtil.intentToActivity(context, DynamicsInfoAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * The like icon and counter both toggle the like, and ll_del opens the delete confirmation.
     * tv_comment switches the box back to top-level mode. The load-more link expands the top-level
     * list for the rest of this activity's life.
     */
    @OnClick({R.id.iv_zan, R.id.tv_zan, R.id.ll_del, R.id.tv_comment, R.id.tv_loadding_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_zan:
            case R.id.tv_zan:
                topicZan();
                break;
            case R.id.ll_del:
                showDelDialog();
                break;
            case R.id.tv_comment:
                clickParentComment();
                break;
            case R.id.tv_loadding_more:
                expand = true;
                loadCommentData();
                break;
            default:
                break;
        }
    }

    /**
     * Resets to top-level mode, with submitChildMsgId at -1 and the default hint.
     */
    private void clickParentComment() {
        clickParentComment(true, -1, "");
    }

    /**
     * 点击评论评论、改变布局模式
     *
     * @param isPutInitTip
     * @param submitChildMsgId
     * @param submitChildMsgUserName
     */
    private void clickParentComment(boolean isPutInitTip, long submitChildMsgId, String submitChildMsgUserName) {
        // When isPutInitTip is true, the other two arguments are ignored. When it is false, the
        // target comment's id is stored for the next send and the hint shows the name after 回复.
        // For example, id 42 from Ann gives the hint "回复 Ann :", and the next send calls
        // requestTalkByComment(42, ...).
        if (isPutInitTip) {
            this.submitChildMsgId = -1;
            editComment.setHint("有何意见，展开说明");
        } else {
            this.submitChildMsgId = submitChildMsgId;
            editComment.setHint("回复 " + submitChildMsgUserName + " :");
        }
    }

    /**
     * 点赞
     */
    private void topicZan() {
        // Ignored until the post has loaded. The like state is not changed here. The success
        // callback posts CLICK_ZAN with the returned ZanBean and the post id, and onEventCallBack
        // applies it, treating a null ZanBean as a removed like.
        if (topicInfoBean == null) {
            return;
        }
        circleOfFriendsUtil.requestTopicZan(topicInfoBean.getId(), new RequestCallBack() {
            @Override
            public void success(Object object) {
                ZanBean zanBean = (ZanBean) object;
                postEvent(MessageEvent.CLICK_ZAN, zanBean, topicInfoBean.getId());
            }
        });
    }

    /**
     * 删除
     */
    private void showDelDialog() {
        // The dialog is built on first use and reused after that. The left button confirms the
        // delete and the right one cancels.
        if (delDialog == null) {
            delDialog = new MySpecificDialog.Builder(getActivity())
                    .strTitle(getString(R.string.dialog_title_warm_prompt))
                    .strMessage(getString(R.string.myphoto_act_dialog_del_content))
                    .strLeft(getString(R.string.text_affirm))
                    .strRight(getString(R.string.tv_cancel))
                    .myDialogCallBack(new MySpecificDialog.MyDialogCallBack() {
                        @Override
                        public void onLeftBtnFun(Dialog dialog) {
                            dialog.dismiss();
                            // If the post has not loaded when the user confirms, the dialog just
                            // closes.
                            if (topicInfoBean == null) {
                                return;
                            }
                            circleOfFriendsUtil.requestTopicDelete(topicInfoBean.getId(), new RequestCallBack() {
                                @Override
                                public void success(Object object) {
                                    // On success, DELETE_TOPIC is posted with the post id before
                                    // finish closes this screen.
                                    postEvent(MessageEvent.DELETE_TOPIC, topicInfoBean.getId());
                                    finish();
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

    private void initRecyclerViewComment() {
        new LayoutManagerTool.Builder(getActivity(), recyclerViewComment)
                .canScroll(false)
                .build().linearLayoutMgr();
        recyclerAdapterComment = new BaseRecyclerAdapter<CommentBean>(getActivity(), R.layout.item_dynamics_info_comment, arrayListComment) {
            @Override
            public void convert(ViewHolder holder, final CommentBean bean, int position) {
                GlideUtil.loadImageAppUrl(getActivity(), bean.getAvatar(), (ImageView) holder.getView(R.id.iv_avatar));
                holder.setText(R.id.tv_name, bean.getUserName());
                holder.setText(R.id.tv_time, bean.getCreateTime().substring(0, 16));
                holder.setText(R.id.tv_content, bean.getContent());

                // Each bound row builds its own reply list with a new adapter.
                loadItemRecycler(holder, bean, position);

                //点击评论
                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a top-level comment switches the box to reply mode for that
                        // comment.
                        clickParentComment(false, bean.getId(), bean.getUserName());
                    }
                });

                LinearLayout linearLayout = holder.getView(R.id.ll_all_comment);
                // The show-all-replies bar appears only when the comment is not yet expanded and
                // has more than three replies. For example, 5 replies show 3 plus the bar; tapping
                // the bar sets expand on the bean and rebinds, so loadItemRecycler copies all 5.
                if (bean.isExpand()) {
                    linearLayout.setVisibility(View.GONE);
                } else {
                    if (bean.getSecondList().size() <= 3) {
                        linearLayout.setVisibility(View.GONE);
                    } else {
                        linearLayout.setVisibility(View.VISIBLE);
                    }
                }
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //展开全部
                        bean.setExpand(true);
                        // notifyDataSetChanged rebinds every row, which rebuilds each reply list
                        // from its bean's expand flag.
                        notifyDataSetChanged();
                    }
                });

                holder.setOnClickListener(R.id.iv_avatar, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The signed-in user's own avatar opens UserInfoAct with only nick, avatar
                        // and id. Anyone else's opens FriendInfoAct, which also gets mobile, sex,
                        // no, and the user name as remark.
                        if (bean.getUserId() == UserData.getInstance().getId()) {
                            FriendBean friendBean = new FriendBean();
                            friendBean.setNick(bean.getUserName());
                            friendBean.setAvatar(bean.getAvatar().toString());
                            friendBean.setAccountId(bean.getUserId());
                            UserInfoAct.actionStart(DynamicsInfoAct.this, friendBean);
                        } else {
                            FriendBean friendBean = new FriendBean();
                            friendBean.setNick(bean.getUserName());
                            friendBean.setAvatar(bean.getAvatar().toString());
                            friendBean.setAccountId(bean.getUserId());
                            friendBean.setRemark(bean.getUserName());
                            friendBean.setMobile(bean.getMobile());
                            friendBean.setSex(bean.getSex());
                            friendBean.setNo(bean.getNo());
                            FriendInfoAct.actionStart(DynamicsInfoAct.this, friendBean);

                        }
                    }
                });
            }
        };
        recyclerViewComment.setAdapter(recyclerAdapterComment);
    }

    private void loadItemRecycler(ViewHolder holder, CommentBean bean, int position) {
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        new LayoutManagerTool.Builder(getActivity(), recyclerView)
                .canScroll(false)
                .build().linearLayoutMgr();

        // Holds either all of getSecondList or its first three, the same rule loadCommentData uses
        // for top-level comments.
        List list = new ArrayList();
        if (bean.isExpand()) {
            list.addAll(bean.getSecondList());
        } else {
            for (int i = 0; i < bean.getSecondList().size() && i < 3; i++) {
                list.add(bean.getSecondList().get(i));
            }
        }
        recyclerView.setAdapter(new BaseRecyclerAdapter<CommentBean>(getActivity(), R.layout.item_comment, list) {
            @Override
            public void convert(ViewHolder holder, final CommentBean bean, int position) {
                TextView textView = holder.getView(R.id.tv_comment);
                //点击评论
                TextSetColorAndClickUtil textSetColorAndClickUtil = new TextSetColorAndClickUtil(textView, bean.getUserName() + " 回复 " + bean.getByUserName() + "：" + bean.getContent());
                textSetColorAndClickUtil.setColorAndClick(0, bean.getUserName().length(), ColorUtil.getColor(getActivity(), R.color.color136BC4), null);
                textSetColorAndClickUtil.setColorAndClick(bean.getUserName().length() + 4, bean.getUserName().length() + 4 + bean.getByUserName().length(), ColorUtil.getColor(getActivity(), R.color.color136BC4), null);

                holder.setOnRootClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a reply targets that reply's own id and author for the next
                        // send.
                        clickParentComment(false, bean.getId(), bean.getUserName());
                    }
                });
            }
        });
    }

    @Override
    public void onEventCallBack(MessageEvent messageEvent) {//两个参数
        super.onEventCallBack(messageEvent);
        // The message array is [ZanBean, Long topicId], the same order topicZan posts them in.
        if (messageEvent.getId() == MessageEvent.CLICK_ZAN) {//点赞
            ZanBean zansBean = (ZanBean) messageEvent.getMessage()[0];
            long topicId = (Long) messageEvent.getMessage()[1];
            // Skips events for other topics, and any event that comes before the topic has
            // loaded.
            if (topicInfoBean == null || topicInfoBean.getId() != topicId) {
                return;
            }
            // For an unlike, the flag is cleared and the first zan whose account id is the
            // signed-in user's is removed. The loop breaks right after the removal, so its
            // iterator never advances over the changed list.
            if (zansBean == null) {//取消点赞
                topicInfoBean.setZan(false);
                for (ZanBean tempZan : topicInfoBean.getZans()) {
                    if (tempZan.getAccountId() == UserData.getInstance().getId()) {
                        topicInfoBean.getZans().remove(tempZan);
                        break;
                    }
                }
            } else {//点赞
                // For a like, the returned ZanBean is appended to the zan list as it is.
                topicInfoBean.setZan(true);
                topicInfoBean.getZans().add(zansBean);
            }
            // Only the icon and the like counter are refreshed; the comment counter stays as it
            // was.
            showLikeStatus();

            StringUtil.setTextNum(tvZan, "点赞", topicInfoBean.getZans().size());
        }
    }

}
