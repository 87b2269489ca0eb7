/*
 * Turns a result code and method name into an event on GSAction's base channel, always with status
 * 0.
 */
package com.gs.sdk;

import com.gs.sdk.plugin.GSAction;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports every success result as an SDK-level event.
 */
public class GSEvent {
    private static final GSEvent INSTANCE = new GSEvent();

    public static GSEvent getInstance() {
        return INSTANCE;
    }

    public void event(int code, String method) {
        Map<String, Object> map = new HashMap<>();
        // The keys keep their leading $. For example, code 1 with method login sends
        // {$event_message: "code 1", $event_status: "0"} as channelEvent("base", "login", map).
        map.put("$event_message", "code " + code);
        map.put("$event_status", "0");
        GSAction.getInstance().channelEvent("base", method, map);
    }
}
