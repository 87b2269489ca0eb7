/*
 * Turns pay results into extData entries: wrapper "platform", method "pay", and SUCCESS,
 * PAY_FAILED or PAY_CANCEL by method id.
 */
package com.gs.sdk.plugin.wrapper.processor.impl;

import com.gs.sdk.GSCode;
import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.Map;

/**
 * Note:支付接口 code处理器
 *
 */
public class PayProcessor implements WrapperMethodProcessor{

    @Override
    public void processCode(int gsPluginResultCode, int gsPluginMethodId, Map<String, Object> extData) {
        //添加平台标记
        extData.put("wrapper","platform");

        if(gsPluginMethodId == GSCode.PAY_SUCCESS){
            extData.put("method","pay");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == GSCode.PAY_FAILED){
            extData.put("method","pay");
            extData.put("code",GSWrapperCode.PAY_FAILED);
        }

        // Cancel is kept apart from failure with its own code. Any id other than these three
        // leaves "method" and "code" as the caller left them.
        if(gsPluginMethodId == GSCode.PAY_CANCEL){
            extData.put("method","pay");
            extData.put("code",GSWrapperCode.PAY_CANCEL);
        }
    }
}
