/*
 * Static helpers that load images into an ImageView with Glide and fill in a placeholder or error
 * drawable. Each helper casts the context to Activity and does nothing once that Activity is
 * finishing. The *AppUrl* variants first pass the stored path through BaseCloudApi.getFileUrl. The
 * private getOptions helpers lazily create two shared RequestOptions objects and overwrite their
 * drawables on every call, instead of building new options for each request.
 */
package com.jm.mochat.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jm.mochat.R;
import com.jm.mochat.http.api.BaseCloudApi;

/**
 * 加载图片的封装
 */

public class GlideUtil {

    /**
     * Created lazily by getOptions: the first holds only a placeholder, the second a placeholder
     * plus an error image.
     */
    private static RequestOptions options_placeholder;
    private static RequestOptions options_placeholder_error;

    private GlideUtil() {
    }

    /**
     * 加载图片
     *
     * @param context 上下文
     * @param obj     适用于所有图片的一个封装加载图片.
     */
    public static void loadImage(Context context, Object obj) {
        Glide.with(context)
                .load(obj);
    }

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param obj       适用于所有图片的一个封装加载图片
     * @param imageView 设置图片的加载要显示的位置
     */

    public static void loadImage(Context context, Object obj, ImageView imageView) {
        // Skips loading for a finishing Activity; a context that is not an Activity fails at this
        // cast.
        if (!((Activity) context).isFinishing()) {
            Glide.with(context)
                    .load(obj)
                    .apply(getOptions(R.drawable.rc_default_portrait))
                    .into(imageView);
        }
    }

    public static void loadImageAppUrl(Context context, String url, ImageView imageView) {
        if (!((Activity) context).isFinishing()) {
            Glide.with(context)
                    .load(BaseCloudApi.getFileUrl(url))
                    .apply(getOptions(R.drawable.rc_default_portrait))
                    .into(imageView);
        }
    }

    /**
     * Same as loadImageAppUrl but with the group default portrait as the placeholder.
     */
    public static void loadImageAppGroupUrl(Context context, String url, ImageView imageView) {
        if (!((Activity) context).isFinishing()) {
            Glide.with(context)
                    .load(BaseCloudApi.getFileUrl(url))
                    .apply(getOptions(R.drawable.rc_default_group_portrait))
                    .into(imageView);
        }
    }

    /**
     * Uses the top background drawable as the placeholder for background images.
     */
    public static void loadImageAppUrlBG(Context context, String url, ImageView imageView) {
        if (!((Activity) context).isFinishing()) {
            Glide.with(context)
                    .load(BaseCloudApi.getFileUrl(url))
                    .apply(getOptions(R.drawable.my_top_bg))
                    .into(imageView);
        }
    }

    public static void loadImageAppUrl(Context context, String url, int defaultImageId, ImageView imageView) {
        if (!((Activity) context).isFinishing()) {
            Glide.with(context)
                    .load(BaseCloudApi.getFileUrl(url))
                    .apply(getOptions(defaultImageId))
                    .into(imageView);
        }
    }

    /**
     * 加载图片
     *
     * @param context        上下文
     * @param obj            适用于所有图片的一个封装加载图片
     * @param defaultImageId 设置加载图片到加载完全时的图片
     * @param imageView      设置图片的加载要显示的位置
     */
    public static void loadImage(Context context, Object obj, int defaultImageId, ImageView imageView) {
        if (!((Activity) context).isFinishing()) {
            Glide.with(context)
                    .load(obj)
                    .apply(getOptions(defaultImageId))
                    .into(imageView);
        }
    }


    public static void loadImage(Context context, Object obj, int defaultImageId, int failImageId, ImageView imageView) {
        if (!((Activity) context).isFinishing()) {
            Glide.with(context)
                    .load(obj)
                    .apply(getOptions(defaultImageId, failImageId))
                    .into(imageView);
        }
    }


    public static void loadGifAppUrlBG(Context context, String url, ImageView imageView) {
        if (!((Activity) context).isFinishing()) {
            // A null url becomes an empty string, so getFileUrl never receives null and the
            // placeholder stays shown.
            if (url == null) {
                url = "";
            }

            Glide.with(context)
                    .load(BaseCloudApi.getFileUrl(url))
                    .apply(getOptions(R.drawable.my_top_bg))
                    .into(imageView);
        }
    }

    public static void loadEmojiTabGifAppUrlBG(Context context, String url, ImageView imageView) {
        if (!((Activity) context).isFinishing()) {
            if (url == null) {
                url = "";
            }
            // "add" marks the add tile: it shows the local add icon with center-crop. Any other
            // value loads remotely with center-inside.
            if (url.equals("add")) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                loadImage(context, R.drawable.face_add_icon, imageView);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                Glide.with(context)
                        .load(BaseCloudApi.getFileUrl(url))
                        .apply(getOptions(R.drawable.my_top_bg))
                        .into(imageView);
            }

        }
    }

    private static RequestOptions getOptions(int defaultImageId, int failImageId) {
        if (options_placeholder_error == null) {
            options_placeholder_error = new RequestOptions();
        }
        // The same instance gets both the placeholder and the error drawable written on each call,
        // so its values are whatever the latest caller set.
        options_placeholder_error.placeholder(defaultImageId).error(failImageId);
        return options_placeholder_error;
    }

    private static RequestOptions getOptions(int defaultImageId) {
        if (options_placeholder == null) {
            options_placeholder = new RequestOptions();
        }
        // Only the placeholder is set on this instance; no method here sets an error drawable on
        // it.
        options_placeholder.placeholder(defaultImageId);
        return options_placeholder;
    }
}
