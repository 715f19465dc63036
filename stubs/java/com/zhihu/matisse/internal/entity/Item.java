/* Stand-in for Matisse 0.5.x (com.zhihu.matisse.internal.entity.Item), which no registry serves: one picked
 * media item as filters see it. */
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public final Uri uri;
    /** MIME name, e.g. "video/mp4"; null if unknown. */
    public final String mimeType;
    /** Size in bytes. */
    public final long size;
    /** Duration in milliseconds (videos only, else 0). */
    public final long duration;

    /**
     * Takes a Uri, while Matisse's Item derives it from a MediaStore id.
     */
    public Item(Uri uri, String mimeType, long size, long duration) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
    }
}
