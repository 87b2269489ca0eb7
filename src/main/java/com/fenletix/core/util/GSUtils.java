/*
 * Holds the process Application for the other utilities and starts env collection in two stages:
 * initWithApplication first, then initWithActivity. PackUtils reads its developer config through
 * getApplication, so initWithApplication must run before any param is read. setCpsId writes the
 * same id to both PackUtils and EnvPool, so the two stay in step.
 */
package com.fenletix.core.util;

import android.app.Application;
import android.content.Context;

import com.fenletix.core.util.env.pool.EnvPool;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.fenletix.core.util.env.utils.callback.EnvCallback;
import com.fenletix.core.util.pack.PackUtils;

/**
 * Entry of the core utilities: keeps the Application and starts the collection of env facts.
 */
public class GSUtils {
    private Application application;

    private static class SingletonHolder {
        private static final GSUtils INSTANCE = new GSUtils();
    }

    public static GSUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Collects only the facts that are allowed before the privacy agreement.
     */
    public void initWithApplication(Application application) {
        // Until this runs, getApplication returns null.
        this.application = application;
        EnvUtils.getInstance().initEnvByNone(application);
    }

    /**
     * Collects the device facts after the privacy agreement; the callback runs once they are in.
     */
    public void initWithActivity(Context context, EnvCallback callback) {
        EnvUtils.getInstance().initEnvByPrivate(context, callback);
    }

    public Application getApplication() {
        return application;
    }

    public void setCpsId(String cpsId) {
        PackUtils.getInstance().setCpsId(cpsId);
        EnvPool.getInstance().setEnvInfo("cpsid", cpsId);
    }
}
