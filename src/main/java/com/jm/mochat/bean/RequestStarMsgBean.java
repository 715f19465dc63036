/*
 * Plain mutable holder for a collected message: the collected user's id and name, text content,
 * type, duration, time, a video cover and two index fields, with only getters and setters.
 */
package com.jm.mochat.bean;

public class RequestStarMsgBean {

    private String beiCollectorId;
    private String beiUserName;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getVideoCoverIndex() {
        return videoCoverIndex;
    }

    public void setVideoCoverIndex(int videoCoverIndex) {
        this.videoCoverIndex = videoCoverIndex;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    private String time;
    private String videoCover;
    /**
     * Both index fields start at -1 rather than 0, so an unset index is distinct from a real first
     * position of 0. Passing -1 to a setter restores the unset state.
     */
    private int voiceIndex = -1;
    private int videoCoverIndex = -1;

    public int getVoiceIndex() {
        return voiceIndex;
    }

    public void setVoiceIndex(int voiceIndex) {
        this.voiceIndex = voiceIndex;
    }

    public String getBeiCollectorId() {
        return beiCollectorId;
    }

    public void setBeiCollectorId(String beiCollectorId) {
        this.beiCollectorId = beiCollectorId;
    }

    public String getBeiUserName() {
        return beiUserName;
    }

    public void setBeiUserName(String beiUserName) {
        this.beiUserName = beiUserName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    private String content;
    private String duration;


    /**
     * type is a String here, while StarListBean.UserCollectListBean keeps its type as an int.
     */
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
