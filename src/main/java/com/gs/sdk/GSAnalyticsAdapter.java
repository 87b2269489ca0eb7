/*
 * Every event method does nothing. isSupportMethod answers false for any name, so a plug-in
 * extending this reports no method as supported until it overrides that check. The short and long
 * overloads of each event are independent: overriding one does not send the other to it.
 */
package com.gs.sdk;

import com.gs.sdk.plugin.api.IAnalytics;

/**
 * IAnalytics with empty bodies, for analytics plug-ins that need only some events.
 */
public class GSAnalyticsAdapter implements IAnalytics {
    @Override
    public void create() {
    }

    @Override
    public void create(String value) {
    }

    @Override
    public void login() {
    }

    @Override
    public void login(String value) {
    }

    @Override
    public void logout() {
    }

    @Override
    public void logout(String value) {
    }

    @Override
    public void levelUp(String level) {
    }

    @Override
    public void levelUp(String level, String value) {
    }

    @Override
    public void requestEvent() {
    }

    @Override
    public void preEvent(String stepId) {
    }

    @Override
    public void event(String event, String value) {
    }

    /**
     * Amount and currency stay plain strings, so no parsing or rounding happens at this layer.
     */
    @Override
    public void payStart(String order, String product, String amount, String currency) {
    }

    @Override
    public void payStart(String order, String product, String amount, String currency, String extra) {
    }

    @Override
    public void payComplete(String order, String product, String amount, String currency) {
    }

    @Override
    public void payComplete(String order, String product, String amount, String currency, String extra) {
    }

    @Override
    public void payFailed(String order, String product, String amount, String currency) {
    }

    @Override
    public void payFailed(String order, String product, String amount, String currency, String extra) {
    }

    @Override
    public void delayInitSDK() {
    }

    /**
     * False for every name, including null.
     */
    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }

    @Override
    public void exitGame() {
    }
}
