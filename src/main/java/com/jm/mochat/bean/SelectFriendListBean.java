/*
 * Represents one friend or fan entry in a selectable contact list. It builds on the index-bar
 * library's BaseIndexPinyinBean, whose getTarget supplies the text the library converts to pinyin
 * for indexing. Besides profile and privacy-switch fields it carries a select flag. getFriendBean
 * copies a subset of the fields into a new FriendBean.
 */
package com.jm.mochat.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class SelectFriendListBean extends BaseIndexPinyinBean {

    /**
     * 是否设置允许扫描二维码加好友，0不允许，1允许
     */
    private int open1;
    /**
     * 是否允许非好友发聊天
     */
    private int open2;
    /**
     * 是否开启非好友开关
     */
    private boolean isSendNotFriendMsg;
    /**
     * 粉丝列表对象
     */
    private FriendFansListBean fansList;
    /**
     * 是否管理员
     */
    private int isAdmin;
    /**
     * 性别：1男，2女
     */
    private int sex;
    /**
     * 码信号
     */
    private String no;
    /**
     * 手机号
     */
    private String mobile;
    /**
     * 好友备注，为null则没有备注
     */
    private String remark;
    /**
     * 标识是否为粉丝
     */
    private boolean isFans = true;
    /**
     * select is not copied by getFriendBean, so selection state stays with this list entry only.
     */
    private boolean select;
    private long accountId;
    /**
     * avatar and nick start as empty strings instead of null. getTarget and getFriendBean
     * therefore hand on a non-null value unless a setter stores null.
     */
    private String avatar = "";
    private String nick = "";

    public int getOpen1() {
        return open1;
    }

    public void setOpen1(int open1) {
        this.open1 = open1;
    }

    public int getOpen2() {
        return open2;
    }

    public void setOpen2(int open2) {
        this.open2 = open2;
    }

    public boolean isSendNotFriendMsg() {
        return isSendNotFriendMsg;
    }

    public void setSendNotFriendMsg(boolean sendNotFriendMsg) {
        isSendNotFriendMsg = sendNotFriendMsg;
    }

    public FriendFansListBean getFansList() {
        return fansList;
    }

    public void setFansList(FriendFansListBean fansList) {
        this.fansList = fansList;
    }

    public int getIsAdmin() {
        return isAdmin;
    }

    public void setIsAdmin(int isAdmin) {
        this.isAdmin = isAdmin;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public boolean isFans() {
        return isFans;
    }

    public void setFans(boolean fans) {
        isFans = fans;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Entries are indexed by nick, not by remark. An unset nick gives the library an empty string
     * to index.
     */
    @Override
    public String getTarget() {
        return nick;
    }

    /**
     * Builds a fresh FriendBean on each call from accountId, avatar, no, mobile, nick, sex, remark
     * and isFans. open1, open2, isSendNotFriendMsg, fansList, isAdmin and select are not copied,
     * so those values never reach the result.
     */
    public FriendBean getFriendBean() {
        FriendBean friendBean = new FriendBean();
        friendBean.setAccountId(accountId);
        friendBean.setAvatar(avatar);
        friendBean.setNo(no);
        friendBean.setMobile(mobile);
        friendBean.setNick(nick);
        friendBean.setSex(sex);
        friendBean.setRemark(remark);
        // isFans defaults to true, so a bean whose setFans was never called yields a FriendBean
        // marked as a fan.
        friendBean.setFans(isFans);
        return friendBean;
    }
}
