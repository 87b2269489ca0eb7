/*
 * Gathers device, app and system facts as strings, mostly from Build, the package manager and
 * system services. Two ids, the device id and the uuid, are made on the first call and committed
 * to the device_info preferences, so they stay the same across launches until app data is cleared.
 * Flags come back as "1" or "0", lookups that fail give "", and the network type is delivered
 * through a callback rather than returned.
 */
package com.fenletix.core.util.env.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.fenletix.core.util.env.utils.callback.AsynchronousCallback;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.core.util.sp.SpUtils;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The basic device and app facts, each as a string.
 */
public class BaseDeviceUtils {
    private static final String SP_NAME = "device_info";

    /**
     * Made once from the Android id and a random UUID, then kept.
     */
    public static String getDeviceId(Context context) {
        // An empty stored value is treated as absent, so a blank entry is replaced by a fresh id.
        String deviceId = SpUtils.getInstance().getString(context, SP_NAME, "device_id", "");
        if (TextUtils.isEmpty(deviceId)) {
            // The random UUID makes the id differ even on devices that share an Android id, and
            // the MD5 turns it into a 32-character hex string.
            deviceId = String2MD5(getAndroidId(context) + UUID.randomUUID());
            // Committed synchronously, so the id is on disk before the method returns.
            SpUtils.getInstance().saveStringWithCommit(context, SP_NAME, "device_id", deviceId);
        }
        return deviceId;
    }

    public static String getUuid(Context context) {
        String uuid = SpUtils.getInstance().getString(context, SP_NAME, "uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SpUtils.getInstance().saveStringWithCommit(context, SP_NAME, "uuid", uuid);
        }
        return uuid;
    }

    public static String getAppId() {
        return PackUtils.getInstance().getAppId();
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is the int code, e.g. 12 gives "12"; a failed package lookup gives "".
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    public static String getInstallTime(Context context) {
        PackageInfo info = getPackageInfo(context);
        // firstInstallTime is in milliseconds since the epoch, given as a decimal string.
        return info == null ? "" : String.valueOf(info.firstInstallTime);
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getSysCountry(Context context) {
        // Country of the resources' configuration locale, which can differ from the default Locale
        // that getLanguage uses.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static String String2MD5(String text) {
        return EncryptUtils.string2md5(text);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDisplay(Context context) {
        return SysDeviceUtils.getDisplay(context);
    }

    public static String getOperatorAlpha() {
        try {
            // Reads a system property through the hidden SystemProperties class by reflection; any
            // reflection failure gives "".
            Object value = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, "gsm.operator.alpha");
            return value == null ? "" : String.valueOf(value);
        } catch (Throwable e) {
            return "";
        }
    }

    public static String getDeviceVersionRelease() {
        return Build.VERSION.RELEASE;
    }

    public static String isTablet() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        // Masks out the screen size class; LARGE or XLARGE gives "1", SMALL or NORMAL gives "0".
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "1" : "0";
    }

    public static String getAndroidId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    public static String getBootTime() {
        // Wall clock minus time since boot, in milliseconds; e.g. now 1,000,000 and 400,000 since
        // boot give "600000". The result shifts if the wall clock is changed.
        return String.valueOf(System.currentTimeMillis() - SystemClock.elapsedRealtime());
    }

    public static String getBuildTime() {
        return String.valueOf(Build.TIME);
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String isEmulator(Context context) {
        // Checks build strings only: a match on any fingerprint, model or hardware test marks an
        // emulator, and context is not used.
        boolean emulator = Build.FINGERPRINT.startsWith("generic")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
        return emulator ? "1" : "0";
    }

    public static String getCurrentTimezone(Context context) {
        // Ignores context and gives the ID of the default time zone.
        return TimeZone.getDefault().getID();
    }

    private static ActivityManager.MemoryInfo getMemoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    public static String getTotalMemory(Context context) {
        return String.valueOf(getMemoryInfo(context).totalMem);
    }

    public static String getAvailMemory(Context context) {
        return String.valueOf(getMemoryInfo(context).availMem);
    }

    /**
     * The advertising id stored by the last lookup, or "".
     */
    public static String getGaid(Context context) {
        // Reads the one_gaid key of the oneId preferences file; this class never writes it.
        return SpUtils.getInstance().getString(context, "oneId", "one_gaid", "");
    }

    /**
     * Total and free bytes of the data storage.
     */
    public static String[] getSDCardMemory() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Bytes of the data partition, as [total, available].
        return new String[]{String.valueOf(statFs.getTotalBytes()), String.valueOf(statFs.getAvailableBytes())};
    }

    public static String[] getBatteryCapacity(Context context) {
        return SysDeviceUtils.getBatteryCapacity(context);
    }

    /**
     * Calls back once with WIFI, MOBILE, ETHERNET, OTHER or NONE.
     */
    public static void getNetworkType(Context context, AsynchronousCallback callback) {
        String type = "NONE";
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // A network that is present but not connected still reports NONE.
        if (info != null && info.isConnected()) {
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    type = "WIFI";
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    type = "MOBILE";
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    type = "ETHERNET";
                    break;
                default:
                    // Any other connected type, such as Bluetooth or VPN, reports OTHER.
                    type = "OTHER";
            }
        }
        // Calls back synchronously, on the calling thread, with one string.
        callback.onSuccess(type);
    }
}
