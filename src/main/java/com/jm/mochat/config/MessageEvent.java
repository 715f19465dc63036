/*
 * Defines a message object carrying an int id and a variable list of payload objects, plus the set
 * of int ids that name each kind of message. The ids are assigned at class initialization by
 * post-incrementing one private counter in declaration order, so REGISTER_SUCCESS is 0,
 * FIND_PSW_SUCCESS is 1, and so on down the list. A sender builds an event with one of these ids
 * and any payload. A reader can compare getId against the constants and take the arguments from
 * getMessage in the order they were passed.
 */
package com.jm.mochat.config;

public class MessageEvent {
    /**
     * 消息ID
     */
    private int id;
    /**
     * 消息主体
     */
    private Object[] message;
    /**
     * The counter must be declared above the constants, because static initializers run top to
     * bottom and each constant takes the counter's current value and then adds one. After
     * initialization it holds the count of ids handed out.
     */
    private static int messageIndex = 0;
    /**
     * These values come from a running counter rather than literals, so they are not compile-time
     * constants and cannot appear as case labels in a switch; compare them with equality checks
     * instead. Inserting a constant in the middle shifts every id below it by one, so an id stored
     * by one build may name a different event in another.
     */
    public static final int REGISTER_SUCCESS = messageIndex++;
    public static final int FIND_PSW_SUCCESS = messageIndex++;
    public static final int MY_EDIT_GROUP_NICK = messageIndex++;
    public static final int DOWNLOAD_FAILED = messageIndex++;
    public static final int BIND_MOBILE_SUCCESS = messageIndex++;//绑定手机号成功
    /**
     * Trace: REGISTER_SUCCESS is 0, FIND_PSW_SUCCESS 1, MY_EDIT_GROUP_NICK 2, DOWNLOAD_FAILED 3
     * and BIND_MOBILE_SUCCESS 4, so this is 5 and PAY_SUCCESS2 below is 6.
     */
    public static final int PAY_SUCCESS = messageIndex++;//支付成功 点支付完成
    /**
     * Shares the description of PAY_SUCCESS but has its own id, so a reader matching one does not
     * match the other.
     */
    public static final int PAY_SUCCESS2 = messageIndex++;//支付成功 点支付完成
    public static final int PAY_FAIL = messageIndex++;//支付失败 点支付完成
    public static final int MY_BACK_WALLET = messageIndex++;//重新刷新我的钱包
    public static final int NETWORK_STATE = messageIndex++;//网络变化时
    public static final int MY_DEL_CONVERSATIONLIST_ITEM = messageIndex++;//删除会话列表项

    public static final int MY_CREATE_GROUP = messageIndex++;//创建群信息
    public static final int MY_DISSOLVE_GROUP = messageIndex++;//解散群信息
    public static final int MY_EDIT_GROUP_NAME = messageIndex++;//修改群名称信息
    public static final int MY_EDIT_GROUP_ANNOUNCEMENT = messageIndex++;//修改群公告
    public static final int UPDATE_REMARK = messageIndex++;//好友昵称或者头像变化时
    public static final int MY_SET_STRANGER_REMARKS = messageIndex++;//陌生人聊天设置备注
    public static final int MY_COMMIT_REPORT_SUCCEED = messageIndex++;//信息举报成功
    public static final int MY_SELECT_GTOUP_RED_ENVELOPE = messageIndex++;//选择群红包
    public static final int MY_SEND_GROUP_ANNOUNCEMENT = messageIndex++;//发送群公告
    public static final int DEL_FRIEND = messageIndex++;//删除好友

    public static final int MY_FRIEND_IS_LOOK = messageIndex++;//开启或关闭陌生人查看朋友圈权限
    public static final int ALTER_IS_BLACK = messageIndex++;//开启或关闭黑名单
    public static final int MY_ADD_BLACK = messageIndex++;//添加黑名单


    public static final int MY_JOIN_GROUP = messageIndex++;//加群成功
    public static final int MY_ADD_GROUP_USERS = messageIndex++;//添加群成员
    public static final int MY_REMOVE_GROUP_USERS = messageIndex++;//删除群成员


    public static final int MY_SEARCH_ISNOTDATA = messageIndex++;//搜索没有数据
    public static final int ALTER_NICK = messageIndex++;//修改昵称
    public static final int ALTER_AVATAR = messageIndex++;//修改头像
    public static final int MY_BIRTHDAY = messageIndex++;//更换生日

    public static final int MY_ADDRESS = messageIndex++;//更换地址
    public static final int ALTER_BG = messageIndex++;//修改朋友圈封面图
    public static final int REFRESH_TOPIC_LIST = messageIndex++;//刷新朋友圈列表
    public static final int DELETE_TOPIC = messageIndex++;//删除朋友圈成功
    public static final int CLICK_ZAN = messageIndex++;//点赞
    public static final int REFRESH_FRIEND_LIST = messageIndex++;//刷新好友列表
    public static final int REFRESH_COMMENT_NUM = messageIndex++;//刷新朋友圈评论数量
    public static final int UNREAD_VISIBLE = messageIndex++;//更新未读数
    public static final int UNREAD_GONE = messageIndex++;
    public static final int REFRESH__UNREAD = messageIndex++;//刷新未读数量
    public static final int MY_CAMERA_PLUGIN = messageIndex++;//拍照插件

    public static final int MY_POKE_A_STAMP = messageIndex++;//戳一戳
    /**
     * Has the same description as MY_POKE_A_STAMP yet a distinct id, one greater.
     */
    public static final int MY_POKE = messageIndex++;//戳一戳

