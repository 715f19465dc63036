/*
 * Shows the user's paged list of topic messages in a pull-to-refresh list and lets the user follow
 * or unfollow each sender from the row. XPRefreshLoadUtil drives paging: it calls back with a page
 * number and size, requestTopicMsgs fetches that page, and the reply's "data" object is handed
 * back to the util, which fills list and refreshes the adapter. Follow changes go through
 * CircleOfFriendsUtil, restyle the row's button via changeState, post REFRESH_TOPIC_LIST and
 * reload the list. The title bar's right action opens a dialog that deletes all messages on the
 * server and then empties the local list.
 */
package com.jm.mochat.ui.mine.act;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jm.api.util.IntentUtil;
import com.jm.api.util.RequestCallBack;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.MsgBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.circle.act.DynamicsInfoAct;
import com.jm.mochat.ui.circle.util.CircleOfFriendsUtil;
import com.jm.mochat.ui.mine.util.MsgUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPRefreshLoadUtil;
import com.jm.mochat.widget.dialog.ClearMsgDialog;
import com.jm.mochat.widget.dialog.HintToastSucceedDialog;
import com.jm.mochat.widget.dialog.PublicHintSelectDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MsgAct extends MyTitleBarActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private BaseRecyclerAdapter<MsgBean> adapter;
    private MsgUtil msgUtil;
    private CircleOfFriendsUtil circleOfFriendsUtil;
    /**
     * Backing list shared by the adapter and xpRefreshLoadUtil. It is only changed in place
     * (cleared or refilled) and never reassigned, so both keep working on the same instance.
     */
    private List<MsgBean> list = new ArrayList<>();
    // 0: not followed, 1: followed, 2: mutual follow
    private int concernState = 0;
    /**
     * selectPosition and selectBtn remember the row whose follow button opened the unfollow
     * confirmation. The dialog's listener is created once in initDialog and cannot capture a row,
     * so these are set just before the dialog is shown and read when it is confirmed.
     */
    private int selectPosition;
    private PublicHintSelectDialog publicHintSelectDialog;
    private HintToastSucceedDialog hintToastSucceedDialog;
    private Button selectBtn;
    private XPRefreshLoadUtil<MsgBean> xpRefreshLoadUtil;
    private ClearMsgDialog clearAllMsgDialog;

    @Override
    public void initViewAndUtil() {
        // The helpers are created before initRecyclerView because the row and paging callbacks it
        // installs call into them.
        msgUtil = new MsgUtil(getActivity());
        circleOfFriendsUtil = new CircleOfFriendsUtil(getActivity());
        initRecyclerView();
        initDialog();
    }

    private void initDialog() {
        // One confirmation dialog is reused for every row. Confirming unfollows the user at
        // selectPosition, and cancelling does nothing.
        publicHintSelectDialog = new PublicHintSelectDialog(getActivity(), new PublicHintSelectDialog.OnPublicHintSelectListener() {
            @Override
            public void onRight(View v) {
                circleOfFriendsUtil.httpDelFollow(list.get(selectPosition).getUserId(), new RequestCallBack() {
                    @Override
                    public void success(Object data) {
                        // On success the row is marked neither followed nor mutual, so changeState
                        // resolves to state 0 and shows the follow label. The list is then
                        // reloaded from the server.
                        list.get(selectPosition).setFocus(false);
                        list.get(selectPosition).setIsmutual(false);
                        changeState(selectBtn, list.get(selectPosition).isIsmutual(), list.get(selectPosition).isFocus());
                        //重新加载首页
                        postEvent(MessageEvent.REFRESH_TOPIC_LIST);
                        xpRefreshLoadUtil.reloadListData();
                    }
                });
            }
            @Override
            public void onLeft(View v) {
            }
        });
        publicHintSelectDialog.setContent(getString(R.string.msg_act_dialog_content));
        publicHintSelectDialog.setRightContent(getString(R.string.msg_act_dialog_confirm));
        publicHintSelectDialog.setLeftContent(getString(R.string.msg_act_dialog_cancel));

        hintToastSucceedDialog = new HintToastSucceedDialog(getActivity());
        hintToastSucceedDialog.setContent(getString(R.string.msg_act_dialog_toast_content));

    }

    @Override
    protected void initTitle() {
        setTitle(true, getString(R.string.msg_act_title), R.drawable.pyq_new_nav_delay);
        setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showClearAllMsgDialog();
            }
        });
    }

    @Override
    public void initNetLink() {
    }

    /**
     * Resolves the state in priority order: mutual, then followed, then none. It stores the result
     * in concernState and styles the button. For example, isMutual true with isFocus false still
     * gives 2, the mutual label on the same red background as state 0; only state 1 gets the grey
     * background.
     */
    private void changeState(Button btn, boolean isMutual, boolean isFocus) {
        if (isMutual) {
            concernState = 2;
        } else if (isFocus) {
            concernState = 1;
        } else {
            concernState = 0;
        }
        if (concernState == 0) {
            btn.setText(R.string.msg_act_btn_state_follow);
            btn.setBackgroundResource(R.drawable.fillet_all_fe5455_5);
        } else if (concernState == 1) {
            btn.setText(R.string.msg_act_btn_state_followed);
            btn.setBackgroundResource(R.drawable.fillet_all_8b8b8b_5);
        } else if (concernState == 2) {
            btn.setText(R.string.msg_act_btn_state_meanwhile_follow);
            btn.setBackgroundResource(R.drawable.fillet_all_fe5455_5);
        }
    }

    //清空消息
    private void showClearAllMsgDialog() {
        // The dialog is created on first use and kept, so its styling and listener are set only
        // once. On confirm the server deletion runs, and the local list is emptied and redrawn
        // only in the success callback.
        if (clearAllMsgDialog == null) {
            clearAllMsgDialog = new ClearMsgDialog(getActivity());
            clearAllMsgDialog.setText(getString(R.string.msg_act_dialog_clearallmsg_clear));
            clearAllMsgDialog.setCancelText(getString(R.string.msg_act_dialog_clearallmsg_cancel));
            clearAllMsgDialog.setTextColor(R.color.colorE83030);
            clearAllMsgDialog.setCancelTextColor(R.color.color999999);
            clearAllMsgDialog.setTipItemListener(new ClearMsgDialog.ClearMsgListener() {
                @Override
                public void tipClick() {
                    msgUtil.requestDelmsgs(new RequestCallBack() {
                        @Override
                        public void success(Object data) {
                            list.clear();
                            adapter.notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void tipCancel() {
                }
            });
        }
        clearAllMsgDialog.show();
    }

    /**
     * Starts the screen with an empty extras bundle, so it takes no arguments.
     */
    public static void actionStart(Context mContext) {
        Bundle mBundle = new Bundle();
        IntentUtil.intentToActivity(mContext, MsgAct.class, mBundle);
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from the inflated layout.
        ButterKnife.bind(this);
    }

    private void initRecyclerView() {
        xpRefreshLoadUtil = new XPRefreshLoadUtil<>(getActivity(), refreshLayout);
        new LayoutManagerTool.Builder(getActivity(), recyclerView).canScroll(true).build().linearLayoutMgr();
        // Each row binds one MsgBean from list. Its click handlers capture that row's bean,
        // position and button.
        adapter = new BaseRecyclerAdapter<MsgBean>(getActivity(), R.layout.item_msg, list) {
            @Override
            public void convert(ViewHolder holder, final MsgBean bean, final int position) {
                GlideUtil.loadImageAppUrl(getActivity(),bean.getAvatar(),(ImageView) holder.getView(R.id.iv_head));
                TextView nameTv = holder.getView(R.id.tv_name);
                final Button btn = holder.getView(R.id.btn_follow);
                // The remark takes precedence over the nickname whenever it is not null.
                nameTv.setText(bean.getRemark()!=null?bean.getRemark():bean.getNick());
                ImageView sex = holder.getView(R.id.iv_sex);


                // A sex value of 0 selects the man drawable; any other value selects the woman
                // drawable.
                GlideUtil.loadImage(getActivity(),bean.getSex() == 0?Integer.valueOf(R.drawable.man):Integer.valueOf(R.drawable.woman), sex);//显示本地图
                changeState(btn, bean.isIsmutual(), bean.isFocus());

                TextView content = holder.getView(R.id.tv_content);
                // Type 0 rows show only the drawable, with empty text. Types 1 and 2 clear the
                // drawable and show getMessage(), so those two branches do the same work.
                if (bean.getType() == 0) {
                    content.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.dz_sel), null, null,
                            null);
                    content.setText("");
                } else if (bean.getType() == 1) {
                    content.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                            null);
                    content.setText(bean.getMessage());
                } else if (bean.getType() == 2) {
                    content.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                            null);
                    content.setText(bean.getMessage());
                }
                holder.setText(R.id.tv_time, bean.getCreateTime());
                // Tapping the row opens the detail screen for this message's topic id.
                holder.setOnClickListener(R.id.ll_parent, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DynamicsInfoAct.actionStart(MsgAct.this, bean.getTopicId());
                    }
                });
                holder.setOnClickListener(R.id.btn_follow, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Unfollowing an already followed user needs confirmation, so the row and
                        // button are stored for the dialog's listener. Otherwise the follow
                        // request is sent at once.
                        if (bean.isFocus()) {
                            selectPosition = position;
                            selectBtn = btn;
                            publicHintSelectDialog.getDialog().show();
                        } else {
                            circleOfFriendsUtil.httpAddFollow(bean.getUserId(), new RequestCallBack() {
                                @Override
                                public void success(Object data) {
                                    // The reply's "data" object carries the new ismutual and
                                    // isFocus flags, and optBoolean yields false for a missing
                                    // key. The button is restyled from these flags, and the
                                    // success toast appears only if the user is now followed. The
                                    // bean is also updated so that later rebinds keep the new
                                    // state.
                                    JSONObject mJSONObject = (JSONObject) data;
                                    JSONObject jsonObject = mJSONObject.optJSONObject("data");
                                    boolean ismutual = jsonObject.optBoolean("ismutual");
                                    boolean isFocus = jsonObject.optBoolean("isFocus");
                                    changeState(btn, ismutual, isFocus);
                                    if (isFocus) {
                                        hintToastSucceedDialog.getDialog().show();
                                    }
                                    bean.setIsmutual(ismutual);
                                    bean.setFocus(isFocus);
                                    //重新加载首页
                                    postEvent(MessageEvent.REFRESH_TOPIC_LIST);
                                    xpRefreshLoadUtil.reloadListData();
                                }
                            });
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        // Starts paging. The util calls httpListRecord with the page to load, and requestTopicMsgs
        // must pass the result back to it through refreshListData.
        xpRefreshLoadUtil.startRefresh(list, adapter, new XPRefreshLoadUtil.RefreshLoadCallBack() {
            @Override
            public void httpListRecord(int pageCurrent, int pageSize) {
                requestTopicMsgs(pageCurrent, pageSize);
            }
        });
    }

    private void requestTopicMsgs(int pageCurrent, int pageSize) {
        msgUtil.requestTopicMsgs(pageCurrent, pageSize, new RequestCallBack() {
            @Override
            public void success(Object data) {
                // The refresh and load indicator is stopped in both the success and the error
                // callback.
                xpRefreshLoadUtil.stopRefreshLoad();
                JSONObject mJSONObject = (JSONObject) data;
                JSONObject dataJSONObject = mJSONObject.optJSONObject("data");
                // Only the "data" object is passed on; the util parses it into MsgBean items for
                // list.
                xpRefreshLoadUtil.refreshListData(dataJSONObject, MsgBean.class);
            }

            @Override
            public void error(Object data) {
                super.error(data);
                xpRefreshLoadUtil.stopRefreshLoad();
            }
        });
    }
}
