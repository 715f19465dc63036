/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: one conversation's
 * screen, built in code: its messages oldest first (each drawn by the provider registered for its content
 * class, else as a plain summary line), kept current as messages change, with a RongExtension input below.
 * A long press offers RongMessageItemLongClickActionManager's actions; its "more" action starts
 * multi-select, which swaps the input for a bar of getMoreClickActions(). The conversation comes from
 * setUri (rong://<package>/conversation/<type>?targetId=...) or else from the activity's Intent data. */
package io.rong.imkit.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.actions.IClickActions;
import io.rong.imkit.actions.OnMoreActionStateListener;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ConversationFragment extends Fragment {
    private final List<UIMessage> messages = new ArrayList<>();
    private final Set<Integer> checkedIds = new HashSet<>();
    private final Runnable refresh = this::refresh;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private boolean multiSelect;
    private ListView list;
    private BaseAdapter adapter;
    private LinearLayout actionBar;
    private RongExtension extension;
    private OnMoreActionStateListener moreActionStateListener;

    public void setUri(Uri uri) {
        conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        targetId = uri.getQueryParameter("targetId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (conversationType == null) {
            setUri(getActivity().getIntent().getData());
        }
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        list = new ListView(context);
        list.setDivider(null);
        list.setStackFromBottom(true);
        list.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        list.setAdapter(adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return messages.size();
            }

            @Override
            public Object getItem(int position) {
                return messages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return messages.get(position).getMessageId();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(parent.getContext(), position);
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        actionBar = new LinearLayout(context);
        actionBar.setGravity(Gravity.CENTER);
        actionBar.setVisibility(View.GONE);
        root.addView(actionBar);
        extension = new RongExtension(context);
        extension.setFragment(this);
        extension.setConversation(conversationType, targetId);
        root.addView(extension);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onAttachedToExtension(extension);
        }
        RongIMClient.getInstance().addChangeListener(refresh);
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeChangeListener(refresh);
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            module.onDetachedFromExtension();
        }
        list = null;
        super.onDestroyView();
    }

    /** Reloads the messages; while the screen is showing, they count as read. */
    private void refresh() {
        RongIMClient client = RongIMClient.getInstance();
        // The whole history is fetched in one call asking for up to Integer.MAX_VALUE messages,
        // then reversed into oldest-first order, unlike IMKit, which loads a page of history at a
        // time and fetches more as the user scrolls up.
        client.getHistoryMessages(conversationType, targetId, -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> found) {
                if (list == null) {
                    return;
                }
                messages.clear();
                for (int i = found.size() - 1; i >= 0; i--) {
                    messages.add(UIMessage.obtain(found.get(i)));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        if (isResumed()) {
            client.clearMessagesUnreadStatus(conversationType, targetId, null);
        }
    }

    /** A message row: [check box in multi-select] [sender name] provider view [send failure note]. */
    @SuppressWarnings("unchecked")
    private View row(Context context, final int position) {
        final UIMessage message = messages.get(position);
        final IContainerItemProvider.MessageProvider provider = RongIM.getInstance().getMessageTemplate(message.getContent().getClass());
        ProviderTag tag = provider == null ? null : provider.getClass().getAnnotation(ProviderTag.class);
        boolean received = message.getMessageDirection() == Message.MessageDirection.RECEIVE;
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setGravity(received ? Gravity.START : Gravity.END);
        // A received message gets its sender's name as plain text in place of a portrait, where
        // IMKit shows the avatar image, and shows one beside sent messages too; tapping the name
        // still reports onUserPortraitClick.
        if (received && (tag == null || tag.showPortrait())) {
            TextView name = new TextView(context);
            name.setText(RongIM.getInstance().getSenderName(conversationType, targetId, message.getSenderUserId()));
            name.setOnClickListener(v -> {
                RongIM.ConversationClickListener listener = RongIM.getInstance().getConversationClickListener();
                if (listener != null) {
                    listener.onUserPortraitClick(v.getContext(), conversationType,
                            RongIM.getInstance().getUserInfo(message.getSenderUserId()), targetId);
                }
            });
            row.addView(name);
        }
        View content;
        if (provider != null) {
            content = provider.newView(context, row);
            provider.bindView(content, position, message);
        } else {
            TextView summary = new TextView(context);
            summary.setText(RongIM.getInstance().getContentSummary(message.getContent()));
            summary.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            content = summary;
        }
        row.addView(content);
        // A failed send is marked only by a text note, whereas IMKit shows a warning icon that
        // resends the message when tapped; this stub offers no resend.
        if (message.getSentStatus() == Message.SentStatus.FAILED) {
            TextView failed = new TextView(context);
            failed.setText("发送失败");
            failed.setTextColor(0xFFE53935);
            row.addView(failed);
        }
        content.setOnClickListener(v -> {
            RongIM.ConversationClickListener listener = RongIM.getInstance().getConversationClickListener();
            if (multiSelect) {
                check(message.getMessageId(), !checkedIds.contains(message.getMessageId()));
            } else if ((listener == null || !listener.onMessageClick(v.getContext(), v, message.getMessage())) && provider != null) {
                provider.onItemClick(v, position, message.getContent(), message);
            }
        });
        content.setOnLongClickListener(v -> {
            RongIM.ConversationClickListener listener = RongIM.getInstance().getConversationClickListener();
            if (!multiSelect && (listener == null || !listener.onMessageLongClick(v.getContext(), v, message.getMessage()))) {
                if (provider != null) {
                    provider.onItemLongClick(v, position, message.getContent(), message);
                }
                showLongClickActions(v.getContext(), message);
            }
            return true;
        });
        if (!multiSelect) {
            return row;
        }
        LinearLayout checkRow = new LinearLayout(context);
        CheckBox box = new CheckBox(context);
        box.setChecked(checkedIds.contains(message.getMessageId()));
        box.setOnCheckedChangeListener((button, isChecked) -> check(message.getMessageId(), isChecked));
        checkRow.addView(box);
        checkRow.addView(row, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return checkRow;
    }

    private void check(int messageId, boolean checked) {
        if (checked) {
            checkedIds.add(messageId);
        } else {
            checkedIds.remove(messageId);
        }
        adapter.notifyDataSetChanged();
    }

    /** The long-press actions whose filter accepts the message, as a dialog list. */
    private void showLongClickActions(final Context context, final UIMessage message) {
        final List<MessageItemLongClickAction> actions = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (MessageItemLongClickAction action : RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions()) {
            if (action.filter(message)) {
                actions.add(action);
                titles.add(action.getTitle(context));
            }
        }
        new AlertDialog.Builder(context).setItems(titles.toArray(new String[0]), (dialog, which) -> {
            actions.get(which).listener.onMessageItemLongClick(context, message);
            if (message.isChecked()) {
                checkedIds.add(message.getMessageId());
                showMoreActionLayout();
            }
        }).show();
    }

    private void showMoreActionLayout() {
        multiSelect = true;
        extension.collapseExtension();
        extension.setVisibility(View.GONE);
        actionBar.removeAllViews();
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        for (final IClickActions action : getMoreClickActions()) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(action.obtainDrawable(getContext()));
            icon.setOnClickListener(v -> action.onClick(this));
            actionBar.addView(icon, new LinearLayout.LayoutParams(size, size, 1));
        }
        actionBar.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        if (moreActionStateListener != null) {
            moreActionStateListener.onShownMoreActionLayout();
        }
    }

    /** The multi-select bar's actions, asked each time it opens; a subclass may add its own. This one deletes. */
    public List<IClickActions> getMoreClickActions() {
        List<IClickActions> actions = new ArrayList<>();
        actions.add(new IClickActions() {
            @Override
            public Drawable obtainDrawable(Context context) {
                return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_delete);
            }

            @Override
            public void onClick(Fragment fragment) {
                int[] ids = new int[checkedIds.size()];
                int i = 0;
                for (int id : checkedIds) {
                    ids[i++] = id;
                }
                RongIM.getInstance().deleteMessages(ids);
                resetMoreActionState();
            }
        });
        return actions;
    }

    /** The messages checked in multi-select, oldest first. */
    public List<Message> getCheckedMessages() {
        List<Message> checked = new ArrayList<>();
        for (UIMessage message : messages) {
            if (checkedIds.contains(message.getMessageId())) {
                checked.add(message.getMessage());
            }
        }
        return checked;
    }

    /** Leaves multi-select: the checks go, the input comes back. */
    public void resetMoreActionState() {
        if (!multiSelect) {
            return;
        }
        multiSelect = false;
        checkedIds.clear();
        actionBar.setVisibility(View.GONE);
        extension.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        if (moreActionStateListener != null) {
            moreActionStateListener.onHiddenMoreActionLayout();
        }
    }

    public void setMoreActionStateListener(OnMoreActionStateListener listener) {
        moreActionStateListener = listener;
    }

    /** Back leaves multi-select or closes the input's panel first; false when there was nothing to close. */
    public boolean onBackPressed() {
        if (multiSelect) {
            resetMoreActionState();
            return true;
        }
        return extension != null && extension.collapseExtension();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!extension.onActivityPluginResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        extension.onRequestPermissionResult(requestCode, permissions, grantResults);
    }
}
