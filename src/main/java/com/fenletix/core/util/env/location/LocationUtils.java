/*
 * Asks the server for region data about the client's IP and hands the result to a
 * LocationCallback. getClientIPInfo builds a signed JSON body from the app id and store channel,
 * and takes a primary and a second host from the "fenleTix" host table. It picks the base URL from
 * the GS_SERVER_URL SDK parameter, or else from that table's coreDomain, and posts to "/ip/geo". A
 * null callback ends the call with only a log entry.
 */
package com.fenletix.core.util.env.location;

import android.text.TextUtils;

import com.fenletix.core.util.env.utils.EncryptUtils;
import com.fenletix.core.util.env.utils.callback.LocationCallback;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.net.HttpConnection;
import com.fenletix.core.util.net.OKCallBack;
import com.fenletix.core.util.pack.HostUtils;
import com.fenletix.core.util.pack.PackUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取区域信息
 *
 */
public class LocationUtils {

    private String TAG = "LocationUtils";

    private static class SingletonHolder {
        private static final LocationUtils INSTANCE = new LocationUtils();
    }

    public static LocationUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * 获取区域信息
     */
    public void getClientIPInfo(final LocationCallback callback) {
        // Nothing could receive the result without a callback, so the request is skipped.
        if (callback == null) {
            GSLogger.d(TAG, "getLocationInfo callback is null");
            return;
        }
        String GS_SERVER_URL = PackUtils.getInstance().getSDKParams().getString("GS_SERVER_URL", "");
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("appId", PackUtils.getInstance().getCommonAppId());
        jSONObject.put("channelId", PackUtils.getInstance().getSDKParams().getString("GS_Store_Channel",""));
        // The sign is computed before it is added, so it covers only appId and channelId; the
        // object is turned into JSON text and back to give EncryptUtils a plain Map.
        jSONObject.put("sign", EncryptUtils.getRequestParamString(JSON.parseObject(jSONObject.toJSONString(), Map.class)));

        GSLogger.d(TAG, "获取区域信息参数：" + jSONObject);
        String coreDomain = "", coreDomainParked = "";
        Map<String, Object> fenletixHost = HostUtils.getInstance().getHostParams("fenleTix");
        coreDomain = fenletixHost.get("domain") == null ? "" : String.valueOf(fenletixHost.get("domain"));
        coreDomainParked = fenletixHost.get("domainParked") == null ? "" : String.valueOf(fenletixHost.get("domainParked"));

        // These host names travel with the request apart from the URL; the URL base comes from the
        // choice below.
        Map<String, String> hosts = new HashMap<>();
        hosts.put("coreHost", coreDomain);
        hosts.put("coreSecondHost", coreDomainParked);
        String url;
        // GS_SERVER_URL wins when non-empty; otherwise the table's coreDomain is used, and a
        // missing entry leaves url empty and ends in onFailed below.
        if (TextUtils.isEmpty(GS_SERVER_URL)) {
            url = fenletixHost.get("coreDomain") == null ? "" : String.valueOf(fenletixHost.get("coreDomain"));
        } else {
            url = GS_SERVER_URL;
        }
        if (!TextUtils.isEmpty(url)) {
            HttpConnection.getInstance().postWithJson(hosts, url + "/ip/geo", jSONObject, new OKCallBack() {
                @Override
                public void onResponse(String from, String body) {
                    GSLogger.d(TAG, "区域信息获取成功：" + body);
                    try {
                        JSONObject jSONObject = JSON.parseObject(body);
                        // Only a body with code 0 counts as success; its "data" field is passed on
                        // as a string.
                        if (jSONObject.containsKey("code") && jSONObject.getIntValue("code") == 0) {
                            callback.onSuccess(jSONObject.getString("data"));
                        } else {
                            callback.onFailed("区域信息获取失败");
                        }
                    } catch (Exception e) {
                        GSLogger.d("LocationUtils","getClientIPInfo failed: "+e.getMessage());
                        callback.onFailed("区域信息获取失败: " + e.getMessage());
                    }
                }

                @Override
                public void onFailure(String from, String errorMsg) {
                    GSLogger.d(TAG, "区域信息获取失败：错误信息：" + errorMsg);
                    callback.onFailed(errorMsg);
                }
            });
        } else {
            callback.onFailed("区域信息域名链接为空没有设置获取失败，请检查配置参数");
        }
    }
}
