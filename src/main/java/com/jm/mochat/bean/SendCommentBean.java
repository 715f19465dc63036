/*
 * Models one comment on a topic: commenter id, the replied-to user's id and name, parent comment
 * id, type, content and time. It is Parcelable. writeToParcel and the protected Parcel
 * constructor, reached through CREATOR, move the nine fields in one fixed order, which matches the
 * declaration order.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SendCommentBean implements Parcelable {
    /**
     * topicId : 评论圈子id
     * createTime : 评论时间
     * byUserId     : 被回复评论人id
     * id           : 该条评论条目id
     * type         : 评论类型
     * userId       : 评论用户id
     * content      : 评论内容
     * parentId     : 父评论id
     */

    private long topicId;
    private String createTime;
    /**
     * byUserName is not in the field list above; it sits beside byUserId and is parcelled directly
     * before it.
     */
    private String byUserName;
    private long byUserId;
    private long id;
    private int type;
    private long userId;
    private String content;
    /**
     * The ids are primitive longs, so any id that was never set reads as 0 rather than null, and 0
     * is what goes into the parcel for it.
     */
    private long parentId;

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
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

    public long getByUserId() {
        return byUserId;
    }

    public void setByUserId(long byUserId) {
        this.byUserId = byUserId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /**
     * Lets callers create an empty bean and fill it through setters, alongside the Parcel
     * constructor used for unparcelling.
     */
    public SendCommentBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel keeps no field names, so the constructor below must read longs and strings at
        // exactly these positions. Adding a field means inserting it at the same place in both
        // sequences.
        dest.writeLong(this.topicId);
        dest.writeString(this.createTime);
        dest.writeString(this.byUserName);
        dest.writeLong(this.byUserId);
        dest.writeLong(this.id);
        dest.writeInt(this.type);
        dest.writeLong(this.userId);
        dest.writeString(this.content);
        dest.writeLong(this.parentId);
    }

    protected SendCommentBean(Parcel in) {
        this.topicId = in.readLong();
        this.createTime = in.readString();
        this.byUserName = in.readString();
        this.byUserId = in.readLong();
        this.id = in.readLong();
        this.type = in.readInt();
        this.userId = in.readLong();
        this.content = in.readString();
        this.parentId = in.readLong();
    }

    /**
     * Creator resolves to Parcelable.Creator because the class implements Parcelable. Android
     * finds this static field by name when rebuilding the bean.
     */
    public static final Creator<SendCommentBean> CREATOR = new Creator<SendCommentBean>() {
        @Override
        public SendCommentBean createFromParcel(Parcel source) {
            return new SendCommentBean(source);
        }

        @Override
        public SendCommentBean[] newArray(int size) {
            return new SendCommentBean[size];
        }
    };
}
