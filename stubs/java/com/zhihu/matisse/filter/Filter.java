/* Stand-in for Matisse 0.5.x (com.zhihu.matisse.filter.Filter), which no registry serves: a rule checked on
 * each picked item; a non-null cause drops the item. */
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {

    /** The types this filter checks. */
    protected abstract Set<MimeType> constraintTypes();

    /** Null if the item may be picked, else why not. */
    public abstract IncapableCause filter(Context context, Item item);

    /** True if the item is of one of {@link #constraintTypes()}. */
    protected boolean needFiltering(Context context, Item item) {
        // This stub matches on the stored MIME name and path, while Matisse checks each type
        // through the content resolver.
        String path = item.uri == null ? null : item.uri.getPath();
        for (MimeType type : constraintTypes()) {
            if (type.matches(item.mimeType, path)) {
                return true;
            }
        }
        return false;
    }
}
