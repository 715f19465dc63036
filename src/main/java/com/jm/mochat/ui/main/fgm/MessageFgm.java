/*
 * Messages tab: it embeds Rong IM's ConversationListFragment as a child fragment, with a "+" popup
 * and a search entry above it. initViewAndUtil builds the conversation-list URI and swaps the
 * child into R.id.fl_conversation_list. It also creates the PopupAddFriend, whose four callbacks
 * each open one screen. onViewClicked then shows that popup anchored to ivAdd, or opens search.
 */
package com.jm.mochat.ui.main.fgm;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jm.mochat.R;
import com.jm.mochat.base.MyTitleBarFragment;
import com.jm.mochat.ui.contact.act.AddFriendAct;
import com.jm.mochat.ui.message.act.LaunchChatAct;
import com.jm.mochat.ui.message.act.SearchAct;
import com.jm.mochat.ui.message.act.SelectUsersAct;
import com.jm.mochat.ui.mine.act.ScanQRcodeAct;
import com.jm.mochat.widget.dialog.PopupAddFriend;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

/**
 * 信息：融云会话列表，右上角“+”（发起群聊、添加朋友、发起聊天、扫一扫），搜索
 */
public class MessageFgm extends MyTitleBarFragment {

    Unbinder unbinder;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    private PopupAddFriend popupAddFriend;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int layoutResID() {
        return R.layout.fragment_message_fgm;
    }

    @Override
    protected void initTitle() {
        hideTitleBar();
    }

    @Override
    public void initViewAndUtil(View view) {
        // 单聊、群聊、系统消息都逐个列出（不聚合）
        ConversationListFragment listFragment = new ConversationListFragment();
        // The URI is built from this app's package name with the path conversationlist, and
        // PRIVATE, GROUP and SYSTEM each get the query value "false".
        listFragment.setUri(Uri.parse("rong://" + getActivity().getPackageName()).buildUpon()
                .appendPath("conversationlist")
                .appendQueryParameter(Conversation.ConversationType.PRIVATE.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.GROUP.getName(), "false")
                .appendQueryParameter(Conversation.ConversationType.SYSTEM.getName(), "false")
                .build());
        // replace, not add, so there is only one list in the container. commitAllowingStateLoss
        // lets the commit run even after the state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_conversation_list, listFragment).commitAllowingStateLoss();

        // The popup is created once here, and a click on ivAdd needs it to exist, so this method
        // must run before any such click.
        popupAddFriend = new PopupAddFriend(getActivity(), new PopupAddFriend.PopupClickListener() {
            @Override
            public void onClickGroupChat() {
                SelectUsersAct.actionStart(getActivity(), SelectUsersAct.CREATE_GROUP_CHAT);
            }

            @Override
            public void onClickAddFriend() {
                AddFriendAct.actionStart(getActivity());
            }

            @Override
            public void onClickChat() {
                LaunchChatAct.actionStart(getActivity());
            }

            @Override
            public void onClickScan() {
                ScanQRcodeAct.actionStart(getActivity(), 0);
            }
        });
    }

    @OnClick({R.id.iv_add, R.id.ll_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // The popup is anchored to ivAdd, which is why ivAdd is also bound as a field.
                popupAddFriend.showPopup(ivAdd);
                break;
            case R.id.ll_search:
                SearchAct.actionStart(getActivity(), 0, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void initNetLink() {

    }

    /**
     * The binder is released after the parent's teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
