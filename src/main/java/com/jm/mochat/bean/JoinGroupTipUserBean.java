/*
 * Plain holder for one member's id, nick and head, plus a select flag that defaults to false and
 * changes only through setSelect.
 */
package com.jm.mochat.bean;

/**
 * Member named in a join-group tip message; select is the local review choice.
 */
public class JoinGroupTipUserBean {

    /**
     * id is a long, so member ids above the int range fit without loss.
     */
    private long id;
    private String nick;
    private String head;
    private boolean select;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
