/*
 * Describes a chat message that is being forwarded: its delivery status, ids, times, conversation
 * type and direction, plus the names and avatars of sender and target. The message body sits in
 * the nested Content class. Both classes are Parcelable. The outer writeToParcel embeds Content
 * with writeParcelable, and the outer Parcel constructor reads it back using Content's class
 * loader. Each class reads its fields strictly in the order it writes them.
 */
package com.jm.mochat.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ForwardingMessageBean implements Parcelable {
    /**
     * extra :
     * sentStatus : SENT
     * messageId : 135452
     * sentTime : 1542792676352
     * conversationType : PRIVATE
     * messageDirection : SEND
     * targetId :
     * objectName : RC:TxtMsg
     * senderUserId :
     * readTime : 0
     * UId :
     * receivedTime : 0
     * content : {"content":"你撒","duration":0,"size":0,"thumb":""}
     */

    private String extra;
    private String sentStatus;
    private long messageId;
    private long sentTime;
    private String conversationType;
    /**
     * Plain String as received; nothing here checks it against SEND or any other value.
     */
    private String messageDirection;
    private String targetId;
    /**
     * Message type string like the sample above; it is stored as is and not parsed here.
     */
    private String objectName;
    private String senderUserId;
    private long readTime;
    /**
     * The field name starts with two capitals, so the accessors are getUId and setUId; any JSON
     * mapping keyed on field names sees it as UId.
     */
    private String UId;
    private long receivedTime;
    /**
     * May be null. writeParcelable records a null, and readParcelable then returns null, so a bean
     * with no body still round-trips.
     */
    private Content content;
    /**
     * The four display fields come after content in the Parcel, so reading them correctly depends
     * on content being read back first.
     */
    private String sendName;
    private String sendHead;
    private String targetName;
    private String targetHead;

    public String getSendHead() {
        return sendHead;
    }

    public void setSendHead(String sendHead) {
        this.sendHead = sendHead;
    }

    public String getTargetHead() {
        return targetHead;
    }

    public void setTargetHead(String targetHead) {
        this.targetHead = targetHead;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(String sentStatus) {
        this.sentStatus = sentStatus;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public String getConversationType() {
        return conversationType;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    public String getMessageDirection() {
        return messageDirection;
    }

    public void setMessageDirection(String messageDirection) {
        this.messageDirection = messageDirection;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getReadTime() {
        return readTime;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public String getUId() {
        return UId;
    }

    public void setUId(String UId) {
        this.UId = UId;
    }

    public long getReceivedTime() {
        return receivedTime;
    }

    public void setReceivedTime(long receivedTime) {
        this.receivedTime = receivedTime;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the twelve message fields first, then content as a nested Parcelable, then sendName,
     * sendHead, targetName and targetHead.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.extra);
        dest.writeString(this.sentStatus);
        dest.writeLong(this.messageId);
        dest.writeLong(this.sentTime);
        dest.writeString(this.conversationType);
        dest.writeString(this.messageDirection);
        dest.writeString(this.targetId);
        dest.writeString(this.objectName);
        dest.writeString(this.senderUserId);
        dest.writeLong(this.readTime);
        dest.writeString(this.UId);
        dest.writeLong(this.receivedTime);
        dest.writeParcelable(this.content, flags);
        dest.writeString(this.sendName);
        dest.writeString(this.sendHead);
        dest.writeString(this.targetName);
        dest.writeString(this.targetHead);
    }

    public ForwardingMessageBean() {
    }

    /**
     * Mirrors writeToParcel position by position. Passing Content's class loader lets
     * readParcelable locate Content.CREATOR.
     */
    protected ForwardingMessageBean(Parcel in) {
        this.extra = in.readString();
        this.sentStatus = in.readString();
        this.messageId = in.readLong();
        this.sentTime = in.readLong();
        this.conversationType = in.readString();
        this.messageDirection = in.readString();
        this.targetId = in.readString();
        this.objectName = in.readString();
        this.senderUserId = in.readString();
        this.readTime = in.readLong();
        this.UId = in.readString();
        this.receivedTime = in.readLong();
        this.content = in.readParcelable(Content.class.getClassLoader());
        this.sendName = in.readString();
        this.sendHead = in.readString();
        this.targetName = in.readString();
        this.targetHead = in.readString();
    }

    /**
     * Creator that Android uses to rebuild forwarded-message beans and arrays from a Parcel.
     */
    public static final Creator<ForwardingMessageBean> CREATOR = new Creator<ForwardingMessageBean>() {
        @Override
        public ForwardingMessageBean createFromParcel(Parcel source) {
            return new ForwardingMessageBean(source);
        }

        @Override
        public ForwardingMessageBean[] newArray(int size) {
            return new ForwardingMessageBean[size];
        }
    };

    /**
     * Message body: text, duration, size and thumbnail. It is its own Parcelable so the outer bean
     * can embed it with writeParcelable.
     */
    public static class Content implements Parcelable {
        /**
         * content :
         * duration : 0
         * size : 1000
         * thumb :
         */

        private String content;
        private int duration;
        /**
         * Stored as a long; the sample above shows 1000.
         */
        private long size;
        private String thumb;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes content, duration, size, thumb, the same order in which Content(Parcel) reads
         * them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
            dest.writeInt(this.duration);
            dest.writeLong(this.size);
            dest.writeString(this.thumb);
        }

        public Content() {
        }

        protected Content(Parcel in) {
            this.content = in.readString();
            this.duration = in.readInt();
            this.size = in.readLong();
            this.thumb = in.readString();
        }

        /**
         * Creator reached through the class loader that the outer Parcel constructor passes to
         * readParcelable.
         */
        public static final Creator<Content> CREATOR = new Creator<Content>() {
            @Override
            public Content createFromParcel(Parcel source) {
                return new Content(source);
            }

            @Override
            public Content[] newArray(int size) {
                return new Content[size];
            }
        };
    }
}
