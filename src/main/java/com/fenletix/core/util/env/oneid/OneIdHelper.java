/*
 * Keeps two device identifiers: a coneid made locally and a soneid fetched from the "/dvfp/oneid"
 * endpoint, both stored in the "oneId" preferences and copied into EnvUtils. The context field is
 * set only by reportConeID, and requestStatus, initOneId, getOneId and addParams all read
 * preferences through it, so reportConeID must run first. initOneId compares the current
 * android_id, install time and oaid or gaid with the snapshot saved at the last request. It asks
 * the server again only when one of them changed, no soneid is stored, or more than 72 whole hours
 * have passed.
 */
package com.fenletix.core.util.env.oneid;

import android.content.Context;
import android.text.TextUtils;

import com.fenletix.core.util.env.pool.EnvPool;
import com.fenletix.core.util.env.utils.EncryptUtils;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.net.HttpConnection;
import com.fenletix.core.util.net.OKCallBack;
import com.fenletix.core.util.pack.HostUtils;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.core.util.sp.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

public class OneIdHelper {
    private static final String TAG = "OneIdHelper";
    public static final String ONEID_VERSION = "2.8.0";
    public static final String ONEID_SECRET = "YOUR_ONEID_SECRET";

    private OneIdHelper() {
    }

    private static class SingletonHolder {
        private static final OneIdHelper INSTANCE = new OneIdHelper();
    }

    public static OneIdHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Context context;
    private String coneid;
    private Map<String, Object> fenletixHost = new HashMap<>();

    /**
     * 距上次请求是否已超过72小时
     */
    public boolean requestStatus() {
        long currentTime = System.currentTimeMillis();
        // The default "0" makes a never-stored time count as the epoch, so the first call returns
        // true; a stored value that is not a number makes parseLong throw.
        String lastRequestTime = SpUtils.getInstance().getString(context, "oneId", "lastRequestTime", "0");
        long different = currentTime - Long.parseLong(lastRequestTime);
        long countdown = 1000 * 60 * 60;
        // Integer division counts whole hours of 3,600,000 ms, so the result is true only from 73
        // hours on: 72.9 hours gives 72 and false.
        return different / countdown > 72;
    }

