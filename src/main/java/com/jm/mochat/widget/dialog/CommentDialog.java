/*
 * Shows a bottom sheet that lists a video's comments with paged loading, per-comment like
 * toggling, and a text field that posts a new comment. The constructor builds the dialog, binds
 * its views, wires the listeners and sets up the adapter and XPRefreshLoadUtil. show(videoId) then
 * sets the current video, reloads and displays the dialog. XPRefreshLoadUtil calls httpListRecord
 * for each page, and responses fill dataList and update the count label. The
 * OnCommentVideoClickListener supplies the first video id and hears about dismissals and
 * successful posts.
 */
package com.jm.mochat.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.base.DateUtil;
import com.jm.core.common.tools.base.StringUtil;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.core.common.widget.dialog.MyCustomDialog;
import com.jm.mochat.R;
import com.jm.mochat.bean.VideoCommentBean;
import com.jm.mochat.ui.world.util.XPWorldUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPBaseUtil;
import com.jm.mochat.utils.xp.XPRefreshLoadUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class CommentDialog extends XPBaseUtil {
    private MyCustomDialog dialog;
    private TextView tvCount;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private BaseRecyclerAdapter<VideoCommentBean> adapter;
    /**
     * The adapter and the refresh loader are given this same list instance, so it is their shared
     * data.
     */
    private ArrayList<VideoCommentBean> dataList;
    private XPRefreshLoadUtil<VideoCommentBean> refreshLoadUtil;
    private EditText editComment;
    /** 点击事件接口 */
    private OnCommentVideoClickListener onCommentVideoClickListener;
    private long videoId;
    private final XPWorldUtil xpWorldUtil;

    public CommentDialog(Context context, OnCommentVideoClickListener onCommentVideoClickListener) {
        super(context);

        // Must exist before initDialog, because initDataList hands this list to both the adapter
        // and startRefresh.
        this.dataList = new ArrayList<>();
        // Must be set before initDialog: initDataList calls onGetVideoId during construction, and
        // a null listener would throw there.
        this.onCommentVideoClickListener = onCommentVideoClickListener;
        xpWorldUtil = new XPWorldUtil(context);

        initDialog();
    }

    private void initDialog() {
        dialog = new MyCustomDialog.Builder(getContext())
                .view(R.layout.dialog_comment_video)
                .gravity(MyCustomDialog.DialogGravity.CENTER_BOTTOM)
                .viewOnclick(R.id.fl_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard();
                        dialog.dismiss();
                    }
                })
                .viewOnclick(R.id.ll_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        hideKeyboard();
                        dialog.dismiss();
                    }
                })
                .isClickOutSide(true)
                .alpha(0.f)
                .build();

        // These lookups go through the built dialog's root view, so they must follow build().
        // initListener and initDataList below depend on them.
        tvCount = dialog.getRootView().findViewById(R.id.tv_count);
        smartRefreshLayout = dialog.getRootView().findViewById(R.id.smartRefresh_layout);
        recyclerView = dialog.getRootView().findViewById(R.id.recyclerView_content);
        editComment = dialog.getRootView().findViewById(R.id.edit_comment);

        initListener();
        initDataList();
    }

    private void hideKeyboard() {
        // Hides the keyboard using editComment's window token, with flags 0.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editComment.getWindowToken(), 0);
    }

    private void initListener() {
        // Every dismiss path in this class reaches the listener's onDismiss: close button, parent
        // tap, successful post and close().
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onCommentVideoClickListener.onDismiss();
            }
        });

        editComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_NULL is handled, the action id used when the Enter key triggers the
                // action. Other editor actions fall through and do nothing.
                if (actionId == EditorInfo.IME_NULL) {
                    // Nothing is posted when the field is empty or when StringUtil.isEmpty rejects
                    // its string form.
                    if (!TextUtils.isEmpty(editComment.getText()) && !StringUtil.isEmpty(String.valueOf(editComment.getText()))) {
                        // Posts against the current videoId field, which show(long) may have
                        // changed since construction.
                        xpWorldUtil.httpCommentVideo(videoId, String.valueOf(editComment.getText()), new RequestCallBack() {
                            @Override
                            public void success(Object data) {
                                showToast(getActivity().getString(R.string.toast_comment_succeed));
                                // On success the field is cleared and onComment runs. The dialog
                                // then closes, which also triggers onDismiss through the dismiss
                                // listener.
                                editComment.setText("");
                                onCommentVideoClickListener.onComment();
                                dialog.dismiss();
                            }
                        });
                    }

                    // Both branches return false, so the editor event is never reported as
                    // handled.
                    return false;
                }
                return false;
            }
        });
    }

    private void initDataList() {
        // Sets the initial id from the listener. show(long) later replaces it before each reload.
        videoId = onCommentVideoClickListener.onGetVideoId();
        linearLayoutManager = new LayoutManagerTool.Builder(getContext(), recyclerView).build().linearLayoutMgr();

        adapter = new BaseRecyclerAdapter<VideoCommentBean>(getContext(), R.layout.item_comment_video, dataList) {
            @Override
            public void convert(ViewHolder holder, final VideoCommentBean bean, int position) {
                ImageView ivHead = holder.getView(R.id.iv_head);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvTime = holder.getView(R.id.tv_time);
                LinearLayout llLike = holder.getView(R.id.ll_like);
                ImageView ivLike = holder.getView(R.id.iv_like);
                final TextView tvLikeCount = holder.getView(R.id.tv_like_count);
                TextView tvContent = holder.getView(R.id.tv_content);

                // A null nick, time or content shows as an empty string; the time is formatted
                // with DateUtil.formatString3.
                GlideUtil.loadImageAppUrl(getActivity(), bean.getAvatar(), ivHead);
                tvName.setText(bean.getNick() != null ? bean.getNick() : "");
                tvTime.setText(bean.getCreateTime() != null ? DateUtil.formatString3(bean.getCreateTime()) : "");
                tvContent.setText(bean.getContent() != null ? bean.getContent() : "");
                tvLikeCount.setText(String.valueOf(bean.getZanNum()));

                llLike.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Acts as a toggle once the request succeeds, flipped from local state.
                        // For example, isZan true with zanNum 5 becomes 4 and false; isZan false
                        // with 5 becomes 6 and true. Nothing changes locally on error.
                        xpWorldUtil.httpLikeVideoComment(bean.getId(), new RequestCallBack() {
                            @Override
                            public void success(Object data) {
                                if (bean.isIsZan()) {
                                    //取消点赞
                                    bean.setZanNum(bean.getZanNum() - 1);
                                    bean.setIsZan(false);
                                } else {
                                    //点赞
                                    bean.setZanNum(bean.getZanNum() + 1);
                                    bean.setIsZan(true);
                                }

                                // Only this row's count label is updated in place. The adapter is
                                // not notified, and the bean already holds the new values for
                                // later rebinds.
                                tvLikeCount.setText(String.valueOf(bean.getZanNum()));
                            }

                            @Override
                            public void error(Object data) {
                                super.error(data);
                            }
                        });
                    }
                });
            }
        };

        recyclerView.setAdapter(adapter);

        refreshLoadUtil = new XPRefreshLoadUtil<>(getContext(), smartRefreshLayout);
        // Links the loader to dataList and adapter; the callback below fetches each page it asks
        // for.
        refreshLoadUtil.startRefresh(dataList, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(final int pageSize, final int pageNum) {
                // The service call takes page number before page size, the reverse of the
                // callback's parameter order.
                xpWorldUtil.httpVideoCommentList(videoId, pageNum, pageSize,
                        new RequestCallBack() {
                            @Override
                            public void success(Object data) {
                                JSONObject json = (JSONObject) data;

                                JSONObject jsonData = json.optJSONObject("data");
                                // The count label shows data.totalRow; for example,
                                // {"data":{"totalRow":12}} shows "12". A response without data
                                // leaves the list and count unchanged.
                                if (jsonData != null) {
                                    int totalRow = json.optJSONObject("data").optInt("totalRow");
                                    tvCount.setText(String.valueOf(totalRow));

                                    refreshLoadUtil.refreshListData(json.optJSONObject("data"), VideoCommentBean.class);
                                }

                                // stopRefreshLoad runs on success and on error alike, so the
                                // loader's refresh state always ends once a page request returns.
                                refreshLoadUtil.stopRefreshLoad();
                            }

                            @Override
                            public void error(Object data) {
                                super.error(data);
                                refreshLoadUtil.stopRefreshLoad();
                            }
                        });
            }
        });
    }

    public Dialog getDialog() {
        return dialog;
    }

    /**
     * videoId must be assigned before reloadListData, so that the httpListRecord calls it triggers
     * read this video's id.
     */
    public void show(long videoId) {
        this.videoId = videoId;
        refreshLoadUtil.reloadListData();

        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }

    /** 接口 item点击事件 */
    public interface OnCommentVideoClickListener {
        /**
         * Called after a comment posts successfully, before the dialog closes.
         */
        void onComment();

        /**
         * Called on every dismissal of the dialog.
         */
        void onDismiss();

        /**
         * Read once, during construction, to seed videoId.
         */
        long onGetVideoId();
    }
}
