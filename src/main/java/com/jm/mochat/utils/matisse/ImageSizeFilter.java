/*
 * The picker asks filter about each item. Items outside the image MIME types skip the check, and
 * an image larger than the byte limit gets a dialog that names the limit in megabytes.
 */
package com.jm.mochat.utils.matisse;

import android.content.Context;

import com.jm.mochat.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.Set;

/**
 * Picker filter that refuses images over a size limit in bytes; videos pass through untouched.
 */
public class ImageSizeFilter extends Filter {

    private int mMaxSize;

    public ImageSizeFilter(int maxSizeInByte) {
        mMaxSize = maxSizeInByte;
    }

    @Override
    public Set<MimeType> constraintTypes() {
        return MimeType.ofImage();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item))
            return null;
        // A size exactly equal to the limit passes.
        if (item.size > mMaxSize) {
            return new IncapableCause(IncapableCause.DIALOG, context.getString(R.string.error_image, String.valueOf(PhotoMetadataUtils.getSizeInMB(mMaxSize))));
        }
        return null;
    }
}
