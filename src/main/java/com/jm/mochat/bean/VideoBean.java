/*
 * Holds one short-video entry (author, text, media paths, comment and like counters) and makes it
 * Parcelable so a list of entries can travel in an Intent. writeToParcel and the Parcel
 * constructor are a pair that must stay in step: every field is written and read in one fixed
 * order. CREATOR is what Android calls to rebuild single instances and arrays on the receiving
 * side.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Short video with its author and counters; the list is handed to the video detail screen as a
 * parcelable ArrayList.
 */
public class VideoBean implements Parcelable {

    private int id;
    private String nick;
    private String avatar;
    private String content;
    /**
     * 视频路径与封面图路径
     */
    private String video;
    private String img;
    private int commentCount;
    private int zanNum;
    /**
     * 当前用户是否已点赞
     */
    private boolean isZan;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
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

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special marshalling flag is
        // needed.
        return 0;
    }

    /**
     * Writes id, nick, avatar, content, video, img, commentCount, zanNum, then isZan; adding or
     * moving a field here without the same change in the Parcel constructor shifts every later
     * read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.nick);
        dest.writeString(this.avatar);
        dest.writeString(this.content);
        dest.writeString(this.video);
        dest.writeString(this.img);
        dest.writeInt(this.commentCount);
        dest.writeInt(this.zanNum);
        // isZan travels as one byte: true becomes 1 and false becomes 0, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isZan ? (byte) 1 : (byte) 0);
    }

    /**
     * Lets an instance be built empty and then filled through the setters.
     */
    public VideoBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    protected VideoBean(Parcel in) {
        this.id = in.readInt();
        this.nick = in.readString();
        this.avatar = in.readString();
        this.content = in.readString();
        this.video = in.readString();
        this.img = in.readString();
        this.commentCount = in.readInt();
        this.zanNum = in.readInt();
        this.isZan = in.readByte() != 0;
    }

    /**
     * createFromParcel hands the Parcel to the protected constructor; newArray only allocates the
     * typed array, which the framework fills afterwards.
     */
    public static final Creator<VideoBean> CREATOR = new Creator<VideoBean>() {
        @Override
        public VideoBean createFromParcel(Parcel source) {
            return new VideoBean(source);
        }

        @Override
        public VideoBean[] newArray(int size) {
            return new VideoBean[size];
        }
    };
}