    public static final int MY_REFRESH_BALANCE = messageIndex++;//更新余额
    public static final int MY_REFRESH_FOLLOW = messageIndex++;//刷新好友和关注
    public static final int MY_SET_NO = messageIndex++;//设置墨聊号

    public static final int MY_SET_SEX = messageIndex++;//性别

    public static final int MY_ADD_ADDRESS = messageIndex++;//地址管理add
    public static final int MY_ADD_ADDRESS_NULL = messageIndex++;//地址管理add时没有默认地址
    public static final int MY_DEL_ADDRESS = messageIndex++;//地址管理del
    public static final int MY_EDIT_ADDRESS = messageIndex++;//地址管理edit
    public static final int MY_CHANGE_DEFAULT_ADDRESS = messageIndex++;//地址管理del 删除后改变默认地址
    public static final int MY_SELECT_ADDRESS = messageIndex++;//选择默认地址

    public static final int MY_SELECT_BANK_CARD = messageIndex++;//选择银行卡
    public static final int MY_ADD_BANK_CARD = messageIndex++;//添加银行卡成功
    public static final int MY_SQUEEZE_OUT = messageIndex++;//在其他设备上登录，挤下当前设备

    public static final int MY_UNREAD_COUNT = messageIndex++;//获取未读消息数
    public static final int MY_UNREAD_NEW_FRIEND_COUNT = messageIndex++;//获取未读新朋友数
    public static final int MY_CLEAR_UNREAD_NEW_FRIEND_COUNT = messageIndex++;//清空未读新朋友数

    public static final int MY_SEND_EMOJI_MESSAGE = messageIndex++;//发送表情消息
    public static final int MY_RELEASE_VIDEO = messageIndex++;//发布视频
    public static final int MY_DEL_VIDEO = messageIndex++;//删除视频

    public static final int MY_REQUEST_2_HEAD = messageIndex++;//回传申请二维头像
    public static final int MY_INFORMATION_HEAD = messageIndex++;//更换头像后刷新
    public static final int MY_INFORMATION_NICK = messageIndex++;//更换昵称后刷新

    public static final int MY_INFORMATION_BIRTHDAY = messageIndex++;//更换生日后刷新
    public static final int MY_INFORMATION_SEX = messageIndex++;//更换性别后刷新
    public static final int MY_INFORMATION_STATE = messageIndex++;//更改个性签名后刷新
    public static final int MY_INFORMATION_CERTIFICATION = messageIndex++;//用户实名认证后刷新

    public static final int MY_CARD_PLUGIN = messageIndex++;//名片
    public static final int MY_STAR_PLUGIN = messageIndex++;//收藏
    public static final int MY_SEND_TORWARDING_MESSAGE = messageIndex++;//转发消息
    public static final int MY_SEND_CARD_MESSAGE = messageIndex++;//发送名片消息

    public static final int MY_CLOSE_PAYMENT_RESULT = messageIndex++;//关闭支付结果

    public static final int MY_REFRESH_AFTER_SALE_LIST = messageIndex++;//刷新售后列表
    public static final int MY_ALTER_ORDER_STATE = messageIndex++;//改变订单状态


    public static final int MY_CHANGE_ISOPEN = messageIndex++;//是否允许陌生人查看朋友圈
    public static final int MY_CHANGE_SCREEN_NOTICE = messageIndex++;//截屏通知对方
    public static final int MY_CHANGE_BANNED = messageIndex++;//开启或关闭禁言
    public static final int MY_CHANGE_SHOW_NICK = messageIndex++;//开启或关闭群成员昵称显示
    public static final int MY_CHANGE_IS_DONOTADD = messageIndex++;//开启或关闭禁止添加群聊

    public static final int MY_GROUP_LOAD_REMOVE = messageIndex++;//删除群成员
    public static final int MY_GROUP_MANAGEMENT = messageIndex++;//添加或删除管理员
    public static final int MY_REFRESH_EMOJI = messageIndex++;//刷新更新表情
    public static final int MY_REFRESH_EMOJI_MANAGEMENT = messageIndex++;//刷新更新表情管理
    public static final int MY_LOAD_EMOJI_SUCCESS = messageIndex++;//添加表情成功
    public static final int MY_LOAD_EMOJI_FAILURE = messageIndex++;//添加表情失败
    public static final int MY_SET_PRIVATE_CLEAN_CHAT_RECORD = messageIndex++;//个人设置定时清除聊天记录
    public static final int MY_SET_GROUP_CLEAN_CHAT_RECORD = messageIndex++;//群设置定时清除聊天记录


    public static final int MY_GROUP_FREEZE = messageIndex++;//群冻结
    public static final int MY_CLEAR_FRIEND_CHART_HISTORY = messageIndex++;//清空好友聊天记录

    public static final int MY_START_CONVERSATION_SEARCH = messageIndex++;//添加或删除搜索记录

    public static final int MY_REFRESH_GROUP_USER_COUNT = messageIndex++;//刷新成员数量


    /**
     * The payload is varargs: calling with only an id yields an empty array, not null. Passing an
     * Object[] as the sole argument makes that array the payload itself.
     */
    public MessageEvent(int id, Object... message) {
        this.id = id;
        // The array is kept by reference, so later changes to a passed-in array show through
        // getMessage.
        this.message = message;
    }

    public int getId() {
        return id;
    }

    /**
     * setId can retag an existing event with any int, including one that matches no constant.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored array itself, so a caller that edits it changes the event for every other
     * holder.
     */
    public Object[] getMessage() {
        return message;
    }

    public void setMessage(Object[] message) {
        this.message = message;
    }

}
