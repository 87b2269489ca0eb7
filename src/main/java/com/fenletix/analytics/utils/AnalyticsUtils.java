/*
 * Static helpers for the analytics module: manifest meta-data lookup, debug logging that can be
 * switched off, rejection of placeholder device ids, a cached per-install link id, hex MD5
 * digests, a Wi-Fi/mobile connectivity check and a 100 KB size test. getLinkId combines
 * stringToMD5 with AnalyticsSPUtils to persist its value. isIllegalDeviceId uses getIllegalContent
 * to build its all-zero candidates. No state is held here.
 */
package com.fenletix.analytics.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fenletix.analytics.AnalyticsConstant;
import com.fenletix.analytics.AnalyticsManager;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class AnalyticsUtils {

    /**
     * 获取 Manifest 信息
     * 
     * @param mContext mContext
     * @param key
     *            String
     * @return
     */
    public static String getMetaData(Context mContext, String key) {
        try {
            // Any failure, including a null meta-data bundle, falls to the catch and yields an
            // empty string. A bundle without the key yields the text "null", because the null
            // value is concatenated with an empty string.
            Bundle bundle = mContext.getPackageManager().getApplicationInfo(mContext.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            return "" + bundle.get(key);
        } catch (Throwable e) {
            return "";
        }
    }

    public static void showDLog(String text) {
        // Debug output appears only when AnalyticsManager's getEvn() returns true; showELog below
        // logs unconditionally.
        showDLog(AnalyticsManager.getInstance().getEvn(), text);
    }

    public static void showDLog(boolean isShow, String text) {
        if (isShow) {
            Log.d("GSAnalyticsSdk", text);
        }
    }

    public static void showELog(String text) {
        Log.e("GSAnalyticsSdk", text);
    }

    /**
     * 过滤掉非法 DeviceId
     * 
     * @param deviceId
     * @return
     */
    public static boolean isIllegalDeviceId(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return true;
        }
        // Exact, case-sensitive match against the constant list of known placeholder ids.
        for (int i = 0; i < AnalyticsConstant.ANALYTICS_ILLEGAL_DEVICE_ID.length; i++) {
            if (AnalyticsConstant.ANALYTICS_ILLEGAL_DEVICE_ID[i].equals(deviceId)) {
                return true;
            }
        }
        // j runs from 0 to 31, so strings of 1 through 31 zeros are rejected; the zero-length case
        // was already caught by the empty check.
        for (int j = 0; j < 32; j++) {
            if (getIllegalContent(j).equals(deviceId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回缓存的 linkId，没有时由随机 UUID 的 MD5 与当前时间生成并保存
     * 
     * @param mContext
     * @return
     */
    public static String getLinkId(Context mContext) {
        String value = AnalyticsSPUtils.getInstance(mContext).getString("gs_link_id");
        if (TextUtils.isEmpty(value)) {
            // The value has the form <32 lowercase hex chars>_<epoch millis>: the MD5 of a random
            // UUID, an underscore, then the current time. put uses apply, so the disk write is
            // asynchronous.
            String cacheKey = stringToMD5(UUID.randomUUID().toString()).toLowerCase();
            long cacheTime = System.currentTimeMillis();
            value = cacheKey + "_" + cacheTime;
            AnalyticsSPUtils.getInstance(mContext).put("gs_link_id", value);
        }
        return value;
    }

    public static String stringToMD5(String plainText) {
        byte[] secretBytes = null;
        try {
            secretBytes = MessageDigest.getInstance("MD5").digest(plainText.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
        StringBuilder md5code = new StringBuilder(2 * secretBytes.length);
        for (byte secretByte : secretBytes) {
            // Masking turns a signed byte into 0..255, e.g. -1 becomes 255 -> "ff". Values below
            // 16 get a leading zero, so 10 becomes "0a"; every byte gives two digits, 32
            // characters in all.
            int temp = secretByte & 0xff;
            if (temp < 0x10) {
                md5code.append("0");
            }
            md5code.append(Integer.toHexString(temp));
        }
        return md5code.toString();
    }

    /**
     * 获取非法 DeviceId 字符串
     * 
     * @param num
     * @return
     */
    public static String getIllegalContent(int num) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < num; i++) {
            sb.append("0");
        }
        return sb.toString();
    }

    public static boolean checkNetConnected(Context ctx) {

        try {
            ConnectivityManager manager = (ConnectivityManager) ctx.getApplicationContext().getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Only Wi-Fi and mobile are checked, whether connected or still connecting. Any other
            // transport, or an exception from the system service, yields false.
            if (wifiInfo != null && wifiInfo.isConnectedOrConnecting()) {
                return true;
            }
            if (mobileInfo != null && mobileInfo.isConnectedOrConnecting()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断内容是否超出100k
     *
     * @param cnt
     * @return
     */
    public static boolean isTooLarge(String cnt) {
        try {
            int size = cnt.getBytes("UTF-8").length;
            Log.d("AnalyticsUtils", "content length:" + size);
            // The limit is 102400 bytes (100 × 1024) of UTF-8, so non-ASCII characters count as
            // several bytes. Exactly 102400 passes and 102401 is too large. An encoding failure is
            // also treated as too large.
            return size > 102400;
        } catch (UnsupportedEncodingException e) {
            return true;
        }
    }
}
