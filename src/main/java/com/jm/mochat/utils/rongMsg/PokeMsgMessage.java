/*
 * A custom "poke" message content tagged "XP:ChuoYiChuoMsg" that carries only the sender's user
 * id. encode turns the whole object into JSON with Gson and returns UTF-8 bytes. The byte[]
 * constructor reads those bytes back through GsonUtil and copies the id. The Parcel path writes
 * and reads only sendUserId, and CREATOR rebuilds instances from a Parcel.
 */
package com.jm.mochat.utils.rongMsg;

import android.os.Parcel;
import android.util.Log;

import com.google.gson.Gson;
import com.jm.core.common.tools.tools.GsonUtil;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

@MessageTag(value = "XP:ChuoYiChuoMsg", flag = 3)
public class PokeMsgMessage extends MessageContent {

    /**
     * Static fields such as TAG and CREATOR are skipped by Gson by default, so they never appear
     * in the encoded JSON.
     */
    private static final String TAG = "XP:PokeMsgMessage";


    private String sendUserId;

    public String getSendUserId() {
        return sendUserId;
    }

    public void setSendUserId(String sendUserId) {
        this.sendUserId = sendUserId;
    }


    /**
     * Returns the same static CREATOR instance declared below.
     */
    public static Creator<PokeMsgMessage> getCREATOR() {
        return CREATOR;
    }

    @Override
    public byte[] encode() {
        try {
            Gson gson = new Gson();
            // The JSON holds only instance fields, for example {"sendUserId":"123"}. With Gson's
            // default settings a null sendUserId is left out, giving "{}".
            String content = gson.toJson(this);
            // Every encode call logs the full payload at error level.
            Log.e(TAG, "ChuoYiChuoMsg--保存时:" + content);
            return content.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // null is returned only when UTF-8 encoding is unsupported.
        return null;
    }


    /**
     * 该消息类构造方法
     */
    public PokeMsgMessage() {
    }

    /**
     * 初始化消息内容
     */
    public static PokeMsgMessage obtain(String sendUserId) {
        PokeMsgMessage pokeMsgMessage = new PokeMsgMessage();
        pokeMsgMessage.setSendUserId(sendUserId);
        return pokeMsgMessage;
    }


    /**
     * Parsed with Gson into a temporary instance and only sendUserId is copied over; a null, empty
     * or malformed payload leaves the instance null and the copy is skipped.
     */
    public PokeMsgMessage(byte[] byteArray) {
        String jsonStr = null;

        try {
            jsonStr = new String(byteArray, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        PokeMsgMessage pokeMsgMessage = GsonUtil.gsonToBean(jsonStr, PokeMsgMessage.class);
        if (pokeMsgMessage != null) {
            this.sendUserId = pokeMsgMessage.getSendUserId();
        }
        Log.e(TAG,jsonStr);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only sendUserId goes into the Parcel, so the Parcel constructor reads exactly one string
        // back.
        dest.writeString(this.sendUserId);
    }

    protected PokeMsgMessage(Parcel in) {
        this.sendUserId = in.readString();
    }

    /**
     * CREATOR rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<PokeMsgMessage> CREATOR = new Creator<PokeMsgMessage>() {
        @Override
        public PokeMsgMessage createFromParcel(Parcel source) {
            return new PokeMsgMessage(source);
        }

        @Override
        public PokeMsgMessage[] newArray(int size) {
            return new PokeMsgMessage[size];
        }
    };


    public static String getTAG() {
        return TAG;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
