/*
 * Splits a name such as "R.string.app_name" into type "string" and entry "app_name".
 */
package com.gs.sdk.utils;

import android.content.Context;

/**
 * Finds resources by name, written as "R.type.name", in the app's package.
 */
public class ResourceUtils {

    public static int getResourceID(Context context, String name) {
        String[] parts = name.split("\\.");
        // getIdentifier returns 0 when nothing matches, which makes getString throw. A name with
        // fewer than three parts throws ArrayIndexOutOfBoundsException.
        return context.getResources().getIdentifier(parts[2], parts[1], context.getPackageName());
    }

    public static String getString(Context context, String name) {
        return context.getString(getResourceID(context, name));
    }
}
