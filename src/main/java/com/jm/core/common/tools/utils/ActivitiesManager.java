/*
 * Keeps one lazily created, process-wide list of open activities so a caller can finish every
 * screen but one. Entries are added on push and dropped on remove, and popAllActivityExceptOne
 * also drops each activity it finishes.
 */
package com.jm.core.common.tools.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已打开的 Activity 栈：基类 Activity 在 onCreate 中 pushActivity，在 onDestroy 中 removeActivity
 */
public class ActivitiesManager {

    private static ActivitiesManager instance;
    /**
     * Holds strong references, so each activity stays reachable until removed; only getInstance is
     * synchronized, not access to this list.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivitiesManager getInstance() {
        if (instance == null) {
            instance = new ActivitiesManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        // The contains check keeps duplicates out, so a repeated push is harmless and a single
        // remove clears the entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束除 cls 类型以外的所有 Activity
     */
    public void popAllActivityExceptOne(Class<?> cls) {
        // Iterates over a copy so removing from activities inside the loop does not throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            // Exact class match: an instance of a subclass of cls is finished too.
            if (activity.getClass() != cls) {
                activities.remove(activity);
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }
}
