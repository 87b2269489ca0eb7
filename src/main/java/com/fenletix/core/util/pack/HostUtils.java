package com.fenletix.core.util.pack;

import com.fenletix.core.util.log.GSLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * description ： main domain configuration parameters
 */
public class HostUtils extends ParamsUtils {

    /**
     * The classes that extend ParamsUtils log, look up and parse under TAG "PackUtils" in
     * getAssetObject; this TAG only covers the lines written here.
     */
    private static final String TAG = "HostUtils";
    /**
     * Key of the logo download URL
     */
    public static final String _HOST_LOGO_URL = "logoUrl";

    /**
     * Key of the service map
     */
    public static final String _HOST_SERVERS = "services";

    private Map<String, Object> hostParams = new HashMap<>();

    private Map<String, Object> servers = new HashMap<>(1);

    /**
     * Inside this class, params means this field, not the map that ParamsUtils parsed from the
     * asset file.
     */
    private Map<String, Object> params = new HashMap<>(1);

    /**
     * This runs after ParamsUtils has parsed the asset file, so mainBody can be read here. A
     * missing entry leaves an empty map.
     */
    public HostUtils() {
        hostParams = getAssetObject("mainBody");
    }

    private static class SingletonHolder {

        private static final HostUtils instance = new HostUtils();
    }

    public static HostUtils getInstance() {
        return SingletonHolder.instance;
    }

    public String getLogoUrl() {
        GSLogger.i(TAG, "logoUrlGSSDK平台配置信息：\n" + hostParams);
        if (hostParams.containsKey(_HOST_LOGO_URL)) {
            return String.valueOf(hostParams.get(_HOST_LOGO_URL));
        }
        return "";
    }

    /**
     * Returns the map under services and then serviceName. A service that is missing or null
     * becomes an empty map. The value returned is the shared field.
     */
    public Map<String, Object> getHostParams(String serviceName) {
        params = new HashMap<>(1);
        if (hostParams.containsKey(_HOST_SERVERS)) {
            servers = (Map<String, Object>) hostParams.get(_HOST_SERVERS);
            if (servers != null) {
                if (servers.containsKey(serviceName)) {
                    params = (Map<String, Object>) servers.get(serviceName);
                    if (params == null) {
                        params = new HashMap<>(1);
                    }
                }
            }
        }
        return params;
    }
}
