/*
 * Turns push-notification results into wrapper output by writing into the caller's extra-data map.
 * The map is always tagged with "wrapper" = "push", then each matching method id adds a "method"
 * name and a result code. The result-code argument is not read, and an id that matches none of the
 * checks leaves only the tag.
 */
package com.gs.sdk.plugin.wrapper.processor.impl;

import com.gs.sdk.GSCode;
import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.Map;

/**
 * Note:消息推送接口 code处理器
 *
 */
public class PushProcessor implements WrapperMethodProcessor{


    /**
     * extData must be non-null and writable, because the tag is put into it before any id check.
     */
    @Override
    public void processCode(int gsPluginResultCode, int gsPluginMethodId, Map<String, Object> extData) {
        //添加平台标记
        extData.put("wrapper","push");

        if(gsPluginMethodId == GSCode.PUSH_NOTIFY_RESULT_SUCCESS){
            extData.put("method","notificationResult");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == GSCode.PUSH_NOTIFY_CLICK_RESULT_SUCCESS){
            extData.put("method","notificationClickResult");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        // A token success and a token failure both report the method name "registerApns"; only the
        // code tells them apart.
        if(gsPluginMethodId == GSCode.PUSH_TOKEN_SUCCESS){
            extData.put("method","registerApns");

            extData.put("code",GSWrapperCode.SUCCESS);


        }

        // The failure case passes the dedicated code 10029 instead of the generic FAILED.
        if(gsPluginMethodId == GSCode.PUSH_TOKEN_FAILED){
            extData.put("method","registerApns");
            extData.put("code",GSWrapperCode.PUSH_TOKEN_FAILED);
        }
    }
}
