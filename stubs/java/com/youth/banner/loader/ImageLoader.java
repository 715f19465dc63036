/* Stand-in for Youth Banner 1.4.x (com.youth.banner.loader.ImageLoader), which no registry serves:
 * the page view is a plain ImageView; subclasses load the image into it. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }
}
