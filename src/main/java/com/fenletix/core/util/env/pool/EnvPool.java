/*
 * Holds env facts in one fastjson object shared across the process; writers add or overwrite keys,
 * and readers get strings or a snapshot. A write with an existing key replaces the old value, and
 * merging a null object does nothing.
 */
package com.fenletix.core.util.env.pool;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;

/**
 * Process-wide store of the collected env facts. Collectors write from several threads, so every
 * access holds the lock.
 */
public class EnvPool {
    private final JSONObject envInfo = new JSONObject();

    private static class SingletonHolder {
        private static final EnvPool INSTANCE = new EnvPool();
    }

    public static EnvPool getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public synchronized void setEnvInfo(String key, String value) {
        envInfo.put(key, value);
    }

    public synchronized void setEnvInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            envInfo.putAll(jsonObject);
        }
    }

    /**
     * A missing or null value gives the default.
     */
    public synchronized String getStringEnv(String key, String defaultVal) {
        Object value = envInfo.get(key);
        // Non-string values are converted with String.valueOf, so a stored number 3 reads as "3".
        return value == null ? defaultVal : String.valueOf(value);
    }

    /**
     * A copy, so later writes do not change what the caller holds.
     */
    public synchronized JSONObject getAllEnvInfo() {
        return new JSONObject(new HashMap<>(envInfo));
    }
}
