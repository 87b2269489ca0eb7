/*
 * Maps the agreement plug-in's accept and reject method ids onto the wrapper's answer in extData.
 * Both become method "openAgreement", with SUCCESS or AGREEMENT_ACCEPT_DENIED as the code.
 */
package com.gs.sdk.plugin.wrapper.processor.impl;

import com.gs.sdk.GSCode;
import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.Map;

/**
 * Note:隐私协议接口 code处理器
 *
 */
public class AgreementProcessor implements WrapperMethodProcessor{

    @Override
    public void processCode(int gsPluginResultCode, int gsPluginMethodId, Map<String, Object> extData) {
        //添加平台标记
        extData.put("wrapper","agreement");

        // extData is written in place and must be a mutable, non-null map; any other id leaves
        // only the wrapper entry added.
        if(gsPluginMethodId == GSCode.AGREEMENT_ACCEPT){
            extData.put("method","openAgreement");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == GSCode.AGREEMENT_REJECT){
            extData.put("method","openAgreement");
            extData.put("code",GSWrapperCode.AGREEMENT_ACCEPT_DENIED);
        }
    }
}
