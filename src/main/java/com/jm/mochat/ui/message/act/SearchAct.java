/*
 * Searches the signed-in user's contacts, groups and chat messages for the text in the search box,
 * and shows each kind in its own list. When nothing is found, a no-result panel names the query. A
 * search starts from the keyboard's search action or the search button: initSearch sends two
 * server requests for contacts and groups, plus one or more RongIM message searches. Each reply
 * fills its backing list, refreshes its adapter, sets its own empty flag and posts
 * MY_SEARCH_ISNOTDATA, and the event handler combines the three flags on the main thread. The
 * state extra chooses between global search and searching one conversation's history, and tapping
 * a row opens the matching RongIM chat.
 */
package com.jm.mochat.ui.message.act;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.tools.utils.TextSetColorAndClickUtil;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarActivity;
import com.jm.mochat.bean.GroupDetailsBean;
import com.jm.mochat.bean.GroupListBean;
import com.jm.mochat.bean.SelectFriendListBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.ui.message.util.XPFansModuleUtil;
import com.jm.mochat.ui.message.util.XPGroupModuleUtil;
import com.jm.mochat.utils.GlideUtil;
import com.jm.mochat.utils.xp.XPRongIMUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.SearchConversationResult;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen opened through actionStart; the title bar is hidden and the search bar from
 * activity_search takes its place.
 */
