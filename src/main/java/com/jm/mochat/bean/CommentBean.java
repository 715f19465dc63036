/*
 * Holds one comment and, for a top-level comment, its replies as a list of the same type, forming
 * a two-level tree. Alongside the server fields it keeps expand, a flag that lives only on the
 * client.
 */
package com.jm.mochat.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment on a topic. Replies to it sit in secondList, each one a CommentBean naming the replied-to
 * user in byUserName.
 */
public class CommentBean {

    private long id;
    private long userId;
    private String userName;
    private String avatar;
    private String mobile;
    private int sex;
    private String no;
    private String content;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String createTime;
    /**
     * 被回复人的名字
     */
    private String byUserName;
    /**
     * Starts as an empty list, so getSecondList returns null only after setSecondList has been
     * given null.
     */
    private List<CommentBean> secondList = new ArrayList<>();
    /**
     * 本地状态：是否展开全部回复
     */
    private boolean expand;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getByUserName() {
        return byUserName;
    }

    public void setByUserName(String byUserName) {
        this.byUserName = byUserName;
    }

    /**
     * Returns the live list, so changes made through it change this bean.
     */
    public List<CommentBean> getSecondList() {
        return secondList;
    }

    /**
     * Stores the list exactly as given; passing null replaces the empty default.
     */
    public void setSecondList(List<CommentBean> secondList) {
        this.secondList = secondList;
    }

    public boolean isExpand() {
        return expand;
    }

    /**
     * A new bean starts with false, meaning collapsed.
     */
    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
