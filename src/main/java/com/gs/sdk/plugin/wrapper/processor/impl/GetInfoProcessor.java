/*
 * Reports device and channel info results, tagging extData with wrapper "tool" rather than the
 * "platform" used by most processors here.
 */
package com.gs.sdk.plugin.wrapper.processor.impl;

import com.gs.sdk.GSCode;
import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.Map;

/**
 * Note:获取信息接口 code处理器
 *
 */
public class GetInfoProcessor implements WrapperMethodProcessor{

    @Override
    public void processCode(int gsPluginResultCode, int gsPluginMethodId, Map<String, Object> extData) {
        //添加平台标记
        extData.put("wrapper","tool");

        // Only success ids are mapped: each picks its own method name, and both use the shared
        // SUCCESS code. Other ids leave method and code unset by this call.
        if(gsPluginMethodId == GSCode.GET_DEVICE_SUCCESS){
            extData.put("method","getDeviceInfo");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == GSCode.GET_CHANNEL_SUCCESS){
            extData.put("method","getChannelInfo");
            extData.put("code",GSWrapperCode.SUCCESS);
        }
    }
}
