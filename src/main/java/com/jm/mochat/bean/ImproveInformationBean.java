/*
 * Mutable holder that collects profile inputs one setter at a time; every field starts null except
 * sex, so a caller can tell which inputs were never set.
 */
package com.jm.mochat.bean;

/**
 * Profile fields gathered on the improve-information screen before they are uploaded.
 */
public class ImproveInformationBean {

    /**
     * 本地头像文件路径
     */
    private String head;
    private String nick;
    /**
     * 0 男，1 女；-1 表示未选择
     */
    private int sex = -1;
    /**
     * yyyy-MM-dd
     */
    private String birthday;
    private String state;
    private String realName;
    /**
     * 身份证号
     */
    private String number;

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Stores any int without checking it; only 0, 1 and -1 carry the meanings listed on the field,
     * so other values pass through unchanged.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * The string is kept as given; nothing here checks it against the yyyy-MM-dd form.
     */
    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
