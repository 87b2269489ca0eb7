/*
 * Holds process-wide agreement state in a singleton: the region flag, the request URL and a queue
 * of behaviour events. readLocalAgreement parses agreement.json from assets, stores its version
 * once, sets the region and URL, and forces the zh-CN locale for China. Events are appended as a
 * JSON array under "agreement_action_info" in the "confidentiality_agreement_sp_name" preferences,
 * and each one is enriched with app and environment fields. checkActionInfo sends every stored
 * entry through GSAction and then empties the store. requestService repeats the local read and a
 * network request only once 24 hours have passed since the stored check time.
 */
package com.fenletix.confidentiality.agreement.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.GSAction;
import com.gs.sdk.utils.LogUtils;
import com.gs.sdk.utils.Utils;
import com.fenletix.confidentiality.agreement.modle.Agreement;
import com.fenletix.confidentiality.agreement.network.HttpUtils;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.core.util.sp.SpUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class AgreementUtils {
    public static final String TAG = "AgreementUtils";
    /**
     * The JVM initializes this holder class once, on the first getInstance call, so the instance
     * is created lazily and exactly once.
     */
    private static class SingletonHolder {
        private static final AgreementUtils instance = new AgreementUtils();
    }

    public static AgreementUtils getInstance() {
        return AgreementUtils.SingletonHolder.instance;
    }
    /**
     * Stays true until an agreement whose area is exactly "en" is read.
     */
    private boolean isChina = true;

    public boolean isChina() {
        return isChina;
    }

    public void setChina(boolean china) {
        isChina = china;
    }

    private String privacyRequestUrl = "";

    public String getPrivacyRequestUrl() {
        return privacyRequestUrl;
    }

    public void setPrivacyRequestUrl(String privacyRequestUrl) {
        this.privacyRequestUrl = privacyRequestUrl;
    }

    /**
     * The two- and three-argument addActionInfo overloads both reuse this one map and clear it on
     * each call.
     */
    private Map<String, Object> actionMap = new HashMap<>();
    public Agreement readLocalAgreement(Context context){
        String content = Utils.getAssetConfigs(context,"agreement.json");
        GSLogger.d("AgreementUtils", "隐私协议内容：\n" + content);
        Agreement agreement;
        try {
            agreement = JSON.parseObject(content,Agreement.class);
            // A version is written only when none is stored yet, so the first version seen stays
            // and later asset versions do not replace it.
            if(agreement!=null&& TextUtils.isEmpty(SpUtils.getInstance().getString(context,"confidentiality_agreement_sp_name","local_agreement_version",""))){
                SpUtils.getInstance().saveStringWithApply(context,"confidentiality_agreement_sp_name","local_agreement_version",agreement.getPrivacy_version());
            }
        } catch (Exception e) {
            GSLogger.d("AgreementUtils", "解析本地数据出错：\n" + e.getMessage());
            // If parsing fails, an empty Agreement takes the place of the parsed one, so the code
            // below still runs.
            agreement = new Agreement();
        }
        if(agreement!=null){
            // Only the exact value "en" selects the non-China region; every other area selects
            // China.
            if(agreement.getPrivacy_area().equals("en")){
                setChina(false);
            }else{
                setChina(true);
            }
            setPrivacyRequestUrl(agreement.getPrivacy_request_url());
        }else{
            setChina(true);
        }
        GSLogger.d(TAG, "配置中的默认区域：【" + (agreement != null ? agreement.getPrivacy_area() : null)+"】");
        // Runs after the region is set, so a China agreement switches the app to zh-CN right away.
        checkArea(context);
        return agreement;
    }

    public String getGameMainActivity() {
        Map<String, String> map = PackUtils.getAssetPropConfig(FENLETIX.getInstance().getContext(), "fenletix_confidentiality_agreement_main_view.properties");
        // Returns an empty string when the properties file lacks this key.
        if (map.containsKey("gs_confidentiality-agreement_main_view")) {
            return map.get("gs_confidentiality-agreement_main_view");
        }
        return "";
    }

    public void requestService(){
        long lastCheckTime = SpUtils.getInstance().getLong(GSUtils.getInstance().getApplication(),"confidentiality_agreement_sp_name","agreement_last_check_time",0L);
        long nowTime = System.currentTimeMillis();
        long diff = nowTime - lastCheckTime;
        // Integer division gives whole hours, so a gap of 23h59m counts as 23 and the request is
        // skipped. With no stored time the default 0 makes the gap the whole epoch time, so that
        // first call goes ahead.
        if(diff/(1000*60*60)>=24){
            readLocalAgreement(FENLETIX.getInstance().getContext());
            GSLogger.d(TAG, "隐私协议新版本请求间隔，大于等于24小时");
            HttpUtils.getInstance().requestService();
        }else{
            GSLogger.d(TAG, "隐私协议新版本请求间隔，小于24小时");
        }
    }

    /**
     * Only the China region changes the locale; otherwise the current locale is left as it is.
     */
    public void checkArea(Context context){
        //如果为中国版语言显示中文
        if(isChina()){
            changeAppLanguage(context,new Locale("zh", "CN"));
        }
    }

    /**
     * 添加行为信息
     * @param event_message
     */
    public void addActionInfo(String event_type,String event_message){
        if(actionMap==null){
            actionMap = new HashMap<>();
        }
        // The map is cleared so that fields from the previous event, such as $event_status, do not
        // carry into this one.
        actionMap.clear();
        actionMap.put("$event_message",event_message);
        addActionInfoToSP(event_type,actionMap);
    }

    /**
     * 添加行为信息
     * @param event_message
     */
    public void addActionInfo(String event_type,String event_message,String event_status){
        if(actionMap==null){
            actionMap = new HashMap<>();
        }
        actionMap.clear();
        actionMap.put("$event_message",event_message);
        actionMap.put("$event_status",event_status);
        addActionInfoToSP(event_type,actionMap);
    }

    /**
     * Reads the whole stored array, appends one entry {eventName, startTime in ms, map as a JSON
     * string} and writes the array back. If the stored text fails to parse, the error is logged
     * and the stored value is left unchanged.
     */
    private void addActionInfoToSP(String event_type, Map<String, Object> actionMap){
        String jsonString = SpUtils.getInstance().getString(GSUtils.getInstance().getApplication(), "confidentiality_agreement_sp_name", "agreement_action_info", "");
        try {
            JSONArray jsonArray;
            if(TextUtils.isEmpty(jsonString)){
                jsonArray = new JSONArray();
            }else{
                jsonArray = JSON.parseArray(jsonString);
            }
            // getAppInfo adds the app fields into actionMap itself rather than into a copy.
            Map<String, Object> map = getAppInfo(actionMap);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", event_type);
            jsonObject.put("startTime", System.currentTimeMillis());
            jsonObject.put("map", JSON.toJSONString(map));
            jsonArray.add(jsonObject);
            SpUtils.getInstance().saveStringWithApply(GSUtils.getInstance().getApplication(), "confidentiality_agreement_sp_name", "agreement_action_info", jsonArray.toString());
        } catch (Exception e) {
            GSLogger.e(TAG, "添加【隐私协议】的行为日志出错: " +printErrorInfo(e));
        }
    }

    /**
     * 添加行为信息
     * @param map map数据
     */
    public void addActionInfo(String event_type,Map<String, Object> map){
        // Works like addActionInfoToSP, but the caller's own map gets the app fields written into
        // it; a null map is replaced with a new one.
        String jsonString = SpUtils.getInstance().getString(GSUtils.getInstance().getApplication(), "confidentiality_agreement_sp_name", "agreement_action_info", "");
        try {
            JSONArray jsonArray;
            if(TextUtils.isEmpty(jsonString)){
                jsonArray = new JSONArray();
            }else{
                jsonArray = JSON.parseArray(jsonString);
            }
            Map<String, Object> appInfo = getAppInfo(map);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("eventName", event_type);
            jsonObject.put("startTime", System.currentTimeMillis());
            jsonObject.put("map", JSON.toJSONString(appInfo));
            jsonArray.add(jsonObject);
            SpUtils.getInstance().saveStringWithApply(GSUtils.getInstance().getApplication(), "confidentiality_agreement_sp_name", "agreement_action_info", jsonArray.toString());
        } catch (Exception e) {
            GSLogger.e(TAG, "添加【隐私协议】的行为日志出错: " + printErrorInfo(e));
        }
    }

    /**
     * Returns the full stack trace as text. StringWriter.close has no effect on its buffer, so
     * toString still works after the finally block.
     */
    public static String printErrorInfo(Throwable e) {
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            pw.flush();
            sw.flush();
        } finally {
            if (sw != null) {
                try {
                    sw.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
        }
        return sw.toString();
    }

    /**
     * App fields overwrite any same-named keys in the given map, and environment values that are
     * missing become "".
     */
    private Map<String, Object> getAppInfo(Map<String, Object> map) {
        if(map==null){
            map = new HashMap<>();
        }
        map.put("app_id", PackUtils.getInstance().getCommonAppId());
        map.put("channel", PackUtils.getInstance().getSDKParams().getString("GS_Store_Channel", ""));
        map.put("cpsid", EnvUtils.getInstance().getStringFromEnv("cpsid", ""));
        map.put("app_version", EnvUtils.getInstance().getStringFromEnv("app_version", ""));
        map.put("app_version_code", EnvUtils.getInstance().getStringFromEnv("app_version_code",""));
        map.put("app_package_name", EnvUtils.getInstance().getStringFromEnv("app_package_name",""));
        map.put("language", EnvUtils.getInstance().getStringFromEnv("language",""));
        map.put("country", EnvUtils.getInstance().getStringFromEnv("country",""));
        map.put("uuid", EnvUtils.getInstance().getStringFromEnv("sdk_uuid", ""));
        LogUtils.d("agreement params map : " + JSON.toJSONString(map));
        return map;
    }
    /**
     * 检测【隐私协议】的行为日志
     */
    public void checkActionInfo(){
        // An empty string means nothing has been recorded since the last upload cleared the store.
        String content = SpUtils.getInstance().getString(GSUtils.getInstance().getApplication(), "confidentiality_agreement_sp_name", "agreement_action_info", "");
        //判断数据本地是否存在行为记录数据 存在就要上报
        if (TextUtils.isEmpty(content)) {
            GSLogger.e(TAG, "【隐私协议】行为日志数据为空");
            return;
        }
        postActionInfo(content);
    }
    /**
     * 上报【隐私协议】的行为日志并清空本地记录
     */
    private static void postActionInfo(String content){
        GSLogger.e(TAG, "【隐私协议】行为日志数据上报 进入");
        try {
            JSONArray jsonArray = JSON.parseArray(content);
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String eventName = jsonObject.getString("eventName");
                String startTime = jsonObject.getString("startTime");
                // Each entry's map is decoded from its JSON string and given $start_time, the
                // stored millisecond time read back as a string.
                Map map = JSON.parseObject(jsonObject.getString("map"), Map.class);
                map.put("$start_time",startTime);
                // Every uploaded event is sent with status "0", replacing any status that the
                // three-argument addActionInfo stored.
                map.put("$event_status","0");
                GSLogger.e(TAG, "【隐私协议】行为日志数据上报开始: " + JSON.toJSONString(map));
                GSAction.getInstance().channelEvent("base", eventName, map);
            }
        } catch (Exception e) {
            GSLogger.d(TAG, "上传【隐私协议】行为日志出现错误：\n" + printErrorInfo(e));
        }  finally {
            // Runs whether or not the upload succeeds, so a parse error, or a channelEvent call
            // that throws partway through the loop, still leaves the store empty and the unsent
            // entries are dropped.
            SpUtils.getInstance().saveStringWithApply(GSUtils.getInstance().getApplication(),"confidentiality_agreement_sp_name","agreement_action_info","");
        }
    }


    public void changeAppLanguage(Context context,Locale locale) {
        // 本地语言设置
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        LogUtils.d("当前设备Android版本： " +Build.VERSION.SDK_INT);
        // From Android N the default Locale and the locale list are also set; older versions set
        // only the configuration's locale.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
            configuration.setLocale(locale);
            Locale.setDefault(locale);
            configuration.setLocales(new LocaleList(locale));
            context.createConfigurationContext(configuration);
        }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            configuration.setLocale(locale);
        }else{
            configuration.locale = locale;
        }
        // Every branch ends here, pushing the changed configuration into the Resources of the
        // context that was passed in.
        resources.updateConfiguration(configuration, dm);
    }

    /**
     * 根据当前国家获取协议链接的语言参数
     */
    public String getLanguage() {
        String serviceArea = "en";
        // Uses the country of the default Locale, which changeAppLanguage sets to CN for the China
        // region on Android N and later. For example, "TW" lower-cases to "tw" and gives
        // "zh-Hant", and an empty or unlisted country gives "en".
        String country = Locale.getDefault().getCountry().toLowerCase();
        switch (country) {
            case "cn":
                serviceArea = "zh-Hans";
                break;
            case "hk":
            case "mo":
            case "tw":
                serviceArea = "zh-Hant";
                break;
            case "jp":
            case "ja":
                serviceArea = "ja";
                break;
            case "kr":
            case "ko":
                serviceArea = "ko";
                break;
            case "id":
            case "in":
                serviceArea = "id";
                break;
            case "th":
                serviceArea = "th";
                break;
            default:
                serviceArea = "en";
        }

        GSLogger.d("LanguageUtil", "country: " + country + "---，language： " + serviceArea);
        return serviceArea;
    }
}
