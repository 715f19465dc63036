/*
 * Binds a topic's media into list item views: images become either one full image or a
 * three-column grid, and a video becomes a cover that opens a player. Tapping an image converts
 * the ImageBean list into ViewBean entries with full file URLs, records the on-screen bounds of
 * grid cells, and opens the gallery preview at the tapped index. The video cover is loaded twice,
 * once for display and once as a bitmap whose width and height choose the player's rotation on
 * tap. Both click paths cast the context to Activity, so they need an Activity context.
 */
package com.jm.mochat.ui.circle.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jm.core.common.tools.base.PixelsTools;
import com.jm.core.common.tools.utils.LayoutManagerTool;
import com.jm.core.common.widget.adapter.listadapter.BaseRecyclerAdapter;
import com.jm.core.common.widget.adapter.viewholder.ViewHolder;
import com.jm.mochat.R;
import com.jm.mochat.bean.ImageBean;
import com.jm.mochat.bean.ViewBean;
import com.jm.mochat.http.api.BaseCloudApi;
import com.jm.mochat.utils.GlideUtil;
import com.miaoyongjun.mdragvideo.ImageLoaderAdapter;
import com.miaoyongjun.mdragvideo.MVideo;
import com.miaoyongjun.mdragvideo.media.IjkVideoView;
import com.previewlibrary.GPreviewBuilder;

import java.util.ArrayList;
import java.util.List;

public class TopicUtil
{

