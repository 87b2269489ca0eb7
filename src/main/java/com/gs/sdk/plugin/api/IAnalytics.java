/*
 * Contract for analytics plug-ins. GSAnalytics forwards create, login, logout, the two-argument
 * levelUp, event, preEvent and delayInitSDK. Most events come in a bare form and in a form with a
 * value string, which from GSWrapperAnalytics carries the call's params as JSON.
 */
package com.gs.sdk.plugin.api;

/**
 * An analytics plug-in: the game's events.
 */
public interface IAnalytics {
    void create();

    void create(String value);

    void login();

    void login(String value);

    void logout();

    void logout(String value);

    void levelUp(String level);

    void levelUp(String level, String value);

    void requestEvent();

    void preEvent(String stepId);

    void event(String event, String value);

    /**
     * Each pay event comes in a four-argument form and in a form with an extra string.
     */
    void payStart(String order, String product, String amount, String currency);

    void payStart(String order, String product, String amount, String currency, String extra);

    void payComplete(String order, String product, String amount, String currency);

    void payComplete(String order, String product, String amount, String currency, String extra);

    void payFailed(String order, String product, String amount, String currency);

    void payFailed(String order, String product, String amount, String currency, String extra);

    void delayInitSDK();

    boolean isSupportMethod(String method);

    void exitGame();
}
