/*
 * Holds the SDK's shared constants: plugin type ids 1 to 20, crash report kinds, crash log levels,
 * device id key names and cache names. getPluginName turns a plugin type id into a Chinese display
 * name by switching over those ids.
 */
package com.gs.sdk;

public class Constants {
    /**
     * Crash report kinds share numbers with plugin types (5 is also PLUGIN_TYPE_ANALYTICS), so
     * which set a value belongs to comes from where it is used, not from the number.
     */
    public static final int CRASH_REPORT_JS_EXCEPTION = 5;
    public static final int CRASH_REPORT_LUA_EXCEPTION = 6;

    public static final String DEVICE_ADID = "device_adid";
    public static final String DEVICE_GDID = "device_gdid";
    /**
     * Plugin type ids run from 1 to 20 with no gaps. getPluginName below has a case for every one
     * of them except PLUGIN_TYPE_CROP (14).
     */
    public static final int PLUGIN_TYPE_USER = 1;
    public static final int PLUGIN_TYPE_PAY = 2;
    public static final int PLUGIN_TYPE_PUSH = 3;
    public static final int PLUGIN_TYPE_SHARE = 4;
    public static final int PLUGIN_TYPE_ANALYTICS = 5;
    public static final int PLUGIN_TYPE_AD = 6;
    public static final int PLUGIN_TYPE_CRASH = 7;
    public static final int PLUGIN_TYPE_CUSTOMER = 8;
    public static final int PLUGIN_TYPE_TRANSLATE = 9;
    public static final int PLUGIN_TYPE_NETWORK = 10;
    public static final int PLUGIN_TYPE_ACTION = 11;
    public static final int PLUGIN_TYPE_PERMISSION = 12;
    public static final int PLUGIN_TYPE_AGREEMENT = 13;
    public static final int PLUGIN_TYPE_CROP = 14;
    public static final int PLUGIN_TYPE_SPECIAL_PAY = 15;
    public static final int PLUGIN_TYPE_FAST_AUTH = 16;
    public static final int PLUGIN_TYPE_OPEN_SERVER = 17;
    public static final int PLUGIN_TYPE_ANTIADDICTION = 18;
    public static final int PLUGIN_TYPE_CPS = 19;
    public static final int PLUGIN_TYPE_EVALUATE = 20;

    /**
     * Levels are numbered 0 (off) to 5 in the order declared here. Any numeric comparison between
     * levels follows these values, so VERBOSE (4) sits between WARNING (3) and ERROR (5).
     */
    public static final int CRASH_LOG_LEVEL_OFF = 0;
    public static final int CRASH_LOG_LEVEL_DEBUG = 1;
    public static final int CRASH_LOG_LEVEL_INFO = 2;
    public static final int CRASH_LOG_LEVEL_WARNING = 3;
    public static final int CRASH_LOG_LEVEL_VERBOSE = 4;
    public static final int CRASH_LOG_LEVEL_ERROR = 5;

    /**
     * Returns the display name for a plugin type id, or an empty string for any id without a case,
     * and never null. For example, 2 gives the pay name, while 14 or 99 give an empty string.
     */
    public static String getPluginName(int type){
        String pluginName = "";
        switch (type) {
            case PLUGIN_TYPE_USER:
                pluginName = "登录功能";
                break;
            case PLUGIN_TYPE_PAY:
                pluginName = "支付功能";
                break;
            case PLUGIN_TYPE_PUSH:
                pluginName = "推送功能";
                break;
            case PLUGIN_TYPE_SHARE:
                pluginName = "分享功能";
                break;
            case PLUGIN_TYPE_ANALYTICS:
                pluginName = "分析统计功能";
                break;
            case PLUGIN_TYPE_AD:
                pluginName = "广告功能";
                break;
            case PLUGIN_TYPE_CRASH:
                pluginName = "崩溃日志功能";
                break;
            case PLUGIN_TYPE_CUSTOMER:
                pluginName = "客服功能";
                break;
            case PLUGIN_TYPE_TRANSLATE :
                pluginName = "翻译功能";
                break;
            case PLUGIN_TYPE_NETWORK:
                pluginName = "网络功能";
                break;
            case PLUGIN_TYPE_ACTION :
                pluginName = "用户行为功能";
                break;
            case PLUGIN_TYPE_PERMISSION:
                pluginName = "申请权限功能";
                break;
            case PLUGIN_TYPE_AGREEMENT :
                pluginName = "隐私协议功能";
                break;
            case PLUGIN_TYPE_SPECIAL_PAY :
                pluginName = "游戏支付平台拓展功能";
                break;
            case PLUGIN_TYPE_FAST_AUTH :
                pluginName = "游戏快速登录拓展功能";
                break;
            case PLUGIN_TYPE_OPEN_SERVER:
                pluginName = "区服功能";
                break;
            case PLUGIN_TYPE_ANTIADDICTION:
                pluginName = "防沉迷功能";
                break;
            case PLUGIN_TYPE_CPS:
                pluginName = "分包功能";
                break;
            case PLUGIN_TYPE_EVALUATE :
                pluginName = "积分功能";
            // The EVALUATE case above has no break of its own and runs on into here, where this
            // break leaves its name in place. Ids with no matching case come straight here and
            // keep the empty initial name.
            default:
                break;
        }

        return pluginName;
    }

    // FENLETIX ID 记录文件
    public static String FENLETIX_ANALYTICS_SPNAME = "resource_cfg";
    // GSSDK缓存的DeviceId
    public static String FENLETIX_CACHE_DEVICEID = "pref.deviceid.key.bf";
    /**
     * These FENLETIX fields are public static but not final, unlike the constants above. Any code
     * can reassign them, and later reads see whatever value was last set.
     */
    public static String FENLETIX_CACHE_DEVICEID_OVERSION = "analyticshwsdk.deviceid";

    //GSSDK版本号
    public static String FENLETIX_VERSION = "2.9.0";
}
