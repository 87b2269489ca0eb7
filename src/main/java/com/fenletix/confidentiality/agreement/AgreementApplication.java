/*
 * Hooks application creation to track live activities and to start the agreement checks once the
 * SDK reports a successful init. onProxyCreate registers lifecycle callbacks that add each created
 * activity to ActivityManager and remove it when it is destroyed. It also installs an SDK listener
 * on the FENLETIX singleton. The other proxy hooks do nothing.
 */
package com.fenletix.confidentiality.agreement;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.GSCode;
import com.gs.sdk.IApplicationListener;
import com.gs.sdk.base.ISDKListener;
import com.fenletix.confidentiality.agreement.utils.AgreementUtils;

public class AgreementApplication implements IApplicationListener {

    @Override
    public void onProxyCreate(Application application) {
        // Only the created and destroyed events are used, so ActivityManager holds an activity
        // from its onCreate until its onDestroy.
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                ActivityManager.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removing the activity here keeps destroyed activities out of the ActivityManager
                // list.
                ActivityManager.removeActivity(activity);
            }
        });
        // The listener is set while the application is being created, and it reacts only to the
        // init result.
        FENLETIX.getInstance().setSDKListener(new ISDKListener() {
            @Override
            public void onSuccess(int code, String method, Object data) {
                // Only INIT_SUCCESS for "method_init" triggers the checks, and checkActionInfo runs
                // before requestService; other success callbacks and all failures are ignored.
                if (code == GSCode.INIT_SUCCESS && method.equals("method_init")) {
                    //sdk初始化成功
                    AgreementUtils.getInstance().checkActionInfo();
                    AgreementUtils.getInstance().requestService();
                }
            }

            @Override
            public void onFaile(int code, String method, String error) {

            }
        });
    }

    @Override
    public void onProxyAttachBaseContext(Application proxyApplication, Context base) {

    }

    @Override
    public void onProxyTerminate() {
    }

    @Override
    public void onProxyConfigurationChanged(Configuration newConfig) {

    }
}
