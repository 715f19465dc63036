/*
 * Plain data holder for one comment under a short video: author nick and avatar, text, creation
 * time, and the comment's own like count and liked flag. Unlike VideoBean it is not Parcelable and
 * has only getters and setters.
 */
package com.jm.mochat.bean;

/**
 * Comment on a short video, with its own like count.
 */
public class VideoCommentBean {

    /**
     * Comment ids are held as long, which is wider than the int id used by VideoBean.
     */
    private long id;
    private String nick;
    private String avatar;
    private String content;
    /**
     * Creation time is kept as the string it was given; nothing here parses or formats it.
     */
    private String createTime;
    private int zanNum;
    private boolean isZan;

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

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public int getZanNum() {
        return zanNum;
    }

    public void setZanNum(int zanNum) {
        this.zanNum = zanNum;
    }

    public boolean isIsZan() {
        return isZan;
    }

    public void setIsZan(boolean isZan) {
        this.isZan = isZan;
    }
}
