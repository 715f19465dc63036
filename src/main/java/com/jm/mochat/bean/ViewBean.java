/*
 * Describes one previewable image or video for the preview library through IThumbViewInfo: an
 * image URL, an optional video URL and the on-screen Rect a preview animation starts from.
 * Instances travel between components as Parcelables.
 */
package com.jm.mochat.bean;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.previewlibrary.enitity.IThumbViewInfo;

public class ViewBean implements IThumbViewInfo {
    private String url;
    private Rect mBounds;//动画起始位置
    private String videoUrl;

    public ViewBean(String url) {
        this.url = url;
    }


    /**
     * Note the argument order: the video URL comes first and the image URL second.
     */
    public ViewBean(String videoUrl, String Url) {
        this.url = Url;
        this.videoUrl = videoUrl;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return mBounds;
    }

    /**
     * Null when the object was built with the single-argument constructor and no video URL was set
     * later.
     */
    @Nullable
    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setBounds(Rect mBounds) {
        this.mBounds = mBounds;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        // The bounds go through writeParcelable and are read back with Rect's class loader; a null
        // Rect round-trips as null.
        dest.writeParcelable(this.mBounds, flags);
        dest.writeString(this.videoUrl);
    }

    protected ViewBean(Parcel in) {
        this.url = in.readString();
        this.mBounds = in.readParcelable(Rect.class.getClassLoader());
        this.videoUrl = in.readString();
    }

    public static final Parcelable.Creator<ViewBean> CREATOR = new Parcelable.Creator<ViewBean>() {
        @Override
        public ViewBean createFromParcel(Parcel source) {
            return new ViewBean(source);
        }

        @Override
        public ViewBean[] newArray(int size) {
            return new ViewBean[size];
        }
    };
}
