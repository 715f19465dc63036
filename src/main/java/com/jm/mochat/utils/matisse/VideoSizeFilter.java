/*
 * Matisse filter that rejects a video whose duration or size is over the limits given to the
 * constructor. A rejected item gets an IncapableCause of dialog type with a localized message.
 * Items this filter does not cover, or that fit both limits, get null, which means accepted.
 */
package com.jm.mochat.utils.matisse;

import android.content.Context;

import com.jm.mochat.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.HashSet;
import java.util.Set;

public class VideoSizeFilter extends Filter {

    /**
     * Stored as int, so the size limit cannot go above Integer.MAX_VALUE bytes.
     */
    private int mMaxSize ;
    private long mMaxDurationInMillisecond;


    /**
     * Constructor.
     * @param maxSizeInByte Maximum size of a video.
     * @param maxDurationInMillisecond Maximum duration of a video in milliseconds.
     *
     */
    public VideoSizeFilter(int maxSizeInByte , int maxDurationInMillisecond) {
        mMaxSize = maxSizeInByte;
        mMaxDurationInMillisecond = maxDurationInMillisecond;
    }
    @Override
    public Set<MimeType> constraintTypes() {
        // Double-brace initialisation builds an anonymous HashSet subclass holding the nine video
        // types. needFiltering matches each item against this set.
        return  new HashSet<MimeType>() {{
            add(MimeType.AVI);
            add(MimeType.MKV);
            add(MimeType.MPEG);
            add(MimeType.QUICKTIME);
            add(MimeType.THREEGPP);
            add(MimeType.THREEGPP2);
            add(MimeType.TS);
            add(MimeType.WEBM);
            add(MimeType.MP4);
        }};
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        if (!needFiltering(context, item))
            return null;
        // Duration is checked first, so an item over both limits reports only the duration error.
        // The message shows whole seconds by integer division: 10000 ms prints 10, and 9500 ms
        // would print 9.
        if (item.duration > mMaxDurationInMillisecond) {
            return new IncapableCause(IncapableCause.DIALOG, context.getString(R.string.error_video_duration, String.valueOf(mMaxDurationInMillisecond / 1000)));
        }
        if (item.size > mMaxSize) {
            return new IncapableCause(IncapableCause.DIALOG, context.getString(R.string.error_video, String.valueOf(PhotoMetadataUtils.getSizeInMB(mMaxSize))));
        }

        return null ;
    }
}
