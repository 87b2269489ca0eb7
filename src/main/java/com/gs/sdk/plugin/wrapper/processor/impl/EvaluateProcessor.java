/*
 * Writes an evaluate result into the shared extData map: the wrapper tag "platform", then the
 * method name and wrapper code when the id is one of the two evaluate ids.
 */
package com.gs.sdk.plugin.wrapper.processor.impl;

import com.gs.sdk.GSCode;
import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.Map;

/**
 * Note:积分接口 code处理器
 *
 */
public class EvaluateProcessor implements WrapperMethodProcessor{

    @Override
    public void processCode(int gsPluginResultCode, int gsPluginMethodId, Map<String, Object> extData) {
        //添加平台标记
        extData.put("wrapper","platform");

        // Any other id adds only the wrapper tag and leaves earlier "method" and "code" entries in
        // place.
        if(gsPluginMethodId == GSCode.SHOW_EVALUATE_SUCCESS){
            extData.put("method","showEvaluate");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == GSCode.SHOW_EVALUATE_FAILED){
            extData.put("method","showEvaluate");
            extData.put("code",GSWrapperCode.SHOW_EVALUATE_FAILED);
        }
    }
}
