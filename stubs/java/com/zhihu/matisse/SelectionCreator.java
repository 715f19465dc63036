/* Stand-in for Matisse 0.5.x (com.zhihu.matisse.SelectionCreator), which no registry serves: the picker's
 * settings. The system picker draws its own grid, so theme, grid size, thumbnails, counting and
 * orientation have nothing to act on; types, counts and filters are applied. */
package com.zhihu.matisse;

import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {

    /** The filters of the picker last opened, read by MatisseActivity (filters are not Parcelable). */
    public static List<Filter> currentFilters = new ArrayList<>();

    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private final boolean mediaTypeExclusive;
    private final ArrayList<Filter> filters = new ArrayList<>();
    private int maxImage = 1;
    private int maxVideo = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
        this.mediaTypeExclusive = mediaTypeExclusive;
    }

    public SelectionCreator showSingleMediaType(boolean showSingleMediaType) {
        return this;
    }

    public SelectionCreator theme(int themeId) {
        return this;
    }

    public SelectionCreator countable(boolean countable) {
        return this;
    }

    public SelectionCreator maxSelectablePerMediaType(int maxImageSelectable, int maxVideoSelectable) {
        // There is no bounds check in this stub, so a count below one is stored as given, while
        // Matisse throws IllegalArgumentException.
        maxImage = maxImageSelectable;
        maxVideo = maxVideoSelectable;
        return this;
    }

    public SelectionCreator gridExpectedSize(int size) {
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        filters.add(filter);
        return this;
    }

    public SelectionCreator restrictOrientation(int orientation) {
        return this;
    }

    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        return this;
    }

    public SelectionCreator thumbnailScale(float scale) {
        return this;
    }

    /** Opens the picker; the picked items come back to the activity's onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        boolean images = false;
        boolean videos = false;
        for (MimeType type : mimeTypes) {
            if (type.isVideo()) {
                videos = true;
            } else {
                images = true;
            }
        }
        currentFilters = new ArrayList<>(filters);
        Intent intent = new Intent(matisse.getActivity(), MatisseActivity.class)
                .putExtra(MatisseActivity.EXTRA_IMAGES, images)
                .putExtra(MatisseActivity.EXTRA_VIDEOS, videos)
                .putExtra(MatisseActivity.EXTRA_EXCLUSIVE, mediaTypeExclusive)
                .putExtra(MatisseActivity.EXTRA_MAX_IMAGE, maxImage)
                .putExtra(MatisseActivity.EXTRA_MAX_VIDEO, maxVideo);
        matisse.getActivity().startActivityForResult(intent, requestCode);
    }
}