    /**
     * Image count picks the view: none hides both views, exactly one shows simpleImage alone, and
     * two or more show the grid. The grid's layout manager and adapter are set up in every case,
     * even when the grid is hidden.
     */
    public static void initChildRecycler(final Context context, final RecyclerView recyclerView, final List<ImageBean> imageBeanList,
                                         ImageView simpleImage)
    {

        if (imageBeanList == null || imageBeanList.size() == 0)
        {
            simpleImage.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else if (imageBeanList.size() > 1)
        {
            recyclerView.setVisibility(View.VISIBLE);
            simpleImage.setVisibility(View.GONE);
        } else
        {
            simpleImage.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // The single image is displayed from its stored url, while the preview opened on tap
            // passes each url through BaseCloudApi.getFileUrl.
            GlideUtil.loadImageAppUrl(context, imageBeanList.get(0).getUrl(), simpleImage);
            simpleImage.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    List<ViewBean> photoList = requestPhotoList(imageBeanList);
                    // With no grid cells there are no bounds to record, so the preview opens at
                    // index 0 directly.
                    initPhotoClick(context, photoList, 0, recyclerView);
                }
            });
        }

        // Non-scrolling three-column grid with 3dp spacing; the same manager is captured by the
        // cell click handlers to look up cell views.
        GridLayoutManager gridLayoutManager =
                new LayoutManagerTool.Builder(context, recyclerView)
                        .canScroll(false)
                        .space(PixelsTools.dip2Px(context, 3.0F))
                        .size(3)
                        .build()
                        .gridLayoutMgr();

        recyclerView.setAdapter(new BaseRecyclerAdapter<ImageBean>(context, R.layout.item_image, imageBeanList)
        {
            @Override
            public void convert(ViewHolder holder, ImageBean bean, int position)
            {
                ImageView imgPhoto = holder.getView(R.id.iv_photo);
                GlideUtil.loadImageAppUrl(context, bean.getUrl(), imgPhoto);
                holder.setOnRootClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // The photo list is rebuilt on each tap, so the bounds recorded next match
                        // the current layout.
                        List<ViewBean> photoList = requestPhotoList(imageBeanList);
                        // Bounds are filled in before the preview starts, so the ViewBeans handed
                        // to it carry their cells' rectangles.
                        computeBoundsBackward(gridLayoutManager, photoList);
                        initPhotoClick(context, photoList, position, recyclerView);
                    }
                });
            }
        });
    }

    // Records the on-screen bounds of each visible thumbnail for the preview transition
    private static void computeBoundsBackward(GridLayoutManager gridLayoutManager, List<ViewBean> photoList)
    {
        // Runs from the first visible position to the end of the list, and a position with no
        // laid-out view gets an empty Rect. Example: five photos with only 0 to 2 laid out give
        // real rectangles for 0 to 2 and empty ones for 3 and 4. Entries before the first visible
        // position are left untouched.
        for (int i = gridLayoutManager.findFirstVisibleItemPosition(); i < photoList.size(); i++)
        {
            View Layout = gridLayoutManager.findViewByPosition(i);
            Rect bounds = new Rect();
            if (Layout != null)
            {
                ImageView imgItemPhoto = Layout.findViewById(R.id.iv_photo);
                imgItemPhoto.getGlobalVisibleRect(bounds);
            }
            photoList.get(i).setBounds(bounds);
        }
    }

    /**
     * The context is cast to Activity, so a non-Activity context fails with ClassCastException on
     * tap. The preview opens at position with a dot indicator.
     */
    private static void initPhotoClick(Context context, List<ViewBean> photoList, int position, RecyclerView mImageView)
    {
        GPreviewBuilder.from((Activity) context)
                .setData(photoList)
                .setCurrentIndex(position)
                .setSingleFling(true)
                .setDrag(false)
                .setType(GPreviewBuilder.IndicatorType.Dot)
                .start();
    }

    /**
     * Keeps the input order, so list positions match adapter positions; each url goes through
     * BaseCloudApi.getFileUrl. list must not be null.
     */
    private static List<ViewBean> requestPhotoList(List<ImageBean> list)
    {
        List<ViewBean> photoList = new ArrayList<>();
        for (ImageBean localPhoto : list)
        {
            photoList.add(new ViewBean(BaseCloudApi.getFileUrl(localPhoto.getUrl())));
        }
        return photoList;
    }

    /**
     * An empty or null video hides the player frame and does nothing else. Otherwise the cover is
     * shown and tapping it starts playback of the video's full file URL.
     */
    public static void initChildVideo(final Context context, ImageView imgVideo, FrameLayout flPlayer, String video, final String videoImg)
    {
        if (TextUtils.isEmpty(video))
        {
            flPlayer.setVisibility(View.GONE);
        } else
        {
            // One-element arrays let the bitmap listener store the cover size for the click
            // handler to read later; both stay 0 until the bitmap arrives, and stay 0 if it fails.
            final int imgWidth[] = new int[1];
            final int imgHeight[] = new int[1];
            flPlayer.setVisibility(View.VISIBLE);
            Glide.with(context).load(BaseCloudApi.getFileUrl(videoImg)).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).fitCenter().into(imgVideo);
            // Cover size decides the player's rotation
            Glide.with(context).asBitmap().load(BaseCloudApi.getFileUrl(videoImg)).listener(new RequestListener<Bitmap>()
            {
                // Returning false leaves failure handling to Glide; the stored sizes stay 0.
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource)
                {

                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource)
                {
                    if (resource != null)
                    {
                        imgWidth[0] = resource.getWidth();
                        imgHeight[0] = resource.getHeight();
                    }
                    return false;
                }
            }).submit();
            imgVideo.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // A cover taller than wide, such as 720 by 1280, rotates LEFT. A cover of 1280
                    // by 720, a square one, or a tap before the size is known (0 against 0) uses
                    // DEFAULT.
                    MVideo.getInstance()
                            .setProgressColor(0xFF00FF22)
                            .setPreviewImage(BaseCloudApi.getFileUrl(videoImg))
                            .setRotateDirection(imgWidth[0] < imgHeight[0] ? IjkVideoView.RotateDirection.LEFT : IjkVideoView.RotateDirection.DEFAULT)
                            .bind(new ImageLoaderAdapter()
                            {
                                @Override
                                public void bind(ImageView imageView, String path)
                                {
                                    Glide.with(context).load(path).into(imageView);
                                }
                            })
                            .start((Activity) context, imgVideo, BaseCloudApi.getFileUrl(video));
                }
            });
        }
    }
}
