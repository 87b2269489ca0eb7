/*
 * Answers the game's info queries in two ways: each method sends its JSON through FENLETIX's
 * success listener and also returns the same string to its caller.
 */
package com.gs.sdk.plugin.wrapper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.env.pool.EnvPool;
import com.gs.sdk.FENLETIX;
import com.gs.sdk.GSCode;
import com.gs.sdk.plugin.GSUser;

import java.util.Map;

/**
 * The "tool" module: device and channel info, answered through the result path and returned.
 */
public class GSWrapperTools {

    /**
     * The collected env facts with the given params over them; answers GET_DEVICE_SUCCESS
     * "method_get_info".
     */
    public String getDeviceInfo(Map<String, String> params) {
        JSONObject info = EnvPool.getInstance().getAllEnvInfo();
        // The game's params are merged over the env facts, so a param with the same key as an env
        // fact replaces it in the answer.
        info.putAll(params);
        String json = info.toJSONString();
        FENLETIX.getInstance().onSuccessListenerResult(GSCode.GET_DEVICE_SUCCESS, "method_get_info", json);
        return json;
    }

    /**
     * The channel's id, name and version and the cps id; answers GET_CHANNEL_SUCCESS
     * "method_get_info".
     */
    public String getChannelInfo() {
        JSONObject info = new JSONObject();
        // channel_id and cps_id come from FENLETIX; channel name and version come from GSUser and
        // are "" if never set.
        info.put("channel_id", FENLETIX.getInstance().getCurrChannel());
        info.put("channel_name", GSUser.getInstance().getChannelName());
        info.put("channel_version", GSUser.getInstance().getChannelVersion());
        // cps_id takes getAdChannel, not GSCps.getCpsID.
        info.put("cps_id", FENLETIX.getInstance().getAdChannel());
        String json = JSON.toJSONString(info);
        FENLETIX.getInstance().onSuccessListenerResult(GSCode.GET_CHANNEL_SUCCESS, "method_get_info", json);
        return json;
    }
}
