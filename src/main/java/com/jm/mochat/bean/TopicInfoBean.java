/*
 * Detail record of one topic: the author in a nested TopicUserInfoBean, text, createTime, images,
 * video and image strings, a like flag, zans and comment lists and an open flag. Unlike TopicBean
 * it has no follow flags, and user starts null, so reading the author needs a null check first.
 */
package com.jm.mochat.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic detail: the author in user, plus the same content, media, likes and comments as a feed
 * item.
 */
public class TopicInfoBean {

    private long id;
    /**
     * Null until set; getUser().getNick() on a fresh bean throws NullPointerException.
     */
    private TopicUserInfoBean user;
    private String content;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String createTime;
    /**
     * images starts null, unlike zans and comment, which start as empty ArrayLists.
     */
    private List<ImageBean> images;
    private String video;
    private String image;
    /**
     * zan is a single flag and is not derived from zans; changing one does not update the other.
     */
    private boolean zan;
    /**
     * The getters return these live lists, so appending a comment through getComment changes this
     * bean directly.
     */
    private List<ZanBean> zans = new ArrayList<>();
    private List<CommentBean> comment = new ArrayList<>();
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

    public TopicUserInfoBean getUser() {
        return user;
    }

    public void setUser(TopicUserInfoBean user) {
        this.user = user;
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

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
