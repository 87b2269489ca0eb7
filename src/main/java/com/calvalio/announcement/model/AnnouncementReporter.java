/*
 * Turns a notice tap into one channelEvent of the "announcement" module, carrying the tap's
 * outcome, the request id and the notices as a JSON string.
 */
package com.calvalio.announcement.model;

import com.alibaba.fastjson.JSON;
import com.gs.sdk.plugin.GSAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports what a tap on a notice did, through the SDK's event path.
 */
public class AnnouncementReporter {

    /**
     * @param result "1" when the target opened, "0" when it could not
     * @param action what happened, such as notice_click_go_safari
     */
    public static void report(String event, String result, AnnouncementResModel resModel, String action) {
        Map<String, Object> map = new HashMap<>();
        map.put("$event_message", action);
        map.put("$event_status", result);
        map.put("request_id", resModel.request_id);
        // With no data the notices field is an empty string; otherwise the whole notices list is
        // serialized.
        map.put("notices", resModel.data == null ? "" : JSON.toJSONString(resModel.data.notices));
        GSAction.getInstance().channelEvent("announcement", event, map);
    }
}
