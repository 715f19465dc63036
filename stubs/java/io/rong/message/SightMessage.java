/* Stand-in for the RongCloud IM SDK 2.x (io.rong.message), which no registry serves: a short-video
 * message. There is no upload service, so the media Uri sent is the sender's own video Uri.
 * JSON {"sightUrl", "thumbUri", "duration", "size"}. */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.File;

import org.json.JSONObject;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SightMessage extends MessageContent {
    private Uri mediaUrl;
    private Uri thumbUri;
    private int duration;
    private long size;

    private SightMessage() {
    }

    public SightMessage(byte[] data) {
        JSONObject json = TextMessage.parse(data);
        mediaUrl = TextMessage.uri(json, "sightUrl");
        thumbUri = TextMessage.uri(json, "thumbUri");
        duration = json.optInt("duration");
        size = json.optLong("size");
    }

    /** size is the length of the local file, 0 when localUri is not a file. */
    public static SightMessage obtain(Uri localUri, Uri thumbUri, int duration) {
        SightMessage message = new SightMessage();
        message.mediaUrl = localUri;
        message.thumbUri = thumbUri;
        message.duration = duration;
        message.size = localUri != null && localUri.getPath() != null ? new File(localUri.getPath()).length() : 0;
        return message;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }

    public int getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    @Override
    public byte[] encode() {
        return TextMessage.json("sightUrl", mediaUrl, "thumbUri", thumbUri, "duration", duration, "size", size);
    }
}
