package com.gs.sdk.plugin.wrapper.processor.impl;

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

        if(gsPluginMethodId == 63){
            extData.put("method","getDeviceInfo");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == 64){
            extData.put("method","getChannelInfo");
            extData.put("code",GSWrapperCode.SUCCESS);
        }
    }
}
