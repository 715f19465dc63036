/*
 * Carries the join-review data in three forms: JSON bytes through encode and the byte constructor,
 * a Parcel through writeToParcel and the Parcel constructor, and getters for the screens. The ten
 * fields keep the same order in every form. state is the only field that can change after
 * construction, through setState. The MessageTag value is the type name the incoming message must
 * carry to be decoded as this class.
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
 * 入群审核提醒: someone asked to join a group (or invited friends into it) and the owner or admins
 * must confirm. The server sends it into the group; MyMessageInterceptor hides it from everyone not
 * in adminIds, and JoinGroupTipProvider opens JoinGroupCheckAct.
 */
@MessageTag(value = "XP:JoinGroupTipMsg", flag = 3)
public class JoinGroupTipMessage extends MessageContent {
    private static final String TAG = "JoinGroupTipMessage";
    //消息编号, 审核后以 "JoinGroupTipMsg=" + no 记在本地
    private String no;
    //群id
    private long groupId;
    //申请人/邀请人id
    private long userId;
    //申请人/邀请人昵称
    private String nick;
    //申请人/邀请人头像
    private String head;
    //申请理由
    private String reason;
    //待审核人数
    private int number;
    //待审核的用户, JoinGroupTipUserBean 的 JSON 数组
    private String users;
    //可见的管理员id, 逗号分隔
    private String adminIds;
    //0 未确认 1 已确认
    private int state;

    public String getNo() {
        return no;
    }

    public long getGroupId() {
        return groupId;
    }

    public long getUserId() {
        return userId;
    }

    public String getNick() {
        return nick;
    }

    public String getHead() {
        return head;
    }

    public String getReason() {
        return reason;
    }

    public int getNumber() {
        return number;
    }

    public String getUsers() {
        return users;
    }

    public String getAdminIds() {
        return adminIds;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public byte[] encode() {
        // In org.json, putting a null String value removes the key. Null text fields are therefore
        // absent from the output, and the byte constructor reads them back as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("no", no);
            jsonObject.put("groupId", groupId);
            jsonObject.put("userId", userId);
            jsonObject.put("nick", nick);
            jsonObject.put("head", head);
            jsonObject.put("reason", reason);
            jsonObject.put("number", number);
            jsonObject.put("users", users);
            jsonObject.put("adminIds", adminIds);
            jsonObject.put("state", state);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }
        try {
            // Text goes out as UTF-8, matching the decoding in the byte constructor.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Keys missing from the JSON leave the field at its default. users may come as a JSON array or
     * as a string holding one; either way it is kept as JSON text.
     */
    public JoinGroupTipMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Calling has before optString keeps a missing key as null, since optString on its own
            // would turn it into text.
            this.no = jsonObject.has("no") ? jsonObject.optString("no") : null;
            // Numbers default to 0 when the key is missing or not numeric; for example, no groupId
            // gives 0.
            this.groupId = jsonObject.optLong("groupId");
            this.userId = jsonObject.optLong("userId");
            this.nick = jsonObject.has("nick") ? jsonObject.optString("nick") : null;
            this.head = jsonObject.has("head") ? jsonObject.optString("head") : null;
            this.reason = jsonObject.has("reason") ? jsonObject.optString("reason") : null;
            this.number = jsonObject.optInt("number");
            // String.valueOf on opt keeps a JSON array as its JSON text, while a string that
            // already holds an array is kept unchanged.
            this.users = jsonObject.has("users") ? String.valueOf(jsonObject.opt("users")) : null;
            this.adminIds = jsonObject.has("adminIds") ? jsonObject.optString("adminIds") : null;
            this.state = jsonObject.optInt("state");
        } catch (JSONException e) {
            // On a parse error, fields set before it keep their values, and the rest stay 0 or
            // null.
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Writes in the same order the Parcel constructor reads, so a new field must go at the same
     * place in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.no);
        dest.writeLong(this.groupId);
        dest.writeLong(this.userId);
        dest.writeString(this.nick);
        dest.writeString(this.head);
        dest.writeString(this.reason);
        dest.writeInt(this.number);
        dest.writeString(this.users);
        dest.writeString(this.adminIds);
        dest.writeInt(this.state);
    }

    protected JoinGroupTipMessage(Parcel in) {
        // Read in write order.
        this.no = in.readString();
        this.groupId = in.readLong();
        this.userId = in.readLong();
        this.nick = in.readString();
        this.head = in.readString();
        this.reason = in.readString();
        this.number = in.readInt();
        this.users = in.readString();
        this.adminIds = in.readString();
        this.state = in.readInt();
    }

    /**
     * Lets the system rebuild the message from a Parcel through the protected constructor.
     */
    public static final Creator<JoinGroupTipMessage> CREATOR = new Creator<JoinGroupTipMessage>() {
        @Override
        public JoinGroupTipMessage createFromParcel(Parcel source) {
            return new JoinGroupTipMessage(source);
        }

        @Override
        public JoinGroupTipMessage[] newArray(int size) {
            return new JoinGroupTipMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
