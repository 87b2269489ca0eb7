/*
 * Maps the three logout outcomes (success, failure and cancel) to method "logout" with SUCCESS,
 * LOGOUT_FAILED or LOGOUT_CANCEL, after tagging extData "platform".
 */
package com.gs.sdk.plugin.wrapper.processor.impl;

import com.gs.sdk.GSCode;
import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.Map;

/**
 * Note:注销接口 code处理器
 *
 */
public class LogoutProcessor implements WrapperMethodProcessor{

    @Override
    public void processCode(int gsPluginResultCode, int gsPluginMethodId, Map<String, Object> extData) {
        //添加平台标记
        extData.put("wrapper","platform");

        if(gsPluginMethodId == GSCode.LOGOUT_SUCCESS){
            extData.put("method","logout");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == GSCode.LOGOUT_FAILED){
            extData.put("method","logout");
            extData.put("code",GSWrapperCode.LOGOUT_FAILED);
        }

        // Cancel is mapped to its own constant rather than to LOGOUT_FAILED. An id that matches
        // none of the three leaves method and code untouched.
        if(gsPluginMethodId == GSCode.LOGOUT_CANCEL){
            extData.put("method","logout");
            extData.put("code",GSWrapperCode.LOGOUT_CANCEL);
        }
    }
}
