/*
 * Static shortcuts to device, app and asset details, read through the core utilities from the
 * application held by GSUtils or from the given context.
 */
package com.gs.sdk.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.env.utils.BaseDeviceUtils;
import com.fenletix.core.util.pack.ParamsUtils;

public class Utils {

    /**
     * These three fetch the application from GSUtils at each call rather than caching it, and
     * return BaseDeviceUtils' strings unchanged.
     */
    public static String getDeviceId() {
        return BaseDeviceUtils.getDeviceId(GSUtils.getInstance().getApplication());
    }

    public static String getAppVersion() {
        return BaseDeviceUtils.getAppVersionName(GSUtils.getInstance().getApplication());
    }

    public static String getAppInstallTime() {
        return BaseDeviceUtils.getInstallTime(GSUtils.getInstance().getApplication());
    }

    public static boolean isNullOrEmpty(String text) {
        // True for both null and the empty string.
        return TextUtils.isEmpty(text);
    }

    /**
     * The text of an asset, or null when it cannot be read.
     */
    public static String getAssetConfigs(Context context, String fileName) {
        return ParamsUtils.getInstance().getAssetParamsConfig(context, fileName);
    }
}
