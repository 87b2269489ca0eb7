/*
 * Converts the game's string maps into the arguments that GSAnalytics forwards. Whole maps become
 * JSON text, while levelUp, event and preEvent first pull out their named keys.
 */
package com.gs.sdk.plugin.wrapper;

import com.alibaba.fastjson.JSON;
import com.gs.sdk.plugin.GSAnalytics;

import java.util.HashMap;
import java.util.Map;

/**
 * The "analytics" module. Each call's params go to the analytics plug-ins as a JSON object, less
 * the keys that name the event itself.
 */
public class GSWrapperAnalytics {

    public void login() {
        GSAnalytics.getInstance().login();
    }

    public void login(Map<String, String> params) {
        GSAnalytics.getInstance().login(JSON.toJSONString(params));
    }

    public void logout() {
        GSAnalytics.getInstance().logout();
    }

    public void logout(Map<String, String> params) {
        GSAnalytics.getInstance().logout(JSON.toJSONString(params));
    }

    public void create() {
        GSAnalytics.getInstance().create();
    }

    public void create(Map<String, String> params) {
        GSAnalytics.getInstance().create(JSON.toJSONString(params));
    }

    /**
     * params: level, and the event's own fields.
     */
    public void levelUp(Map<String, String> params) {
        // Works on a copy, so removing level leaves the caller's map intact.
        // {"level":"5","gold":"10"} gives levelUp("5", JSON of {"gold":"10"}); without a level key
        // the level argument is null.
        Map<String, String> value = new HashMap<>(params);
        GSAnalytics.getInstance().levelUp(value.remove("level"), JSON.toJSONString(value));
    }

    /**
     * params: name, and value (the event's JSON, "" when absent).
     */
    public void event(Map<String, String> params) {
        // name is null when absent, and a value key present with a null value passes null rather
        // than "".
        GSAnalytics.getInstance().event(params.get("name"), params.containsKey("value") ? params.get("value") : "");
    }

    /**
     * params: step_id.
     */
    public void preEvent(Map<String, String> params) {
        // A missing step_id forwards null.
        GSAnalytics.getInstance().preEvent(params.get("step_id"));
    }
}