    /**
     * 请求soneid
     */
    public void initOneId() {
        GSLogger.d(TAG, "SoneId初始化");
        boolean isChanaged = false;
        String coneid = EnvUtils.getInstance().getStringFromEnv("coneid", "");
        // Makes sure a coneid is in the env before addParams reads it for c_oneid.
        if (TextUtils.isEmpty(coneid)) {
            createConeID(context);
        }
        String soneid = SpUtils.getInstance().getString(context, "oneId", "soneid", "");
        String android_id = EnvUtils.getInstance().getStringFromEnv("android_id", "");
        String installation_time = EnvUtils.getInstance().getStringFromEnv("installation_time", "");
        String oaid = SpUtils.getInstance().getString(context, "oneId", "one_oaid", "");
        String gaid = SpUtils.getInstance().getString(context, "oneId", "one_gaid", "");
        // As in addParams's snapshot: env values fill empty stored ones.
        oaid = TextUtils.isEmpty(oaid) ? EnvUtils.getInstance().getStringFromEnv("oaid", "") : oaid;
        gaid = TextUtils.isEmpty(gaid) ? EnvUtils.getInstance().getStringFromEnv("gaid", "") : gaid;

        String oneid_last_request_info = SpUtils.getInstance().getString(context, "oneId", "oneid_last_request_info", "");
        GSLogger.d(TAG, "上次请求soneid时的参数：" + oneid_last_request_info);
        GSLogger.d(TAG, "本次请求soneid时的参数，installTime:" + installation_time + ", gaid:" + gaid + ", androidID:" + android_id + ", oaid:" + oaid);

        // With nothing stored the snapshot parses to null and is replaced by an empty object, so
        // every get below returns null and each comparison marks a change.
        JSONObject oneid_last_request_info_object = JSON.parseObject(oneid_last_request_info);
        if (oneid_last_request_info_object == null) {
            oneid_last_request_info_object = new JSONObject();
        }
        // Mainland builds track oaid and other builds track gaid; android_id and install time
        // count in both.
        if (PackUtils.getInstance().isMainland() && !oaid.equals(oneid_last_request_info_object.get("oaid"))) {
            isChanaged = true;
        }
        if (!PackUtils.getInstance().isMainland() && !gaid.equals(oneid_last_request_info_object.get("gaid"))) {
            isChanaged = true;
        }
        if (!android_id.equals(oneid_last_request_info_object.get("android_id"))) {
            isChanaged = true;
        }
        if (!installation_time.equals(oneid_last_request_info_object.get("install_time"))) {
            isChanaged = true;
        }
        GSLogger.d(TAG, "isChanaged： " + isChanaged);
        // The cached soneid is reused only when nothing changed, one is stored, and fewer than 73
        // whole hours have passed; any other case goes to the server.
        if (!isChanaged && !TextUtils.isEmpty(soneid) && !requestStatus()) {
            EnvUtils.getInstance().setEnvInfo("soneid", soneid);
            GSLogger.d(TAG, "SoneId无需重新请求");
            return;
        }
        String url = PackUtils.getInstance().getSDKParams().getString("GS_SERVER_URL", "");
        // The path is appended unless the configured URL already includes it, so a GS_SERVER_URL
        // ending in "/dvfp/oneid" is used as it is.
        if (!url.contains("dvfp/oneid")) {
            url = url + "/dvfp/oneid";
        }
        JSONObject params = new JSONObject();
        // addParams saves the new snapshot here, before the request is sent, so a failed request
        // still counts as the last request for change detection.
        addParams(params);
        String coreDomain = "", coreDomainParked = "";
        fenletixHost = HostUtils.getInstance().getHostParams("fenleTix");
        coreDomain = fenletixHost.get("domain") == null ? "" : String.valueOf(fenletixHost.get("domain"));
        coreDomainParked = fenletixHost.get("domainParked") == null ? "" : String.valueOf(fenletixHost.get("domainParked"));
        Map<String, String> hosts = new HashMap<>();
        hosts.put("coreHost", coreDomain);
        hosts.put("coreSecondHost", coreDomainParked);
        HttpConnection.getInstance().postWithJson(hosts, url, params, new OKCallBack() {
            @Override
            public void onResponse(String from, String body) {
                GSLogger.d(TAG, "OneId获取成功：" + body);
                // The time is saved for any response, so requestStatus restarts its 72-hour count
                // even when the body stores no soneid.
                SpUtils.getInstance().saveStringWithCommit(context, "oneId", "lastRequestTime", String.valueOf(System.currentTimeMillis()));
                JSONObject json;
                try {
                    json = JSON.parseObject(body);
                } catch (RuntimeException e) {
                    json = null;
                }
                // An empty or non-JSON body, or one without a code, stores nothing.
                if (json != null && Integer.valueOf(0).equals(json.getInteger("code"))) {
                    String data = json.getString("data");
                    // Expects data to be JSON object text holding s_oneid.
                    JSONObject JSONOBJ = JSON.parseObject(data);
                    String soneid = JSONOBJ.getString("s_oneid");
                    EnvUtils.getInstance().setEnvInfo("soneid", soneid);
                    SpUtils.getInstance().saveStringWithCommit(context, "oneId", "soneid", soneid);
                }
            }

            @Override
            public void onFailure(String from, String errorMsg) {
                GSLogger.e(TAG, "OneId获取失败: " + errorMsg);
            }
        });
    }

    /**
     * 获取coneid soneid
     */
    public Map<String, String> getOneId() {
        Map<String, String> map = new HashMap<>();
        // coneid is always put, even when empty, while soneid is left out until one has been
        // stored.
        String soneid = SpUtils.getInstance().getString(context, "oneId", "soneid", "");
        String coneid = SpUtils.getInstance().getString(context, "oneId", "coneid", "");
        map.put("coneid", coneid);
        if (!TextUtils.isEmpty(soneid)) {
            map.put("soneid", soneid);
        }
        return map;
    }

