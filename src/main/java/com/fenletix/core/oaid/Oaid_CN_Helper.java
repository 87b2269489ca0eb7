/*
 * Singleton entry that runs an OAID lookup through Oaid_1025_Helper with this class's own loader;
 * each call builds a fresh helper, so callbacks are never shared.
 */
package com.fenletix.core.oaid;

import android.content.Context;

/**
 * Asks the system's identifier manager for the OAID without a provider library.
 */
public class Oaid_CN_Helper {

    private static class SingletonHolder {
        private static final Oaid_CN_Helper INSTANCE = new Oaid_CN_Helper();
    }

    public static Oaid_CN_Helper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void getDeviceIds(Context context, OaidCallback callback) {
        new Oaid_1025_Helper(callback, Oaid_CN_Helper.class.getClassLoader()).loadOaid(context);
    }
}
