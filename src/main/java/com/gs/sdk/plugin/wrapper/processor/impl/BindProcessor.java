/*
 * Maps bind and unbind outcomes from plug-in method ids onto platform answers in extData. Success
 * ids give code SUCCESS and failures give BIND_FAILED or UNBIND_FAILED, with method "bind" or
 * "unbind".
 */
package com.gs.sdk.plugin.wrapper.processor.impl;

import com.gs.sdk.GSCode;
import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.Map;

/**
 * Note:绑定与解绑接口 code处理器
 *
 */
public class BindProcessor implements WrapperMethodProcessor{

    @Override
    public void processCode(int gsPluginResultCode, int gsPluginMethodId, Map<String, Object> extData) {
        //添加平台标记
        extData.put("wrapper","platform");

        // extData is changed in place and must be a mutable, non-null map; an id outside these
        // four cases adds only the wrapper entry.
        if(gsPluginMethodId == GSCode.BIND_SUCCESS){
            extData.put("method","bind");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == GSCode.BIND_FAILED){
            extData.put("method","bind");
            extData.put("code",GSWrapperCode.BIND_FAILED);
        }

        if(gsPluginMethodId == GSCode.UNBIND_SUCCESS){
            extData.put("method","unbind");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == GSCode.UNBIND_FAILED){
            extData.put("method","unbind");
            extData.put("code",GSWrapperCode.UNBIND_FAILED);
        }
    }
}
