/*
 * Turns the plug-in config file in the app's assets into two tables, plug-in class names per
 * numeric type and application proxies per name, and builds plug-in instances from the first table
 * on request. loadSdk must run before createPlugins, or every type yields an empty list;
 * PluginHolder.init calls createPlugins once per holder. Reads and writes of the tables share the
 * instance's lock, while reflection runs outside it.
 */
package com.gs.sdk.plugin;

import android.app.Application;
import android.text.TextUtils;

import com.fenletix.core.util.dev.SDKParams;
import com.fenletix.core.util.pack.PackUtils;
import com.gs.sdk.utils.LogUtils;
import com.gs.sdk.utils.ReflectUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads from config which classes serve each plug-in type ("plugin.&lt;type&gt;", a comma-separated
 * list) and which are application proxies ("proxy.&lt;name&gt;"), and creates the plug-ins.
 */
public class PluginFactory {
    public static final String PLUGIN_CONFIG_FILE = "gs_plugin_config.properties";

    private static final PluginFactory INSTANCE = new PluginFactory();
    /**
     * Maps a type number to its class names as split on commas, untrimmed; each loadSdk rebuilds
     * it.
     */
    private final Map<Integer, String[]> plugins = new HashMap<>();
    private final Map<String, String> applicationProxy = new HashMap<>();

    public static PluginFactory getInstance() {
        return INSTANCE;
    }

    public synchronized void loadSdk(Application application) {
        // Clearing first makes a second loadSdk replace the tables instead of merging into them.
        plugins.clear();
        applicationProxy.clear();
        Map<String, String> config = PackUtils.getAssetPropConfig(application, PLUGIN_CONFIG_FILE);
        for (Map.Entry<String, String> entry : config.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith("plugin.")) {
                // "plugin.3" = "a.B, c.D" stores key 3 with {"a.B", " c.D"}. A suffix that is not
                // a number makes parseInt throw out of loadSdk, leaving only the entries read
                // before it.
                plugins.put(Integer.parseInt(key.substring("plugin.".length())), entry.getValue().split(","));
            } else if (key.startsWith("proxy.")) {
                // Keys that start with neither "plugin." nor "proxy." are ignored.
                applicationProxy.put(key.substring("proxy.".length()), entry.getValue().trim());
            }
        }
    }

    /**
     * The developer params, the same values as PackUtils.getSDKParams().
     */
    public SDKParams getSDKParams(Application application) {
        // Reads the developer config file again on every call; nothing is cached.
        return new SDKParams(PackUtils.getAssetPropConfig(application, PackUtils.DEVELOPER_CONFIG_FILE));
    }

    public synchronized Map<String, String> getApplicationProxy() {
        // Returns a copy, so callers cannot change the table and later loads do not change what
        // they already hold.
        return new HashMap<>(applicationProxy);
    }

    /**
     * New instances of the plug-ins that the config names for a type. A class that cannot be
     * created is logged and left out.
     */
    public List<Object> createPlugins(int type) {
        String[] classNames;
        synchronized (this) {
            // Only the lookup is under the lock; loadSdk never changes an array after storing it.
            classNames = plugins.get(type);
        }
        List<Object> result = new ArrayList<>();
        if (classNames == null) {
            return result;
        }
        for (String className : classNames) {
            // Blank entries, as in "a.B,,c.D", are skipped; each name is trimmed before use.
            if (TextUtils.isEmpty(className.trim())) {
                continue;
            }
            try {
                // Reflection needs a constructor with no arguments. Any exception leaves out only
                // this class, and the remaining classes are still made.
                result.add(ReflectUtils.reflect(className.trim()).newInstance().get());
            } catch (Exception e) {
                LogUtils.w("插件【" + className + "】创建失败：" + e);
            }
        }
        return result;
    }
}
