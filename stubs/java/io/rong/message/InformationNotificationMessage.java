/* Stand-in for the RongCloud IM SDK 2.x (io.rong.message), which no registry serves: a grey notice line in
 * a conversation (stored, not counted as unread). JSON {"message", "extra"}. */
package io.rong.message;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:InfoNtf", flag = MessageTag.ISPERSISTED)
public class InformationNotificationMessage extends MessageContent {
    private final String message;
    private String extra;

    public InformationNotificationMessage(String message) {
        this.message = message;
    }

    public InformationNotificationMessage(byte[] data) {
        JSONObject json = TextMessage.parse(data);
        message = json.optString("message");
        extra = json.optString("extra", null);
    }

    public String getMessage() {
        return message;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public byte[] encode() {
        return TextMessage.json("message", message, "extra", extra);
    }
}
