/*
 * Android logging wrapper. Each public method checks the shared threshold through printLog,
 * prefixes the tag with gstag, passes the message through logContent to split oversized text, then
 * writes the last piece with android.util.Log. The error and json variants also append a call-site
 * suffix from logLocation, which walks the current stack through getLogStackTrace. The json
 * methods skip the threshold check and re-serialize their input with fomatJson first. All state is
 * static and shared: the threshold, and the last location string, which is used to print a
 * location only when it changes.
 */
package com.fenletix.core.util.log;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * Static logging facade. Every tag gets the "FENLETIX-" prefix, and messages longer than 2048 chars
 * are split across several log lines.
 */
public class GSLogger {

    public final static int VERBOSE = 2;
    public final static int DEBUG = 3;
    public final static int INFO = 4;
    public final static int WARN = 5;
    public final static int ERROR = 6;

    /**
     * Threshold compared by printLog. The default 3 equals DEBUG, so VERBOSE calls are dropped
     * until setLogLevel lowers it.
     */
    private static int logLevel = 3;
    private final static int LOG_MAXLENGTH = 2048;
    private static String gstag = "FENLETIX";
    private static String jumpKeyWord = " 当前日志所在位置----. ";
    /**
     * Location suffix of the previous error or json log; logLocation compares the new suffix
     * against it to suppress a repeat.
     */
    private static String lastLogMethod = "";

    public GSLogger() {
    }

    /**
     * Writes one line at the given priority, and values outside 2..6 fall back to info. logContent
     * uses it for the leading chunks so they keep the caller's level.
     */
    static void inSideLog(int level, String TAG, String msg) {
        switch (level) {
            case VERBOSE: {
                Log.v(TAG, msg);
                break;
            }
            case DEBUG: {
                Log.d(TAG, msg);
                break;
            }
            case INFO: {
                Log.i(TAG, msg);
                break;
            }
            case WARN: {
                Log.w(TAG, msg);
                break;
            }
            case ERROR: {
                Log.e(TAG, msg);
                break;
            }
            default:
                Log.i(TAG, msg);
                break;
        }
    }

    public static void i(String TAG, String msg) {
        if (printLog(INFO)) {
            // The prefixed tag goes to both Log.i and logContent, so split chunks carry the same
            // tag as the final line.
            Log.i(gstag + "-" + TAG, logContent(INFO, gstag + "-" + TAG, msg));
        }
    }

    public static void v(String TAG, String msg) {
        if (printLog(VERBOSE)) {
            Log.v(gstag + "-" + TAG, logContent(VERBOSE, gstag + "-" + TAG, msg));
        }
    }

    public static void d(String TAG, String msg) {
        if (printLog(DEBUG)) {
            Log.d(gstag + "-" + TAG, logContent(DEBUG, gstag + "-" + TAG, msg));
        }
    }

    public static void w(String TAG, String msg) {
        if (printLog(WARN))
            Log.w(gstag + "-" + TAG, logContent(WARN, gstag + "-" + TAG, msg));
    }

    public static void e(String TAG, String msg) {
        if (printLog(ERROR))
            Log.e(gstag + "-" + TAG, logContent(ERROR, gstag + "-" + TAG, msg) + logLocation(0));
    }

    /**
     * The message goes straight to Log.e with the throwable, bypassing logContent, so it is never
     * split however long it is.
     */
    public static void e(String TAG, String msg, Exception e) {
        if (printLog(ERROR))
            Log.e(gstag + "-" + TAG, msg + logLocation(0), e);
    }

    /**
     * There is no printLog check here, so JSON is written at info even when the level is raised
     * above INFO.
     */
    public static void json(String TAG, String msg) {
        Log.i(gstag + "-" + TAG, logContent(INFO, gstag + "-" + TAG, fomatJson(msg)) + logLocation(0));
    }

    public static void json(String header, String TAG, String msg) {
        msg = header + fomatJson(msg);
        Log.i(gstag + "-" + TAG, logContent(INFO, gstag + "-" + TAG, msg) + logLocation(0));
    }

    /**
     * Logs every full 2048-char chunk itself and returns only the remainder for the caller to
     * write. Example: 5000 chars gives last = 2, so chunks 0–2048 and 2048–4096 are logged here
     * and 904 chars are returned with the continuation prefix. A message of exactly 2048 chars is
     * returned unchanged, and one of exactly 4096 returns the prefix alone because the remainder
     * is empty.
     */
    private static String logContent(int level, String TAG, String msg) {
        // 判断是否超过部分字节
        if (msg.length() > LOG_MAXLENGTH) {
            int last = msg.length() / LOG_MAXLENGTH;
            for (int i = 0; i < last; i++) {
                String show = msg.substring(i * LOG_MAXLENGTH, (i + 1) * LOG_MAXLENGTH);
                if (i == 0) {
                    // The count in this header is last, the number of full chunks, and does not
                    // include the remainder line the caller writes.
                    inSideLog(level, TAG, "打印分" + last + "条显示 :" + show);
                } else {
                    inSideLog(level, TAG, "接上条↑" + show);
                }
            }
            msg = "接上条↑" + msg.substring(last * LOG_MAXLENGTH);
        }
        return msg;
    }

    /**
     * Builds the marker plus " (File.java:line)". It returns an empty builder when that text
     * matches the previous suffix, so consecutive logs from the same line show the location only
     * once.
     */
    private static StringBuilder logLocation(int flag) {
        StackTraceElement stackTraceElement = getLogStackTrace(flag);
        StringBuilder stringBuilder = new StringBuilder();
        // 日志所在位置
        stringBuilder.append(jumpKeyWord)
                .append(" ").append("(")
                .append(stackTraceElement.getFileName())
                .append(":")
                .append(stackTraceElement.getLineNumber() + ")");
        if (stringBuilder.toString().equals(lastLogMethod)) {
            stringBuilder = new StringBuilder("");
        } else {
            lastLogMethod = stringBuilder.toString();
        }
        return stringBuilder;
    }

    /**
     * Re-serializes the JSON before logging. After trimming, input that starts with neither "{"
     * nor "[", or does not parse, comes back with an error prefix.
     */
    private static String fomatJson(String json) {
        // trim runs before the try, so json must be non-null.
        json = json.trim();
        try {
            if (json.startsWith("{")) {
                JSONObject jsonObject = JSONObject.parseObject(json);
                // The logged text is fastjson's own serialization, so the input's spacing and
                // layout are not kept.
                json = jsonObject.toString();
                return json;
            }
            if (json.startsWith("[")) {
                JSONArray jsonArray = JSONArray.parseArray(json);
                json = jsonArray.toString();
                return json;
            }
        } catch (RuntimeException e) {
            // fastjson's parse errors are unchecked.
        }
        return "Json格式有误: " + json;
    }

    /**
     * From the first GSLogger frame, the frames are this method, logLocation, and then the public
     * log method, so i + 3 is the code that called the public method, and flag moves further up.
     * This holds only when the method is reached along exactly that three-deep chain.
     */
    private static StackTraceElement getLogStackTrace(int flag) {
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StackTraceElement logStackTrce = null;
        for (int i = 0; i < stackTrace.length; i++) {
            if (stackTrace[i].getClassName().equals(GSLogger.class.getName())) {
                logStackTrce = stackTrace[i + 3 + flag];
                break;
            }
        }
        return logStackTrce;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /**
     * Returns true when level is at or above the threshold. For example, with logLevel 4, DEBUG
     * (3) is rejected and WARN (5) passes.
     */
    public static boolean printLog(int level) {
        return logLevel <= level;
    }

}
