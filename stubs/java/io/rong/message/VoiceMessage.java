/* Stand-in for the RongCloud IM SDK 2.x (io.rong.message), which no registry serves: a voice message
 * (the stand-in has no recorder, so only received ones exist). JSON {"uri", "duration"}. */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class VoiceMessage extends MessageContent {
    private final Uri uri;
    private final int duration;

    public VoiceMessage(byte[] data) {
        JSONObject json = TextMessage.parse(data);
        uri = TextMessage.uri(json, "uri");
        duration = json.optInt("duration");
    }

    public Uri getUri() {
        return uri;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public byte[] encode() {
        return TextMessage.json("uri", uri, "duration", duration);
    }
}
