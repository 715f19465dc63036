/*
 * Carries a red-envelope chat message with a name, an id, a state, a mode, a directional flag and
 * comma-separated target user ids. obtain builds an outgoing instance, encode turns the fields
 * into UTF-8 JSON for sending, and the byte[] constructor rebuilds them from received JSON.
 * writeToParcel and the Parcel constructor copy the same six fields in the same order, so the
 * message can pass between Android components.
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
 * @类 说 明：自定义消息--红包消息体
 */
@MessageTag(value = "XP:RedMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RedEnvelopeMessage extends MessageContent {
    private final static String TAG = "RedEnvelopeMessage";

    protected RedEnvelopeMessage() {
    }

    private String name;//红包名称
    private String redId;//红包编号
    /**
     * Starts at -1 until set. The byte[] constructor also falls back to -1 when the "state" key is
     * present but is not a number.
     */
    private int state = -1;
    private int mode = 0;//类型 0=普通 1=拼手气红包
    private int directional = 0;//定向红包 0=不定向  1=定向
    /**
     * Holds the comma-separated ids of the users a directional envelope is meant for, for example
     * "12,34". It defaults to an empty string rather than null.
     */
    private String userIds = "";

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getDirectional() {
        return directional;
    }

    public void setDirectional(int directional) {
        this.directional = directional;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRedId() {
        return redId;
    }

    public void setRedId(String redId) {
        this.redId = redId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public byte[] encode() {
        // Each field is stored under a key of its own name. A null String field drops its key,
        // because put with a null value removes the mapping, so the decoder then leaves that field
        // at its initializer.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("name", name);
            jsonObj.put("redId", redId);
            jsonObj.put("state", state);
            jsonObj.put("mode", mode);
            jsonObj.put("directional", directional);
            jsonObj.put("userIds", userIds);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // This line is reached only when UTF-8 encoding throws, so the caller gets null instead of
        // bytes.
        return null;
    }

    public static RedEnvelopeMessage obtain(String name, String redId, int state, int mode, int directional, String userIds) {
        RedEnvelopeMessage franceMessage = new RedEnvelopeMessage();
        franceMessage.setName(name);
        franceMessage.setRedId(redId);
        franceMessage.setState(state);
        franceMessage.setMode(mode);
        franceMessage.setDirectional(directional);
        franceMessage.setUserIds(userIds);
        return franceMessage;
    }

    /**
     * Rebuilds a message from bytes written by encode. Each key is read only if it is present, so
     * a missing key keeps the field's initializer. For example, no "mode" key leaves mode at 0,
     * while a "mode" value that is not a number becomes -1 through optInt's fallback.
     */
    public RedEnvelopeMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e1) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("name")) {
                name = jsonObj.optString("name");
            }
            if (jsonObj.has("redId")) {
                redId = jsonObj.optString("redId");
            }
            if (jsonObj.has("state")) {
                state = jsonObj.optInt("state", -1);
            }
            if (jsonObj.has("mode")) {
                mode = jsonObj.optInt("mode", -1);
            }
            if (jsonObj.has("directional")) {
                directional = jsonObj.optInt("directional", -1);
            }
            if (jsonObj.has("userIds")) {
                userIds = jsonObj.optString("userIds");
            }
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.redId);
        dest.writeInt(this.state);
        dest.writeInt(this.mode);
        dest.writeInt(this.directional);
        dest.writeString(this.userIds);
    }

    /**
     * Must read the fields in exactly the order writeToParcel writes them, strings and ints alike.
     * Reordering either side would shift every later field.
     */
    protected RedEnvelopeMessage(Parcel in) {
        this.name = in.readString();
        this.redId = in.readString();
        this.state = in.readInt();
        this.mode = in.readInt();
        this.directional = in.readInt();
        this.userIds = in.readString();
    }

    /**
     * Lets the parcel framework rebuild instances through the protected Parcel constructor.
     */
    public static final Creator<RedEnvelopeMessage> CREATOR = new Creator<RedEnvelopeMessage>() {
        @Override
        public RedEnvelopeMessage createFromParcel(Parcel source) {
            return new RedEnvelopeMessage(source);
        }

        @Override
        public RedEnvelopeMessage[] newArray(int size) {
            return new RedEnvelopeMessage[size];
        }
    };
}
