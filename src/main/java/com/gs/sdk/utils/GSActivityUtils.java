/*
 * Holds weak references to activities: the one last marked top, and a list of every marked one,
 * each held once, which finishAllActivities finishes and empties. The synchronized methods share
 * the class lock, and the weak references let a destroyed activity be collected while it is still
 * listed.
 */
package com.gs.sdk.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.fenletix.core.util.GSUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Tracks the game's activities: the top one, and every one seen, so that all can be finished.
 */
public class GSActivityUtils {
    private static WeakReference<Activity> topActivity;
    private static final List<WeakReference<Activity>> activities = new ArrayList<>();

    public static synchronized void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
        // Removing cleared references and this activity's earlier entry before appending keeps the
        // list free of duplicates.
        Iterator<WeakReference<Activity>> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity known = iterator.next().get();
            if (known == null || known == activity) {
                iterator.remove();
            }
        }
        activities.add(topActivity);
    }

    public static synchronized Activity getTopActivity() {
        return topActivity == null ? null : topActivity.get();
    }

    /**
     * Starts an activity by class name, from the top activity or else as a new task.
     */
    public static void startActivity(String packageName, String className) {
        Context context = getTopActivity();
        Intent intent = new Intent().setComponent(new ComponentName(packageName, className));
        if (context == null) {
            context = GSUtils.getInstance().getApplication();
            // On Android, starting an activity from a non-activity context needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static synchronized void finishAllActivities() {
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        // After the clear, a second call finishes nothing until setTopActivity adds again.
        // topActivity itself is kept.
        activities.clear();
    }
}