    /**
     * 添加默认信息
     */
    private void addParams(JSONObject params) {
        // These values must match what initOneId reads, since the snapshot saved below is what it
        // later compares against.
        String coneid = EnvUtils.getInstance().getStringFromEnv("coneid", "");
        String android_id = EnvUtils.getInstance().getStringFromEnv("android_id", "");
        String installation_time = EnvUtils.getInstance().getStringFromEnv("installation_time", "");
        String oaid = SpUtils.getInstance().getString(context, "oneId", "one_oaid", "");
        String gaid = SpUtils.getInstance().getString(context, "oneId", "one_gaid", "");
        if (TextUtils.isEmpty(oaid)) {
            oaid = EnvUtils.getInstance().getStringFromEnv("oaid", "");
        }
        if (TextUtils.isEmpty(gaid)) {
            gaid = EnvUtils.getInstance().getStringFromEnv("gaid", "");
        }
        JSONObject oneid_last_request_info = new JSONObject();
        oneid_last_request_info.put("android_id", android_id);
        oneid_last_request_info.put("oaid", oaid);
        oneid_last_request_info.put("install_time", installation_time);
        oneid_last_request_info.put("gaid", gaid);

        // Saved under the same keys initOneId reads back: android_id, oaid, install_time and gaid.
        SpUtils.getInstance().saveStringWithCommit(context,"oneId", "oneid_last_request_info", oneid_last_request_info.toJSONString());

        params.put("android_id", android_id);
        params.put("oaid", oaid);
        params.put("install_time", installation_time);
        params.put("gaid", gaid);
        params.put("c_oneid", coneid);
        // type is 1 for mainland builds and 3 otherwise.
        params.put("type", PackUtils.getInstance().isMainland() ? 1 : 3);
        params.put("country", EnvUtils.getInstance().getStringFromEnv("country", ""));
        params.put("language", EnvUtils.getInstance().getStringFromEnv("language", ""));
        params.put("os_version", EnvUtils.getInstance().getStringFromEnv("os_version", ""));
        params.put("device_model", EnvUtils.getInstance().getStringFromEnv("device_model", ""));
        params.put("memory_total", EnvUtils.getInstance().getStringFromEnv("memory_total", ""));
        params.put("mobile_storage_total", EnvUtils.getInstance().getStringFromEnv("mobile_storage_total", ""));
        params.put("timezone", EnvUtils.getInstance().getStringFromEnv("timezone", ""));

        params.put("rom_info", EnvUtils.getInstance().getStringFromEnv("factory", "").toLowerCase());
        params.put("base_band", EnvUtils.getInstance().getStringFromEnv("system_version", ""));
        params.put("build_id", EnvUtils.getInstance().getStringFromEnv("build_id", ""));
        params.put("kern_update_time", EnvUtils.getInstance().getStringFromEnv("kern_update_time", ""));

        params.put("app_id", PackUtils.getInstance().getCommonAppId());
        params.put("version", ONEID_VERSION);
        // is_vpn alone is read from EnvPool and not from EnvUtils.
        params.put("is_vpn", EnvPool.getInstance().getStringEnv("vpn", ""));
        params.put("is_emulator", EnvUtils.getInstance().getStringFromEnv("is_emulator", ""));
        params.put("is_root", EnvUtils.getInstance().getStringFromEnv("root", ""));


        //sign
        List<String> keys = new ArrayList<>(params.keySet());
        // Signs every field added above: keys sorted, each appended as key=value with no
        // separator, then ONEID_SECRET, hashed by EncryptUtils.sha512. Example: {a:1, b:2} gives
        // "a=1b=2" plus the secret. sign is put last so it is not part of its own input.
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key).append("=").append(params.get(key));
        }
        sb.append(ONEID_SECRET);
        params.put("sign", EncryptUtils.sha512(sb.toString()));
    }

    /**
     * 保存coneid到本地
     */
    public void createConeID(Context context) {
        GSLogger.d(TAG, "ConeId初始化");
        coneid = SpUtils.getInstance().getString(context, "oneId", "coneid", "");
        // A stored coneid is kept across launches; a new one is made only when none is stored.
        if (TextUtils.isEmpty(coneid)) {
            StringBuilder stringBuilder = new StringBuilder();
            Random random = new Random();
            for (int i = 0; i < 16; i++) {
                stringBuilder.append(Integer.toHexString(random.nextInt(16)));
            }
            // Sixteen random hex digits are MD5-hashed by EncryptUtils.string2md5, and characters
            // 8 to 23 of the lower-case digest are kept, giving a 16-character id.
            coneid = Objects.requireNonNull(EncryptUtils.string2md5(stringBuilder.toString())).toLowerCase().substring(8, 24);
            SpUtils.getInstance().saveStringWithCommit(context, "oneId", "coneid", coneid);
        }
        // Runs for both a stored and a new coneid, so the env holds the current value after this
        // call.
        EnvUtils.getInstance().setEnvInfo("coneid", coneid);
        GSLogger.d(TAG, "coneid： " + coneid);
    }

    /**
     * 上报coneid
     */
    public void reportConeID(Context context) {
        // Stored for the other methods before anything else, so they have it on every launch.
        this.context = context;
        boolean coneidReport = SpUtils.getInstance().getBoolean(context,"oneId", "coneid_report", false);
        // Once OneIdPreInit has had a response the flag is true and later launches return here,
        // before createConeID; initOneId then puts the coneid into the env itself.
        if (coneidReport) {
            GSLogger.d(TAG, "ConeId 无需再次上报");
            return;
        }
        createConeID(context);
        // Passes the coneid field that createConeID has just set.
        OneIdPreInit.getInstance().reportPreEvent(context, coneid);
    }

}
