/* Stand-in for MDragVideo (com.miaoyongjun.mdragvideo.ImageLoaderAdapter), which no registry serves: loads
 * a preview image into an ImageView. */
package com.miaoyongjun.mdragvideo;

import android.widget.ImageView;

public interface ImageLoaderAdapter {
    void bind(ImageView imageView, String url);
}
