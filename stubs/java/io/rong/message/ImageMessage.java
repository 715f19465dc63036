/* Stand-in for the RongCloud IM SDK 2.x (io.rong.message), which no registry serves: an image message.
 * There is no upload service, so the media Uri sent is the sender's own image Uri. JSON {"thumbUri", "imageUri"}. */
package io.rong.message;

import android.net.Uri;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ImageMessage extends MessageContent {
    private Uri thumbUri;
    private Uri mediaUrl;

    private ImageMessage(Uri thumbUri, Uri mediaUrl) {
        this.thumbUri = thumbUri;
        this.mediaUrl = mediaUrl;
    }

    public ImageMessage(byte[] data) {
        JSONObject json = TextMessage.parse(data);
        thumbUri = TextMessage.uri(json, "thumbUri");
        mediaUrl = TextMessage.uri(json, "imageUri");
    }

    public static ImageMessage obtain(Uri thumbUri, Uri localUri) {
        return new ImageMessage(thumbUri, localUri);
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    @Override
    public byte[] encode() {
        return TextMessage.json("thumbUri", thumbUri, "imageUri", mediaUrl);
    }
}
