/* Stand-in for PreviewLibrary (com.previewlibrary.GPreviewBuilder), which no registry serves: start() hands
 * the current item (its video if it has one, else its picture) to the system's viewer (ACTION_VIEW).
 * Paging, drag and indicator settings belong to the library's own viewer and have no effect here. */
package com.previewlibrary;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {
    private final Activity activity;
    private final List<IThumbViewInfo> data = new ArrayList<>();
    private int currentIndex;

    private GPreviewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static GPreviewBuilder from(Activity activity) {
        return new GPreviewBuilder(activity);
    }

    public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> list) {
        data.clear();
        data.addAll(list);
        return this;
    }

    public GPreviewBuilder setCurrentIndex(int index) {
        currentIndex = index;
        return this;
    }

    public GPreviewBuilder setSingleFling(boolean singleFling) {
        return this;
    }

    public GPreviewBuilder setDrag(boolean drag) {
        return this;
    }

    public GPreviewBuilder setType(IndicatorType type) {
        return this;
    }

    public void start() {
        if (currentIndex < 0 || currentIndex >= data.size()) {
            return;
        }
        // Only this one item is opened, and its getBounds() is never read, so there is no zoom
        // from the thumbnail; the library's viewer pages through the whole list and animates from
        // those bounds.
        IThumbViewInfo info = data.get(currentIndex);
        boolean video = info.getVideoUrl() != null;
        String url = video ? info.getVideoUrl() : info.getUrl();
        if (url == null) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), video ? "video/*" : "image/*"));
        } catch (ActivityNotFoundException ignored) {
            // no viewer installed
        }
    }

    public enum IndicatorType {
        Dot, Number
    }
}
