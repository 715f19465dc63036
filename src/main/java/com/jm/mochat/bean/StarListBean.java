/*
 * Models one favourites group: title, member count, creation time, owner id, group id, a selection
 * flag, and the collected items it contains, each a nested UserCollectListBean. Both classes are
 * Parcelable, so a whole group and its items fit into one Parcel. StarListBean writes its scalar
 * fields and then the item list with writeTypedList. Reading rebuilds that list through
 * UserCollectListBean.CREATOR. Each class has its own fixed write and read sequence, and the two
 * must stay in step.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StarListBean implements Parcelable {
    /**
     * title : 标题名
     * isSelect :是否选择
     * number : 分组人数
     * createTime : 创建时间
     * collectorId : 收藏者id
     * id : 该分组id
     * userCollectList : 该分组下的收藏列表
     */

    private boolean isSelect;
    private String title;
    /**
     * number is stored separately from userCollectList; nothing here keeps it equal to the list's
     * size.
     */
    private int number;
    private String createTime;
    private long collectorId;
    private long id;
    /**
     * If the list is null, writeTypedList writes a null marker and createTypedArrayList returns
     * null. A null list therefore stays null after a round trip instead of becoming empty.
     */
    private List<UserCollectListBean> userCollectList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public long getCollectorId() {
        return collectorId;
    }

    public void setCollectorId(long collectorId) {
        this.collectorId = collectorId;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes items changes this bean's
     * contents.
     */
    public List<UserCollectListBean> getUserCollectList() {
        return userCollectList;
    }

    public void setUserCollectList(List<UserCollectListBean> userCollectList) {
        this.userCollectList = userCollectList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is isSelect, number, createTime, collectorId, id, title, list, while
        // title is the second field declared. The constructor mirrors this write order, not the
        // field order.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.number);
        dest.writeString(this.createTime);
        dest.writeLong(this.collectorId);
        dest.writeLong(this.id);
        dest.writeString(this.title);
        // Writes the element count and then each item through UserCollectListBean.writeToParcel,
        // so this call must stay last, where the reader expects it.
        dest.writeTypedList(this.userCollectList);
    }

    public StarListBean() {
    }

    protected StarListBean(Parcel in) {
        this.isSelect = in.readByte() != 0;
        this.number = in.readInt();
        this.createTime = in.readString();
        this.collectorId = in.readLong();
        this.id = in.readLong();
        this.title = in.readString();
        // Reads the count and builds a new ArrayList, creating each item with the nested CREATOR.
        this.userCollectList = in.createTypedArrayList(UserCollectListBean.CREATOR);
    }

    public static final Creator<StarListBean> CREATOR = new Creator<StarListBean>() {
        @Override
        public StarListBean createFromParcel(Parcel source) {
            return new StarListBean(source);
        }

        @Override
        public StarListBean[] newArray(int size) {
            return new StarListBean[size];
        }
    };

    /**
     * One collected item in a group: who was collected (beiCollectorId, beiUserName), the owning
     * group id, its own id, type, text content, and string fields for duration, video cover, time,
     * avatar and voice. It is a static nested class, so instances hold no reference to a
     * StarListBean.
     */
    public static class UserCollectListBean implements Parcelable {
        /**
         * userCollectCategroyId  :  所属分组id
         */

        private long beiCollectorId;
        private String beiUserName;
        private long userCollectCategroyId;
        private long id;
        private int type;
        private String content;
        private String duration;
        private String videoCover;

        public String getVoice() {
            return voice;
        }

        public void setVoice(String voice) {
            this.voice = voice;
        }

        /**
         * voice, avatar and time are declared among the accessors. They are still parcelled last,
         * in the order time, avatar, voice, after videoCover.
         */
        private String voice;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        private String avatar;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        private String time;

        public String getVideoCover() {
            return videoCover;
        }

        public void setVideoCover(String videoCover) {
            this.videoCover = videoCover;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public long getBeiCollectorId() {
            return beiCollectorId;
        }

        public void setBeiCollectorId(long beiCollectorId) {
            this.beiCollectorId = beiCollectorId;
        }

        public String getBeiUserName() {
            return beiUserName;
        }

        public void setBeiUserName(String beiUserName) {
            this.beiUserName = beiUserName;
        }

        public long getUserCollectCategroyId() {
            return userCollectCategroyId;
        }

        public void setUserCollectCategroyId(long userCollectCategroyId) {
            this.userCollectCategroyId = userCollectCategroyId;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Eleven fields are written, and the Parcel constructor reads the same eleven in the
            // same sequence. Any new field must go in at the same position in both.
            dest.writeLong(this.beiCollectorId);
            dest.writeString(this.beiUserName);
            dest.writeLong(this.userCollectCategroyId);
            dest.writeLong(this.id);
            dest.writeInt(this.type);
            dest.writeString(this.content);
            dest.writeString(this.duration);
            dest.writeString(this.videoCover);
            dest.writeString(this.time);
            dest.writeString(this.avatar);
            dest.writeString(this.voice);
        }

        public UserCollectListBean() {
        }

        protected UserCollectListBean(Parcel in) {
            this.beiCollectorId = in.readLong();
            this.beiUserName = in.readString();
            this.userCollectCategroyId = in.readLong();
            this.id = in.readLong();
            this.type = in.readInt();
            this.content = in.readString();
            this.duration = in.readString();
            this.videoCover = in.readString();
            this.time = in.readString();
            this.avatar = in.readString();
            this.voice = in.readString();
        }

        /**
         * StarListBean's Parcel constructor passes this CREATOR to createTypedArrayList, so
         * unparcelling a group depends on it as well as unparcelling a single item.
         */
        public static final Creator<UserCollectListBean> CREATOR = new Creator<UserCollectListBean>() {
            @Override
            public UserCollectListBean createFromParcel(Parcel source) {
                return new UserCollectListBean(source);
            }

            @Override
            public UserCollectListBean[] newArray(int size) {
                return new UserCollectListBean[size];
            }
        };
    }
}
