/*
 * Central singleton entry point for the SDK. During the Application's attach step it loads SDK
 * parameters and the proxy application listeners that later Application calls fan out to; getters
 * then read server URLs, channel and app identifiers from those parameters with fixed fallbacks.
 * The host forwards Activity lifecycle calls, which are passed to the registered activity
 * callbacks. initSDK opens the agreement step, and a "method_agreement" success result then runs
 * doInit, which sets up every plugin module. Results reach registered ISDKListeners on the main
 * thread through onSuccessListenerResult and onFailListenerResult.
 */
package com.gs.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;

import com.gs.sdk.base.IActivityCallback;
import com.gs.sdk.base.ISDKListener;
import com.gs.sdk.base.OnGSListener;
import com.gs.sdk.params.UTResult;
import com.gs.sdk.plugin.GSAction;
import com.gs.sdk.plugin.GSAds;
import com.gs.sdk.plugin.GSAgreement;
import com.gs.sdk.plugin.GSAnalytics;
import com.gs.sdk.plugin.GSAntiAddiction;
import com.gs.sdk.plugin.GSCps;
import com.gs.sdk.plugin.GSCrash;
import com.gs.sdk.plugin.GSCrop;
import com.gs.sdk.plugin.GSCustomer;
import com.gs.sdk.plugin.GSEvaluate;
import com.gs.sdk.plugin.GSNetwork;
import com.gs.sdk.plugin.GSOpenServer;
import com.gs.sdk.plugin.GSPay;
import com.gs.sdk.plugin.GSPermission;
import com.gs.sdk.plugin.GSPush;
import com.gs.sdk.plugin.GSShare;
import com.gs.sdk.plugin.GSSpecialPay;
import com.gs.sdk.plugin.GSTranslate;
import com.gs.sdk.plugin.GSUser;
import com.gs.sdk.plugin.PluginFactory;
import com.gs.sdk.plugin.wrapper.GSWrapperTools;
import com.gs.sdk.utils.GSActivityUtils;
import com.gs.sdk.utils.GSCheckResult;
import com.gs.sdk.utils.LogUtils;
import com.gs.sdk.utils.ReflectUtils;
import com.gs.sdk.utils.Utils;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.dev.SDKParams;
import com.fenletix.core.util.env.oneid.OneIdHelper;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.fenletix.core.util.env.utils.callback.EnvCallback;
import com.fenletix.core.util.env.utils.callback.RefreshCallback;
import com.alibaba.fastjson.JSON;
import com.fenletix.core.util.log.GSLogger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * SDK提供的主类
 */
public class FENLETIX extends FENLETIXReflection {
    /**
     * Lazily created singleton. getInstance has no lock, so the first call decides which object
     * every later caller shares.
     */
    private static FENLETIX instance;
    /**
     * Guards only the lazy setup of the shared executor; other fields are not protected by it.
     */
    private static final Object LOCK = new Object();
    private static Executor executor;
    private Application application;
    /**
     * Maps each proxy name to the class name of an IApplicationListener built by reflection in
     * onAppAttachBaseContext.
     */
    private Map<String, String> applicationProxy;
    private Activity context;
    /**
     * Set when the count of started, non-rotating activities drops to zero, and cleared by the
     * next onActivityResumed; isAppForeground returns its inverse.
     */
    private boolean isBackground;
    /**
     * Counts activities started and not yet stopped, ignoring stops and starts caused by
     * configuration changes.
     */
    private int mForegroundCount = 0;
    /**
     * Goes negative when an activity stops for a configuration change, so the matching restart
     * pays back this counter instead of raising mForegroundCount.
     */
    private int mConfigCount = 0;
    /**
     * Loaded in onAppAttachBaseContext; null means that step has not run or gave nothing, and most
     * getters then return their fallback value.
     */
    private SDKParams developParams;
    /**
     * Defaults to PRODUCTION, but the init override passes mode 1 to initSDK, which selects
     * SANDBOX.
     */
    private FENLETIXEnvironmentMode environmentMode = FENLETIXEnvironmentMode.PRODUCTION;
    /**
     * Scratch map shared by onStart, onStop and the error form of actionEvent; it is cleared and
     * refilled before each report.
     */
    private Map<String, Object> actionMap;
    private boolean isOaidInit = false;
    /**
     * Stays null until setUtResult or updateUtResult runs; getUtResult hides the null from
     * callers.
     */
    private UTResult utResult;
    private Map<String, String> oneId;
    /**
     * Replaced by a fresh instance on each successful device-info or channel-info refresh.
     */
    private GSWrapperTools wrapperTools;
    // 连续点击间隔
    private long lastClickTime = 0;
    /**
     * Created at field initialisation, so runOnMainThread normally posts through it rather than
     * through the Activity.
     */
    private Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    /**
     * Holds at most one listener per class name, because addSDKListener removes older ones of the
     * same class before adding.
     */
    private final List<ISDKListener> listeners = new ArrayList<>(1);
    /**
     * Kept in insertion order; every forwarded Activity lifecycle call walks it in that order.
     */
    private final List<IActivityCallback> activityCallbacks = new ArrayList<>(1);
    /**
     * Rebuilt from scratch in onAppAttachBaseContext, so any listener added before that step is
     * dropped.
     */
    private final List<IApplicationListener> applicationListeners = new ArrayList<>(2);

