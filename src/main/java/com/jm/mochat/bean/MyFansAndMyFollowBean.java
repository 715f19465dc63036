/*
 * Holds one related user's account id, nick, avatar, mobile, remark and mutual flag as a plain
 * mutable record; each setter stores its argument unchanged, and nothing is validated or
 * parcelled.
 */
package com.jm.mochat.bean;

public class MyFansAndMyFollowBean {

    /**
     * accountId and byUserId are int, so values above 2147483647 do not fit, while MineInfoBean
     * keeps accountId as a long. Storing a long here needs a cast that drops the high bits.
     */
    private int accountId;
    private boolean ismutual;
    private String createTime;
    private int byUserId;
    private String mobile;
    /**
     * An Object, unlike the String remark in GroupUsersBean, so callers must cast what they read.
     */
    private Object remark;
    private String avatar;
    private String nick;
    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }



    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    /**
     * The accessors are isIsmutual and setIsmutual, so bean-style naming derives a property called
     * ismutual.
     */
    public boolean isIsmutual() {
        return ismutual;
    }

    public void setIsmutual(boolean ismutual) {
        this.ismutual = ismutual;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getByUserId() {
        return byUserId;
    }

    public void setByUserId(int byUserId) {
        this.byUserId = byUserId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


}
