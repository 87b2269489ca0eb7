/*
 * Helpers for an activity whose theme may be translucent or floating: one checks the theme, the
 * other clears the orientation on the activity's own record.
 */
package com.fenletix.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

/**
 * Android 8.0 refuses a fixed orientation for a translucent or floating activity; these let such an
 * activity drop its orientation before it is created.
 */
public class WebUtils {

    public static boolean isTranslucentOrFloating(Activity activity) {
        // Both theme flags are read in one lookup, with index 0 for windowIsTranslucent and 1 for
        // windowIsFloating as ordered in the array. Either flag being true counts.
        TypedArray array = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        try {
            return array.getBoolean(0, false) || array.getBoolean(1, false);
        } finally {
            // The TypedArray must be recycled, and finally does so even when reading throws.
            array.recycle();
        }
    }

    public static boolean fixOrientation(Activity activity) {
        try {
            // mActivityInfo is a private field of Activity reached by reflection. Any exception,
            // such as the field being absent, makes the method return false.
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ((ActivityInfo) field.get(activity)).screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
