/*
 * Singleton holder for the analytics plug-in type. Each method loops over the plug-ins made by
 * init() and passes its arguments on unchanged, in config order. Until init() runs the list is
 * empty and every call is dropped.
 */
package com.gs.sdk.plugin;

import com.gs.sdk.Constants;
import com.gs.sdk.plugin.api.IAnalytics;

/**
 * Forwards the game's events to every analytics plug-in.
 */
public class GSAnalytics extends PluginHolder<IAnalytics> {
    private static final GSAnalytics INSTANCE = new GSAnalytics();

    private GSAnalytics() {
        super(Constants.PLUGIN_TYPE_ANALYTICS);
    }

    public static GSAnalytics getInstance() {
        return INSTANCE;
    }

    public void login() {
        plugins().forEach(IAnalytics::login);
    }

    public void login(String value) {
        plugins().forEach(plugin -> plugin.login(value));
    }

    public void logout() {
        plugins().forEach(IAnalytics::logout);
    }

    public void logout(String value) {
        plugins().forEach(plugin -> plugin.logout(value));
    }

    public void create() {
        plugins().forEach(IAnalytics::create);
    }

    public void create(String value) {
        plugins().forEach(plugin -> plugin.create(value));
    }

    /**
     * Reaches the plug-ins' two-argument levelUp; GSWrapperAnalytics supplies the JSON value.
     */
    public void levelUp(String level, String value) {
        plugins().forEach(plugin -> plugin.levelUp(level, value));
    }

    public void event(String event, String value) {
        plugins().forEach(plugin -> plugin.event(event, value));
    }

    public void preEvent(String stepId) {
        plugins().forEach(plugin -> plugin.preEvent(stepId));
    }

    @Override
    public void delayInitSDK() {
        // Overrides the no-op default so the delayed start reaches each analytics plug-in.
        plugins().forEach(IAnalytics::delayInitSDK);
    }
}
