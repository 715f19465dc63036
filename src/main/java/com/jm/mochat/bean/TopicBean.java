/*
 * Flat feed item: author id, nick and avatar, text and createTime, an images list, video and image
 * strings, the current user's like flag, zans and comment lists, two follow flags and an open
 * flag. zans and comment start as empty lists while images starts null, so a caller must
 * null-check images but can count likes and comments on a fresh bean.
 */
package com.jm.mochat.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Moments feed item with its author, images or video, likes and comments. The follow flags
 * describe the author as seen by the current user.
 */
public class TopicBean {

    private long id;
    private long accountId;
    private String nick;
    private String avatar;
    private String content;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String createTime;
    /**
     * May be null when no image list was set; treat null and empty alike before laying out images.
     */
    private List<ImageBean> images;
    /**
     * 视频路径与视频封面
     */
    private String video;
    private String image;
    /**
     * 当前用户是否已点赞
     */
    private boolean zan;
    /**
     * The getters return these lists themselves, so adding a like or comment through them updates
     * the counts every view of this bean shows.
     */
    private List<ZanBean> zans = new ArrayList<>();
    private List<CommentBean> comment = new ArrayList<>();
    private boolean ismutual;
    /**
     * Stored separately from ismutual; nothing here keeps the two flags consistent.
     */
    private boolean isFocus;
    /**
     * 本地状态：正文是否展开
     */
    private boolean open;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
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

    public List<ImageBean> getImages() {
        return images;
    }

    public void setImages(List<ImageBean> images) {
        this.images = images;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isZan() {
        return zan;
    }

    public void setZan(boolean zan) {
        this.zan = zan;
    }

    public List<ZanBean> getZans() {
        return zans;
    }

    public void setZans(List<ZanBean> zans) {
        this.zans = zans;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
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

    public void setFocus(boolean focus) {
        // setFocus pairs with isFocus, so by JavaBeans naming the property is focus although the
        // field is isFocus.
        isFocus = focus;
    }

    public boolean isOpen() {
        return open;
    }

    /**
     * open defaults to false and changes only through this setter.
     */
    public void setOpen(boolean open) {
        this.open = open;
    }
}
