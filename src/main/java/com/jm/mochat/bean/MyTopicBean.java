/*
 * Data for one topic row: id, content, createTime, cover image, the current user's like flag and
 * the lists of likes and comments. The two lists start empty rather than null, so counting or
 * appending works on a fresh bean, but a setter can still replace them with null.
 */
package com.jm.mochat.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Topic in a user's own album list; shows the first image and the text, and keeps likes and
 * comments so their counts can be updated in place.
 */
public class MyTopicBean {

    private long id;
    private String content;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String createTime;
    /**
     * 封面图，没有图片时为null
     */
    private String image;
    /**
     * 当前用户是否已点赞
     */
    private boolean zan;
    private List<ZanBean> zans = new ArrayList<>();
    private List<CommentBean> comment = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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

    /**
     * Returns the stored list itself, not a copy; adding or removing through it changes the count
     * any holder of this bean sees.
     */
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
}
