/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: the logged-in user's
 * conversation list, built in code: pinned first, then newest first; each row shows the title, the unread
 * count and the last message's summary, and opens the conversation with RongIM.startConversation. The types
 * listed are those named as query parameters of setUri's Uri (rong://<package>/conversationlist?private=false
 * &group=false...), all types when none is named. */
package io.rong.imkit.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationListFragment extends Fragment {
    private final List<Conversation> conversations = new ArrayList<>();
    private final Runnable refresh = this::refresh;
    private Uri uri;
    private ListView list;
    private BaseAdapter adapter;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /** The conversation types this list shows. */
    protected Conversation.ConversationType[] getConversationTypes() {
        List<Conversation.ConversationType> types = new ArrayList<>();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            if (uri != null && uri.getQueryParameter(type.getName()) != null) {
                types.add(type);
            }
        }
        return types.toArray(new Conversation.ConversationType[0]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new ListView(inflater.getContext());
        list.setAdapter(adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return conversations.size();
            }

            @Override
            public Object getItem(int position) {
                return conversations.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(parent.getContext(), conversations.get(position));
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            Conversation conversation = conversations.get(position);
            RongIM.getInstance().startConversation(view.getContext(), conversation.getConversationType(),
                    conversation.getTargetId(), title(conversation));
        });
        RongIMClient.getInstance().addChangeListener(refresh);
        refresh();
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(refresh);
        list = null;
        super.onDestroyView();
    }

    private void refresh() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> found) {
                if (list != null) {
                    conversations.clear();
                    conversations.addAll(found);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        }, getConversationTypes());
    }

    /** The group's or the user's name, else the target id. */
    private static String title(Conversation conversation) {
        String name = null;
        if (conversation.getConversationType() == Conversation.ConversationType.GROUP) {
            Group group = RongIM.getInstance().getGroupInfo(conversation.getTargetId());
            name = group == null ? null : group.getName();
        } else {
            UserInfo user = RongIM.getInstance().getUserInfo(conversation.getTargetId());
            name = user == null ? null : user.getName();
        }
        return TextUtils.isEmpty(name) ? conversation.getTargetId() : name;
    }

    /** [title, unread count] over the last message's summary (in groups led by the sender's name). */
    private View row(Context context, Conversation conversation) {
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        LinearLayout top = new LinearLayout(context);
        TextView title = new TextView(context);
        title.setText(title(conversation));
        top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (conversation.getUnreadMessageCount() > 0) {
            TextView unread = new TextView(context);
            unread.setText(String.valueOf(conversation.getUnreadMessageCount()));
            unread.setTextColor(0xFFFFFFFF);
            unread.setBackgroundColor(0xFFE53935);
            unread.setPadding(padding / 2, 0, padding / 2, 0);
            top.addView(unread);
        }
        row.addView(top);
        if (conversation.getLatestMessage() != null) {
            CharSequence summary = RongIM.getInstance().getContentSummary(conversation.getLatestMessage());
            IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(conversation.getLatestMessage().getClass());
            ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
            if (conversation.getConversationType() == Conversation.ConversationType.GROUP && (tag == null || tag.showSummaryWithName())) {
                summary = RongIM.getInstance().getSenderName(Conversation.ConversationType.GROUP, conversation.getTargetId(),
                        conversation.getSenderUserId()) + ": " + summary;
            }
            TextView text = new TextView(context);
            text.setText(summary);
            text.setSingleLine(true);
            row.addView(text);
        }
        return row;
    }
}
