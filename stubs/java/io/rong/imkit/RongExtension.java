/* Stand-in for the RongCloud IMKit 2.x (io.rong.imkit), which no registry serves: the input area under a
 * conversation, built in code: an emoticon button ("表情"), the text box, the plugin button ("+") and
 * "发送", which sends the text as a TextMessage. The panel below shows either the emoticon tabs or the plugin
 * board of the registered extension modules. Plugins start activities and ask permissions through it. */
package io.rong.imkit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.IPluginRequestPermissionResultCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class RongExtension extends LinearLayout {
    private static final int EMOTICONS = 1, PLUGINS = 2;
    private final EditText input;
    private final LinearLayout panel;
    private final int iconSize;
    private int shown;
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    /** The plugin waiting for an activity result or a permission answer, and its request code. */
    private IPluginModule pendingPlugin;
    private int pendingCode;

    /**
     * This stub has only the code constructor, while IMKit's RongExtension also has the (Context,
     * AttributeSet) constructor that its layouts inflate.
     */
    public RongExtension(Context context) {
        super(context);
        setOrientation(VERTICAL);
        iconSize = (int) (48 * context.getResources().getDisplayMetrics().density);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(button("表情", EMOTICONS));
        input = new EditText(context);
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bar.addView(button("+", PLUGINS));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!text.trim().isEmpty()) {
                RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, TextMessage.obtain(text)), null, null, null);
                input.setText("");
            }
        });
        bar.addView(send);
        addView(bar);
        panel = new LinearLayout(context);
        panel.setOrientation(VERTICAL);
        panel.setVisibility(GONE);
        addView(panel);
    }

    private Button button(String text, final int which) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            panel.removeAllViews();
            shown = shown == which ? 0 : which;
            panel.setVisibility(shown == 0 ? GONE : VISIBLE);
            if (shown == PLUGINS) {
                showPlugins();
            } else if (shown == EMOTICONS) {
                showEmoticons();
            }
        });
        return button;
    }

    /** The plugins of every module, four to a row; a click calls the plugin's onClick. */
    private void showPlugins() {
        LinearLayout row = null;
        int count = 0;
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            for (final IPluginModule plugin : module.getPluginModules(conversationType)) {
                if (count++ % 4 == 0) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(4);
                    panel.addView(row);
                }
                TextView item = new TextView(getContext());
                item.setGravity(Gravity.CENTER);
                item.setText(plugin.obtainTitle(getContext()));
                Drawable icon = plugin.obtainDrawable(getContext());
                if (icon != null) {
                    icon.setBounds(0, 0, iconSize, iconSize);
                }
                item.setCompoundDrawables(null, icon, null, null);
                item.setOnClickListener(v -> plugin.onClick(fragment, this));
                row.addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
    }

    /** The tab pages of every module's emoticon tabs above a row of tab icons; the first tab is selected. */
    private void showEmoticons() {
        final List<IEmoticonTab> tabs = new ArrayList<>();
        for (IExtensionModule module : RongExtensionManager.getInstance().getExtensionModules()) {
            tabs.addAll(module.getEmoticonTabs());
        }
        final FrameLayout page = new FrameLayout(getContext());
        LinearLayout icons = new LinearLayout(getContext());
        for (int i = 0; i < tabs.size(); i++) {
            final int index = i;
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(tabs.get(i).obtainTabDrawable(getContext()));
            icon.setOnClickListener(v -> selectTab(tabs, index, page));
            icons.addView(icon, new LayoutParams(iconSize, iconSize));
        }
        panel.addView(page);
        panel.addView(icons);
        if (!tabs.isEmpty()) {
            selectTab(tabs, 0, page);
        }
    }

    private void selectTab(List<IEmoticonTab> tabs, int index, FrameLayout page) {
        page.removeAllViews();
        page.addView(tabs.get(index).obtainTabPager(getContext()));
        tabs.get(index).onTableSelected(index);
    }

    /** Stand-in internal: the fragment that hosts this input (activity results and permissions go through it). */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public void setConversation(Conversation.ConversationType conversationType, String targetId) {
        this.conversationType = conversationType;
        this.targetId = targetId;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    /** The result comes back to the plugin's onActivityResult. */
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        // The request code goes out unchanged and only one plugin is remembered, while IMKit
        // rejects codes above 255 and encodes the plugin's position in the upper bits.
        pendingPlugin = plugin;
        pendingCode = requestCode;
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The answer comes back to the plugin's IPluginRequestPermissionResultCallback. */
    public void requestPermissionForPluginResult(String[] permissions, int requestCode, IPluginModule plugin) {
        // Permission requests use the same single slot and unchanged code as
        // startActivityForPluginResult, unlike IMKit's encoded codes.
        pendingPlugin = plugin;
        pendingCode = requestCode;
        fragment.requestPermissions(permissions, requestCode);
    }

    /** Stand-in internal: the hosting fragment's onActivityResult; true if a plugin took it. */
    public boolean onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        IPluginModule plugin = takePending(requestCode);
        if (plugin != null) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
        return plugin != null;
    }

    /** Stand-in internal: the hosting fragment's onRequestPermissionsResult; true if a plugin took it. */
    public boolean onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        IPluginModule plugin = takePending(requestCode);
        return plugin instanceof IPluginRequestPermissionResultCallback && ((IPluginRequestPermissionResultCallback) plugin)
                .onRequestPermissionResult(fragment, this, requestCode, permissions, grantResults);
    }

    private IPluginModule takePending(int requestCode) {
        IPluginModule plugin = requestCode == pendingCode ? pendingPlugin : null;
        if (plugin != null) {
            pendingPlugin = null;
        }
        return plugin;
    }

    public void showRequestPermissionFailedAlter(String content) {
        new AlertDialog.Builder(getContext()).setMessage(content).setPositiveButton(android.R.string.ok, null).show();
    }

    /** Stand-in internal: closes an open panel; false if none was open. */
    public boolean collapseExtension() {
        boolean open = shown != 0;
        shown = 0;
        panel.removeAllViews();
        panel.setVisibility(GONE);
        return open;
    }
}
