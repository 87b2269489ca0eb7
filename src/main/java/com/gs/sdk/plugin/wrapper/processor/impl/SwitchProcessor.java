/*
 * Maps account switch results: wrapper "platform", method "switchAccount", and SUCCESS or
 * SWITCH_FAILED by method id.
 */
package com.gs.sdk.plugin.wrapper.processor.impl;

import com.gs.sdk.GSCode;
import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.Map;

/**
 * Note:切换账号接口 code处理器
 *
 */
public class SwitchProcessor implements WrapperMethodProcessor{

    @Override
    public void processCode(int gsPluginResultCode, int gsPluginMethodId, Map<String, Object> extData) {
        //添加平台标记
        extData.put("wrapper","platform");

        if(gsPluginMethodId == GSCode.SWITCH_SUCCESS){
            extData.put("method","switchAccount");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        // Switch failure has its own wrapper code. Ids other than the two switch ids write only
        // the wrapper tag.
        if(gsPluginMethodId == GSCode.SWITCH_FAILED){
            extData.put("method","switchAccount");
            extData.put("code",GSWrapperCode.SWITCH_FAILED);
        }
    }
}
