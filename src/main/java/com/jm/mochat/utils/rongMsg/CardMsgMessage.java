/*
 * Carries a personal card (a user's id, name, number and head image) as custom RongCloud message
 * content. encode turns the whole object into UTF-8 JSON with Gson. The byte[] constructor
 * reverses it by parsing into a temporary instance and copying the four fields across. The Parcel
 * path writes and reads the same four strings in a fixed order that both sides must keep. obtain
 * builds a filled instance for sending.
 */
package com.jm.mochat.utils.rongMsg;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.jm.core.common.tools.tools.GsonUtil;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

/**
 * The tag value names the message type on the wire; the flags mark it as counted toward unread
 * totals and stored in history.
 */
@MessageTag(value = "XP:PersonalCardMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class CardMsgMessage extends MessageContent {

    private static final String TAG = "XP:PersonalCardMsg";
    private String cardUserId;
    private String cardUserName;
    private String cardUserNo;
    private String cardUserHead;

    public String getCardUserId() {
        return cardUserId;
    }

    public void setCardUserId(String cardUserId) {
        this.cardUserId = cardUserId;
    }

    public String getCardUserName() {
        return cardUserName;
    }

    public void setCardUserName(String cardUserName) {
        this.cardUserName = cardUserName;
    }



    public String getCardUserNo() {
        return cardUserNo;
    }

    public void setCardUserNo(String cardUserNo) {
        this.cardUserNo = cardUserNo;
    }

    public String getCardUserHead() {
        return cardUserHead;
    }

    public void setCardUserHead(String cardUserHead) {
        this.cardUserHead = cardUserHead;
    }

    public static String getTAG() {
        return TAG;
    }

    public static Parcelable.Creator<CardMsgMessage> getCREATOR() {
        return CREATOR;
    }

    //write to bytes
    @Override
    public byte[] encode() {
        try {
            // Gson serializes the instance fields and skips the static TAG. With Gson's default
            // settings a null field is left out of the JSON, so it decodes back as null.
            String json = new Gson().toJson(this);
            Log.e("XP:PersonalCardMsg", "ForwardingMessage--保存时:" + json);
            return json.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // UTF-8 is a charset every Java platform must support, so in practice the method returns
        // from inside the try.
        return null;
    }
    /**
     * The Parcelable creator rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CardMsgMessage> CREATOR = new Parcelable.Creator<CardMsgMessage>() {
        @Override
        public CardMsgMessage createFromParcel(Parcel source) {
            return new CardMsgMessage(source);
        }

        @Override
        public CardMsgMessage[] newArray(int size) {
            return new CardMsgMessage[size];
        }
    };

    /**
     * Used by obtain, and gives Gson a plain constructor when it builds the temporary instance
     * during decoding.
     */
    public CardMsgMessage() {
    }

    /**
     * Any argument may be null. The field then stays null through encoding and decoding.
     */
    public static CardMsgMessage obtain(String cardUserId, String cardUserName, String cardUserNo, String cardUserHead) {
        CardMsgMessage msg = new CardMsgMessage();
        msg.setCardUserId(cardUserId);
        msg.setCardUserName(cardUserName);
        msg.setCardUserNo(cardUserNo);
        msg.setCardUserHead(cardUserHead);
        return msg;
    }

    //构造函数，必须要有
    public CardMsgMessage(byte[] data) {
        String jsonStr = null;
        try {
            // An encoding failure is ignored and jsonStr stays null. UTF-8 is always available, so
            // the conversion succeeds.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // An empty, null or malformed payload leaves msg null and the copy is skipped.
        CardMsgMessage msg = GsonUtil.gsonToBean(jsonStr, CardMsgMessage.class);
        if (msg != null) {
            setCardUserId(msg.getCardUserId());
            setCardUserName(msg.getCardUserName());
            setCardUserNo(msg.getCardUserNo());
            setCardUserHead(msg.getCardUserHead());
        }
        Log.e("XP:PersonalCardMsg", jsonStr);
    }


    //写入 Parcel。
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (id, name, number, head) must match the read order in the Parcel
        // constructor. Otherwise the fields come back swapped.
        dest.writeString(cardUserId);
        dest.writeString(cardUserName);
        dest.writeString(cardUserNo);
        dest.writeString(cardUserHead);

    }

    protected CardMsgMessage(Parcel in) {
        this.cardUserId = in.readString();
        this.cardUserName = in.readString();
        this.cardUserNo = in.readString();
        this.cardUserHead = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

}
