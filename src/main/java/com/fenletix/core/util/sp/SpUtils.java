/*
 * Thin wrapper over private-mode SharedPreferences addressed by file name; each call looks up the
 * named file afresh from the context. The commit variants write to disk synchronously and block
 * the caller, while the apply variants update memory at once and write in the background.
 */
package com.fenletix.core.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes values in named SharedPreferences files.
 */
public class SpUtils {

    private static class SingletonHolder {
        private static final SpUtils INSTANCE = new SpUtils();
    }

    public static SpUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public SharedPreferences getSp(Context context, String fileName) {
        // MODE_PRIVATE keeps the file readable only by this app.
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String fileName, String key, String defValue) {
        // A missing key gives defValue; a key stored with another type throws ClassCastException.
        return getSp(context, fileName).getString(key, defValue);
    }

    public boolean getBoolean(Context context, String fileName, String key, boolean defValue) {
        return getSp(context, fileName).getBoolean(key, defValue);
    }

    public long getLong(Context context, String fileName, String key, long defValue) {
        return getSp(context, fileName).getLong(key, defValue);
    }

    public void saveStringWithCommit(Context context, String fileName, String key, String value) {
        // Use this where the value must be on disk before continuing, as for the ids in
        // BaseDeviceUtils.
        getSp(context, fileName).edit().putString(key, value).commit();
    }

    public void saveBoolWithCommit(Context context, String fileName, String key, boolean value) {
        getSp(context, fileName).edit().putBoolean(key, value).commit();
    }

    public void saveStringWithApply(Context context, String fileName, String key, String value) {
        getSp(context, fileName).edit().putString(key, value).apply();
    }

    public void saveBoolWithApply(Context context, String fileName, String key, boolean value) {
        getSp(context, fileName).edit().putBoolean(key, value).apply();
    }
}
