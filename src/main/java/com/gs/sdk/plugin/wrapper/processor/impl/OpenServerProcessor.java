/*
 * Maps server-list results onto extData and tags them wrapper "service". Each of five queries
 * (group, servers, recommended, default and last) has a success id, which maps to SUCCESS, and a
 * failure id, which maps to its own OPEN_SERVER code. Both ids of a query carry the same method
 * name.
 */
package com.gs.sdk.plugin.wrapper.processor.impl;

import com.gs.sdk.GSCode;
import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.Map;

/**
 * Note:区服接口 code处理器
 *
 */
public class OpenServerProcessor implements WrapperMethodProcessor{

    /**
     * The ids are tested by ten independent ifs with no else. If two GSCode constants shared a
     * value, the later block's method and code would overwrite the earlier block's.
     */
    @Override
    public void processCode(int gsPluginResultCode, int gsPluginMethodId, Map<String, Object> extData) {
        //添加平台标记
        extData.put("wrapper","service");

        if(gsPluginMethodId == GSCode.LOAD_SERVER_GROUP_SUCCESS){
            extData.put("method","getServerGroup");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        // Failure codes differ per query, while every success shares SUCCESS, so for successes
        // only the method name tells the queries apart.
        if(gsPluginMethodId == GSCode.LOAD_SERVER_GROUP_FAILED){
            extData.put("method","getServerGroup");
            extData.put("code",GSWrapperCode.OPEN_SERVER_GET_GROUP_FAILED);
        }

        if(gsPluginMethodId == GSCode.LOAD_SERVERS_SUCCESS){
            extData.put("method","getServers");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == GSCode.LOAD_SERVERS_FAILED){
            extData.put("method","getServers");
            extData.put("code",GSWrapperCode.OPEN_SERVER_GET_SEVER_LST_FAILED);
        }

        if(gsPluginMethodId == GSCode.LOAD_RECOMMEND_SERVER_SUCCESS){
            extData.put("method","getRecommendServers");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == GSCode.LOAD_RECOMMEND_SERVER__FAILED){
            extData.put("method","getRecommendServers");
            extData.put("code",GSWrapperCode.OPEN_SERVER_GET_RECOMMEND_LST_FAILED);
        }

        if(gsPluginMethodId == GSCode.LOAD_DEFAULT_SERVER_SUCCESS){
            extData.put("method","getDefaultServer");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == GSCode.LOAD_DEFAULT_SERVER_FAILED){
            extData.put("method","getDefaultServer");
            extData.put("code",GSWrapperCode.OPEN_SERVER_GET_DEFAULT_FAILED);
        }

        // An id that matches none of the ten adds only the "service" tag.
        if(gsPluginMethodId == GSCode.LOAD_LAST_SERVER_SUCCESS){
            extData.put("method","getLastServer");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        if(gsPluginMethodId == GSCode.LOAD_LAST_SERVER_FAILED){
            extData.put("method","getLastServer");
            extData.put("code",GSWrapperCode.OPEN_SERVER_GET_LATEST_FAILED);
        }
    }
}
