/*
 * Looks up resource IDs by name and type in the context's own package; getIdentifier returns 0
 * when no such resource exists, so callers check for 0.
 */
package com.calvalio.base.utils;

import android.content.Context;

/**
 * Finds resources by name in the app's package.
 */
public class ResourceUtil {

    public static int getLayoutId(Context context, String name) {
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }

    public static int getId(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    public static int getDrawableId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
