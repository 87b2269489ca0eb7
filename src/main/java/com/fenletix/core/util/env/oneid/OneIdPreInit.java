/*
 * Sends a one-time report of the locally made coneid to the analytics host. reportPreEvent wraps a
 * single event object holding the coneid, app and channel ids, and package and version data in a
 * JSON array. It builds the URL from a configured host, or from the "analyticsTalking" table's
 * coreDomain, plus "/android/<appId>", and posts the array. A response sets the "coneid_report"
 * flag, which makes OneIdHelper.reportConeID skip later reports; a failure leaves the flag unset,
 * so the next call reports again.
 */
package com.fenletix.core.util.env.oneid;

import android.content.Context;
import android.text.TextUtils;

import com.fenletix.core.util.env.utils.EnvUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.net.HttpConnection;
import com.fenletix.core.util.net.OKCallBack;
import com.fenletix.core.util.pack.HostUtils;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.core.util.sp.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class OneIdPreInit {
    private final String TAG = "OneIdPreInit";

    public OneIdPreInit() {
    }

    private static class SingletonHolder {
        private static final OneIdPreInit instance = new OneIdPreInit();
    }

    public static OneIdPreInit getInstance() {
        return SingletonHolder.instance;
    }


    /**
     * 上报coneid
     */
    protected void reportPreEvent(Context context, String coneId) {
        // Protected and called from OneIdHelper in the same package, which passes the coneid it
        // has just created or loaded.
        JSONObject jsonObject = new JSONObject();
        String appId = PackUtils.getInstance().getCommonAppId();
        // gs_obvivex_core_host, when set, replaces coreDomain in the URL only. The host pair always
        // comes from the analyticsTalking table.
        String domain = PackUtils.getInstance().getSDKParams().getString("gs_obvivex_core_host", "");
        jsonObject.put("c_oneid", coneId);
        jsonObject.put("app_id", appId);
        jsonObject.put("sdk_version", OneIdHelper.ONEID_VERSION);
        jsonObject.put("app_package_name", EnvUtils.getInstance().getStringFromEnv("app_package_name", ""));
        jsonObject.put("cpsid", PackUtils.getInstance().getCpsId(context));
        jsonObject.put("channel", PackUtils.getInstance().getChannelId());
        jsonObject.put("os_type", EnvUtils.getInstance().getStringFromEnv("os_type", ""));
        jsonObject.put("app_version", EnvUtils.getInstance().getStringFromEnv("app_version", ""));
        jsonObject.put("app_version_code", EnvUtils.getInstance().getStringFromEnv("app_version_code", ""));
        // 固定值
        jsonObject.put("$event_id", "111");
        // Event time in milliseconds since the epoch, taken when the report is built.
        Long startTime = System.currentTimeMillis();
        jsonObject.put("$start_time", startTime);
        JSONArray params = new JSONArray();
        params.add(jsonObject);
        GSLogger.d(TAG, "设备指纹请求参数【" + params + "】");
        //调取host
        Map<String, Object> data = HostUtils.getInstance().getHostParams("analyticsTalking");
        GSLogger.d(TAG, "设备指纹host【" + data.toString() + "】");
        String coreDomain = domain;
        if (TextUtils.isEmpty(domain)) {
            // Example: with no override, coreDomain H and appId 7, the URL becomes H/android/7.
            coreDomain = data.get("coreDomain") == null ? "" : String.valueOf(data.get("coreDomain"));
        }
        String coreDomainParked = data.get("coreDomainParked") == null ? "" : String.valueOf(data.get("coreDomainParked"));
        Map<String, String> hosts = new HashMap<>();
        hosts.put("coreHost", data.get("coreDomain") == null ? "" : String.valueOf(data.get("coreDomain")));
        hosts.put("coreSecondHost", coreDomainParked);
        GSLogger.d(TAG, "设备指纹Host【" + hosts.toString() + "】");
        //路径拼接
        String url = coreDomain + "/android/" + appId;
        GSLogger.d(TAG, "设备指纹请求链接【" + url + "】");
        // The URL is never empty after the concatenation, so the working check is the "http"
        // prefix: an unset domain gives "/android/<appId>", which is only logged.
        if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            HttpConnection.getInstance().postWithJson(hosts, url, params, new OKCallBack() {
                @Override
                public void onResponse(String from, String body) {
                    GSLogger.d(TAG, "ConeID上报成功【" + body + "】");
                    // Any response body counts here; it is not checked before the flag is set.
                    SpUtils.getInstance().saveBoolWithCommit(context, "oneId","coneid_report", true);
                }

                @Override
                public void onFailure(String from, String errorMsg) {
                    GSLogger.d(TAG, "设备指纹获取失败：错误信息【" + errorMsg + "】");
                }
            });
        } else {
            GSLogger.d(TAG, "设备指纹域名链接为空没有设置，请检查配置参数");
        }
    }

}
