package com.gs.sdk.plugin.wrapper.processor.impl;

import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.Map;

/**
 * Note:区服接口 code处理器
 *
 */
public class OpenServerProcessor implements WrapperMethodProcessor{

    @Override
    public void processCode(int gsPluginResultCode, int gsPluginMethodId, Map<String, Object> extData) {
        //添加平台标记
        extData.put("wrapper","service");

        if(gsPluginMethodId == 47){
            extData.put("method","getServerGroup");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == 48){
            extData.put("method","getServerGroup");
            extData.put("code",GSWrapperCode.OPEN_SERVER_GET_GROUP_FAILED);
        }

        if(gsPluginMethodId == 49){
            extData.put("method","getServers");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == 50){
            extData.put("method","getServers");
            extData.put("code",GSWrapperCode.OPEN_SERVER_GET_SEVER_LST_FAILED);
        }

        if(gsPluginMethodId == 51){
            extData.put("method","getRecommendServers");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == 52){
            extData.put("method","getRecommendServers");
            extData.put("code",GSWrapperCode.OPEN_SERVER_GET_RECOMMEND_LST_FAILED);
        }

        if(gsPluginMethodId == 53){
            extData.put("method","getDefaultServer");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == 54){
            extData.put("method","getDefaultServer");
            extData.put("code",GSWrapperCode.OPEN_SERVER_GET_DEFAULT_FAILED);
        }

        if(gsPluginMethodId == 55){
            extData.put("method","getLastServer");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == 56){
            extData.put("method","getLastServer");
            extData.put("code",GSWrapperCode.OPEN_SERVER_GET_LATEST_FAILED);
        }
    }
}