    private FENLETIX() {
        // Registers the singleton itself as the first result listener, so it receives its own
        // success and failure dispatches.
        setSDKListener(this);
    }

    public static FENLETIX getInstance() {
        if (instance == null) {
            instance = new FENLETIX();
        }
        return instance;
    }

    public String getGSVersion() {
        return Constants.FENLETIX_VERSION;
    }

    /**
     * A null mode, for example one passed straight into initSDK, is replaced by SANDBOX here, not
     * by the field's PRODUCTION default.
     */
    public FENLETIXEnvironmentMode getEnvironmentMode() {
        if (environmentMode == null) {
            environmentMode = FENLETIXEnvironmentMode.SANDBOX;
        }
        return environmentMode;
    }

    public SDKParams getDevelopParams() {
        return developParams;
    }

    public boolean isRelease() {
        return false;
    }

    public Application getApp() {
        return application;
    }

    public static Executor getExecutor() {
        synchronized (LOCK) {
            // The first call fixes the executor to AsyncTask's shared pool; later calls return
            // that same object.
            if (executor == null) {
                executor = AsyncTask.THREAD_POOL_EXECUTOR;
            }
        }

        return executor;
    }

    public void setApplication() {
        // Needs application to be set first, so it is only called from onAppCreateAll after that
        // field has been assigned.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                GSActivityUtils.setTopActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // A start that follows a background period does not update the top activity here;
                // onActivityResumed does it and also clears the flag.
                if (!isBackground) {
                    GSActivityUtils.setTopActivity(activity);
                }

                // Example with one activity that rotates: the stop sets mConfigCount to -1 and
                // leaves mForegroundCount at 1, then the new start brings mConfigCount back to 0,
                // so isBackground never turns true.
                if (mConfigCount < 0) {
                    ++mConfigCount;
                } else {
                    ++mForegroundCount;
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                GSActivityUtils.setTopActivity(activity);
                if (isBackground) {
                    isBackground = false;
                }

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                // A stop for a configuration change is booked against mConfigCount, so rotation
                // alone never marks the app as backgrounded.
                if (activity.isChangingConfigurations()) {
                    --mConfigCount;
                } else {
                    --mForegroundCount;
                    // Pressing home with one activity takes mForegroundCount from 1 to 0, so
                    // isBackground turns true; using <= also covers a count that has gone below
                    // zero.
                    if (mForegroundCount <= 0) {
                        isBackground = true;
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * 判断app是否处于前台
     *
     * @return
     */
    public boolean isAppForeground() {
        return !isBackground;
    }

    public Activity getContext() {
        // Falls back to the tracked top activity and caches it, so later calls keep that activity
        // even after the top activity changes, until setContext or initSDK replaces it.
        if (context == null) {
            context = GSActivityUtils.getTopActivity();
        }
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public void addSDKListener(ISDKListener listener) {
        // Listeners are matched by class name, not by instance, so a new object of an already
        // registered class replaces the old one.
        Iterator<ISDKListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ISDKListener mListener = iterator.next();
            if (mListener.getClass().getName().equals(listener.getClass().getName())) {
                LogUtils.d("重复添加回调，删除旧回调");
                iterator.remove();
            }
        }
        listeners.add(listener);
    }

    public void setSDKListener(ISDKListener listener) {
        // Skips null and the exact same instance; a different instance of a known class still goes
        // through and replaces the old entry.
        if (!listeners.contains(listener) && listener != null) {
            addSDKListener(listener);
        }
    }

    public List<ISDKListener> getAllListeners() {
        return listeners;
    }

    public void setActivityCallback(IActivityCallback listener) {
        if (!activityCallbacks.contains(listener) && listener != null) {
            activityCallbacks.add(listener);
        }
    }

    public String getGSServerURL() {
        // Returns null when the key is missing or blank. Otherwise it strips every trailing slash,
        // for example "host/api//" becomes "host/api", so callers can append paths that begin with
        // "/".
        if (developParams == null || !developParams.contains("GS_SERVER_URL")) {
            return null;
        }
        String url = developParams.getString("GS_SERVER_URL", "");

        if (url == null || url.trim().length() == 0) {
            return null;
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    /**
     * The value is parsed as a JSON array of strings. Each entry loses its trailing slashes, and a
     * single blank or null entry makes the whole result null rather than a shorter list.
     */
    public List<String> getGSSubServerURL() {
        if (developParams == null || !developParams.contains("GS_SERVER_SUB_URL")) {
            return null;
        }
        LinkedList urlList = JSON.parseObject(developParams.getString("GS_SERVER_SUB_URL", ""), LinkedList.class);
        List<String> subUrlList = new ArrayList<>();
        for(String url : (LinkedList<String>) urlList) {
            if (url == null || url.trim().length() == 0) {
                return null;
            }
            while (url.endsWith("/")) {
                url = url.substring(0, url.length() - 1);
            }
            subUrlList.add(url);
        }
        return subUrlList;
    }

    public String getAuthURL() {
        if (developParams == null) {
            return null;
        }
        // An explicit GS_AUTH_URL is returned exactly as stored, with no slash trimming; otherwise
        // "/v2/login" is appended to the trimmed main server URL.
        if (developParams.contains("GS_AUTH_URL")) {
            return developParams.getString("GS_AUTH_URL", "");
        }
        String url = getGSServerURL();
        if (url == null) {
            return null;
        }
        return url + "/v2/login";
    }

    public String getSDKAdminServerURL() {
        if (developParams == null || !developParams.contains("GS_ADMIN_SERVER_URL")) {
            return null;
        }
        String url = developParams.getString("GS_ADMIN_SERVER_URL", "");

        if (url == null || url.trim().length() == 0) {
            return null;
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public String getOrderURL() {
        if (developParams == null) {
            return null;
        }
        // Same rule as getAuthURL: an explicit GS_ORDER_URL wins as stored, or else
        // "/v2/createOrder" is appended to the trimmed server URL.
        if (developParams.contains("GS_ORDER_URL")) {
            return developParams.getString("GS_ORDER_URL", "");
        }
        String url = getGSServerURL();
        if (url == null) {
            return null;
        }
        return url + "/v2/createOrder";
    }

    @Deprecated
    public String getSubChannel() {
        // Returns "0" when the key is missing; a key that is present but empty returns the empty
        // string.
        if (developParams == null || !developParams.contains("GS_Sub_Channel")) {
            return "0";
        }
        return developParams.getString("GS_Sub_Channel", "");
    }

    public String getAdChannel() {
        // Reads "cpsid" from the environment store, while getHumeChannel below asks GSCps; the two
        // values come from different sources.
        return EnvUtils.getInstance().getStringFromEnv("cpsid", "");
    }

    public String getHumeChannel() {
        return GSCps.getInstance().getCpsID();
    }

    public String getCurrChannel() {
        if (developParams == null || !developParams.contains("GS_Channel")) {
            return "0";
        }
        return developParams.getString("GS_Channel", "");
    }

    public String getChannelVersion() {
        if (developParams == null || !developParams.contains("channel_version")) {
            return "1.0.0";
        }
        return developParams.getString("channel_version", "");
    }

    public String getChannelName() {
        if (developParams == null || !developParams.contains("channel_name")) {
            return "FENLETIX";
        }
        return developParams.getString("channel_name", "");
    }

    /**
     * Falls back to the main channel, so with no parameters at all the result is "0".
     */
    public String getChannelStoreId() {
        if (developParams == null || !developParams.contains("GS_Store_Channel")) {
            return getCurrChannel();
        }
        return developParams.getString("GS_Store_Channel", "");
    }

    public String getAppID() {
        if (developParams == null || !developParams.contains("GS_APPID")) {
            return "0";
        }
        return developParams.getString("GS_APPID", "");
    }

    /**
     * Falls back to getAppID, and through it to "0" when neither key is present.
     */
    public String getCommonAppId() {
        if (developParams == null || !developParams.contains("GS_COMMON_APPID")) {
            return getAppID();
        }
        return developParams.getString("GS_COMMON_APPID", "");
    }

    public String getAppKey() {
        if (developParams == null || !developParams.contains("GS_APPKEY")) {
            return "";
        }
        return developParams.getString("GS_APPKEY", "");
    }

    public String getDeviceId() {
        return Utils.getDeviceId();
    }

    public String getAppVersion() {
        return Utils.getAppVersion();
    }


    public String getAndroidID() {
        return EnvUtils.getInstance().getStringFromEnv("android_id", "");
    }

    public String getGaID() {
        return EnvUtils.getInstance().getStringFromEnv("gaid", "");
    }

    public String getAppInstallTime() {
        return Utils.getAppInstallTime();
    }

    public String getBundleID() {
        // Needs a tracked top activity; it reads the package name from whichever activity is on
        // top at the moment of the call.
        return GSActivityUtils.getTopActivity().getPackageName();
    }

    public String getPlatformID() {
        if (developParams == null || !developParams.contains("GS_PlatformID")) {
            return "";
        }
        return developParams.getString("GS_PlatformID", "");
    }

    public String getAdCode() {
        // Plain string joining with no separator: platform "12" and channel "5" give "125", and
        // with no parameters the result is "" + "0" = "0".
        return getPlatformID() +
                getCurrChannel();
    }

    /**
     * 游戏Application调用，无需其他地方使用
     *
     * @param app
     */
    public void onAppCreate(final Application app) {
        // Relies on onAppAttachBaseContext having already filled applicationListeners. The CPS id
        // is passed to GSUtils before the proxy listeners' onProxyCreate calls run.
        application = app;
        GSUtils.getInstance().initWithApplication(app);
        LogUtils.d("最终的CPSID：【" + GSCps.getInstance().getCpsID() + "】".trim());
        GSUtils.getInstance().setCpsId(GSCps.getInstance().getCpsID());
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyCreate(app);
        }
    }

    public void onAppCreateAll(Application app) {
        application = app;
        setApplication();
        // Only listeners that also implement IFullApplicationListener receive this second creation
        // call; the rest are skipped.
        for (IApplicationListener listener : applicationListeners) {
            if (listener instanceof IFullApplicationListener) {
                ((IFullApplicationListener) listener).onProxyCreateAll();
            }
        }
    }

    public void onAppAttachBaseContext(final Application app, final Context base) {
        application = app;
        // Sets the log level before anything else, so that plugin loading below already logs at
        // the chosen level.
        LogUtils.d("开启模式：日志等级：【" + setLogLevel("debug." + app.getPackageName()) + "】".trim());
        // Clearing first means a repeated attach rebuilds the list from scratch instead of adding
        // duplicates.
        applicationListeners.clear();
        PluginFactory.getInstance().loadSdk(app);
        // Parameters are read only after loadSdk, and every getter above depends on them, so this
        // step must run before any of those getters are used.
        developParams = PluginFactory.getInstance().getSDKParams(app);
        applicationProxy = PluginFactory.getInstance().getApplicationProxy();
        for (String name : applicationProxy.keySet()) {
            // Entries whose class name is empty are skipped, and classes that fail to load return
            // null and are left out of the list.
            if (!TextUtils.isEmpty(applicationProxy.get(name))) {
                IApplicationListener listener = newApplicationInstance(app, applicationProxy.get(name));
                if (listener != null) {
                    applicationListeners.add(listener);
                }
            }
        }

        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyAttachBaseContext(app, base);
        }
    }

    public void onAppConfigurationChanged(final Application app, final Configuration newConfig) {
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyConfigurationChanged(newConfig);
        }
    }

    public void onTerminate() {
        for (IApplicationListener listener : applicationListeners) {
            listener.onProxyTerminate();
        }
    }

    /**
     * 分发成功回调
     */
    public void onSuccessListenerResult(final int code, final String method, final Object result) {
        // The event is recorded first for every result, before any method-specific handling takes
        // place.
        GSEvent.getInstance().event(code, method);
        LogUtils.d("成功回调结果，准备分发回调结果,共需分发回调【" + listeners.size() + "】个回调地址\n回调结果: 【" + result + "】");
        LogUtils.d("onSuccessListenerResult,code: " + code + ", method: " + method);
        // A "method_agreement" result runs doInit with the stored context and then clears
        // hasAgreement. doInit returns early while that flag is still set.
        if (method.equals("method_agreement")) {
            // 隐私协议回调后，初始化所有模块
            doInit(context);
            hasAgreement = false;
        }
        // Only an INIT_SUCCESS code marks the SDK as initialised; the init override then
        // short-circuits any later call.
        if (method.equals("method_init") && code == GSCode.INIT_SUCCESS) {
            isInitialization = true;
        }
        for (final ISDKListener listener : listeners) {
            // Each callback is posted to the main thread, so it runs later and not inside this
            // call. The auth check and login report below therefore run before the listeners see
            // the result whenever this method is itself called on the main thread.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(code, method, result);
                }
            });
        }
        if (method.equals("method_auth_user")) {
            // A second auth result within 500 ms skips checkAuthResult, but the listener callbacks
            // above have already been posted.
            if (isFastDoubleClick()) {
                LogUtils.d("重复触发了checkAuthResult");
                return;
            }
            GSCheckResult.getInstance().checkAuthResult(result.toString(), null);
        }
        if (method.equals("method_login") && code == GSCode.LOGIN_SUCCESS) {

            loginSuccess(result); // 上报渠道登录事件
        }
    }

    public boolean isFastDoubleClick() {
        // Example: if lastClickTime is 10000 and now is 10300, the gap is 300 and the call returns
        // true with no update. At 10600 the gap is 600, so it returns false and stores 10600. The
        // very first call compares against 0, so it never counts as a double click.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public String setLogLevel(String property) {
        try {
            // Reads the Android system property "debug.<package>" through getprop and maps "lv.e",
            // "lv.d", "lv.v" or "lv.w" to a logger level, ignoring case.
            Process getProperty = Runtime.getRuntime().exec("getprop " + property);
            BufferedReader propertyReader = new BufferedReader(new InputStreamReader(getProperty.getInputStream()));
            String pro = propertyReader.readLine();
            propertyReader.close();
            getProperty.destroy();
            if ("lv.e".equalsIgnoreCase(pro)) {
                GSLogger.setLogLevel(Log.ERROR);
            } else if ("lv.d".equalsIgnoreCase(pro)) {
                GSLogger.setLogLevel(Log.DEBUG);
            } else if ("lv.v".equalsIgnoreCase(pro)) {
                GSLogger.setLogLevel(Log.VERBOSE);
            } else if ("lv.w".equalsIgnoreCase(pro)) {
                GSLogger.setLogLevel(Log.WARN);
            } else {
                GSLogger.setLogLevel(Log.DEBUG);
            }
            // Returns the raw property line for the log message, and "lv.d" when the process could
            // not be run.
            return pro;
        } catch (IOException e) {
            return "lv.d";
        }
    }

    private void loginSuccess(Object obj) {
        // The login report only carries the current channel id; the login result object itself is
        // not included.
        Map<String, String> params = new HashMap<>();
        params.put("sdk_login", FENLETIX.getInstance().getCurrChannel());
        String param = JSON.toJSONString(params);
        GSAnalytics.getInstance().login(param);
    }

    public void onFailListenerResult(final int code, final String method, final String result) {
        LogUtils.d("失败回调结果，准备分发回调结果,共需分发回调【" + listeners.size() + "】个回调地址\n回调结果: 【" + result + "】");
        for (final ISDKListener listener : listeners) {
            // Failure results are posted to every listener on the main thread, just like success
            // results, but no event or state change goes with them.
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    listener.onFaile(code, method, result);
                }
            });
        }
    }

    private IApplicationListener newApplicationInstance(Application app, String name) {
        // Returns null for an empty name or a class that fails to load, and onAppAttachBaseContext
        // then leaves that entry out.
        if (name == null || Utils.isNullOrEmpty(name)) {
            return null;
        }
        ReflectUtils libReflectClazz;
        try {
            libReflectClazz = ReflectUtils.reflect(name);
        } catch (Exception e) {
            LogUtils.d("实现的【Application】类：【" + name + "】，加载失败");
            return null;
        }
        return libReflectClazz.newInstance().get();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (activityCallbacks != null) {
            for (IActivityCallback listener : activityCallbacks) {
                listener.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onBackPressed() {
        if (activityCallbacks != null) {
            for (IActivityCallback listener : activityCallbacks) {
                listener.onBackPressed();
            }
        }
    }

    public void onCreate() {
        if (activityCallbacks != null) {
            for (IActivityCallback listener : activityCallbacks) {
                listener.onCreate();
            }
        }
    }

    public void onStart() {
        if (activityCallbacks != null) {
            for (IActivityCallback listener : activityCallbacks) {
                listener.onStart();
            }
        }
        // The app-foreground monitor event is sent after the callbacks run, through the shared
        // actionMap, which is created here if doInit has not run yet.
        if(actionMap == null){
            actionMap = new HashMap<>();
        }
        actionMap.clear();
        actionMap.put("$event_message", "应用回到前台");
        actionMap.put("$event_status", "0");
        actionEvent("base", "event_init_fenletix_monitor", actionMap);
    }

    public void onPause() {
        if (activityCallbacks != null) {
            for (IActivityCallback listener : activityCallbacks) {
                listener.onPause();
            }
        }
    }

    public void onResume() {
        if (activityCallbacks != null) {
            for (IActivityCallback listener : activityCallbacks) {
                listener.onResume();
            }
        }
    }

    public void onNewIntent(Intent intent) {
        if (activityCallbacks != null) {
            for (IActivityCallback listener : activityCallbacks) {
                listener.onNewIntent(intent);
            }
        }
    }

    public void onStop() {
        if (activityCallbacks != null) {
            for (IActivityCallback listener : activityCallbacks) {
                listener.onStop();
            }
        }
        // This mirrors onStart: after the callbacks run, the same monitor event is sent with the
        // "moved to background" message.
        if(actionMap == null){
            actionMap = new HashMap<>();
        }
        actionMap.clear();
        actionMap.put("$event_message", "应用退到后台");
        actionMap.put("$event_status", "0");
        actionEvent("base", "event_init_fenletix_monitor", actionMap);
    }

    public void onDestroy() {
        if (activityCallbacks != null) {
            for (IActivityCallback listener : activityCallbacks) {
                listener.onDestroy();
            }
        }
    }

    public void onRestart() {
        if (activityCallbacks != null) {
            for (IActivityCallback listener : activityCallbacks) {
                listener.onRestart();
            }
        }
    }

    public void dispatchTouchEvent(MotionEvent ev) {
        if (activityCallbacks != null) {
            for (IActivityCallback listener : activityCallbacks) {
                listener.dispatchTouchEvent(ev);
            }
        }
    }

    public void attachBaseContext(final Activity activity, final Context newBase) {
        // The context is updated before the callbacks run, so they see the new Activity through
        // getContext.
        context = activity;
        if (activityCallbacks != null) {
            for (IActivityCallback listener : activityCallbacks) {
                listener.attachBaseContext(newBase);
            }
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (activityCallbacks != null) {
            for (IActivityCallback listener : activityCallbacks) {
                listener.onConfigurationChanged(newConfig);
            }
        }
    }

    public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        if (activityCallbacks != null) {
            for (IActivityCallback listener : activityCallbacks) {
                listener.onRequestPermissionResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void runOnMainThread(Runnable runnable) {
        // Posts even when the caller is already on the main thread, so the runnable never runs
        // synchronously; the Activity branch is used only if the handler has been cleared.
        if (mainThreadHandler != null) {
            mainThreadHandler.post(runnable);
        } else if (context != null) {
            context.runOnUiThread(runnable);
        }
    }

    public void runOnMainThreadDelayed(Runnable runnable, long delayMillis) {
        // Recreates the handler if it was cleared, so delayed work always goes through the main
        // looper.
        if (mainThreadHandler == null) {
            mainThreadHandler = new Handler(Looper.getMainLooper());
        }
        mainThreadHandler.postDelayed(runnable, delayMillis);
    }

    /**
     * 初始化SDK必用入口
     *
     * @param activity
     */
    public void initSDK(Activity activity, FENLETIXEnvironmentMode mode) {
        // Context and mode are stored before the parameter check, so they take effect even when
        // initialisation fails.
        context = activity;
        environmentMode = mode;

        // Missing parameters mean onAppAttachBaseContext did not load any; the failure goes to the
        // listeners and the agreement step is skipped.
        if (getDevelopParams() == null) {
            FENLETIX.getInstance().onFailListenerResult(GSCode.INIT_FAILED, "method_init", "初始化失败，获取参数出错");
            return;
        }
        // Component setup is not done here. doInit runs it later, when onSuccessListenerResult
        // receives a "method_agreement" result.
        GSAgreement.getInstance().init();
        GSAgreement.getInstance().openAgreement();
    }

    public void initSDK(Activity activity, int mode) {
        // Only 0 selects PRODUCTION; every other value, negative numbers included, selects
        // SANDBOX.
        if (mode == 0) {
            environmentMode = FENLETIXEnvironmentMode.PRODUCTION;
        } else {
            environmentMode = FENLETIXEnvironmentMode.SANDBOX;
        }
        initSDK(activity, environmentMode);
    }

    public void initSDK(Activity activity) {
        initSDK(activity, FENLETIXEnvironmentMode.PRODUCTION);
    }

    public void delayInitSDK() {
        LogUtils.d("触发延迟初始化");
        // Covers a smaller set of modules than doInit. Network, push, share-adjacent and other
        // modules set up there are not delayed-initialised here.
        GSUser.getInstance().delayInitSDK();
        GSPay.getInstance().delayInitSDK();
        GSAgreement.getInstance().delayInitSDK();
        GSAction.getInstance().delayInitSDK();
        GSAds.getInstance().delayInitSDK();
        GSAnalytics.getInstance().delayInitSDK();
        GSCrash.getInstance().delayInitSDK();
        GSCustomer.getInstance().delayInitSDK();
        GSSpecialPay.getInstance().delayInitSDK();
        GSShare.getInstance().delayInitSDK();
        GSTranslate.getInstance().delayInitSDK();
    }

    private void doInit(final Activity context) {
        this.context = context;
        // A fresh map is created before the hasAgreement check, so the error form of actionEvent
        // has a map even on an early return.
        actionMap = new HashMap<>();
        // 执行各组件初始化操作
        if (hasAgreement) {
            return;
        }
        // All module setup runs as one posted task on mainHandler. GSAction goes first because
        // every failure report below is sent through its channelEvent.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Each module sits in its own try block, so one failing init is reported with
                // status "1" and the rest still run.
                try {
                    GSAction.getInstance().init();
                } catch (Exception e) {
                    actionEvent("行为日志组件初始化失败", e);
                }

                try {
                    LogUtils.d("用户组件初始化开始");
                    GSUser.getInstance().init();
                } catch (Exception e) {
                    actionEvent("用户组件初始化失败", e);
                }
                try {
                    GSNetwork.getInstance().init();
                } catch (Exception e) {
                    actionEvent("网络组件初始化失败", e);
                }
                try {
                    GSPay.getInstance().init();
                } catch (Exception e) {
                    actionEvent("支付组件初始化失败", e);
                }
                try {
                    GSAds.getInstance().init();
                } catch (Exception e) {
                    actionEvent("广告组件初始化失败", e);
                }
                try {
                    GSCps.getInstance().init();
                } catch (Exception e) {
                    actionEvent("分包组件初始化失败", e);
                }
                try {
                    GSAnalytics.getInstance().init();
                } catch (Exception e) {
                    actionEvent("数据统计组件初始化失败", e);
                }
                try {
                    GSCrash.getInstance().init();
                } catch (Exception e) {
                    actionEvent("崩溃日志统计组件初始化失败", e);
                }
                try {
                    GSCustomer.getInstance().init();
                } catch (Exception e) {
                    actionEvent("客服组件初始化失败", e);
                }
                try {
                    GSPermission.getInstance().init();
                } catch (Exception e) {
                    actionEvent("权限组件初始化失败", e);
                }
                try {
                    GSSpecialPay.getInstance().init();
                } catch (Exception e) {
                    actionEvent("支付扩展组件初始化失败", e);
                }
                try {
                    GSPush.getInstance().init();
                } catch (Exception e) {
                    actionEvent("客户端推送组件初始化失败", e);
                }
                try {
                    GSShare.getInstance().init();
                } catch (Exception e) {
                    actionEvent("分享组件初始化失败", e);
                }
                try {
                    GSEvaluate.getInstance().init();
                } catch (Exception e) {
                    actionEvent("积分组件初始化失败", e);
                }
                try {
                    GSTranslate.getInstance().init();
                } catch (Exception e) {
                    actionEvent("翻译组件初始化失败", e);
                }
                try {
                    GSCrop.getInstance().init();
                } catch (Exception e) {
                    actionEvent("截图组件初始化失败", e);
                }
                try {
                    GSOpenServer.getInstance().init();
                } catch (Exception e) {
                    actionEvent("开服系统组件初始化失败", e);
                }
                try {
                    GSAntiAddiction.getInstance().init();
                } catch (Exception e) {
                    actionEvent("防沉迷系统组件初始化失败", e);
                }
                LogUtils.d("fenletix init finish");
                // These two status "0" events are sent after the loop even when some modules
                // failed, so failures only show up in the separate status "1" reports.
                Map<String, Object> map = new HashMap<>();
                map.put("$event_message", "GSSDK初始化接口被调用");
                map.put("$event_status", "0");
                actionEvent("base", "event_init_fenletix_init_api_call", map);

                Map<String, Object> map2 = new HashMap<>();
                map2.put("$event_message", "GSSDK初始化结果");
                map2.put("$event_status", "0");
                actionEvent("base", "event_init_fenletix_init_api", map2);
            }
        });

        // The environment setup runs on its own single thread, alongside the component setup on
        // the main thread, so neither waits for the other. Each doInit call creates a new
        // executor, shut down so that its thread ends with the task.
        ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
        singleThreadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                // The callback body is empty, so nothing waits on this environment setup
                // finishing.
                GSUtils.getInstance().initWithActivity(context, new EnvCallback() {
                    @Override
                    public void onSuccess() {

                    }
                });
            }
        });
        singleThreadExecutor.shutdown();
    }

    /**
     * Logs the error and reports it as event_init_fenletix_init_api with status "1". It reuses the
     * shared actionMap, so it needs doInit to have created that map first.
     */
    private void actionEvent(String error, Throwable ex) {
        LogUtils.w(error);
        LogUtils.w(FENLETIX.getInstance().printErrorInfo(ex));
        // Clearing drops the keys of whatever event last used the shared map before the error
        // fields are written.
        actionMap.clear();
        actionMap.put("$event_message", error);
        actionMap.put("$event_status", "1");
        actionEvent("base", "event_init_fenletix_init_api", actionMap);
    }

    private void actionEvent(String channel, String event, Map<String, Object> map) {
        // Every event in this class ends up here and goes to GSAction under the given channel
        // name.
        GSAction.getInstance().channelEvent(channel, event, map);
    }

    public boolean isLogin() {
        // Before any result is stored, getUtResult returns a new blank UTResult, so this check
        // reads that object's user id instead of failing on null.
        return !TextUtils.isEmpty(FENLETIX.getInstance().getUtResult().getUserId());
    }

    public UTResult getUtResult() {
        // The blank fallback object is not stored, so each call without a stored result gets a new
        // one.
        return utResult == null ? new UTResult() : utResult;
    }

    public void setUtResult(UTResult utResult) {
        // Unlike updateUtResult, this also tells GSUser that authentication succeeded.
        this.utResult = utResult;
        GSUser.getInstance().authSuccess();
    }

    public void updateUtResult(UTResult utResult) {
        this.utResult = utResult;
    }

    public Map<String, String> getOneID() {
        // Refreshes the cached field from OneIdHelper on every call. A null answer is stored in
        // the field but returned as a new empty map.
        oneId = OneIdHelper.getInstance().getOneId();
        return oneId != null ? oneId : new HashMap<String, String>();
    }

    /**
     * 游戏调用，初始化GSSDK
     *
     * @param params
     * @param listener
     */
    @Override
    public void init(Map<String, Object> params, final OnGSListener listener) {
        LogUtils.d("游戏调用GSSDK初始化");
        // The superclass init runs first, so it also runs on repeated calls that are answered with
        // an immediate success.
        super.init(params, listener);
        if (isInitialization) {
            onSuccessListenerResult(GSCode.INIT_SUCCESS, "method_init", "重复初始化，返回成功");
            return;
        }

        // Uses the current top activity as context and mode 1, which initSDK(Activity, int) turns
        // into SANDBOX.
        initSDK(GSActivityUtils.getTopActivity(), 1);
    }

    public void getDeviceInfo() {
        EnvUtils.getInstance().refreshEnvInfo(getContext(), new RefreshCallback() {
            @Override
            public void onSuccess() {
                wrapperTools = new GSWrapperTools();
                Map<String, String> params = new HashMap<>();
                for(String key : deviceInfo.keySet()) {
                    params.put(key, String.valueOf(deviceInfo.get(key)));
                }
                wrapperTools.getDeviceInfo(params);
            }
        });
    }

    public void getChannelInfo() {
        EnvUtils.getInstance().refreshEnvInfo(getContext(), new RefreshCallback() {
            @Override
            public void onSuccess() {
                wrapperTools = new GSWrapperTools();
                wrapperTools.getChannelInfo();
            }
        });
    }
}
