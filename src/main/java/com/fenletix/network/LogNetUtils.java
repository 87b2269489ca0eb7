/*
 * Sends network log lines to GSLogger under one shared tag, and logs an exception as its string
 * form.
 */
package com.fenletix.network;

import com.fenletix.core.util.log.GSLogger;

public class LogNetUtils {
    public static String TAG = "GSNetWork";

    public static void d(String msg) {
        GSLogger.d(TAG, msg);
    }

    public static void exception(Exception e) {
        GSLogger.e(TAG, String.valueOf(e));
    }
}
