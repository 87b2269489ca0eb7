/*
 * Gets the game Application's attach, create, configuration and terminate hooks. The application
 * is passed only where the platform hook has one; onProxyConfigurationChanged and onProxyTerminate
 * get none.
 */
package com.gs.sdk;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/**
 * An application proxy that the config names; FENLETIX forwards the game Application's hooks to it.
 */
public interface IApplicationListener {
    void onProxyAttachBaseContext(Application application, Context base);

    void onProxyCreate(Application application);

    void onProxyConfigurationChanged(Configuration newConfig);

    void onProxyTerminate();
}
