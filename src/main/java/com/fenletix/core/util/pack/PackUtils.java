/*
 * Reads the developer config asset into SDKParams on first access and serves the app, channel and
 * region settings from it. The read uses the Application held by GSUtils, so
 * GSUtils.initWithApplication must run first; the parsed params are then cached for the process.
 * The cps id lives only in memory and starts as "".
 */
package com.fenletix.core.util.pack;

import android.content.Context;

import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.dev.SDKParams;
import com.fenletix.core.util.log.GSLogger;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The developer params of the game package, read from one properties asset.
 */
public class PackUtils {
    /**
     * The asset that holds the developer params (GS_APPID, GS_SERVER_URL, the plug-ins' keys).
     */
    public static final String DEVELOPER_CONFIG_FILE = "gs_developer_config.properties";

    private SDKParams sdkParams;
    private String cpsId = "";

    private static class SingletonHolder {
        private static final PackUtils INSTANCE = new PackUtils();
    }

    public static PackUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Read once from the assets of the application that GSUtils holds.
     */
    public synchronized SDKParams getSDKParams() {
        if (sdkParams == null) {
            // Cached even when the file is missing, since getAssetPropConfig then gives an empty
            // map; the file is not read again in this process.
            sdkParams = new SDKParams(getAssetPropConfig(GSUtils.getInstance().getApplication(), DEVELOPER_CONFIG_FILE));
        }
        return sdkParams;
    }

    /**
     * GS_COMMON_APPID, or "-1" when unset.
     */
    public String getCommonAppId() {
        return getSDKParams().contains("GS_COMMON_APPID") ? getSDKParams().getString("GS_COMMON_APPID", "") : "-1";
    }

    /**
     * GS_Store_Channel, or "-1" when unset.
     */
    public String getChannelId() {
        return getSDKParams().contains("GS_Store_Channel") ? getSDKParams().getString("GS_Store_Channel", "") : "-1";
    }

    public String getAppId() {
        return getSDKParams().getString("GS_APPID", "");
    }

    public String getCpsId(Context context) {
        // Ignores context and returns the value last set, or "".
        return cpsId;
    }

    public void setCpsId(String cpsId) {
        // Null is stored as "", so getCpsId never returns null.
        this.cpsId = cpsId == null ? "" : cpsId;
    }

    /**
     * Mainland unless gs_obvivex_is_china is set to something other than true.
     */
    public boolean isMainland() {
        return getSDKParams().getBoolean("gs_obvivex_is_china", true);
    }

    /**
     * The entries of a properties asset; a missing or unreadable file gives an empty map.
     */
    public static Map<String, String> getAssetPropConfig(Context context, String fileName) {
        Map<String, String> map = new HashMap<>();
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(fileName)) {
            // Read as UTF-8 rather than the Properties default of ISO-8859-1, so non-Latin values
            // load intact.
            properties.load(new java.io.InputStreamReader(in, "UTF-8"));
        } catch (Exception e) {
            GSLogger.e("PackUtils", "read " + fileName + " failed: " + e.getMessage());
        }
        // Runs after the try, so a failed open still returns a map.
        for (String name : properties.stringPropertyNames()) {
            map.put(name, properties.getProperty(name));
        }
        return map;
    }
}
