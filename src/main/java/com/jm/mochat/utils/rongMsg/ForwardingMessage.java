/*
 * Bundles a titled list of forwarded messages, each kept as a string, as custom RongCloud content
 * tagged "XP:ForwardingMsg". encode turns the whole object into UTF-8 JSON through Gson. The
 * byte[] constructor restores the title and list from that JSON. The Parcel path writes the title
 * and then the string list, and reads them back in the same order.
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
import java.util.List;

@MessageTag(value = "XP:ForwardingMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ForwardingMessage extends MessageContent {

    private static final String TAG = "ForwardingMessage";
    private String title;
    /**
     * The elements are plain strings whose format is set by whoever calls obtain.
     */
    private List<String> messageList;

    public List<String> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<String> messageList) {
        this.messageList = messageList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    //write to bytes
    @Override
    public byte[] encode() {
        try {
            // Gson writes title and messageList and skips the static TAG. Null fields are left out
            // by default and decode back as null.
            String json = new Gson().toJson(this);
            Log.e(TAG, "ForwardingMessage--保存时:" + json);
            return json.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    //读取，要实现Parcelable 模板类
    public static final Parcelable.Creator<ForwardingMessage> CREATOR = new Parcelable.Creator<ForwardingMessage>() {
        @Override
        public ForwardingMessage createFromParcel(Parcel source) {
            return new ForwardingMessage(source);
        }

        @Override
        public ForwardingMessage[] newArray(int size) {
            return new ForwardingMessage[size];
        }
    };

    public ForwardingMessage() {
    }

    /**
     * The caller's list is stored by reference, not copied. Changes made to it before encoding
     * show up in the message.
     */
    public static ForwardingMessage obtain(List<String> messageList, String title) {
        ForwardingMessage msg = new ForwardingMessage();
        msg.setMessageList(messageList);
        msg.setTitle(title);
        return msg;
    }

    //构造函数，必须要有
    public ForwardingMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Gson fills a temporary instance, which is then copied field by field into this one; a
        // null, empty or malformed payload leaves msg null and the copy is skipped.
        ForwardingMessage msg = GsonUtil.gsonToBean(jsonStr, ForwardingMessage.class);
        if (msg != null) {
            setTitle(msg.getTitle());
            setMessageList(msg.getMessageList());
        }
        Log.e(TAG, "ForwardingMessage--解析:" + jsonStr);
    }


    //写入 Parcel。
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        // For a null list, writeStringList writes a -1 length, and createStringArrayList turns
        // that back into null.
        dest.writeStringList(messageList);

    }

    protected ForwardingMessage(Parcel in) {
        this.title = in.readString();
        // Builds a new ArrayList from the parcel, so the result does not share the sender's list.
        this.messageList = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
