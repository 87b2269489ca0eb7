/*
 * Maps the answer to a permission request onto extData under wrapper "permission" and method
 * "request".
 */
package com.gs.sdk.plugin.wrapper.processor.impl;

import com.gs.sdk.GSCode;
import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;

import java.util.Map;

/**
 * Note:权限申请接口 code处理器
 *
 */
public class PermissionProcessor implements WrapperMethodProcessor{

    @Override
    public void processCode(int gsPluginResultCode, int gsPluginMethodId, Map<String, Object> extData) {
        //添加平台标记
        extData.put("wrapper","permission");

        if(gsPluginMethodId == GSCode.PERMISSION_ACCEPT){
            extData.put("method","request");
            extData.put("code",GSWrapperCode.SUCCESS);
        }

        // A rejection becomes PERMISSION_REQUEST_DENIED and an acceptance SUCCESS. Any other id
        // leaves method and code unset by this call.
        if(gsPluginMethodId == GSCode.PERMISSION_REJECT){
            extData.put("method","request");
            extData.put("code",GSWrapperCode.PERMISSION_REQUEST_DENIED);
        }
    }
}
