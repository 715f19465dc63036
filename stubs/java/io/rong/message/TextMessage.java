/* Stand-in for the RongCloud IM SDK 2.x (io.rong.message), which no registry serves: a text message,
 * encoded as JSON {"content", "mentionedType", "mentionedUserIds"}. Also holds the JSON helpers of the
 * built-in message types of this package. */
package io.rong.message;

import android.net.Uri;
import android.text.TextUtils;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TextMessage extends MessageContent {
    private String content;
    private MentionedInfo mentionedInfo;

    public TextMessage(String content) {
        this.content = content;
    }

    public TextMessage(byte[] data) {
        JSONObject json = parse(data);
        content = json.optString("content");
        JSONArray ids = json.optJSONArray("mentionedUserIds");
        if (json.has("mentionedType")) {
            List<String> userIds = new ArrayList<>();
            for (int i = 0; ids != null && i < ids.length(); i++) {
                userIds.add(ids.optString(i));
            }
            mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.valueOf(json.optString("mentionedType")), userIds, null);
        }
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    public String getContent() {
        return content;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    @Override
    public byte[] encode() {
        if (mentionedInfo == null) {
            return json("content", content);
        }
        List<String> ids = mentionedInfo.getMentionedUserIdList();
        return json("content", content, "mentionedType", mentionedInfo.getType().name(),
                "mentionedUserIds", ids == null ? null : new JSONArray(ids));
    }

    /** UTF-8 JSON of the name/value pairs; null values are left out, Uris written as text. */
    static byte[] json(Object... pairs) {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < pairs.length; i += 2) {
                Object value = pairs[i + 1];
                json.put((String) pairs[i], value instanceof Uri ? value.toString() : value);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The JSON object in data; an empty one if data is not JSON. */
    static JSONObject parse(byte[] data) {
        try {
            return new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The Uri of a JSON text field, null when missing or empty. */
    static Uri uri(JSONObject json, String name) {
        String text = json.optString(name);
        return TextUtils.isEmpty(text) ? null : Uri.parse(text);
    }
}
