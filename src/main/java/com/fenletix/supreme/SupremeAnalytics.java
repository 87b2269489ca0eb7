/*
 * Forwards the host SDK's analytics hooks (login, role creation, level-up, payment, guide steps
 * and custom events) to AnalyticsManager, which is set up asynchronously once the environment
 * utility reports success. Each hook builds a fresh string map with getUserInfoMap, which parses
 * an optional JSON value and adds the current account IDs; most hooks then add role fields from
 * GSUser's RoleParams. Every overload without a value delegates to the one that takes a value,
 * passing an empty string. event() is the dispatcher: three reserved event names are routed to
 * special handlers, and every other name becomes a custom event.
 */
package com.fenletix.supreme;

import android.text.TextUtils;

import com.gs.sdk.GSAnalyticsAdapter;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.params.PreEventCN;
import com.gs.sdk.params.RoleParams;
import com.gs.sdk.params.UTResult;
import com.gs.sdk.plugin.GSAction;
import com.gs.sdk.plugin.GSUser;
import com.gs.sdk.utils.GSActivityUtils;
import com.fenletix.analytics.AnalyticsConstant;
import com.fenletix.analytics.AnalyticsManager;
import com.fenletix.analytics.IEventResultCallback;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.env.utils.callback.EnvCallback;
import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.pack.HostUtils;
import com.fenletix.core.util.pack.PackUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SupremeAnalytics extends GSAnalyticsAdapter {

    private final String TAG = "SupremeAnalytics";

    /**
     * Only onSuccess is overridden, so initSDK runs only after GSUtils finishes environment setup;
     * until then AnalyticsManager is not initialised by this class.
     */
    public SupremeAnalytics() {
        GSUtils.getInstance().initWithActivity(FENLETIX.getInstance().getContext(), new EnvCallback() {
            @Override
            public void onSuccess() {
                initSDK();
            }
        });
    }

    private void initSDK() {
        GSLogger.d(TAG, "魔方SDK getSDKParams："+ PackUtils.getInstance().getSDKParams().toString());
        // When the pack params lack gs_supremeanalytics_is_china, the domestic mode (true) is
        // used.
        boolean isChina = PackUtils.getInstance().getSDKParams().getBoolean("gs_supremeanalytics_is_china", true);
        GSLogger.d(TAG, "魔方SDK 初始化开始,参数 国内："+isChina);
        Map actionHostMap = HostUtils.getInstance().getHostParams("analyticsTalking");
        GSLogger.d(TAG, "action host map is :"+ JSON.toJSONString(actionHostMap));
        String coreDomain = "";
        String noncoreDomain = "";
        String coreDomainParked = "";
        String noncoreDomainParked = "";
        // Keys are matched exactly and case-sensitively, and each key is cast to String;
        // unrecognised keys are ignored and a later duplicate would overwrite an earlier value.
        Iterator iter = actionHostMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            if(((String) entry.getKey()).equals("coreDomain")){
                coreDomain = String.valueOf(entry.getValue());
            }

            if(((String) entry.getKey()).equals("noncoreDomain")){
                noncoreDomain = String.valueOf(entry.getValue());
            }

            if(((String) entry.getKey()).equals("coreDomainParked")){
                coreDomainParked = String.valueOf(entry.getValue());
            }

            if(((String) entry.getKey()).equals("noncoreDomainParked")){
                noncoreDomainParked = String.valueOf(entry.getValue());
            }
        }

        // All four domains must be non-empty for initHost to run; if any one is missing, none of
        // them are passed and initHost is skipped entirely.
        if( !TextUtils.isEmpty(coreDomain) && !TextUtils.isEmpty(noncoreDomain) &&
            !TextUtils.isEmpty(coreDomainParked) && !TextUtils.isEmpty(noncoreDomainParked)) {
            GSLogger.d(TAG, "host : " + coreDomain + "\n"+noncoreDomain +"\n"+coreDomainParked +"\n"+noncoreDomainParked);
            AnalyticsManager.getInstance().initHost(coreDomain, noncoreDomain, coreDomainParked, noncoreDomainParked);
        }

        // Host and region are applied before init is called, so they are already set when init
        // starts.
        AnalyticsManager.getInstance().setChina(isChina);
        AnalyticsManager.getInstance().init(GSActivityUtils.getTopActivity(), new IEventResultCallback() {
            @Override
            public void Success(int code, String message) {
                GSLogger.d(TAG, "SupremeAnalytics" + " , resultcallback,Success , code: " + code + " ,  message: " + message);
                // Only ANALYTICS_INIT_EVENT_SUCCESS is treated as a completed init, and its message
                // carries the device ID; other success codes are only logged.
                if(code == AnalyticsConstant.ANALYTICS_INIT_EVENT_SUCCESS){
                    GSLogger.d(TAG, "SupremeAnalytics" + " , 初始化成功，设备号ID: " + message);
                    // sendPending is reached only from this success branch, so pending actions are
                    // released only after init reports ANALYTICS_INIT_EVENT_SUCCESS, never on
                    // Failed.
                    GSAction.getInstance().sendPending();
                }
            }

            @Override
            public void Failed(int code, String message) {
                GSLogger.d(TAG, "resultcallback,Failed： , code: " + code + " , message: " + message);
            }
        });
    }

    @Override
    public void delayInitSDK() {
        super.delayInitSDK();
    }

    @Override
    public void requestEvent() {
        super.requestEvent();
    }

    @Override
    public void login() {
        super.login();
        // The base class receives both the no-argument call and, through login(""), the
        // one-argument call; the empty value carries no sdk_login key, so this takes the role
        // login path.
        this.login("");
    }

    @Override
    public void login(String value) {
        super.login(value);
        UTResult utResult = FENLETIX.getInstance().getUtResult();
        Map userInfo = getUserInfoMap(value);
        GSLogger.d(TAG, "AnalyticsSdk user info map: " + JSON.toJSONString(userInfo));
        // A value JSON containing the key sdk_login marks an account login; any other value,
        // including an empty one, is reported as a role login.
        if(userInfo.containsKey("sdk_login")) { // sdk登陆事件
            GSLogger.d(TAG, "SDK登陆事件");
            // A second, separate map is parsed for sending; the register and login events then
            // share this same map instance.
            Map<String, String> loginEventMap = getUserInfoMap(value);
            // For a new account a register event is sent first, then the login event.
            if(utResult.isNewAccount()){
                AnalyticsManager.getInstance().sendRegisterEvent(loginEventMap);
            }
            AnalyticsManager.getInstance().sendLoginEvent(loginEventMap);
        }else{
            // The role login adds role ID, name, level and server; server and realserver both take
            // getServerID.
            Map<String, String> loginEventMap = getUserInfoMap(value);
            RoleParams info = GSUser.getInstance().getRoleParams();
            loginEventMap.put("role_id", info.getRoleID());
            loginEventMap.put("role_name", info.getRoleName());
            loginEventMap.put("user_lev", info.getRoleLevel());
            loginEventMap.put("server", String.valueOf(info.getServerID()));
            loginEventMap.put("realserver", String.valueOf(info.getServerID()));
            GSLogger.d(TAG, "AnalyticsSdk login event map" + JSON.toJSONString(loginEventMap));
            // 角色登陆事件
            GSLogger.d(TAG, "角色登陆事件");
            AnalyticsManager.getInstance().sendGameLoginEvent(loginEventMap);
        }
    }

    @Override
    public void create() {
        super.create();
        this.create( "");
    }

    @Override
    public void create(String value) {
        super.create(value);
        GSLogger.d(TAG, "FENLETIX : suprme analytics  event create(String value):"+ value);
        GSLogger.d(TAG, "创建角色事件");
        RoleParams info = GSUser.getInstance().getRoleParams();
        // Unlike level-up and login, role creation adds no user_lev field.
        Map<String, String> roleCreateEventMap = getUserInfoMap(value);
        roleCreateEventMap.put("role_id", info.getRoleID());
        roleCreateEventMap.put("role_name", info.getRoleName());
        roleCreateEventMap.put("server", String.valueOf(info.getServerID()));
        roleCreateEventMap.put("realserver", String.valueOf(info.getServerID()));
        AnalyticsManager.getInstance().sendCreateRoleEvent(roleCreateEventMap);
    }

    @Override
    public void logout() {
        super.logout();
        this.logout("");
    }

    @Override
    public void logout(String value) {
        super.logout(value);
        GSLogger.d(TAG, "FENLETIX : suprme analytics  event logout(String value):"+ value);
        // With no reserved name matching "logout", this falls through to the custom event branch
        // of event().
        this.event("logout", value);
    }

    @Override
    public void levelUp(String level) {
        super.levelUp(level);
        this.levelUp(level,  "");
    }

    @Override
    public void levelUp(String level, String value) {
        super.levelUp(level, value);
        GSLogger.d(TAG, "角色升级事件");
        // Fields from the value JSON come first; the role fields put after them replace any value
        // keys with the same names.
        Map<String, String> enhanceEventMap = getUserInfoMap(value);
        RoleParams info = GSUser.getInstance().getRoleParams();
        enhanceEventMap.put("role_id", info.getRoleID());
        enhanceEventMap.put("role_name", info.getRoleName());
        enhanceEventMap.put("user_lev", info.getRoleLevel());
        enhanceEventMap.put("server", String.valueOf(info.getServerID()));
        enhanceEventMap.put("realserver", String.valueOf(info.getServerID()));
        GSLogger.d(TAG, "FENLETIX : suprme analytics  event:"+ enhanceEventMap);
        AnalyticsManager.getInstance().sendLeverUpEvent(enhanceEventMap);
    }

    @Override
    public void event(String event, String value) {
        super.event(event, value);
        GSLogger.d(TAG, "FENLETIX : suprme analytics  event : " + event+" , "+value);
        // PreGameInvite expects value to be a JSON object; only step_id and step_name are copied
        // from it, and each is added only when present.
        if (event.equals("PreGameInvite")) {
            Map guideMap = JSON.parseObject(value,Map.class);
            Map<String, String> guideEventMap = getUserInfoMap("");
            GSLogger.d(TAG, "新手引导事件：" + "step_id: "+(String)guideMap.get("step_id")+ ", step_name: "+(String)guideMap.get("step_name"));
            if(guideMap.containsKey("step_id")){
                guideEventMap.put("step_id", (String)guideMap.get("step_id") );
            }if(guideMap.containsKey("step_name")){
                guideEventMap.put("step_name", (String)guideMap.get("step_name"));
            }
            AnalyticsManager.getInstance().sendNoviceGuideEvent(guideEventMap);
        } else if (event.equals("enterGame")) {
            // enterGame is reported as a role login: login() calls login(""), and with no
            // sdk_login key that goes to sendGameLoginEvent.
            this.login();
        } else if (event.equalsIgnoreCase("play_best_pay_analytics")) {
            // Matched case-insensitively, unlike the other two reserved names.
            playbestPayAnalytics(value);
        } else{
            // 自定义事件
            Map custom = JSON.parseObject(value,Map.class);
            // An empty value, as logout sends, parses to null and carries no custom fields.
            if (custom == null) {
                custom = new HashMap();
            }
            // Custom events start from account IDs only (getUserInfoMap("")), so value keys are
            // not merged in as fields; the whole value is sent as parameters instead.
            Map<String, String> customEventMap = getUserInfoMap("");
            RoleParams info = GSUser.getInstance().getRoleParams();
            GSLogger.d(TAG, "自定义事件："+  "eventName: " +(String)custom.get("eventName")   + ",eventId : "+event );
            customEventMap.put("role_id", info.getRoleID());
            customEventMap.put("role_name", info.getRoleName());
            customEventMap.put("user_lev", info.getRoleLevel());
            customEventMap.put("event_id", event);
            // Example: event("logout", "") gives custom as an empty map, so event_id and
            // event_name are both "logout" and parameters is "".
            if(TextUtils.isEmpty((CharSequence)custom.get("eventName"))) {
                customEventMap.put("event_name", event);
            }else{
                customEventMap.put("event_name", (String) custom.get("eventName"));
            }
            customEventMap.put("parameters", value);
            GSLogger.d(TAG, "自定义事件详情：eventValue: " + JSON.toJSONString(customEventMap));
            AnalyticsManager.getInstance().sendCustomEvent(customEventMap);
        }
    }

    @Override
    public void preEvent(String step_id) {
        super.preEvent(step_id);
        // Pre-events carry only step_id and step_name, with no account or role fields.
        Map<String, String> preEventMap = new HashMap<>();
        preEventMap.put("step_id", step_id);
        preEventMap.put("step_name", PreEventCN.getInstance().getStepName(step_id));
        GSLogger.d(TAG, "SupremeAnalyticsEvent: 1.0.0 前置事件：stepId: "+ step_id +", stepName: "+ PreEventCN.getInstance().getEventName(step_id));
        AnalyticsManager.getInstance().sendPreEvent(preEventMap);
    }

    @Override
    public void payFailed(String money, String orderId, String tips, String goodName) {
        super.payFailed(money, orderId, tips, goodName);
        this.payFailed(money, orderId, tips, goodName,"");
    }

    @Override
    public void payFailed(String money, String orderId, String tips, String goodName, String value) {
        super.payFailed(money, orderId, tips, goodName, value);
        GSLogger.d(TAG, "FENLETIX : suprme analytics  event payFailed:" +money + "\n"+orderId +"\n"+tips +"\n"+goodName+"\n"+value);
        UTResult utResult = FENLETIX.getInstance().getUtResult();
        Map<String, String> payFailEventMap = getUserInfoMap(value);
        RoleParams info = GSUser.getInstance().getRoleParams();
        payFailEventMap.put("role_id", info.getRoleID()); // 角色ID
        payFailEventMap.put("role_name", info.getRoleName());//角色名
        payFailEventMap.put("user_lev", info.getRoleLevel());//用户等级
        payFailEventMap.put("server", String.valueOf(info.getServerID()));//区服ID
        payFailEventMap.put("realserver", String.valueOf(info.getServerID()));//真实区服ID
        // Fields are filled positionally: amount from tips, order_id from money, product_ID from
        // orderId and currency from goodName; is_success is "0" here.
        payFailEventMap.put("amount", tips);//交易金额
        payFailEventMap.put("order_id", money);//订单号
        payFailEventMap.put("currency", goodName);//结算币种
        payFailEventMap.put("recharge_channel", String.valueOf(utResult.getChannelID()));//充值渠道号
        payFailEventMap.put("product_ID", orderId);//商品ID
        payFailEventMap.put("is_success", "0");// 1、成功 0、失败
        AnalyticsManager.getInstance().sendPayEvent(payFailEventMap);
    }

    @Override
    public void payComplete(String money, String orderId, String tips, String goodName) {
        super.payComplete(money, orderId, tips, goodName);
        this.payComplete(money, orderId, tips, goodName,"");
    }

    @Override
    public void payComplete(String money, String orderId, String tips, String goodName, String value) {
        super.payComplete(money, orderId, tips, goodName, value);
        GSLogger.d(TAG, "FENLETIX : suprme analytics  event payComplete:\n" +money + "\n"+orderId +"\n"+tips +"\n"+goodName+"\n"+value);
        UTResult utResult = FENLETIX.getInstance().getUtResult();
        // The value JSON is merged first, so the fixed payment keys set below override any
        // same-named keys from it.
        Map<String, String> payCompleteEventMap = getUserInfoMap(value);
        RoleParams info = GSUser.getInstance().getRoleParams();
        payCompleteEventMap.put("role_id", info.getRoleID());//角色ID
        payCompleteEventMap.put("role_name", info.getRoleName());//角色名
        payCompleteEventMap.put("user_lev", info.getRoleLevel());//用户等级
        payCompleteEventMap.put("server", String.valueOf(info.getServerID()));//区服ID
        payCompleteEventMap.put("realserver", String.valueOf(info.getServerID()));//真实区服ID
        payCompleteEventMap.put("amount", tips);//交易金额
        payCompleteEventMap.put("order_id", money);//订单号
        payCompleteEventMap.put("currency", goodName);//结算币种
        payCompleteEventMap.put("recharge_channel", String.valueOf(utResult.getChannelID()));//充值渠道号
        payCompleteEventMap.put("product_ID", orderId);//商品ID
        // Identical to payFailed except that is_success is "1".
        payCompleteEventMap.put("is_success", "1");// 1、成功 0、失败
        AnalyticsManager.getInstance().sendPayEvent(payCompleteEventMap);
    }

    // 解析JSON参数并附加当前用户信息
    private Map<String, String> getUserInfoMap(String value) {
        // A new map is returned on every call, so callers can add fields without affecting other
        // events.
        Map<String, String> resultMap = new HashMap<>();
        // An empty or null value yields only the account fields; a non-empty value must be a JSON
        // object whose values are strings, since each value is cast to String.
        if (!TextUtils.isEmpty(value)) {
            Map map = JSON.parseObject(value, Map.class);
            Iterator iter = map.keySet().iterator();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                String valueStr = (String) map.get(key);
                resultMap.put(key , valueStr);
            }
        }
        UTResult utResult = FENLETIX.getInstance().getUtResult();
        // Account fields are added only when a user ID exists, and they are added after the parsed
        // value, so they overwrite same-named keys from it; platform_uid is taken from
        // getSdkUserID and user_type from the channel ID.
        if (!TextUtils.isEmpty(utResult.getUserId())) {
            resultMap.put("platform_uid", utResult.getSdkUserID());// 平台账号ID
            resultMap.put("user_id", utResult.getUserId());// 用户ID
            resultMap.put("user_type", String.valueOf(utResult.getChannelID()));// 用户类型
        }
        return resultMap;
    }

    private void playbestPayAnalytics(String value) {
        UTResult utResult = FENLETIX.getInstance().getUtResult();
        Map<String, String> payEventMap = getUserInfoMap(value);
        RoleParams info = GSUser.getInstance().getRoleParams();
        payEventMap.put("role_id", info.getRoleID()); // 角色ID
        payEventMap.put("role_name", info.getRoleName());
        payEventMap.put("user_lev", info.getRoleLevel());
        payEventMap.put("server", String.valueOf(info.getServerID()));
        payEventMap.put("realserver", String.valueOf(info.getServerID()));
        // The caller's JSON uses sdk_order_id and sdk_product_id; these are copied to the order_id
        // and product_ID keys that sendPayEvent receives, and the sdk_ keys stay in the map as
        // well.
        String orderID = payEventMap.get("sdk_order_id"); // 订单号
        String productID = payEventMap.get("sdk_product_id"); // 商品id
        String currency = payEventMap.get("currency"); // 币种
        String amount = payEventMap.get("amount"); // 交易金额
        // If a source key is absent, get returns null and the key is stored with a null value;
        // amount and currency are written back unchanged.
        payEventMap.put("amount", amount);//交易金额
        payEventMap.put("order_id", orderID);//订单号
        payEventMap.put("currency", currency);//结算币种
        payEventMap.put("recharge_channel", String.valueOf(utResult.getChannelID()));//充值渠道号
        payEventMap.put("product_ID", productID);//商品ID
        // Always sent as a success; this path never reports a failed payment.
        payEventMap.put("is_success", "1");// 1、成功 0、失败
        AnalyticsManager.getInstance().sendPayEvent(payEventMap);
    }
}
