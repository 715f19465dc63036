/*
 * A custom message content tagged "XP:NotFriendTipMsg" that carries a display name, a user id and
 * a sender id. It is serialized in two ways. encode and the byte[] constructor use UTF-8 JSON with
 * the keys "name", "userId" and "sendId". writeToParcel and the Parcel constructor, used through
 * CREATOR, write and read the same three fields in a fixed order. New instances are built through
 * obtain.
 */
package com.jm.mochat.utils.rongMsg;

import android.os.Parcel;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送非好友
 */
@MessageTag(value = "XP:NotFriendTipMsg", flag = 3)
public class NotFriendTipMessage extends MessageContent {
    //昵称
    private String name;
    //用户id
    private long userId;
    //发送人Id
    private long sendId;

    public long getSendId() {
        return sendId;
    }

    public void setSendId(long sendId) {
        this.sendId = sendId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    @Override
    public byte[] encode() {
        // The JSON key names written here must match the keys the byte[] constructor checks, or
        // the fields come back as their defaults.
        JSONObject jsonObject = new JSONObject();
        try {

            jsonObject.put("name", name);
            jsonObject.put("userId", userId);
            jsonObject.put("sendId", sendId);
        } catch (JSONException e) {
            // If a put fails, the error is logged and encoding goes on with whatever keys were
            // already added.
            Log.e("JSONException", e.getMessage());
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // null is returned only when UTF-8 encoding is unsupported.
        return null;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order userId, sendId, name must stay identical to the read order in the Parcel
        // constructor, because Parcel fields have no names.
        dest.writeLong(this.userId);
        dest.writeLong(this.sendId);
        dest.writeString(this.name);
    }


    /**
     * The protected no-argument constructor is what obtain uses to create a blank instance before
     * setting fields.
     */
    protected NotFriendTipMessage() {
    }

    /**
     * The parameter order is userId, sendId, name, which differs from the field declaration order,
     * so callers must pass the ids in this order.
     */
    public static NotFriendTipMessage obtain(long userId, long sendId, String name) {
        NotFriendTipMessage notFriendTipMessage = new NotFriendTipMessage();
        notFriendTipMessage.setName(name);
        notFriendTipMessage.setUserId(userId);
        notFriendTipMessage.setSendId(sendId);
        return notFriendTipMessage;
    }


    public NotFriendTipMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Each key is read only if present. A missing key leaves the field at its default:
            // null for name and 0 for the ids.
            if (jsonObject.has("name")) {
                this.name = jsonObject.optString("name");
            }
            if (jsonObject.has("userId")) {
                this.userId = jsonObject.optLong("userId");
            }
            if (jsonObject.has("sendId")) {
                this.sendId = jsonObject.optLong("sendId");
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }


    /**
     * Reads the fields in exactly the order writeToParcel wrote them.
     */
    protected NotFriendTipMessage(Parcel in) {
        this.userId = in.readLong();
        this.sendId = in.readLong();
        this.name = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected Parcel
     * constructor.
     */
    public static final Creator<NotFriendTipMessage> CREATOR = new Creator<NotFriendTipMessage>() {
        @Override
        public NotFriendTipMessage createFromParcel(Parcel source) {
            return new NotFriendTipMessage(source);
        }

        @Override
        public NotFriendTipMessage[] newArray(int size) {
            return new NotFriendTipMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
