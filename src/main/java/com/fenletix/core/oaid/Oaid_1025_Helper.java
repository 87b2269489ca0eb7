/*
 * Looks up the OAID by reflection through the class loader it was given, and reports exactly one
 * outcome to the callback on each loadOaid call.
 */
package com.fenletix.core.oaid;

import android.content.Context;
import android.text.TextUtils;

/**
 * Asks the system's identifier manager, found through the given class loader, for the OAID, and
 * answers onFailed() where the device has none.
 */
public class Oaid_1025_Helper {
    private final OaidCallback callback;
    private final ClassLoader classLoader;

    public Oaid_1025_Helper(OaidCallback callback, ClassLoader classLoader) {
        this.callback = callback;
        this.classLoader = classLoader;
    }

    public void loadOaid(Context context) {
        String oaid = null;
        try {
            Class<?> manager = classLoader.loadClass("com.android.id.IdentifierManager");
            // Calls the static getOAID(Context) by reflection; a missing class, a missing method
            // or a thrown error leaves oaid null.
            oaid = (String) manager.getMethod("getOAID", Context.class).invoke(null, context);
        } catch (Throwable ignored) {
            // No identifier manager on this device.
        }
        if (TextUtils.isEmpty(oaid)) {
            callback.onFailed();
        } else {
            // Only the OAID is found here, so gaid and vaid are empty strings.
            callback.onSuccess(oaid, "", "");
        }
    }
}
