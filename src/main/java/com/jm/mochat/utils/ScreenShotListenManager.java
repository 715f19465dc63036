/*
 * Two content observers, on the internal and external image tables, deliver changes to the main
 * thread. On each change, the newest row of that table is queried. Its path is checked against
 * screenshot keywords, its time against the listen start and a ten-second age limit, and its path
 * against the last one reported. externalObserver being non-null marks the listening state, and
 * both observers are set and cleared together, so startListen and stopListen must be called on the
 * same instance.
 */
package com.jm.mochat.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 截屏监听: watches the MediaStore image tables while listening, and reports a newly added image
 * whose path looks like a screenshot (taken after startListen, within the last few seconds) to the
 * listener, once per path.
 */
public class ScreenShotListenManager {
    /**
     * Matched as substrings of the lower-cased full path, so a folder named Screenshots qualifies
     * every image inside it.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
            "screen-cap", "screen cap", "截屏", "截图"};
    /**
     * Column order matters: handleChange reads path, date taken and date added by index 0, 1 and
     * 2.
     */
    private static final String[] PROJECTION = {MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN, MediaStore.Images.ImageColumns.DATE_ADDED};
    /** An image older than this when the change arrives is not a new screenshot. */
    private static final long MAX_AGE = 10 * 1000;

    private final Context context;
    /**
     * Observers dispatch through this handler, so handleChange, and with it the listener, runs on
     * the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener listener;
    private ContentObserver internalObserver;
    private ContentObserver externalObserver;
    private long startTime;
    /**
     * Repeated change notices for the same newest file are dropped by comparing against this path.
     */
    private String lastPath;

    private ScreenShotListenManager(Context context) {
        this.context = context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    /** Starts watching; a second call while watching changes nothing. */
    public void startListen() {
        if (externalObserver != null) {
            return;
        }
        // whole seconds, since date_added has no milliseconds
        startTime = System.currentTimeMillis() / 1000 * 1000;
        internalObserver = register(MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        externalObserver = register(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    public void stopListen() {
        if (externalObserver == null) {
            return;
        }
        context.getContentResolver().unregisterContentObserver(internalObserver);
        context.getContentResolver().unregisterContentObserver(externalObserver);
        internalObserver = null;
        externalObserver = null;
    }

    private ContentObserver register(final Uri contentUri) {
        ContentObserver observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                handleChange(contentUri);
            }
        };
        // Passing true also reports changes to rows under the table URI, such as a single new
        // image.
        context.getContentResolver().registerContentObserver(contentUri, true, observer);
        return observer;
    }

    /** Looks at the newest image of the table that changed. */
    private void handleChange(Uri contentUri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(contentUri, PROJECTION, null, null,
                    MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            // An empty table or a failed query reports nothing.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            String path = cursor.getString(0);
            long time = cursor.getLong(1);
            // A zero date taken falls back to date added, converted from seconds; for example,
            // date_added 1,700 gives 1,700,000 ms.
            if (time == 0) {
                // date_added is in seconds
                time = cursor.getLong(2) * 1000;
            }
            long now = System.currentTimeMillis();
            // All four checks must pass, and isScreenShot rejects an empty or null path first, so
            // path.equals cannot throw. For example, an image at 100,000 ms seen at 109,000 ms is
            // 9,000 ms old and passes; seen at 111,000 ms it is 11,000 ms old and is dropped.
            if (isScreenShot(path) && time >= startTime && now - time <= MAX_AGE && !path.equals(lastPath)) {
                lastPath = path;
                if (listener != null) {
                    listener.onShot(path);
                }
            }
        } catch (SecurityException e) {
            // 没有读取相册的权限时无法判断
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static boolean isScreenShot(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        String lower = path.toLowerCase(Locale.US);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }
}
