/*
 * Holds a text message registered under "XP:TxtMsg" that can carry a translation: the original
 * text, a state (0 untranslated, 1 translated) and the translated text. encode serializes the
 * object with Gson to UTF-8 JSON. The byte[] constructor parses that JSON with Gson into a
 * temporary instance and copies its three fields across. Parcelling writes and reads content,
 * state and translation in that order through CREATOR.
 */
package com.jm.mochat.utils.rongMsg;

import android.os.Parcel;
import android.util.Log;

import com.google.gson.Gson;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

@MessageTag(value = "XP:TxtMsg", flag = 3)
public class TranslationMessage extends MessageContent {
    /**
     * This constant is the log tag only. Being static, it is not part of the Gson JSON.
     */
    private static final String TAG = "XP:TxtMsg";


    private String content;
    /**
     * 翻译状态：0.未翻译；1.已翻译；
     */
    private int state = 0;
    /**
     * 翻译内容
     */
    private String translation;

    public TranslationMessage() {
    }

    protected TranslationMessage(Parcel in) {
        content = in.readString();
        state = in.readInt();
        translation = in.readString();
    }

    /**
     * Gson matches JSON keys to the field names content, state and translation. It uses the public
     * no-argument constructor, so a missing "state" stays 0 and missing strings stay null.
     */
    public TranslationMessage(byte[] data) {
        String str = null;
        try {
            str = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Do nothing
        }
        TranslationMessage translationMessage = null;
        Gson gson = new Gson();
        translationMessage = gson.fromJson(str, TranslationMessage.class);

        setContent(translationMessage.getContent());
        setState(translationMessage.getState());
        setTranslation(translationMessage.getTranslation());
        // The raw stored JSON is logged at error level on every decode.
        Log.e(TAG, str);
    }


    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }

    @Override
    public byte[] encode() {
        Gson gson = new Gson();
        // Gson writes this object's non-static fields by name. This is the same shape the byte[]
        // constructor expects back.
        String jsonStr = gson.toJson(this);
        String msg = "TxtMsg--保存时:" + jsonStr;
        Log.e(TAG, msg);
        try {
            return jsonStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }


    public static TranslationMessage obtain(String content, int state, String translation) {
        TranslationMessage newsContent = new TranslationMessage();
        newsContent.setContent(content);
        newsContent.setState(state);
        newsContent.setTranslation(translation);

        return newsContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: string, int, string.
        dest.writeString(content);
        dest.writeInt(state);
        dest.writeString(translation);
    }

    public static final Creator<TranslationMessage> CREATOR = new Creator<TranslationMessage>() {

        @Override
        public TranslationMessage createFromParcel(Parcel source) {
            return new TranslationMessage(source);
        }

        @Override
        public TranslationMessage[] newArray(int size) {
            return new TranslationMessage[size];
        }
    };

}