public class SearchAct extends MyTitleBarActivity {
    @BindView(R.id.ll_not_result)
    LinearLayout llNotResult;
    @BindView(R.id.tv_not_result)
    TextView tvNotResult;
    @BindView(R.id.fl_search_bar_parent)
    FrameLayout flSearchBarParent;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.edt_search)
    EditText edtSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    @BindView(R.id.recyclerView_contact)
    RecyclerView recyclerViewContact;
    @BindView(R.id.recyclerView_group)
    RecyclerView recyclerViewGroup;
    @BindView(R.id.recyclerView_chat)
    RecyclerView recyclerViewChat;

    /**
     * Server helpers used by initSearch and the message rows: the fans helper returns contacts
     * matching the query, the group helper returns groups, and the RongIM helper fetches a user's
     * or group's display data for a message row.
     */
    private XPFansModuleUtil xpFansModuleUtil;
    private XPGroupModuleUtil xpGroupModuleUtil;

    /**
     * Shared by every adapter's convert; each bind replaces it with a helper for the row just
     * bound, so it only ever holds the last one.
     */
    private TextSetColorAndClickUtil textChangeColorSearch;

    private XPRongIMUtil xpRongIMUtil;

    /**
     * True from a search until the query is next edited; afterTextChanged uses it to clear the old
     * results once, on the first edit after a search.
     */
    private boolean isSearch = false;
    /**
     * Each flag is true when its list came back empty, and all start true. The no-result panel
     * shows only when all three are true at the moment an event arrives.
     */
    private boolean isNotDataContact = true;
    private boolean isNotDataGroup = true;
    private boolean isNotDataChat = true;

    /**
     * Backing lists handed to the adapters; they are cleared and refilled in place, so each
     * adapter keeps pointing at the same list object.
     */
    private ArrayList<SelectFriendListBean> dataListContact;
    private ArrayList<GroupListBean> dataListGroup;
    private ArrayList<Message> dataListChat;
    private List<Message> dataListChatHistory;    //chat聊天记录

    /**
     * Raw contact and group replies from the server; they are copied into the shown lists only
     * when state is 0.
     */
    private List<SelectFriendListBean> selectFriendList;
    private List<GroupListBean> groupListBeanList;

    private int state = 0;  //0为全局搜索、1为聊天历史记录、2为群聊历史记录

    private String userId;  //当搜索聊天记录时使用

    /**
     * Of the two chat layout managers and adapters, initChatRecyclerView creates only one pair,
     * picked by state; the other pair stays null.
     */
    private LinearLayoutManager layoutManagerContact;
    private LinearLayoutManager layoutManagerGroup;
    private LinearLayoutManager layoutManagerChat;
    private LinearLayoutManager layoutManagerChatHistory;
    private BaseRecyclerAdapter<SelectFriendListBean> adapterContact;
    private BaseRecyclerAdapter<GroupListBean> adapterGroup;
    private BaseRecyclerAdapter<Message> adapterChat;
    private BaseRecyclerAdapter<Message> adapterChatHistory;

    @Override
    public void initViewAndUtil() {
        xpFansModuleUtil = new XPFansModuleUtil(this);
        xpGroupModuleUtil = new XPGroupModuleUtil(this);
        xpRongIMUtil = new XPRongIMUtil(this);

        dataListContact = new ArrayList<>();
        dataListGroup = new ArrayList<>();
        dataListChat = new ArrayList<>();
        dataListChatHistory = new ArrayList<>();
        selectFriendList = new ArrayList<>();
        groupListBeanList = new ArrayList<>();
        initEdtListener();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle bundle = savedInstanceState;
        state = bundle.getInt("state", 0);
        userId = bundle.getString("userId");
    }

    /**
     * Called from initNetLink; after it runs, adapterContact and adapterGroup exist and the search
     * box listeners can refresh them.
     */
    private void initRecyclerView() {
        initContactRecyclerView();
        initGroupRecyclerView();
        initChatRecyclerView();
    }

    /**
     * State 0 gets adapterChat over dataListChat, and any other state gets adapterChatHistory over
     * dataListChatHistory. Both use the item_search_list row and are set on the same
     * recyclerViewChat.
     */
    private void initChatRecyclerView() {
        if (state != 0) {
            layoutManagerChatHistory = new LayoutManagerTool.Builder(this, recyclerViewChat).build().linearLayoutMgr();
            adapterChatHistory = new BaseRecyclerAdapter<Message>(this, R.layout.item_search_list, dataListChatHistory) {
                @Override
                public void convert(ViewHolder holder, Message dataBean, int position) {
                    LinearLayout llParent = holder.getView(R.id.ll_parent);
                    ImageView ivHead = holder.getView(R.id.iv_head);
                    LinearLayout llContent = holder.getView(R.id.ll_content);
                    TextView tvTag = holder.getView(R.id.tv_tag);
                    TextView tvName = holder.getView(R.id.tv_name);
                    TextView tvContent = holder.getView(R.id.tv_content);
                    TextView tvTime = holder.getView(R.id.tv_time);

                    // The Message carries no name or avatar, so each row fetches them by target
                    // id; targetId must be a numeric string or parseInt throws. Only private and
                    // group conversations get a lookup.
                    if (dataBean.getConversationType() == Conversation.ConversationType.PRIVATE) {
                        xpRongIMUtil.httpUserData(getSessionId(), Integer.parseInt(dataBean.getTargetId()), new RequestCallBack() {
                            @Override
                            public void success(Object data) {
                                SelectFriendListBean friendInfoBean = (SelectFriendListBean) data;
                                GlideUtil.loadImageAppUrl(SearchAct.this, friendInfoBean.getAvatar(), ivHead);
                                tvName.setText(friendInfoBean.getNick());
                            }
                        });
                    } else if (dataBean.getConversationType() == Conversation.ConversationType.GROUP) {
                        xpRongIMUtil.httpGroupData(getSessionId(), Integer.parseInt(dataBean.getTargetId()), new RequestCallBack() {
                            @Override
                            public void success(Object data) {
                                GroupDetailsBean groupDetailsBean = (GroupDetailsBean) data;
                                // Group rows fill the tv_name_search format with the group's name
                                // and its getNum value.
                                GlideUtil.loadImageAppUrl(SearchAct.this, String.valueOf(groupDetailsBean.getImage()), ivHead);
                                tvName.setText(String.format(getResources().getString(R.string.tv_name_search), groupDetailsBean.getName(), groupDetailsBean.getNum()));
                            }
                        });
                    }

                    // Formats the sent time in the device time zone as yyyy-MM-dd, then swaps the
                    // dashes for slashes, giving yyyy/MM/dd.
                    SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                    String ss = day.format(new Date(dataBean.getSentTime())).replace("-", "/");

                    if (!TextUtils.isEmpty(ss)) {
                        tvTime.setText(ss);
                    } else {
                        tvTime.setText("");
                    }

                    // Only TextMessage results show content text. In state 0 the search restricts
                    // message types to match; the history searches pass no type filter.
                    tvContent.setText(dataBean.getContent() instanceof TextMessage
                            ? ((TextMessage) dataBean.getContent()).getContent() : "");

                    llParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Posts MY_START_CONVERSATION_SEARCH first and opens the conversation
                            // 500 ms later through a Handler on the click thread's looper. The
                            // title is the name the row shows now, or the target id while the
                            // lookup has not filled it in. The message's sent time is passed along
                            // as well.
                            postEvent(MessageEvent.MY_START_CONVERSATION_SEARCH);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    RongIM.getInstance().startConversation(getActivity(), dataBean.getConversationType(), dataBean.getTargetId(), !TextUtils.isEmpty(tvName.getText())
                                            ? String.valueOf(tvName.getText()) : dataBean.getTargetId(), dataBean.getSentTime());
                                }
                            }, 500);
                        }
                    });

                    // Only the first row shows the chatting records heading, so the whole list
                    // reads as one labelled section.
                    if (position == 0) {
                        tvTag.setText(R.string.tv_chatting_records);
                        tvTag.setVisibility(View.VISIBLE);
                    } else {
                        tvTag.setVisibility(View.GONE);
                    }

                    // Colors the first occurrence of the query in the message text. For example,
                    // content "see you at noon" with query "you" gives start 4 and end 4 + 3 = 7.
                    // The click listener is empty, so only the color takes effect.
                    textChangeColorSearch = new TextSetColorAndClickUtil(tvContent, tvContent.getText().toString());
                    int start = tvContent.getText().toString().indexOf(edtSearch.getText().toString());
                    int end = edtSearch.getText().toString().length() + start;
                    textChangeColorSearch.setColorAndClick(start, end, Color.parseColor("#FF37BF02"), new TextSetColorAndClickUtil.TextClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            };
            recyclerViewChat.setAdapter(adapterChatHistory);
        } else {
            layoutManagerChat = new LayoutManagerTool.Builder(this, recyclerViewChat).build().linearLayoutMgr();
            adapterChat = new BaseRecyclerAdapter<Message>(this, R.layout.item_search_list, dataListChat) {
                @Override
                public void convert(ViewHolder holder, Message dataBean, int position) {
                    LinearLayout llParent = holder.getView(R.id.ll_parent);
                    ImageView ivHead = holder.getView(R.id.iv_head);
                    LinearLayout llContent = holder.getView(R.id.ll_content);
                    TextView tvTag = holder.getView(R.id.tv_tag);
                    TextView tvName = holder.getView(R.id.tv_name);
                    TextView tvContent = holder.getView(R.id.tv_content);
                    TextView tvTime = holder.getView(R.id.tv_time);

                    // Stores the row's bean on tvName so a late lookup reply can tell whether the
                    // recycled holder now shows a different message. A reply for a holder rebound
                    // in the meantime is dropped rather than overwriting the newer row's name and
                    // avatar.
                    tvName.setTag(dataBean);
                    if (dataBean.getConversationType() == Conversation.ConversationType.PRIVATE) {
                        xpRongIMUtil.httpUserData(getSessionId(), Integer.parseInt(dataBean.getTargetId()), new RequestCallBack() {
                            @Override
                            public void success(Object data) {
                                if (tvName.getTag() != dataBean) {
                                    return;
                                }
                                SelectFriendListBean friendInfoBean = (SelectFriendListBean) data;
                                GlideUtil.loadImageAppUrl(SearchAct.this, friendInfoBean.getAvatar(), ivHead);
                                tvName.setText(friendInfoBean.getNick());
                            }
                        });
                    } else if (dataBean.getConversationType() == Conversation.ConversationType.GROUP) {
                        // Group lookup with the same check against a rebound holder before
                        // touching the row.
                        xpRongIMUtil.httpGroupData(getSessionId(), Integer.parseInt(dataBean.getTargetId()), new RequestCallBack() {
                            @Override
                            public void success(Object data) {
                                if (tvName.getTag() != dataBean) {
                                    return;
                                }
                                GroupDetailsBean groupDetailsBean = (GroupDetailsBean) data;
                                GlideUtil.loadImageAppUrl(SearchAct.this, String.valueOf(groupDetailsBean.getImage()), ivHead);
                                tvName.setText(String.format(getResources().getString(R.string.tv_name_search), groupDetailsBean.getName(), groupDetailsBean.getNum()));
                            }
                        });
                    }

                    // Same date handling as the history rows: the sent date is shown as yyyy/MM/dd
                    // in the device time zone.
                    SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
                    String ss = day.format(new Date(dataBean.getSentTime())).replace("-", "/");

                    if (!TextUtils.isEmpty(ss)) {
                        tvTime.setText(ss);
                    } else {
                        tvTime.setText("");
                    }

                    tvContent.setText(dataBean.getContent() instanceof TextMessage
                            ? ((TextMessage) dataBean.getContent()).getContent() : "");

                    llParent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same delayed start as the history rows: the event goes out first,
                            // and the chat opens 500 ms later with the shown name or the target id
                            // as its title.
                            postEvent(MessageEvent.MY_START_CONVERSATION_SEARCH);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    RongIM.getInstance().startConversation(getActivity(), dataBean.getConversationType(), dataBean.getTargetId(), !TextUtils.isEmpty(tvName.getText())
                                            ? String.valueOf(tvName.getText()) : dataBean.getTargetId(), dataBean.getSentTime());
                                }
                            }, 500);
                        }
                    });

                    // Only the first row carries the chatting records heading.
                    if (position == 0) {
                        tvTag.setText(R.string.tv_chatting_records);
                        tvTag.setVisibility(View.VISIBLE);
                    } else {
                        tvTag.setVisibility(View.GONE);
                    }

                    // Same query highlight as the history rows. The six-digit #37BF02 form parses
                    // as fully opaque, so it gives the same green as #FF37BF02.
                    textChangeColorSearch = new TextSetColorAndClickUtil(tvContent, tvContent.getText().toString());
                    int start = tvContent.getText().toString().indexOf(edtSearch.getText().toString());
                    int end = edtSearch.getText().toString().length() + start;
                    textChangeColorSearch.setColorAndClick(start, end, Color.parseColor("#37BF02"), new TextSetColorAndClickUtil.TextClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            };
            recyclerViewChat.setAdapter(adapterChat);
        }
    }

    /**
     * Group rows come straight from the server list, so each bean already holds the name and image
     * and no per-row request is made.
     */
    private void initGroupRecyclerView() {
        layoutManagerGroup = new LayoutManagerTool.Builder(this, recyclerViewGroup).build().linearLayoutMgr();
        adapterGroup = new BaseRecyclerAdapter<GroupListBean>(this, R.layout.item_search_list, dataListGroup) {
            @Override
            public void convert(ViewHolder holder, GroupListBean dataBean, int position) {
                LinearLayout llParent = holder.getView(R.id.ll_parent);
                ImageView ivHead = holder.getView(R.id.iv_head);
                LinearLayout llContent = holder.getView(R.id.ll_content);
                TextView tvTag = holder.getView(R.id.tv_tag);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvTime = holder.getView(R.id.tv_time);

                // The group heading appears only above the first group row.
                if (position == 0) {
                    tvTag.setText(R.string.tv_group);
                    tvTag.setVisibility(View.VISIBLE);
                } else {
                    tvTag.setVisibility(View.GONE);
                }

                // A null name leaves tvName's current text in place.
                if (dataBean.getName() != null) {
                    tvName.setText(dataBean.getName());
                }

                // getImage is turned into a string before loading and passed along with the
                // default group portrait; when there is no image, only the default portrait is
                // loaded.
                if (dataBean.getImage() != null) {
                    GlideUtil.loadImageAppUrl(SearchAct.this, dataBean.getImage().toString(), R.drawable.rc_default_group_portrait, ivHead);
                } else {
                    GlideUtil.loadImage(SearchAct.this, R.drawable.rc_default_group_portrait, ivHead);
                }

                // Highlights the query inside the group name. For example, name "book club" with
                // query "club" gives start 5 and end 9.
                textChangeColorSearch = new TextSetColorAndClickUtil(tvName, tvName.getText().toString());
                int start = tvName.getText().toString().indexOf(edtSearch.getText().toString());
                int end = edtSearch.getText().toString().length() + start;
                textChangeColorSearch.setColorAndClick(start, end, Color.parseColor("#37BF02"), new TextSetColorAndClickUtil.TextClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                llParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the group chat, using the group id as a string for the target and
                        // the group name as the title.
                        RongIM.getInstance().startGroupChat(SearchAct.this, String.valueOf(dataBean.getId()), dataBean.getName());
                    }
                });
            }
        };
        recyclerViewGroup.setAdapter(adapterGroup);
    }

    /**
     * Contact rows come from the fans list reply and get the same heading, avatar and highlight
     * handling as the group rows.
     */
    private void initContactRecyclerView() {
        layoutManagerContact = new LayoutManagerTool.Builder(this, recyclerViewContact).build().linearLayoutMgr();
        adapterContact = new BaseRecyclerAdapter<SelectFriendListBean>(this, R.layout.item_search_list, dataListContact) {
            @Override
            public void convert(ViewHolder holder, SelectFriendListBean dataBean, int position) {
                LinearLayout llParent = holder.getView(R.id.ll_parent);
                ImageView ivHead = holder.getView(R.id.iv_head);
                LinearLayout llContent = holder.getView(R.id.ll_content);
                TextView tvTag = holder.getView(R.id.tv_tag);
                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvTime = holder.getView(R.id.tv_time);

                if (position == 0) {
                    tvTag.setText(R.string.tv_contact);
                    tvTag.setVisibility(View.VISIBLE);
                } else {
                    tvTag.setVisibility(View.GONE);
                }

                if (dataBean.getNick() != null) {
                    tvName.setText(dataBean.getNick());
                }

                // A missing avatar falls back to the default portrait resource.
                if (dataBean.getAvatar() != null) {
                    GlideUtil.loadImageAppUrl(SearchAct.this, dataBean.getAvatar(), ivHead);
                } else {
                    GlideUtil.loadImage(SearchAct.this, R.drawable.rc_default_portrait, ivHead);
                }

                // Highlights the query inside the nickname, with the range worked out as in the
                // group rows.
                textChangeColorSearch = new TextSetColorAndClickUtil(tvName, tvName.getText().toString());
                int start = tvName.getText().toString().indexOf(edtSearch.getText().toString());
                int end = edtSearch.getText().toString().length() + start;
                textChangeColorSearch.setColorAndClick(start, end, Color.parseColor("#37BF02"), new TextSetColorAndClickUtil.TextClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

                llParent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The title prefers the remark the user set for this contact and falls
                        // back to the nickname; the account id is used as the RongIM target id.
                        RongIM.getInstance().startPrivateChat(SearchAct.this, String.valueOf
                                (dataBean.getAccountId()), dataBean.getRemark() != null ? dataBean.getRemark() : dataBean.getNick());
                    }
                });
            }
        };
        recyclerViewContact.setAdapter(adapterContact);
    }

    /**
     * Two listeners on the search box: the text watcher clears stale results, and the editor
     * action starts a search.
     */
    private void initEdtListener() {
        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit hides the no-result panel. An empty box clears every list; a non-empty
                // one clears them only on the first edit after a search, then resets isSearch, so
                // later keystrokes skip the refresh. adapterContact and adapterGroup are not
                // null-checked and need initRecyclerView to have run. The chat adapters are
                // checked because only one of them exists.
                llNotResult.setVisibility(View.GONE);
                if (TextUtils.isEmpty(edtSearch.getText())) {
                    dataListContact.clear();
                    dataListGroup.clear();
                    dataListChat.clear();
                    dataListChatHistory.clear();
                    tvCancel.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.GONE);
                    adapterContact.notifyDataSetChanged();
                    adapterGroup.notifyDataSetChanged();
                    if (adapterChatHistory != null) {
                        adapterChatHistory.notifyDataSetChanged();
                    }
                    if (adapterChat != null) {
                        adapterChat.notifyDataSetChanged();
                    }
                } else {
                    // No search has run since the last clearing, so the lists are already empty
                    // and only the buttons are set.
                    if (!isSearch) {
                        tvCancel.setVisibility(View.VISIBLE);
                        tvSearch.setVisibility(View.GONE);
                    } else {
                        dataListContact.clear();
                        dataListGroup.clear();
                        dataListChat.clear();
                        dataListChatHistory.clear();
                        tvCancel.setVisibility(View.VISIBLE);
                        tvSearch.setVisibility(View.GONE);
                        adapterContact.notifyDataSetChanged();
                        adapterGroup.notifyDataSetChanged();
                        if (adapterChatHistory != null) {
                            adapterChatHistory.notifyDataSetChanged();
                        }
                        if (adapterChat != null) {
                            adapterChat.notifyDataSetChanged();
                        }
                        isSearch = false;
                    }
                }
            }
        });

        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled. Returning true consumes it; returning
                // false, for empty input or any other action, leaves the event to default
                // handling. isSearch is set as soon as initSearch has sent its requests, whose
                // replies all arrive later through callbacks.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(edtSearch.getText())) {
                        showToast(R.string.toast_input_search_content);
                        return false;
                    } else {
                        initSearch();
                        isSearch = true;
                        hideSoftKeyboard();
                        tvCancel.setVisibility(View.VISIBLE);
                        tvSearch.setVisibility(View.GONE);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void initNetLink() {
        // The result lists are built here and not in initViewAndUtil, and state must already hold
        // its initData value, because it chooses which chat adapter is created.
        initRecyclerView();
    }

    @Override
    protected int layoutResID() {
        return R.layout.activity_search;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    //搜索聊天记录时需要传聊天窗口的userId和state
    public static void actionStart(Context activity, int state, String userId) {
        Bundle bundle = new Bundle();
        bundle.putInt("state", state);
        bundle.putString("userId", userId);
        IntentUtil.intentToActivity(activity, SearchAct.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife binds the annotated view fields only after the base onCreate has run, and
        // every listener and adapter here uses those fields.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (TextUtils.isEmpty(edtSearch.getText())) {
                    finish();
                } else {
                    edtSearch.setText("");
                }
                break;
            case R.id.tv_search:
                if (TextUtils.isEmpty(edtSearch.getText())) {
                    showToast(R.string.toast_input_search_content);
                } else {
                    initSearch();
                    isSearch = true;
                    hideSoftKeyboard();
                    tvCancel.setVisibility(View.VISIBLE);
                    tvSearch.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void initSearch() {
        // Contact and group requests are sent in every state, but their lists are filled only in
        // state 0. In states 1 and 2 those lists end up empty and their flags turn true, so the
        // no-result panel then depends only on the chat search.
        xpFansModuleUtil.httpFansList(getSessionId(), edtSearch.getText().toString(), new RequestCallBack() {
            @Override
            public void success(Object data) {
                selectFriendList.clear();
                dataListContact.clear();
                // The reply object becomes the held list; the clear above acted on the list held
                // before it.
                selectFriendList = (List<SelectFriendListBean>) data;
                if (state == 0) {
                    dataListContact.addAll(selectFriendList);
                }
                adapterContact.notifyDataSetChanged();
                if (dataListContact.size() == 0) {
                    isNotDataContact = true;
                } else {
                    isNotDataContact = false;
                }
                // Each reply posts the event, so the panel is re-evaluated as soon as any one list
                // is known.
                postEvent(MessageEvent.MY_SEARCH_ISNOTDATA);
            }
        });

        xpGroupModuleUtil.httpGroupList(getSessionId(), edtSearch.getText().toString(), new RequestCallBack() {
            @Override
            public void success(Object data) {
                groupListBeanList.clear();
                dataListGroup.clear();
                groupListBeanList = (List<GroupListBean>) data;
                if (state == 0) {
                    dataListGroup.addAll(groupListBeanList);
                }
                adapterGroup.notifyDataSetChanged();
                if (dataListGroup.size() == 0) {
                    isNotDataGroup = true;
                } else {
                    isNotDataGroup = false;
                }
                postEvent(MessageEvent.MY_SEARCH_ISNOTDATA);
            }
        });

        // States 1 and 2 search a single conversation, a private chat or a group, using userId as
        // its target id. Any other state value apart from 0 starts no message search.
        switch (state) {
            case 1:
                RongIMClient.getInstance().searchMessages(Conversation.ConversationType.PRIVATE, userId, edtSearch.getText().toString(), 0, 0, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        dataListChatHistory.clear();
                        // A null or empty reply leaves the history list empty, which sets
                        // isNotDataChat to true.
                        if (messages != null && !messages.isEmpty() && messages.size() > 0) {
                            dataListChatHistory.addAll(messages);
                        }
                        adapterChatHistory.notifyDataSetChanged();
                        if (dataListChatHistory.size() == 0) {
                            isNotDataChat = true;
                        } else {
                            isNotDataChat = false;
                        }
                        postEvent(MessageEvent.MY_SEARCH_ISNOTDATA);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
                break;
            case 2:
                RongIMClient.getInstance().searchMessages(Conversation.ConversationType.GROUP, userId, edtSearch.getText().toString(), 0, 0, new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        dataListChatHistory.clear();
                        if (messages != null && !messages.isEmpty() && messages.size() > 0) {
                            dataListChatHistory.addAll(messages);
                        }
                        adapterChatHistory.notifyDataSetChanged();
                        if (dataListChatHistory.size() == 0) {
                            isNotDataChat = true;
                        } else {
                            isNotDataChat = false;
                        }
                        postEvent(MessageEvent.MY_SEARCH_ISNOTDATA);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {

                    }
                });
                break;
            case 0:
                // Global mode first finds the private and group conversations holding text
                // messages that match the query. It then searches each of those conversations and
                // adds its matching messages to dataListChat.
                RongIMClient.getInstance().searchConversations(edtSearch.getText().toString(),
                        new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP},
                        new String[]{"RC:TxtMsg"}, new RongIMClient.ResultCallback<List<SearchConversationResult>>() {
                            @Override
                            public void onSuccess(List<SearchConversationResult> searchConversationResults) {
                                // No conversation matched: there is no per-conversation search to report it.
                                if (searchConversationResults.isEmpty()) {
                                    isNotDataChat = true;
                                    postEvent(MessageEvent.MY_SEARCH_ISNOTDATA);
                                }
                                for (int i = 0; i < searchConversationResults.size(); i++) {
                                    dataListChat.clear();
                                    RongIMClient.getInstance().searchMessages(searchConversationResults.get(i).getConversation().getConversationType(),
                                            searchConversationResults.get(i).getConversation().getTargetId(),
                                            edtSearch.getText().toString(), 0, 0, new RongIMClient.ResultCallback<List<Message>>() {
                                                @Override
                                                public void onSuccess(List<Message> messages) {
                                                    // Messages are appended, not replacing the list, so
                                                    // the rows from every conversation searched end up
                                                    // together in dataListChat.
                                                    for (Message message : messages) {
                                                        dataListChat.add(message);
                                                    }
                                                    adapterChat.notifyDataSetChanged();
                                                    // The flag is worked out from the list's total size
                                                    // at the time of this reply, not from this reply
                                                    // alone.
                                                    if (dataListChat.size() == 0) {
                                                        isNotDataChat = true;
                                                    } else {
                                                        isNotDataChat = false;
                                                    }
                                                    postEvent(MessageEvent.MY_SEARCH_ISNOTDATA);
                                                }

                                                @Override
                                                public void onError(RongIMClient.ErrorCode e) {

                                                }
                                            });
                                }
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {

                            }
                        });
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(MessageEvent event) {
        if (event.getId() == MessageEvent.MY_SEARCH_ISNOTDATA) {
                if (isNotDataContact && isNotDataGroup && isNotDataChat) {
                    llNotResult.setVisibility(View.VISIBLE);
                    tvNotResult.setText(edtSearch.getText().toString());
                } else {
                    llNotResult.setVisibility(View.GONE);
                }
        }
    }
}
