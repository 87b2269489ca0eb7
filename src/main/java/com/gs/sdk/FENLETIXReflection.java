/*
 * Routes SDK calls by module name to plugin classes loaded by reflection, and sends results back
 * to the game's registered listeners as JSON strings. init registers a listener and fills the
 * module-to-class table, so calls made before it find no class name for their module. call,
 * callString, callBool and callInt look up that table, build a new plugin instance and invoke the
 * named method. The method gets no argument when the parameter map is empty, or a string-valued
 * copy of the map otherwise. Plugins report back through onSuccess and onFaile, which rebuild
 * platformData through a WrapperMethodProcessor before processResult dispatches to the success or
 * failure path.
 */
package com.gs.sdk;

import android.os.Handler;
import android.os.Looper;

import com.gs.sdk.base.ISDKListener;
import com.gs.sdk.base.OnGSListener;
import com.gs.sdk.plugin.check.DataValidResult;
import com.gs.sdk.plugin.check.processor.ValidMethodProcessor;
import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.utils.LogUtils;
import com.gs.sdk.utils.ReflectUtils;
import com.gs.sdk.wrapper.GSWrapper;
import com.gs.sdk.wrapper.GSWrapperCode;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.gson.GsonUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FENLETIXReflection implements ISDKListener {
    private final List<OnGSListener> onGSListeners = Collections.synchronizedList(new ArrayList<OnGSListener>());

    /**
     * Works over a snapshot copy of the listener list, so a listener added or removed during a
     * callback does not disturb the loop. Any null argument drops the message silently. An
     * exception from one listener is logged and the remaining listeners are still called.
     */
    private void onResultListener(String module, String method, String message) {
        if (module == null || method == null || message == null) return;
        final ArrayList<OnGSListener> onGSListenerSet = new ArrayList<>(onGSListeners);
        for (final OnGSListener item : onGSListenerSet) {
            if (item == null) {
                LogUtils.e("没有找到监听器，请检查回调设置");
                continue;
            }
            try {
                LogUtils.d(String.format("游戏收到的回调信息：\n模块：【%s】\n方法：【%s】\n结果：【%s】", module, method, message));
                item.callback(module, method, message);
            } catch (Exception e) {
                LogUtils.e(String.format("回调结果失败，错误信息: 【%s】", e.getMessage()));
            }
        }
    }

    public void onResultSuccessListener(GSWrapperCode code, String module, String method, Object data) {
        LogUtils.d("开始处理成功结果，准备分发回调结果：\n模块:【" + module + "】\n方法:【" + method + "】\n消息:【" + data + "】");
        // A platform login passes the data through as its plain string form, with no JSON
        // envelope. A permission request keeps the code it was given and falls back to SUCCESS
        // only when that code is null. Every other success is wrapped with SUCCESS.
        if ("login".equals(method) && "platform".equals(module)) {
            onResultListener(module, method, String.valueOf(data));
        } else if ("request".equals(method) && "permission".equals(module)) {
            if (code == null) onResultListener(module, method, getResult(GSWrapperCode.SUCCESS, data));
            else onResultListener(module, method, getResult(code, data));
        } else {
            onResultListener(module, method, getResult(GSWrapperCode.SUCCESS, data));
        }
    }

    public void onResultFailedListener(String module, String method, GSWrapperCode code, String message) {
        LogUtils.d("开始处理失败结果，准备分发回调结果：\n模块:【" + module + "】\n方法:【" + method + "】\n消息:【" + message + "】");
        // getResult dereferences the code, so a null code throws here and is logged instead of
        // reaching any listener.
        try {
            onResultListener(module, method, getResult(code, message));
        } catch (Exception e) {
            LogUtils.e("处理失败结果出现错误，错误信息：\n" + printErrorInfo(e));
        }
    }

    public void addGSListener(OnGSListener gsListener) {
        // Removes every existing listener whose runtime class matches the new one, so at most one
        // listener per class is kept. For example, registering a fresh instance of the game's
        // callback class drops the older instance.
        Iterator<OnGSListener> iterator = onGSListeners.iterator();
        while (iterator.hasNext()) {
            OnGSListener listener = iterator.next();
            if ((listener.getClass().getName().equals(gsListener.getClass().getName()))) {
                LogUtils.d("重复添加回调，删除旧回调");
                iterator.remove();
            }
        }
        onGSListeners.add(gsListener);
    }

    /**
     * 初始化SDK
     */
    public void init(Map<String, Object> params, OnGSListener listener) {
        // A null listener is ignored, and a listener already in the list is not re-added.
        if (!onGSListeners.contains(listener) && listener != null) addGSListener(listener);
        // Maps module keys used by call* to plugin class names. "agreement" and "privacy" resolve
        // to the same class.
        wrapper.put("platform", "com.gs.sdk.plugin.wrapper.GSWrapperPlatform");
        wrapper.put("service", "com.gs.sdk.plugin.wrapper.GSWrapperAreaserver");
        wrapper.put("tool", "com.gs.sdk.plugin.wrapper.GSWrapperTools");
        wrapper.put("analytics", "com.gs.sdk.plugin.wrapper.GSWrapperAnalytics");
        wrapper.put("permission", "com.gs.sdk.plugin.wrapper.GSWrapperPermission");
        wrapper.put("help", "com.gs.sdk.plugin.wrapper.GSWrapperHelper");
        wrapper.put("crash", "com.gs.sdk.plugin.wrapper.GSUncaughtExceptionHandler");
        wrapper.put("taptap", "com.gs.sdk.plugin.wrapper.GSWrapperTapTap");
        wrapper.put("web", "com.gs.sdk.plugin.wrapper.GSWrapperWeb");
        wrapper.put("agreement", "com.gs.sdk.plugin.wrapper.GSWrapperAgreement");
        wrapper.put("privacy", "com.gs.sdk.plugin.wrapper.GSWrapperAgreement");
        wrapper.put("push", "com.gs.sdk.plugin.wrapper.GSWrapperPush");
        LogUtils.d("初始化开始：\n参数：【" + params + "】\n回调地址：【" + listener + "]");
        // Keeps the caller's map object itself rather than copying its entries.
        initData = params;
    }

    private Map<String, Object> initData = new HashMap<>();

    public Map<String, Object> getInitData() {
        return initData;
    }

    /**
     * 存储反射的类信息
     */
    private final Map<String, String> wrapper = new ConcurrentHashMap<>();

    /**
     * 保存结果
     */
    private Map<String, Object> platformData = new ConcurrentHashMap<>();

    private void processResult(boolean isSuccess, int wrapperCode, String msg, Object data) {
        // Rebuilds platformData from the processor chosen by msg. If no processor matched, or it
        // stored nothing, the result is dropped without reaching any listener.
        checkWrapper(msg, wrapperCode);
        if (platformData.isEmpty()) return;
        LogUtils.d("回调信息处理完成，准备回调给上一层");
        // A key the processor did not store becomes the string "null" here.
        String wrapper = String.valueOf(platformData.get("wrapper"));
        String method = String.valueOf(platformData.get("method"));
        Object obj = platformData.get("code");
        // Only a GSWrapperCode decides the route. SUCCESS sends the raw data on, and any other
        // code sends it as failure text. String data goes as-is, while other data is serialized
        // with fastjson first.
        if (obj instanceof GSWrapperCode) {
            GSWrapperCode code = (GSWrapperCode) obj;
            if (obj == GSWrapperCode.SUCCESS) {
                onResultSuccessListener(code, wrapper, method, data);
            } else {
                if (data instanceof String) {
                    onResultFailedListener(wrapper, method, code, String.valueOf(data));
                } else {
                    onResultFailedListener(wrapper, method, code, JSON.toJSONString(data));
                }
            }
        } else {
            LogUtils.d("类型转换失败，等待下一次结果");
        }
    }

    /**
     * 是否调用过 openAgreement
     */
    public boolean hasAgreement = false;

    public boolean isInitialization = false;

    /**
     * Overwritten on every object2string call, so it always holds the most recent conversion.
     */
    private Map<String, String> stringParams;

    /**
     * Strings and boxed Integer, Boolean, Float, Double and Long use String.valueOf, and anything
     * else becomes JSON through GsonUtils. Example: {"level":3,"tags":["a"]} becomes
     * {"level":"3","tags":"[\"a\"]"}.
     */
    private Map<String, String> object2string(Map<String, Object> objectMap) {
        stringParams = new HashMap<>();
        for (String s : objectMap.keySet()) {
            if (objectMap.get(s) instanceof String) {
                stringParams.put(s, String.valueOf(objectMap.get(s)));
            } else if (objectMap.get(s) instanceof Integer) {
                stringParams.put(s, String.valueOf(objectMap.get(s)));
            } else if (objectMap.get(s) instanceof Boolean) {
                stringParams.put(s, String.valueOf(objectMap.get(s)));
            } else if (objectMap.get(s) instanceof Float) {
                stringParams.put(s, String.valueOf(objectMap.get(s)));
            } else if (objectMap.get(s) instanceof Double) {
                stringParams.put(s, String.valueOf(objectMap.get(s)));
            } else if (objectMap.get(s) instanceof Long) {
                stringParams.put(s, String.valueOf(objectMap.get(s)));
            } else {
                stringParams.put(s, GsonUtils.toJson(objectMap.get(s)));
            }
        }
        LogUtils.d("[GSSDK]最终执行参数：" + stringParams);
        return stringParams;
    }

    /**
     * 带回调
     */
    public void call(String module, String method, Map<String, Object> params) {
        // Trimming makes " platform " match the table key "platform". A null module or method
        // throws here.
        module = module.trim();
        method = method.trim();
        // Calls to the crash module are not logged at info level.
        if (!module.equals("crash")) {
            LogUtils.i("开始请求接口\n模块名：【" + module + "】\n方法名: 【" + method + "】\n参数: 【" + params + "】");
        }
        // Records that the agreement was opened even if the call then fails validation or loading.
        if (method.equals("openAgreement")) hasAgreement = true;
        // The validator is chosen by method name alone, not by module. An invalid result reports
        // METHOD_LOAD_FAILED with the validator's message and stops before any reflection.
        DataValidResult checkResult = isValid(method, params);
        if (checkResult.isValid()) {
            LogUtils.e(checkResult.getMessage());
        } else {
            LogUtils.e(checkResult.getMessage());
            onResultFailedListener(module, method, GSWrapperCode.METHOD_LOAD_FAILED, checkResult.getMessage());
            return;
        }
        String reflectClass = wrapper.get(module);
        if (params == null) params = new HashMap<>();
        // An unknown module, or a class missing from the build, fails with PLUGIN_LOAD_FAILED
        // before any instance is made.
        if (!GSWrapper.getInstance().isClassFound(reflectClass)) {
            onResultFailedListener(module, method, GSWrapperCode.PLUGIN_LOAD_FAILED, GSWrapperCode.PLUGIN_LOAD_FAILED.message);
            return;
        }
        // A new plugin instance is built for every call, so this class keeps no plugin state
        // between calls.
        ReflectUtils reflectUtils = ReflectUtils.reflect(reflectClass).newInstance();
        try {
            // The plugin method must accept either no arguments or a single Map<String, String>,
            // depending on whether the params map is empty.
            if (params.isEmpty()) {
                reflectUtils.method(method).get();
            } else {
                reflectUtils.method(method, object2string(params)).get();
            }
        } catch (Exception e) {
            LogUtils.w("GSSDK方法执行失败，方法位置：【" + reflectClass + "(" + method + ") 】\n" + printErrorInfo(e));
            onResultFailedListener(module, method, GSWrapperCode.METHOD_LOAD_FAILED, GSWrapperCode.METHOD_LOAD_FAILED.message);
        }
    }

    /**
     * Unlike call, this neither trims names nor runs the validator.
     */
    public String callString(String module, String method, Map<String, Object> params) {
        LogUtils.i("开始请求接口，返回String.class，模块名: 【" + module + "】, 方法名: 【" + method + "】, 参数: 【" + params + "】");
        String reflectClass = wrapper.get(module);
        if (params == null) params = new HashMap<>();
        // Adds device_id to the shared deviceInfo map, then merges every deviceInfo entry into
        // params. When the caller passed a map, that map is modified.
        if (method.equalsIgnoreCase("getDeviceInfo")) {
            deviceInfo.put("device_id", FENLETIX.getInstance().getDeviceId());
            params.putAll(deviceInfo);
        }
        if (!GSWrapper.getInstance().isClassFound(reflectClass)) {
            onResultFailedListener(module, method, GSWrapperCode.PLUGIN_LOAD_FAILED, GSWrapperCode.PLUGIN_LOAD_FAILED.message);
            return "";
        }
        ReflectUtils reflectUtils = ReflectUtils.reflect(reflectClass).newInstance();
        try {
            if (params.isEmpty()) {
                // A non-String return throws ClassCastException, which is caught below, reported
                // and turned into an empty string.
                return (String) reflectUtils.method(method).get();
            } else {
                return (String) reflectUtils.method(method, object2string(params)).get();
            }
        } catch (Throwable e) {
            LogUtils.w("GSSDK方法执行失败，方法位置：【" + reflectClass + "(" + method + ") 】\n" + printErrorInfo(e));
            onResultFailedListener(module, method, GSWrapperCode.METHOD_LOAD_FAILED, GSWrapperCode.METHOD_LOAD_FAILED.message);
            return "";
        }
    }

    public boolean callBool(String module, String method, Map<String, Object> params) {
        LogUtils.i("开始请求接口，返回Bool.class，模块名: 【" + module + "】, 方法名: 【" + method + "】, 参数: 【" + params + "】");
        String reflectClass = wrapper.get(module);
        if (params == null) params = new HashMap<>();
        if (!GSWrapper.getInstance().isClassFound(reflectClass)) {
            onResultFailedListener(module, method, GSWrapperCode.PLUGIN_LOAD_FAILED, GSWrapperCode.PLUGIN_LOAD_FAILED.message);
            return false;
        }
        ReflectUtils reflectUtils = ReflectUtils.reflect(reflectClass).newInstance();
        try {
            if (params.isEmpty()) {
                // A null or non-boolean return fails the cast. The failure is caught, reported and
                // returned as false.
                return (boolean) reflectUtils.method(method).get();
            } else {
                return (boolean) reflectUtils.method(method, object2string(params)).get();
            }
        } catch (Throwable e) {
            LogUtils.w("GSSDK方法执行失败，方法位置：【" + reflectClass + "(" + method + ") 】\n" + printErrorInfo(e));
            onResultFailedListener(module, method, GSWrapperCode.METHOD_LOAD_FAILED, GSWrapperCode.METHOD_LOAD_FAILED.message);
            return false;
        }
    }

    public int callInt(String module, String method, Map<String, Object> params) {
        LogUtils.i("开始请求接口，返回Int.class，模块名: 【" + module + "】, 方法名: 【" + method + "】, 参数: 【" + params + "】");
        String reflectClass = wrapper.get(module);
        if (params == null) params = new HashMap<>();
        if (!GSWrapper.getInstance().isClassFound(reflectClass)) {
            onResultFailedListener(module, method, GSWrapperCode.PLUGIN_LOAD_FAILED, GSWrapperCode.PLUGIN_LOAD_FAILED.message);
            // -1001 is returned both for a missing plugin and for a failed invocation, so callers
            // cannot tell the two apart from the value alone.
            return -1001;
        }
        ReflectUtils reflectUtils = ReflectUtils.reflect(reflectClass).newInstance();
        try {
            if (params.isEmpty()) {
                return (int) reflectUtils.method(method).get();
            } else {
                return (int) reflectUtils.method(method, object2string(params)).get();
            }
        } catch (Throwable e) {
            LogUtils.d("GSSDK方法执行失败，方法位置：【" + reflectClass + "(" + method + ") 】\n" + printErrorInfo(e));
            onResultFailedListener(module, method, GSWrapperCode.METHOD_LOAD_FAILED, GSWrapperCode.METHOD_LOAD_FAILED.message);
            return -1001;
        }
    }

    /**
     * Renders the full stack trace into a string for logging. The text is read after close, which
     * StringWriter still allows.
     */
    public String printErrorInfo(Throwable e) {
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
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (pw != null) {
                pw.close();
            }
        }
        return sw.toString();
    }

    /**
     * Filled by callString for getDeviceInfo calls. Entries accumulate across calls.
     */
    public Map<String, String> deviceInfo = new ConcurrentHashMap<>();

    private Map<String, Object> result;

    /**
     * Builds {"data":…, "code":…, "message":…}, taking code and message from the enum. String data
     * is parsed as a JSON object when possible: "{\"uid\":1}" becomes a nested object, while "ok"
     * fails to parse and stays a string.
     */
    public String getResult(GSWrapperCode code, Object data) {
        result = new HashMap<>();
        JSONObject json = new JSONObject();
        if (data instanceof String) {
            String msg = String.valueOf(data);
            try {
                JSONObject jsonObject = JSON.parseObject(msg);
                json.put("data", jsonObject != null ? jsonObject : data);
            } catch (Exception e) {
                json.put("data", msg);
            }
        } else {
            json.put("data", data);
        }
        json.put("code", code.code);
        json.put("message", code.message);
        return json.toJSONString();

    }

    /**
     * @param code SubCode
     */
    private void checkWrapper(String msg, int code) {
        // msg selects the processor, the platform code is fixed to SUCCESS.code and the plugin's
        // code is passed as the sub-code.
        checkWrapper(msg, GSWrapperCode.SUCCESS.code, code);
    }

    private void checkWrapper(String wrapper, int platformCode, int subCode) {
        // A new map replaces the old one, so data from an earlier result never leaks into this
        // one.
        platformData = new ConcurrentHashMap<>();
        WrapperMethodProcessor processor = WrapperMethodProcessor.getProcessorForMethod(wrapper);
        if (processor != null) processor.processCode(platformCode, subCode, platformData);
    }

    private DataValidResult isValid(String method, Map<String, Object> params) {
        ValidMethodProcessor processor = ValidMethodProcessor.getProcessorForMethod(method);
        // Assumes a processor exists for every method name.
        return processor.checkProcess(params);
    }

    /*********************************************
     *******************回调接口********************
     *********************************************/

    public Map<String, Object> getPlatformData() {
        // Returns the live map, which is replaced on the next plugin callback.
        return platformData;
    }

    public final Handler mainHandler = new Handler(Looper.getMainLooper());


    @Override
    public void onSuccess(int wrapperCode, String msg, Object data) {
        // Both callbacks take the same path. Success or failure is decided by the code the
        // processor stores, not by which of the two was invoked.
        processResult(true, wrapperCode, msg, data);
    }

    @Override
    public void onFaile(int wrapperCode, String msg, String error) {
        processResult(false, wrapperCode, msg, error);
    }
}
