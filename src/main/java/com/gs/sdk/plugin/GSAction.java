/*
 * Turns SDK events into rows for the analytics queue and holds them back until AnalyticsManager
 * has a device model. Both methods are synchronized on the single instance, so pending is only
 * touched under that lock. channelEvent queues the event and then tries to flush, so once
 * analytics is ready each event passes straight through.
 */
package com.gs.sdk.plugin;

import com.fenletix.analytics.AnalyticsManager;
import com.gs.sdk.Constants;
import com.gs.sdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Where the SDK's own events go: each becomes a row in the analytics queue, with the event name
 * as its $event_id. Events that come before analytics has started wait, up to MAX_PENDING of
 * them, and go into the queue as soon as it has started.
 */
public class GSAction extends PluginHolder<Object> {
    private static final int MAX_PENDING = 100;
    private static final GSAction INSTANCE = new GSAction();
    private final List<Map<String, Object>> pending = new ArrayList<>();

    private GSAction() {
        super(Constants.PLUGIN_TYPE_ACTION);
    }

    public static GSAction getInstance() {
        return INSTANCE;
    }

    public synchronized void channelEvent(String channel, String event, Map<String, Object> map) {
        // Copies the caller's map so the keys added here never reach it; a null map makes the
        // HashMap constructor throw NullPointerException.
        Map<String, Object> eventMap = new HashMap<>(map);
        eventMap.put("$event_id", event);
        // A $start_time the caller set is kept; otherwise the current epoch milliseconds are
        // stored as a string.
        eventMap.putIfAbsent("$start_time", String.valueOf(System.currentTimeMillis()));
        // With 100 events already waiting, the 101st is only logged and then dropped.
        if (pending.size() < MAX_PENDING) {
            pending.add(eventMap);
        } else {
            LogUtils.d("行为日志【" + channel + "/" + event + "】在数据统计启动前产生，等待队列已满");
        }
        sendPending();
    }

    /**
     * Hands the waiting events to the queue, once analytics has its device model.
     */
    public synchronized void sendPending() {
        // A null mDeviceModel means analytics has not started, so everything stays in pending.
        if (AnalyticsManager.getInstance().mDeviceModel == null) {
            return;
        }
        for (Map<String, Object> waiting : pending) {
            AnalyticsManager.getInstance().sendEventByEventId(waiting, "no_core");
        }
        // Sent in arrival order, then cleared, so no event is sent twice.
        pending.clear();
    }
}
