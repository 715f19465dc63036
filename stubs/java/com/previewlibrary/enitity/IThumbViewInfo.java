/* Stand-in for PreviewLibrary (com.previewlibrary.enitity.IThumbViewInfo), which no registry serves: one
 * picture to preview (package name spelled as the library spells it). */
package com.previewlibrary.enitity;

import android.graphics.Rect;
import android.os.Parcelable;

public interface IThumbViewInfo extends Parcelable {
    String getUrl();

    /** Where the thumbnail is on screen (start of the zoom animation). */
    Rect getBounds();

    /** The video the picture stands for, or null. */
    String getVideoUrl();
}
