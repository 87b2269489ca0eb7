/*
 * Holds the initServer section of the SDK parameter asset as a map, loaded once when the lazily
 * created singleton is built, and answers string lookups into it.
 */
package com.fenletix.core.util.pack;

import com.fenletix.core.util.log.GSLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * description ： 初始化参数
 */
public class InitUtils extends ParamsUtils {

    private static final String TAG = "InitUtils";

    private Map<String, Object> initParams = new HashMap<>();


    public InitUtils() {
        initParams = getAssetObject("initServer");
        GSLogger.i(TAG, "initServer，initParams()，GSSDK平台配置信息：\n" + initParams);
    }

    private static class SingletonHolder {

        private static final InitUtils instance = new InitUtils();
    }

    public static InitUtils getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * A missing key gives an empty string; any present value, including null, is turned into text
     * with String.valueOf.
     */
    public String getInitParams(String key) {
        GSLogger.i(TAG, "getInitParams: " + initParams);
        if (initParams.containsKey(key)) {
            return String.valueOf(initParams.get(key));
        }
        return "";
    }
}
