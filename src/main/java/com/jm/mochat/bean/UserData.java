/*
 * Process-wide holder of the current user: getInstance lazily creates one shared object and
 * setInstance swaps in another, so all callers read the same fields until it is replaced.
 */
package com.jm.mochat.bean;

/**
 * 当前登录用户，登录接口返回的data；以Json保存在SharedAccount中
 */
public class UserData {

    private static UserData userData;

    private int id;
    private String sessionId;
    /**
     * 融云token
     */
    private String token;
    private String nick;
    private String avatar;
    private String mobile;
    private int sex;
    private String birth;

    public static UserData getInstance() {
        // With no instance, or after setInstance(null), this creates a new empty object, so
        // getInstance never returns null.
        if (userData == null) {
            userData = new UserData();
        }
        return userData;
    }

    public static void setInstance(UserData data) {
        userData = data;
    }

    /**
     * 退出登录时清空
     */
    public void clear() {
        // Replaces only the static instance; the object this is called on keeps its old fields, so
        // references held before clear still see the old data.
        userData = new UserData();
    }

    public int getId() {
        return id;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }
}
