/*
 * Forwards the Application's attach, create, configuration and terminate hooks to the FENLETIX
 * singleton, always after super.
 */
package com.gs.example;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.gs.sdk.FENLETIX;

/**
 * The game's Application: forwards its hooks to the SDK.
 */
public class ExampleApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        FENLETIX.getInstance().onAppAttachBaseContext(this, base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FENLETIX.getInstance().onAppCreate(this);
        // onAppCreate runs before onAppCreateAll, and both run only after super.onCreate has
        // finished.
        FENLETIX.getInstance().onAppCreateAll(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        FENLETIX.getInstance().onAppConfigurationChanged(this, newConfig);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        FENLETIX.getInstance().onTerminate();
    }
}
