/*
 * Writes login outcomes into extData: wrapper "platform", method "login", and SUCCESS or
 * LOGIN_FAILED depending on the method id.
 */
package com.gs.sdk.plugin.wrapper.processor.impl;

import com.gs.sdk.GSCode;
import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.Map;

/**
 * Note:登录接口 code处理器
 *
 */
public class LoginProcessor implements WrapperMethodProcessor{

    /**
     * Entries are put, not merged, so a call replaces any "wrapper", "method" or "code" already in
     * the map.
     */
    @Override
    public void processCode(int gsPluginResultCode, int gsPluginMethodId, Map<String, Object> extData) {
        //添加平台标记
        extData.put("wrapper","platform");

        if(gsPluginMethodId == GSCode.LOGIN_SUCCESS){
            extData.put("method","login");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == GSCode.LOGIN_FAILED){
            extData.put("method","login");
            extData.put("code",GSWrapperCode.LOGIN_FAILED);
        }
    }
}
