/*
 * Plain holder for one muted member: numeric user id, display name and an avatar typed as Object.
 */
package com.jm.mochat.bean;

/**
 * Member on a group's banned-to-post list.
 */
public class BannedListBean {

    private long userId;
    private String nick;
    /**
     * 头像，可能为null
     */
    private Object head;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    /**
     * Returns Object, so callers must check the type before using it as a path.
     */
    public Object getHead() {
        return head;
    }

    public void setHead(Object head) {
        this.head = head;
    }
}
