/*
 * Writes web-module log lines under the GSWeb tag; an error is logged as the message followed by
 * the throwable's string form.
 */
package com.fenletix.web.common.utils;

import com.fenletix.core.util.log.GSLogger;

public class LogUtils {
    private static final String TAG = "GSWeb";

    public static void d(String msg) {
        GSLogger.d(TAG, msg);
    }

    public static void e(String msg, Throwable throwable) {
        GSLogger.e(TAG, msg + ": " + throwable);
    }
}
