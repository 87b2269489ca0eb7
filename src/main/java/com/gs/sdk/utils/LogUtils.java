/*
 * Thin forwarding to GSLogger under the fixed tag "GSSDK".
 */
package com.gs.sdk.utils;

import com.fenletix.core.util.log.GSLogger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The core's log, under one tag.
 */
public class LogUtils {
    private static final String TAG = "GSSDK";

    public static void d(String msg) {
        GSLogger.d(TAG, msg);
    }

    /**
     * With two or more strings this overload is chosen and joins them with ", ", so d("a", "b")
     * logs "a, b". A single string picks d(String).
     */
    public static void d(String... msgs) {
        GSLogger.d(TAG, String.join(", ", msgs));
    }

    public static void i(String msg) {
        GSLogger.i(TAG, msg);
    }

    public static void w(String msg) {
        GSLogger.w(TAG, msg);
    }

    public static void e(String msg) {
        GSLogger.e(TAG, msg);
    }

    public static void e(Throwable throwable) {
        // The full stack trace, causes included, is rendered into one string so it is logged as a
        // single error entry.
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        GSLogger.e(TAG, writer.toString());
    }
}
