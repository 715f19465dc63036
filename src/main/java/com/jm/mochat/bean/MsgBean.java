/*
 * Flat record for one notice row: the acting user's id, nick, remark, avatar and sex, the topic id
 * it points at, a type code, message text, a createTime string and two follow flags. All values
 * are stored as given, with no checks and no derived fields.
 */
package com.jm.mochat.bean;

/**
 * Interaction notice on one of the user's topics: type 0 is a like, 1 and 2 carry message text.
 * The follow flags describe the acting user.
 */
public class MsgBean {

    private long userId;
    private long topicId;
    private String nick;
    private String remark;
    private String avatar;
    private int sex;
    private int type;
    private String message;
    private String createTime;
    /**
     * ismutual and isFocus are separate flags; nothing here keeps them consistent, so a row can
     * hold ismutual true while isFocus is false.
     */
    private boolean ismutual;
    private boolean isFocus;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public boolean isIsmutual() {
        return ismutual;
    }

    public void setIsmutual(boolean ismutual) {
        this.ismutual = ismutual;
    }

    public boolean isFocus() {
        return isFocus;
    }

    /**
     * The setter is named setFocus, not setIsFocus, so by JavaBeans naming the property is focus
     * while the field is isFocus; keep that in mind when renaming either.
     */
    public void setFocus(boolean focus) {
        isFocus = focus;
    }
}
