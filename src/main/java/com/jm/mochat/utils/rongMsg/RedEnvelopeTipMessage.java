/*
 * Carries a red-envelope notice message naming the sender and receiver by id and name, along with
 * the envelope id, a count, a last flag and a types number. obtain fills a new instance for
 * sending, encode writes the eight fields as UTF-8 JSON, and the byte[] constructor reads them
 * back. writeToParcel and the Parcel constructor copy the same fields in one fixed order, with the
 * boolean carried as a byte.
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
 * Registered under its own tag value, separate from the envelope message, and carries the same
 * counted and persisted flags.
 */
@MessageTag(value = "XP:RedTipMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RedEnvelopeTipMessage extends MessageContent {
    private final static String TAG = "RedEnvelopeTipMessage";

    /**
     * Encoded under the key "isLast" and reached through getIsLast and setIsLast.
     */
    private boolean isLast;
    private String receiveUserId;
    private String receiveUserName;
    private int redCount;
    private String redId;
    private String sendUserId;
    private String sendUserName;
    private int types;

    public boolean getIsLast() {
        return isLast;
    }

    public void setIsLast(boolean isLast) {
        this.isLast = isLast;
    }

    public String getReceiveUserId() {
        return receiveUserId;
    }

    public void setReceiveUserId(String receiveUserId) {
        this.receiveUserId = receiveUserId;
    }

    public String getReceiveUserName() {
        return receiveUserName;
    }

    public void setReceiveUserName(String receiveUserName) {
        this.receiveUserName = receiveUserName;
    }

    public int getRedCount() {
        return redCount;
    }

    public void setRedCount(int redCount) {
        this.redCount = redCount;
    }

    public String getRedId() {
        return redId;
    }

    public void setRedId(String redId) {
        this.redId = redId;
    }

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public void setSendUserName(String sendUserName) {
        this.sendUserName = sendUserName;
    }

    public int getTypes() {
        return types;
    }

    public void setTypes(int types) {
        this.types = types;
    }

    @Override
    public byte[] encode() {
        // Every field goes under a key of its own name. A null String field drops its key, since
        // put with a null value removes the mapping, and the decoder then leaves that field null.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("isLast", isLast);
            jsonObj.put("receiveUserId", receiveUserId);
            jsonObj.put("receiveUserName", receiveUserName);
            jsonObj.put("redCount", redCount);
            jsonObj.put("redId", redId);
            jsonObj.put("sendUserId", sendUserId);
            jsonObj.put("sendUserName", sendUserName);
            jsonObj.put("types", types);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returned only when UTF-8 encoding throws.
        return null;
    }

    protected RedEnvelopeTipMessage() {
    }

    /**
     * Copies each argument into a fresh instance through the setters, with no checks on any value.
     */
    public static RedEnvelopeTipMessage  obtain(boolean isLast, String receiveUserId, String receiveUserName, int redCount, String redId,
                                   String sendUserId, String sendUserName, int types){
        RedEnvelopeTipMessage bean=new RedEnvelopeTipMessage();
        bean.setIsLast(isLast);
        bean.setReceiveUserId(receiveUserId);
        bean.setReceiveUserName(receiveUserName);
        bean.setRedCount(redCount);
        bean.setRedId(redId);
        bean.setSendUserId(sendUserId);
        bean.setSendUserName(sendUserName);
        bean.setTypes(types);
        return bean;
    }
    /**
     * Reads each key only if it is present, so missing keys keep Java defaults: false, null or 0.
     * optInt and optBoolean also fall back to 0 or false when a present value has the wrong type;
     * for example, "redCount": "x" gives 0.
     */
    public RedEnvelopeTipMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");

        } catch (UnsupportedEncodingException e1) {
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("isLast")) {
                isLast = jsonObj.optBoolean("isLast");
            }
            if (jsonObj.has("receiveUserId")) {
                receiveUserId = jsonObj.optString("receiveUserId");
            }
            if (jsonObj.has("receiveUserName")) {
                receiveUserName = jsonObj.optString("receiveUserName");
            }
            if (jsonObj.has("redCount")) {
                redCount = jsonObj.optInt("redCount");
            }
            if (jsonObj.has("redId")) {
                redId = jsonObj.optString("redId");
            }
            if (jsonObj.has("sendUserId")) {
                sendUserId = jsonObj.optString("sendUserId");
            }
            if (jsonObj.has("sendUserName")) {
                sendUserName = jsonObj.optString("sendUserName");
            }
            if (jsonObj.has("types")) {
                types = jsonObj.optInt("types");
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
        // The boolean travels as a single byte, 1 for true and 0 for false. The Parcel constructor
        // treats any nonzero byte as true.
        dest.writeByte(this.isLast ? (byte) 1 : (byte) 0);
        dest.writeString(this.receiveUserId);
        dest.writeString(this.receiveUserName);
        dest.writeInt(this.redCount);
        dest.writeString(this.redId);
        dest.writeString(this.sendUserId);
        dest.writeString(this.sendUserName);
        dest.writeInt(this.types);
    }

    /**
     * Reads in exactly the order writeToParcel writes. Moving any field on one side misaligns all
     * later reads.
     */
    protected RedEnvelopeTipMessage(Parcel in) {
        this.isLast = in.readByte() != 0;
        this.receiveUserId = in.readString();
        this.receiveUserName = in.readString();
        this.redCount = in.readInt();
        this.redId = in.readString();
        this.sendUserId = in.readString();
        this.sendUserName = in.readString();
        this.types = in.readInt();
    }

    /**
     * Lets the parcel framework rebuild instances through the protected Parcel constructor.
     */
    public static final Creator<RedEnvelopeTipMessage> CREATOR = new Creator<RedEnvelopeTipMessage>() {
        @Override
        public RedEnvelopeTipMessage createFromParcel(Parcel source) {
            return new RedEnvelopeTipMessage(source);
        }

        @Override
        public RedEnvelopeTipMessage[] newArray(int size) {
            return new RedEnvelopeTipMessage[size];
        }
    };
}
