/*
 * Holds SDK configuration as string pairs and reads them back as typed values. Every typed getter
 * goes through getObject, so a key that is absent yields the caller's default, while a key stored
 * with an empty or null value yields the type's zero ("", 0, 0L or false) instead of the default.
 */
package com.fenletix.core.util.dev;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 参数对象
 */
public class SDKParams {

    /**
     * SDK参数集合
     */
    private final Map<String, String> configs = new HashMap<>();

    public SDKParams() {
    }

    /**
     * Copies each entry through put; a null map leaves the object empty.
     */
    public SDKParams(Map<String, String> map) {
        this();
        if (map != null) {
            for (String key : map.keySet()) {
                put(key, map.get(key));
            }
        }
    }

    /**
     * 设置参数
     */
    public void put(String key, String value) {
        configs.put(key, value);
    }

    /**
     * 是不包含key
     */
    public boolean contains(String key) {
        return configs.containsKey(key);
    }

    /**
     * 获取参数，空值返回null，不存在时返回默认值
     */
    public Object getObject(String key, Object expect) {
        // Example: with "n" stored as "", getInt("n", 5) returns 0; with "n" absent it returns 5.
        if (configs.containsKey(key)) {
            return TextUtils.isEmpty(configs.get(key)) ? null : configs.get(key);
        } else {
            return expect;
        }
    }

    /**
     * 获取string
     */
    public String getString(String key, String expect) {
        return getObject(key, expect) == null ? "" : String.valueOf(getObject(key, expect));
    }

    /**
     * 获取int
     */
    public int getInt(String key, int expect) {
        // A stored value that is not a decimal int, such as "1.5", makes parseInt throw
        // NumberFormatException.
        return getObject(key, expect) == null ? 0 : Integer.parseInt(String.valueOf(getObject(key, expect)));
    }

    /**
     * 获取float
     */
    public Float getFloat(String key, float expect) {
        return getObject(key, expect) == null ? 0 : Float.parseFloat(String.valueOf(getObject(key, expect)));
    }

    /**
     * 获取long
     */
    public Long getLong(String key, long expect) {
        return getObject(key, expect) == null ? 0L : Long.parseLong(String.valueOf(getObject(key, expect)));
    }

    /**
     * 获取boolean
     */
    public Boolean getBoolean(String key, boolean expect) {
        // parseBoolean ignores case, so "TRUE" gives true; any other text, such as "1", gives
        // false.
        return getObject(key, expect) != null && Boolean.parseBoolean(String.valueOf(getObject(key, expect)));
    }

    /**
     * 获取key集合
     */
    public Set<String> keyset() {
        if (configs == null) {
            return new HashSet<>();
        }
        // The returned set is the live key view of the map, so changes to either show in the
        // other.
        return configs.keySet();
    }

    /**
     * 输出所有配置
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (final String key : configs.keySet()) {
            builder.append("【").append(key).append("】").append("=").append("【").append(configs.get(key)).append("】").append("\n");
        }
        return builder.toString();
    }
}
