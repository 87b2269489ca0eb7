package com.gs.sdk.plugin;

import com.fenletix.analytics.AnalyticsManager;
import com.gs.sdk.Constants;
import com.gs.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the SDK's own events go: each becomes a row in the analytics queue, with the event name
 * as its $event_id. Events before analytics has started are only logged.
 */
public class GSAction extends PluginHolder<Object> {
    private static final GSAction INSTANCE = new GSAction();

    private GSAction() {
        super(Constants.PLUGIN_TYPE_ACTION);
    }

    public static GSAction getInstance() {
        return INSTANCE;
    }

    public void channelEvent(String channel, String event, Map<String, Object> map) {
        if (AnalyticsManager.getInstance().mDeviceModel == null) {
            LogUtils.d("行为日志【" + channel + "/" + event + "】在数据统计启动前产生，未入队");
            return;
        }
        Map<String, Object> eventMap = new HashMap<>(map);
        eventMap.put("$event_id", event);
        eventMap.putIfAbsent("$start_time", String.valueOf(System.currentTimeMillis()));
        AnalyticsManager.getInstance().sendEventByEventId(eventMap, "no_core");
    }
}
