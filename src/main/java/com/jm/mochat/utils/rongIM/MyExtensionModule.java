/*
 * Extends DefaultExtensionModule to add the app's features to the RongIM conversation input area.
 * Its connection and attachment callbacks only pass through to the parent. getPluginModules builds
 * a new list of input-panel plugins on each call, choosing the set by conversation type and by a
 * global account flag. getEmoticonTabs appends a MyEmojiTab to the default tabs and posts each
 * emoji tap on EventBus as a MY_SEND_EMOJI_MESSAGE event carrying the image string.
 */
package com.jm.mochat.utils.rongIM;

import android.content.Context;
import android.util.Log;

import com.jm.mochat.bean.AppGlobalBean;
import com.jm.mochat.config.MessageEvent;
import com.jm.mochat.utils.plugin.MyCameraPlugin;
import com.jm.mochat.utils.plugin.MyCardPlugin;
import com.jm.mochat.utils.plugin.MyFaceTimePlugin;
import com.jm.mochat.utils.plugin.MyPokeAStampPlugin;
import com.jm.mochat.utils.plugin.MyRedEnvelopePlugin;
import com.jm.mochat.utils.plugin.MyStarPlugin;
import com.jm.mochat.utils.plugin.TransferPlugin;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.emoticon.IEmojiItemClickListener;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.DefaultLocationPlugin;
import io.rong.imkit.plugin.DestructPlugin;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.sight.SightPlugin;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自定义功能扩展
 */
public class MyExtensionModule extends DefaultExtensionModule {

    /**
     * Used only to reach AppGlobalBean in getPluginModules.
     */
    private Context context;
    public MyExtensionModule(Context context) {
        this.context = context;
    }

    /**
     * 初始化 RongExtension 的回调。
     * @param appKey appKey
     */
    @Override
    public void onInit(String appKey) {
        super.onInit(appKey);

    }

    /**
     * 断开连接的回调, 当前 RongExtension 因为断开连接而被销毁。
     */
    @Override
    public void onDisconnect() {
        super.onDisconnect();
    }

    /**
     * 连接成功的回调时, 将全局的 RongExtension 设置到当前页面上。
     * @param token token
     */
    @Override
    public void onConnect(String token) {
        super.onConnect(token);
    }

    /**
     * 当前 Fragment 依附于 Activity 时的回调, 用于初始化。
     * @param extension extension
     */
    @Override
    public void onAttachedToExtension(RongExtension extension) {
        super.onAttachedToExtension(extension);
    }

    /**
     * 当前 Fragment 从 Activity 脱离时的回调, 用于释放资源。
     */
    @Override
    public void onDetachedFromExtension() {
        super.onDetachedFromExtension();
    }

    /**
     * 当在当前会话页面收到消息
     * @param message message
     */
    @Override
    public void onReceivedMessage(Message message) {
        super.onReceivedMessage(message);
    }

    /**
     * 获取所有的 extension 功能模块。
     * @param conversationType conversationType - 当前属于哪个 ConversationType。
     * @return List<IPluginModule>
     */
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // When this flag is true, the red-envelope and transfer plugins stay null and are left out
        // of both lists below.
        boolean isZheZhu = AppGlobalBean.getInstance(context).isZheZhu();
        List<IPluginModule> pluginModules = new ArrayList<>();
        ImagePlugin imagePlugin = new ImagePlugin();
        SightPlugin sightPlugin = new SightPlugin();//视频拍摄

        MyCameraPlugin myCameraPlugin = new MyCameraPlugin();
        MyFaceTimePlugin faceTimePlugin = new MyFaceTimePlugin();//音视频通话
        /**题主权限*/
        MyRedEnvelopePlugin myRedEnvelopePlugin = null;
        TransferPlugin transferPlugin = null;
        if (!isZheZhu){
            myRedEnvelopePlugin = new MyRedEnvelopePlugin();
            transferPlugin = new TransferPlugin();
        }

        DefaultLocationPlugin defaultLocationPlugin = new DefaultLocationPlugin();//位置地址
        MyCardPlugin myCardPlugin = new MyCardPlugin();//个人名片
        MyStarPlugin myStarPlugin = new MyStarPlugin();//收藏
        DestructPlugin destructPlugin = new DestructPlugin();

        MyPokeAStampPlugin pokeAStampPlugin = new MyPokeAStampPlugin();
        // Group chats get 8 or 9 plugins, with no transfer and no DestructPlugin. Every other
        // conversation type takes the else branch and gets 9 or 11: it adds DestructPlugin, and
        // transfer and red envelope when the flag is false.
        if (conversationType == Conversation.ConversationType.GROUP) {
            /**
             * 群
             */
            pluginModules.add(imagePlugin);
            pluginModules.add(sightPlugin);
            pluginModules.add(myCameraPlugin);
            pluginModules.add(faceTimePlugin);
            pluginModules.add(defaultLocationPlugin);
            if (myRedEnvelopePlugin != null)
                pluginModules.add(myRedEnvelopePlugin);
            pluginModules.add(pokeAStampPlugin);
            pluginModules.add(myStarPlugin);
            pluginModules.add(myCardPlugin);
        } else {
            /**
             * 人
             */
            pluginModules.add(imagePlugin);
            pluginModules.add(sightPlugin);
            pluginModules.add(myCameraPlugin);
            pluginModules.add(faceTimePlugin);
            pluginModules.add(defaultLocationPlugin);
            if (myRedEnvelopePlugin != null)
                pluginModules.add(myRedEnvelopePlugin);
            if (transferPlugin != null)
                pluginModules.add(transferPlugin);
            pluginModules.add(pokeAStampPlugin);
            pluginModules.add(myStarPlugin);
            pluginModules.add(myCardPlugin);
            pluginModules.add(destructPlugin);
        }
        // The list is returned in the order the plugins were added above.
        return pluginModules;
    }

    /**
     * 获取所有的表情模块。
     * @return 返回所有表情模块的链表。
     */
    @Override
    public List<IEmoticonTab> getEmoticonTabs() {
        // A new tab is created on every call. Its Context is set only through obtainTabDrawable,
        // which the tab needs before obtainTabPager.
        MyEmojiTab myEmojiTab = new MyEmojiTab();
        myEmojiTab.setOnItemClickListener(new IEmojiItemClickListener() {
            @Override
            public void onEmojiClick(String s) {
                Log.e("TAG", "点击表情: " + s);
                // The tapped entry's image string is the event payload. onDeleteClick is empty, so
                // taps on a grid's hidden trailing cell have no effect here.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.MY_SEND_EMOJI_MESSAGE, s));
            }
            @Override
            public void onDeleteClick() {
            }
        });
        // The custom tab is added after the parent's tabs, so it is listed last.
        List<IEmoticonTab> tabList = super.getEmoticonTabs();
        tabList.add(myEmojiTab);
        return tabList;
    }
}
