/*
 * Declares the handlers that turn a plugin's result code and method id into entries in a shared
 * extra-data map. Callers find the handler for a wrapper method name with getProcessorForMethod,
 * which builds a new name-to-handler map on every call and looks the name up in it. So each lookup
 * returns a fresh handler instance, and a name that is missing from the map, or is null or blank,
 * gives null.
 */
package com.gs.sdk.plugin.wrapper.processor;

import com.gs.sdk.plugin.wrapper.processor.impl.AgreementProcessor;
import com.gs.sdk.plugin.wrapper.processor.impl.BindProcessor;
import com.gs.sdk.plugin.wrapper.processor.impl.EvaluateProcessor;
import com.gs.sdk.plugin.wrapper.processor.impl.ExitProcessor;
import com.gs.sdk.plugin.wrapper.processor.impl.GetInfoProcessor;
import com.gs.sdk.plugin.wrapper.processor.impl.InitProcessor;
import com.gs.sdk.plugin.wrapper.processor.impl.LoginProcessor;
import com.gs.sdk.plugin.wrapper.processor.impl.LogoutProcessor;
import com.gs.sdk.plugin.wrapper.processor.impl.OpenServerProcessor;
import com.gs.sdk.plugin.wrapper.processor.impl.PayProcessor;
import com.gs.sdk.plugin.wrapper.processor.impl.PayQueryProcessor;
import com.gs.sdk.plugin.wrapper.processor.impl.PermissionProcessor;
import com.gs.sdk.plugin.wrapper.processor.impl.PlatformAccountProcessor;
import com.gs.sdk.plugin.wrapper.processor.impl.PushProcessor;
import com.gs.sdk.plugin.wrapper.processor.impl.SwitchProcessor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Note: 用来处理GS组件调用方法
 *
 */
public interface WrapperMethodProcessor {

    /**
     * 特殊调用在此添加
     */
    String GET_ACCOUNT_INFO = "platform:accountInfo";

    /**
     * 处理Code
     */
    void processCode(int gsPluginResultCode, int gsPluginMethodId, Map<String, Object> extData);

    /**
     * A null or whitespace-only name returns null before any map is built; an unknown name also
     * returns null from the map.
     */
    static WrapperMethodProcessor getProcessorForMethod(String methodName) {
        if (methodName == null || methodName.trim().isEmpty()) {
            return null;
        }
        // The map is rebuilt on each call, so handler instances are never shared between lookups.
        return initProcessorMap().get(methodName);
    }

    /**
     * Each call creates a new handler object for every key. Callers that keep the map get their
     * own set of instances.
     */
    static Map<String, WrapperMethodProcessor> initProcessorMap() {
        Map<String, WrapperMethodProcessor> methodProcessorMap = new ConcurrentHashMap<>();
        methodProcessorMap.put("method_init", new InitProcessor());
        methodProcessorMap.put("method_login", new LoginProcessor());
        methodProcessorMap.put("method_logout", new LogoutProcessor());
        methodProcessorMap.put("method_exit", new ExitProcessor());
        methodProcessorMap.put("method_bind", new BindProcessor());
        // Binding and unbinding share the handler class, each with its own instance, so that
        // handler must tell the two apart by the method id it is given.
        methodProcessorMap.put("method_unbind", new BindProcessor());
        methodProcessorMap.put("method_switch", new SwitchProcessor());
        methodProcessorMap.put("method_agreement", new AgreementProcessor());
        methodProcessorMap.put("method_pay", new PayProcessor());
        methodProcessorMap.put("method_query_product_details", new PayQueryProcessor());
        methodProcessorMap.put("method_permission", new PermissionProcessor());
        methodProcessorMap.put("method_open_server", new OpenServerProcessor());
        methodProcessorMap.put("method_get_info", new GetInfoProcessor());
        methodProcessorMap.put("method_push", new PushProcessor());
        methodProcessorMap.put("method_evaluate", new EvaluateProcessor());
        // This key uses the "platform:" form held in GET_ACCOUNT_INFO, not the "method_" prefix
        // the other keys use.
        methodProcessorMap.put(GET_ACCOUNT_INFO, new PlatformAccountProcessor());
        return methodProcessorMap;
    }
}
