/*
 * Carries an animated sticker message as custom RongCloud content tagged "XP:EmojiMsg": the sender
 * id, avatar, nickname and image URL. JSON is built and read by hand with org.json under the fixed
 * keys userId, userHead, userNick and imgUrl, and encode and the byte[] constructor must agree on
 * them. The Parcel path writes a long followed by three strings, and the Parcel constructor reads
 * them back in the same order. obtain fills a new instance through the protected no-argument
 * constructor.
 */
package com.jm.mochat.utils.rongMsg;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "XP:EmojiMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class EmojiMessage extends MessageContent {

    private static final String TAG = "EmojiMessage";
    private long userId;
    /**
     * String fields default to "". A decoded payload that lacks a key keeps the empty string, not
     * null.
     */
    private String userHead = "";
    private String userNick = "";
    private String imgUrl = "";

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getUserHead() {
        return userHead;
    }

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            // With org.json, putting a null value removes the key. A null string field is
            // therefore left out and decodes back as "".
            jsonObj.put("userId", userId);
            jsonObj.put("userHead", userHead);
            jsonObj.put("userNick", userNick);
            jsonObj.put("imgUrl", imgUrl);
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        // Encoding runs even if a put failed, so the bytes hold whatever keys were added before
        // the failure.
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    // 写入 Parcel。
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order long, head, nick, url must match the reads in the Parcel constructor.
        dest.writeLong(userId);
        dest.writeString(userHead);
        dest.writeString(userNick);
        dest.writeString(imgUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承类名通过模板参数传入。
     * 为了能够实现模板参数传入，这里定义Creator嵌入接口,内含两个接口函数分别返回单个和多个继承类实例。
     */

    public static final Parcelable.Creator<EmojiMessage> CREATOR = new Parcelable.Creator<EmojiMessage>() {
        @Override
        public EmojiMessage createFromParcel(Parcel source) {
            return new EmojiMessage(source);
        }

        @Override
        public EmojiMessage[] newArray(int size) {
            return new EmojiMessage[size];
        }
    };

    /**
     * 构造函数
     *
     * @param in
     *            包含序列化属性值的 {@link Parcel}
     */
    public EmojiMessage(Parcel in) {
        // Reads in the same order writeToParcel wrote.
        userId = in.readLong();
        userHead = in.readString();
        userNick = in.readString();
        imgUrl = in.readString();
    }

    /**
     * Protected, so callers outside the package and its subclasses go through obtain. Fields keep
     * their defaults: userId 0 and empty strings.
     */
    protected EmojiMessage() {
    }

    public static EmojiMessage obtain(long userId, String userHead, String userNick, String imgUrl) {

        EmojiMessage model = new EmojiMessage();

        model.setUserId(userId);
        model.setUserHead(userHead);
        model.setUserNick(userNick);
        model.setImgUrl(imgUrl);


        return model;
    }

    /**
     * 构造函数
     *
     * @param data
     *            消息中原有的 {@link byte[]} 型数据(其实就是json代码段)
     */
    public EmojiMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            // Each key is checked with has, so a missing key keeps the field's default. optLong
            // also converts a numeric string: {"userId":"42"} gives 42.
            if (jsonObj.has("userId")) {
                userId = jsonObj.optLong("userId");
            }
            if (jsonObj.has("userHead")) {
                userHead = jsonObj.optString("userHead");
            }
            if (jsonObj.has("userNick")) {
                userNick = jsonObj.optString("userNick");
            }

            if (jsonObj.has("imgUrl")) {
                imgUrl = jsonObj.optString("imgUrl");
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged. The fields keep whatever defaults or values were set
            // before the failure.
            Log.e("EmojiMessage", e.getLocalizedMessage());
        }
    }


}
